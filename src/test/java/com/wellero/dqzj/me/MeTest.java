/*
 * Exercises the Me tab of MainActivity and the screens it opens, against a Backend that is started
 * and logged in before each test. setUp builds MainActivity through a Robolectric controller,
 * switches to the Me tab and waits until the completeness text is filled, which shows the expert
 * detail has arrived. Tests tap views, check the intents that Ui.started reports, and open those
 * intents as activities. Pausing and resuming the shared controller makes the tab load its data
 * again. tearDown waits for the backend to settle before closing everything.
 */
package com.wellero.dqzj.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jiang.common.ui.photo.ViewPagerActivity;
import com.jiang.common.widget.BadgeView;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.Ui;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.demand.MyAnswerActivity;
import com.wellero.dqzj.ui.login.SecurityActivity;
import com.wellero.dqzj.ui.login.ToastBack;
import com.wellero.dqzj.ui.main.MainActivity;
import com.wellero.dqzj.ui.me.UserInfoActivity;
import com.wellero.dqzj.ui.me.UserResumeActivity;
import com.wellero.dqzj.ui.notify.NotifiListActivity;
import com.wellero.dqzj.ui.order.OrderActivity;
import com.wellero.dqzj.ui.setting.SettingActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Me tab and the screens it opens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Kept as a field so tests can pause and resume MainActivity and tearDown can destroy it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Ui.click(main, R.id.rb_me);
        Backend.waitFor(() -> !Ui.text(main, R.id.tv_item_completeness).isEmpty());
    }

    /** Lets every answer arrive, then closes the screens. */
    @After
    public void tearDown() {
        Backend.settle();
        Ui.closeAll();
        // MainActivity came from the controller rather than Ui.open, so it is paused, stopped and
        // destroyed through the controller.
        controller.pause().stop().destroy();
    }

    /**
     * Clicks a view on MainActivity and returns the intent that Ui.started reports for the
     * expected screen, so callers can read its extras or open it.
     */
    private Intent tap(int id, Class<?> screen) {
        Ui.click(main, id);
        return Ui.started(main, screen);
    }

    @Test
    public void meTabShowsTheExpertsDetail() {
        assertEquals("王建国", Ui.text(main, R.id.tv_me_name));
        assertEquals("企业管理·生产制造", Ui.text(main, R.id.tv_me_label));
        assertEquals("12个订单", Ui.text(main, R.id.tv_me_allorder_num));
        assertEquals("资料完善100%", Ui.text(main, R.id.tv_item_completeness));
        // Each of the five children of ly_order_btn holds a BadgeView. Their texts are joined in
        // child order, so "32241" means the counts 3, 2, 2, 4 and 1.
        String counts = "";
        for (int i = 0; i < 5; i++) {
            counts += Ui.find(((ViewGroup) main.findViewById(R.id.ly_order_btn)).getChildAt(i), BadgeView.class).getText();
        }
        assertEquals("32241", counts);
        assertNotNull(((ImageView) main.findViewById(R.id.img_me_avatar)).getDrawable());
        // no labels: the stand-in drops them, and the reloaded tab shows none and loses their 20%
        ApiModel.getInstance().setGoodAtLable(new ArrayList<>(), new ToastBack(main, () -> controller.pause().resume()));
        Backend.waitFor(() -> Ui.text(main, R.id.tv_item_completeness).equals("资料完善80%"));
        assertEquals("", Ui.text(main, R.id.tv_me_label));
    }

    @Test
    public void tapsOpenTheirScreensAndTheBigAvatarShows() {
        // The all-orders row sends status 0. For the six buttons, i % 5 + 1 gives 1 to 5 and then
        // 1 again at index 5, because the audit button is tapped a second time.
        assertEquals(0, tap(R.id.ly_me_allorder, OrderActivity.class).getIntExtra("status", -1));
        int[] buttons = {R.id.rb_order_audit, R.id.rb_order_unpay, R.id.rb_order_settle, R.id.rb_order_over,
                R.id.rb_order_reject, R.id.rb_order_audit};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(i % 5 + 1, tap(buttons[i], OrderActivity.class).getIntExtra("status", -1));
        }
        // rows and screens are parallel arrays: row i must open screens[i].
        int[] rows = {R.id.ly_me_answer, R.id.ly_me_info, R.id.ly_me_resume, R.id.ly_me_security, R.id.ly_me_setting};
        Class<?>[] screens = {MyAnswerActivity.class, UserInfoActivity.class, UserResumeActivity.class,
                SecurityActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i], screens[i]);
        }
        // The Me fragment is found in fl_main, and its toolbar's edit action must also open
        // UserInfoActivity.
        View me = main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        ((Toolbar) me.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_me_edit, 0);
        Ui.started(main, UserInfoActivity.class);
        // The avatar intent carries the image URL. Opening that intent must load a drawable into
        // the first ImageView under the content view.
        Intent intent = tap(R.id.img_me_avatar, ViewPagerActivity.class);
        assertTrue(intent.getStringExtra(ViewPagerActivity.URL).endsWith("/files/head-1.png"));
        ImageView big = Ui.find(Ui.open(ViewPagerActivity.class, intent).findViewById(android.R.id.content), ImageView.class);
        Backend.waitFor(() -> big.getDrawable() != null);
    }

    @Test
    public void anAvatarTapBeforeTheDetailArrivesOpensNothing() {
        // a reset stand-in forgets the session, so the detail never arrives
        Backend.server().reset();
        MainActivity fresh = Ui.open(MainActivity.class, null);
        Ui.click(fresh, R.id.rb_me);
        Backend.settle();
        Ui.click(fresh, R.id.img_me_avatar);
        // No intent was started, so the avatar tap is ignored while the detail is missing.
        assertNull(shadowOf(fresh).getNextStartedActivity());
    }

    @Test
    public void orderListShowsTheTradesOfItsStatus() {
        // The audit button's intent opens an order list that fills with three trades.
        OrderActivity audit = Ui.open(OrderActivity.class, tap(R.id.rb_order_audit, OrderActivity.class));
        RecyclerView list = audit.findViewById(R.id.irv_row_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("生产线精益改善", Ui.text(Ui.row(list, 0), android.R.id.text1));
    }

    @Test
    public void notificationsHideTheNewMarkAndPage() {
        View mark = main.findViewById(R.id.tv_new);
        // The new mark first appears from the backend's check. Opening the notifications hides it
        // at once.
        Backend.waitFor(() -> mark.getVisibility() == View.VISIBLE);
        NotifiListActivity notify = Ui.open(NotifiListActivity.class, tap(R.id.ly_me_notif, NotifiListActivity.class));
        assertEquals(View.GONE, mark.getVisibility());
        // 10 rows, and the other 2 after a scroll to the end
        RecyclerView list = notify.findViewById(R.id.irv_row_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to position 9, the last of the first ten rows, triggers loading the next page,
        // and the list grows to twelve.
        list.scrollToPosition(9);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // all read now: the next check finds nothing new
        mark.setVisibility(View.VISIBLE);
        controller.pause().resume();
        Backend.waitFor(() -> mark.getVisibility() == View.GONE);
    }

    @Test
    public void userInfoSavesAndTheMeTabFollows() {
        UserInfoActivity info = Ui.open(UserInfoActivity.class, tap(R.id.ly_me_info, UserInfoActivity.class));
        // Waiting for the age shows the loaded detail is in the form before the name is cleared
        // and saved.
        Backend.waitFor(() -> Ui.text(info, R.id.edt_me_age).equals("45"));
        Ui.type(info, R.id.edt_me_name, "");
        Ui.click(info, R.id.btn_me_save);
        Backend.waitFor(info::isFinishing);
        // Pausing and resuming makes the Me tab load the saved detail again.
        controller.pause().resume();
        // the emptied name shows, and the completeness loses its 20%
        Backend.waitFor(() -> Ui.text(main, R.id.tv_item_completeness).equals("资料完善80%"));
        assertEquals("", Ui.text(main, R.id.tv_me_name));
    }
}
