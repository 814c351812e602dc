package com.wellero.dqzj.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiang.common.ui.photo.ViewPagerActivity;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.demand.MyAnswerActivity;
import com.wellero.dqzj.ui.login.SecurityActivity;
import com.wellero.dqzj.ui.main.MainActivity;
import com.wellero.dqzj.ui.me.MeFragment;
import com.wellero.dqzj.ui.me.UserInfoActivity;
import com.wellero.dqzj.ui.me.UserResumeActivity;
import com.wellero.dqzj.ui.notify.NotifiListActivity;
import com.wellero.dqzj.ui.order.OrderActivity;
import com.wellero.dqzj.ui.setting.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the Me tab and the screens it opens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private ActivityController<MainActivity> main;
    private View me;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    /** Opens the Me tab of the main screen and waits for the expert's detail. */
    private void openMe() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_me).performClick();
        Backend.waitFor(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment && f.getView() != null) {
                    me = f.getView();
                }
            }
            return me != null && !text(R.id.tv_item_completeness).isEmpty();
        });
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        me.findViewById(id).performClick();
        Backend.waitFor(() -> true);
    }

    private Intent next(Class<?> type) {
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void call(Consumer<HttpRequestBack> request) {
        boolean[] done = {false};
        request.accept(new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... params) {
                done[0] = true;
            }

            @Override
            public void hrbFailure(Object... params) {
                fail(String.valueOf(params[0]));
            }
        });
        Backend.waitFor(() -> done[0]);
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.irv_row_list);
    }

    /** Builds the list screen started last: 10 rows, and the other 2 after a scroll to its end. */
    private void pages(Class<? extends Activity> type) {
        Activity a = Robolectric.buildActivity(type, next(type)).setup().get();
        Backend.waitFor(() -> list(a).getAdapter().getItemCount() == 10);
        list(a).scrollToPosition(9);
        Backend.waitFor(() -> list(a).getAdapter().getItemCount() == 12);
    }

    @Test
    public void meTabShowsTheExpertsDetail() {
        openMe();
        assertEquals("王建国", text(R.id.tv_me_name));
        assertEquals("企业管理·生产制造", text(R.id.tv_me_label));
        assertEquals("12个订单", text(R.id.tv_me_allorder_num));
        assertEquals("资料完善100%", text(R.id.tv_item_completeness));
        ViewGroup slots = (ViewGroup) me.findViewById(R.id.ly_order_btn);
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < slots.getChildCount(); i++) {
            badges.add(((TextView) ((ViewGroup) slots.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertEquals(Arrays.asList("3", "2", "2", "4", "1"), badges);
        Backend.waitFor(() -> me.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tapsOpenTheirScreens() {
        openMe();
        tap(R.id.ly_me_allorder);
        assertEquals(0, next(OrderActivity.class).getIntExtra("status", -1));
        int[] buttons = {R.id.rb_order_audit, R.id.rb_order_unpay, R.id.rb_order_settle, R.id.rb_order_over,
                R.id.rb_order_reject, R.id.rb_order_audit};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            assertEquals(i % 5 + 1, next(OrderActivity.class).getIntExtra("status", -1));
        }
        int[] rows = {R.id.ly_me_answer, R.id.ly_me_info, R.id.ly_me_resume, R.id.ly_me_security, R.id.ly_me_setting};
        Class<?>[] screens = {MyAnswerActivity.class, UserInfoActivity.class, UserResumeActivity.class,
                SecurityActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            next(screens[i]);
        }
        ((Toolbar) me.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_me_edit, 0);
        next(UserInfoActivity.class);
        Backend.waitFor(() -> me.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);
        tap(R.id.ly_me_notif);
        next(NotifiListActivity.class);
        assertEquals(View.GONE, me.findViewById(R.id.tv_new).getVisibility());
    }

    @Test
    public void avatarShowsTheBigPicture() {
        openMe();
        tap(R.id.img_me_avatar);
        Intent intent = next(ViewPagerActivity.class);
        assertTrue(intent.getStringExtra(ViewPagerActivity.URL).endsWith("/files/head-1.png"));
        Activity big = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        assertTrue(((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
    }

    @Test
    public void orderListPagesTheTradesOfItsStatus() {
        openMe();
        tap(R.id.rb_order_audit);
        Activity audit = Robolectric.buildActivity(OrderActivity.class, next(OrderActivity.class)).setup().get();
        Backend.waitFor(() -> list(audit).getAdapter().getItemCount() == 3);
        assertEquals("待审核", ((Toolbar) audit.findViewById(R.id.toolbar)).getTitle());
        list(audit).measure(0, 0);
        list(audit).layout(0, 0, 1080, 1920);
        View row = list(audit).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("生产线精益改善", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        tap(R.id.ly_me_allorder);
        pages(OrderActivity.class);
    }

    @Test
    public void notificationsPageAndThenNoMarkShows() {
        openMe();
        Backend.waitFor(() -> me.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);
        NotifiListActivity.startAction(main.get());
        pages(NotifiListActivity.class);
        main.pause().resume();
        Backend.waitFor(() -> me.findViewById(R.id.tv_new).getVisibility() == View.GONE);
    }

    @Test
    public void userInfoSavesAndTheMeTabFollows() {
        // no labels and no name: avatar, sex, age and region give 60%
        call(hrb -> ApiModel.getInstance().setGoodAtLable(new ArrayList<>(), hrb));
        call(hrb -> ApiModel.getInstance().saveExpterDetail("", null, null, null, null, null, hrb));
        openMe();
        assertEquals("", text(R.id.tv_me_label));
        assertEquals("资料完善60%", text(R.id.tv_item_completeness));
        tap(R.id.ly_me_info);
        Activity info = Robolectric.buildActivity(UserInfoActivity.class, next(UserInfoActivity.class)).setup().get();
        EditText age = info.findViewById(R.id.edt_me_age);
        Backend.waitFor(() -> age.getText().toString().equals("45"));
        ((EditText) info.findViewById(R.id.edt_me_name)).setText("李四");
        info.findViewById(R.id.btn_me_save).performClick();
        Backend.waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        main.pause().resume();
        Backend.waitFor(() -> text(R.id.tv_me_name).equals("李四"));
        assertEquals("资料完善80%", text(R.id.tv_item_completeness));
    }
}
