package com.wellero.dqzj.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.demand.Rows;
import com.wellero.dqzj.ui.main.MainActivity;
import com.wellero.dqzj.ui.plan.PlanListFragment;
import com.wellero.dqzj.ui.plan.TaskDetailActivity;
import com.wellero.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_plan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pager = main.findViewById(R.id.vp_plan);
    }

    private RecyclerView list(int tab) {
        return (RecyclerView) ((PlanListFragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    @Test
    public void tabsListTheRunningAndTheDoneActionsAndTheIndicatorFollows() {
        Backend.waitFor(() -> list(0).getAdapter().getItemCount() == 5 && list(1).getAdapter().getItemCount() == 3);
        assertEquals("现场调研", Rows.text(Rows.row(list(0), 0), R.id.tv_plan_title));
        assertEquals("培训辅导", Rows.text(Rows.row(list(1), 0), R.id.tv_plan_title));

        ViewGroup indicator = main.findViewById(R.id.vpi_plan);
        assertEquals("已完成", ((TextView) indicator.getChildAt(1)).getText().toString());
        indicator.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        int selected = ((TextView) indicator.getChildAt(1)).getCurrentTextColor();
        pager.setCurrentItem(0);
        assertEquals(selected, ((TextView) indicator.getChildAt(0)).getCurrentTextColor());
        assertNotEquals(selected, ((TextView) indicator.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void editItemOpensTheCantEditDialogWhoseCancelClosesIt() {
        Toolbar toolbar = (Toolbar) ((ViewGroup) pager.getParent()).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_plan_edit, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowOpensTheTaskOfItsAction() {
        Backend.waitFor(() -> list(0).getAdapter().getItemCount() == 5);
        Rows.row(list(0), 2).performClick();
        assertEquals(3, Rows.started(main, TaskDetailActivity.class).getIntExtra("srcid", 0));
    }

    @Test
    public void theLastPageLoadsNothingMoreWhileARefreshAsksAgain() throws Exception {
        RecyclerView running = list(0);
        Backend.waitFor(() -> running.getAdapter().getItemCount() == 5);
        StandInServer server = Backend.server();
        int port = server.getPort();
        server.stop();
        try {
            // page 1 of 1: scrolling to its end asks nothing (a request would fail with a toast)
            running.scrollToPosition(4);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getLatestToast());
            assertEquals(5, running.getAdapter().getItemCount());

            ((IRecyclerView) running).setRefreshing(true);
            String error = RuntimeEnvironment.getApplication().getString(R.string.error_server);
            Backend.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Backend.restart(port);
        }
    }
}
