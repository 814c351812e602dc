/*
 * Tests the contact tab against the test backend after a login. The tab's rows open the group,
 * collected-contact and reminder lists. The contact detail screen shows or hides rows by user
 * type. The collect box sends one request per toggle. The chat keeps sent messages across screens,
 * and afterwards the mask box stores its state on the conversation. Each opened screen is built by
 * Robolectric from the intent the previous screen started.
 */
package com.wellero.dqzj.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.Ui;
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

/** The contact tab's lists, the contact detail and the chat, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /**
     * A plain CommonActivity that hosts the contact tab fragment, from which the tests start their
     * screens.
     */
    private CommonActivity host;

    @Before
    public void setUp() {
        // Start must run before login, because it resets the server and clears the Session that
        // login then fills.
        Backend.start();
        Backend.login();
        host = Robolectric.buildActivity(CommonActivity.class).setup().get();
        // commitNow attaches the fragment and creates its views at once, so the tab's rows can be
        // clicked straight away.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ContactFragment.newInstance()).commitNow();
    }

    /** Taps a row of the tab and returns the list it opens, once it holds the rows. */
    private RecyclerView fromTab(int row, Class<? extends Activity> type, int rows) {
        Ui.click(host, row);
        // Ui.started asserts that the tapped row started the expected screen. Building with that
        // intent reproduces the launch.
        RecyclerView list = Robolectric.buildActivity(type, Ui.started(host, type)).setup().get()
                .findViewById(R.id.irv_row_list);
        // The rows arrive asynchronously, so this waits for the exact count rather than just a
        // non-empty list.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static Intent tapRow(RecyclerView list, int position, Class<?> screen) {
        Ui.click(Ui.row(list, position));
        return Ui.started((Activity) list.getContext(), screen);
    }

    private ActivityController<ContactDetailActivity> detail(int userId) {
        // startAction records the intent on host; building from the recorded intent makes the
        // extras match a real launch.
        ContactDetailActivity.startAction(host, userId);
        ActivityController<ContactDetailActivity> c = Robolectric.buildActivity(ContactDetailActivity.class,
                Ui.started(host, ContactDetailActivity.class)).setup();
        // Loading counts as done once the latest dialog is no longer showing.
        loaded();
        return c;
    }

    private static void loaded() {
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** 1 for each view shown, else 0. */
    private static String shown(Activity a, int... ids) {
        // Builds one digit per id in order; for example, hidden, hidden, hidden, shown gives
        // "0001".
        String s = "";
        for (int id : ids) {
            s += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return s;
    }

    private static long collectsSent() {
        // Counts log lines under tag "dqzj" whose request body starts with a "collected" field,
        // that is, the collect requests sent.
        return ShadowLog.getLogsForTag("dqzj").stream().filter(l -> l.msg.contains("body={\"collected\"")).count();
    }

    @Test
    public void tabRowsOpenTheGroupsTheCollectedContactsAndTheReminders() {
        RecyclerView groups = fromTab(R.id.ly_my_group, GroupListActivity.class, 2);
        // The group list has two rows; tapping the first starts a chat on its group account with
        // the DISCUSS type.
        assertEquals("精益改善项目组", Ui.text(Ui.row(groups, 0), android.R.id.text1));
        Intent chat = tapRow(groups, 0, ChatActivity.class);
        assertEquals("group-1", chat.getStringExtra("imAccount"));
        assertEquals(ChatType.DISCUSS.getValue(), chat.getIntExtra("chatType", 0));

        RecyclerView contacts = fromTab(R.id.ly_contact_collect, ContactListActivity.class, 2);
        assertEquals("华东精密制造有限公司", Ui.text(Ui.row(contacts, 1), android.R.id.text2));
        // The first collected contact opens the detail screen with userid 2.
        assertEquals(2, tapRow(contacts, 0, ContactDetailActivity.class).getIntExtra("userid", 0));

        RecyclerView robot = fromTab(R.id.ly_contact_robot, RobotMsgListActivity.class, 5);
        assertEquals("提交调研报告", Ui.text(Ui.row(robot, 0), android.R.id.text1));
    }

    @Test
    public void expertShowsAgeLocationAndCountsButNoEmployeeRowsAndOwnProfileNoActions() {
        ContactDetailActivity a = detail(2).get();
        assertEquals("30-39岁", Ui.text(a, R.id.tv_detail_age));
        assertEquals("北京市海淀区", Ui.text(a, R.id.tv_detail_location));
        assertEquals("5家", Ui.text(a, R.id.tv_detail_company_count));
        assertEquals("80人", Ui.text(a, R.id.tv_detail_staff_count));
        // For user 2, department, email and tel are hidden and only the handle row shows.
        assertEquals("0001", shown(a, R.id.ly_detail_department, R.id.ly_detail_email, R.id.ly_detail_tel,
                R.id.ly_detail_handle));
        // User 1's detail hides the handle row.
        assertEquals("0", shown(detail(1).get(), R.id.ly_detail_handle));
    }

    @Test
    public void employeeShowsTheRowsThatAreSetAndPhoneAndCompanyRowsOpenTheirScreens() {
        // Registers a dialer activity with an ACTION_DIAL filter for the tel scheme, so the tel
        // row's dial intent has an activity to resolve to.
        ComponentName dialer = new ComponentName("com.example.dialer", "Dialer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(dialer, filter);
        ContactDetailActivity a = detail(4).get();
        String dept = Ui.text(a, R.id.tv_detail_department);
        assertEquals("华东精密制造有限公司", dept);
        assertEquals("zhangwei@example.com", Ui.text(a, R.id.tv_detail_email));
        assertEquals("0000", shown(a, R.id.ly_detail_age, R.id.ly_detail_location, R.id.ly_detail_company_count,
                R.id.ly_detail_staff_count));
        // User 5 has a phone but no email, so only the tel row shows: "10".
        assertEquals("10", shown(detail(5).get(), R.id.ly_detail_tel, R.id.ly_detail_email));

        Ui.click(a, R.id.ly_detail_tel);
        // The dial intent carries the contact's number as a tel: URI.
        assertEquals("tel:13912345678", shadowOf(a).getNextStartedActivity().getDataString());
        Ui.click(a, R.id.ly_detail_todetail);
        CompanyDetailActivity company = Robolectric.buildActivity(CompanyDetailActivity.class,
                Ui.started(a, CompanyDetailActivity.class)).setup().get();
        // The company screen's title loads asynchronously and must equal the department shown on
        // the employee's detail.
        Backend.waitFor(() -> dept.equals(Ui.text(company, R.id.tv_company_title)));
    }

    @Test
    public void collectBoxShowsTheStoredStateAndAToggleCollects() {
        CheckBox box = detail(2).get().findViewById(R.id.chk_detail_collect);
        // The box starts checked while no collect request has been sent, so the state came from
        // the loaded detail.
        assertTrue(box.isChecked());
        assertEquals(0, collectsSent());
        box.performClick();
        // One tap sends exactly one collect request.
        Backend.waitFor(() -> collectsSent() == 1);
        // The collected list now has one row instead of two, so the tap removed this contact.
        fromTab(R.id.ly_contact_collect, ContactListActivity.class, 1);
    }

    @Test
    public void chatKeepsSentMessagesAndThenTheMaskBoxStoresTheMask() {
        ActivityController<ContactDetailActivity> c = detail(4);
        CheckBox mask = c.get().findViewById(R.id.chk_chat_mask);
        // The mask box cannot be tapped yet, before any chat with this contact.
        assertFalse(mask.isClickable());

        Ui.click(c.get(), R.id.tv_detail_chat);
        Intent intent = Ui.started(c.get(), ChatActivity.class);
        assertEquals("emp_4", intent.getStringExtra("imAccount"));
        assertEquals(ChatType.SINGLE.getValue(), intent.getIntExtra("chatType", 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Ui.type(chat, R.id.edt_chat, "您好");
        Ui.click(chat, R.id.btn_chat_send);
        // A second chat screen built from the same intent lists the message sent from the first
        // one as its first item.
        ListView again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get().findViewById(R.id.lv_chat);
        assertEquals("您好", again.getAdapter().getItem(0));

        // Pausing and resuming makes the detail reload; after that, the mask box is clickable.
        c.pause().resume();
        loaded();
        assertTrue(mask.isClickable());
        mask.performClick();
        // The tap is stored on the conversation found by the IM account, as mask 1.
        assertEquals(1, ConversationUtil.getInstance().getConversationByIM("emp_4").getMask());
        // A fresh detail screen reads the stored mask back as checked.
        assertTrue(((CheckBox) detail(4).get().findViewById(R.id.chk_chat_mask)).isChecked());
    }
}
