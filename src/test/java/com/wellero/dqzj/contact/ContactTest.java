package com.wellero.dqzj.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.type.ChatType;
import com.wellero.dqzj.helper.chat.ConversationUtil;
import com.wellero.dqzj.ui.chat.ChatActivity;
import com.wellero.dqzj.ui.demand.CompanyDetailActivity;
import com.wellero.dqzj.ui.message.ContactDetailActivity;
import com.wellero.dqzj.ui.message.ContactFragment;
import com.wellero.dqzj.ui.message.ContactListActivity;
import com.wellero.dqzj.ui.message.GroupListActivity;
import com.wellero.dqzj.ui.message.RobotMsgListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Issue 8: the contact tab's lists, the contact detail and the chat, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private CommonActivity host;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
        host = Robolectric.buildActivity(CommonActivity.class).setup().get();
    }

    /** Builds the activity that was started last, from its intent. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a contact tab row's screen and waits for its rows. */
    private <T extends Activity> T fromTab(int row, Class<T> type, int rows) {
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ContactFragment.newInstance()).commitNow();
        host.findViewById(row).performClick();
        T list = next(host, type);
        Backend.waitFor(() -> list(list).getAdapter().getItemCount() == rows);
        list(list).measure(0, 0);
        list(list).layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.irv_row_list);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void clickRow(Activity a, int position) {
        list(a).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static ActivityController<ContactDetailActivity> detail(Activity from, int userId) {
        ContactDetailActivity.startAction((CommonActivity) from, userId);
        ActivityController<ContactDetailActivity> c = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        loaded();
        return c;
    }

    private static void loaded() {
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static long collectsSent() {
        return ShadowLog.getLogsForTag("dqzj").stream().filter(l -> l.msg.contains("body={\"collected\"")).count();
    }

    @Test
    public void myGroupsListsTheGroupsAndARowOpensItsChat() {
        GroupListActivity groups = fromTab(R.id.ly_my_group, GroupListActivity.class, 2);
        assertTrue(shows(list(groups), "精益改善项目组"));
        clickRow(groups, 0);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("group-1", chat.getStringExtra("imAccount"));
        assertEquals(ChatType.DISCUSS.getValue(), chat.getIntExtra("chatType", 0));
    }

    @Test
    public void collectedListsTheContactsAndARowOpensTheDetail() {
        ContactListActivity contacts = fromTab(R.id.ly_contact_collect, ContactListActivity.class, 2);
        assertTrue(shows(list(contacts), "李敏"));
        assertTrue(shows(list(contacts), "华东精密制造有限公司"));
        clickRow(contacts, 0);
        ContactDetailActivity detail = next(contacts, ContactDetailActivity.class);
        loaded();
        assertEquals("李敏", text(detail, R.id.tv_detail_name));
    }

    @Test
    public void robotListsTheUndoneTasks() {
        RobotMsgListActivity robot = fromTab(R.id.ly_contact_robot, RobotMsgListActivity.class, 5);
        assertTrue(shows(list(robot), "提交调研报告"));
        assertFalse(shows(list(robot), "培训资料"));
    }

    @Test
    public void expertShowsAgeLocationAndCountsButNoEmployeeRows() {
        ContactDetailActivity a = detail(host, 2).get();
        assertEquals("李敏", text(a, R.id.tv_detail_title));
        assertEquals("30-39岁", text(a, R.id.tv_detail_age));
        assertEquals("北京市海淀区", text(a, R.id.tv_detail_location));
        assertEquals("5家", text(a, R.id.tv_detail_company_count));
        assertEquals("80人", text(a, R.id.tv_detail_staff_count));
        assertFalse(shown(a, R.id.ly_detail_department) || shown(a, R.id.ly_detail_email) || shown(a, R.id.ly_detail_tel));
        assertTrue(shown(a, R.id.ly_detail_handle));
    }

    @Test
    public void ownProfileHidesTheActions() {
        ContactDetailActivity a = detail(host, 1).get();
        assertEquals("王建国", text(a, R.id.tv_detail_name));
        assertFalse(shown(a, R.id.ly_detail_handle));
    }

    @Test
    public void employeeShowsOnlyTheRowsThatAreSet() {
        ContactDetailActivity full = detail(host, 4).get();
        assertEquals("华东精密制造有限公司", text(full, R.id.tv_detail_department));
        assertEquals("13912345678", text(full, R.id.tv_detail_tel));
        assertEquals("zhangwei@example.com", text(full, R.id.tv_detail_email));
        assertFalse(shown(full, R.id.ly_detail_age) || shown(full, R.id.ly_detail_location)
                || shown(full, R.id.ly_detail_company_count) || shown(full, R.id.ly_detail_staff_count));
        ContactDetailActivity noEmail = detail(host, 5).get();
        assertTrue(shown(noEmail, R.id.ly_detail_tel));
        assertFalse(shown(noEmail, R.id.ly_detail_email));
        ContactDetailActivity noPhone = detail(host, 6).get();
        assertTrue(shown(noPhone, R.id.ly_detail_email));
        assertFalse(shown(noPhone, R.id.ly_detail_tel));
    }

    @Test
    public void collectBoxShowsTheStoredStateAndEachToggleCollects() {
        ActivityController<ContactDetailActivity> c = detail(host, 2);
        CheckBox box = (CheckBox) c.get().findViewById(R.id.chk_detail_collect);
        assertTrue(box.isChecked());
        assertEquals("取消收藏", box.getText().toString());
        assertEquals(0, collectsSent());

        box.performClick();
        Backend.waitFor(() -> collectsSent() == 1);
        assertEquals("收藏", box.getText().toString());
        ContactListActivity contacts = fromTab(R.id.ly_contact_collect, ContactListActivity.class, 1);
        assertFalse(shows(list(contacts), "李敏"));

        c.pause().resume();
        loaded();
        assertFalse(box.isChecked());
        assertEquals(1, collectsSent());
        box.performClick();
        Backend.waitFor(() -> collectsSent() == 2);
        contacts = fromTab(R.id.ly_contact_collect, ContactListActivity.class, 2);
        assertTrue(shows(list(contacts), "李敏"));
    }

    @Test
    public void phoneRowDialsAndCompanyRowOpensTheCompany() {
        ComponentName dialer = new ComponentName("com.example.dialer", "Dialer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(dialer, filter);
        ContactDetailActivity a = detail(host, 4).get();

        a.findViewById(R.id.ly_detail_tel).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());

        Backend.waitFor(() -> true);
        a.findViewById(R.id.ly_detail_todetail).performClick();
        CompanyDetailActivity company = next(a, CompanyDetailActivity.class);
        Backend.waitFor(() -> "华东精密制造有限公司".equals(text(company, R.id.tv_company_title)));
        assertEquals("从事精密零部件加工的制造企业，员工八百余人。", text(company, R.id.tv_company_desc));
    }

    @Test
    public void chatKeepsSentMessagesAndThenTheMaskBoxStoresTheMask() {
        ActivityController<ContactDetailActivity> c = detail(host, 4);
        CheckBox mask = (CheckBox) c.get().findViewById(R.id.chk_chat_mask);
        assertFalse(mask.isClickable());
        assertNull(ConversationUtil.getInstance().getConversationByIM("emp_4"));

        c.get().findViewById(R.id.tv_detail_chat).performClick();
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("emp_4", intent.getStringExtra("imAccount"));
        assertEquals(ChatType.SINGLE.getValue(), intent.getIntExtra("chatType", 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.edt_chat)).setText("您好");
        chat.findViewById(R.id.btn_chat_send).performClick();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("您好", ((ListView) again.findViewById(R.id.lv_chat)).getAdapter().getItem(0));

        c.pause().resume();
        loaded();
        assertTrue(mask.isClickable());
        assertFalse(mask.isChecked());
        mask.performClick();
        assertEquals(1, ConversationUtil.getInstance().getConversationByIM("emp_4").getMask());
        CheckBox shownMask = (CheckBox) detail(host, 4).get().findViewById(R.id.chk_chat_mask);
        assertTrue(shownMask.isChecked());
    }
}
