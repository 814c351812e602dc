/*
 * Drives the plan tab's two paged lists, TaskDetailActivity and BankAccountActivity after Backend
 * has started and logged in. Each helper opens its screen and waits for the server's data to
 * appear: openPlan waits for the row counts, openTrade for the aim text and openBank for the bank
 * names. shown() turns the visibility of the eight SECTIONS into a string of 0s and 1s, so each
 * trade step is checked as one string. Before the detail and bank screens open, the tests put a
 * bank account into Session, which those screens display.
 */
package com.wellero.dqzj.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.Ui;
import com.wellero.dqzj.entity.bean.BankAccountBean;
import com.wellero.dqzj.ui.main.MainActivity;
import com.wellero.dqzj.ui.me.BankAccountActivity;
import com.wellero.dqzj.ui.plan.PlanListFragment;
import com.wellero.dqzj.ui.plan.TaskDetailActivity;
import com.wellero.dqzj.util.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The plan tab's lists, the task detail and the bank account, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    /**
     * The order of these ids fixes the digit order of shown(), so "10000000" means only the verify
     * status is visible and the last digit is the confirm button.
     */
    private static final int[] SECTIONS = {R.id.ly_task_verify_status, R.id.ly_task_verify_result,
            R.id.ly_task_appeal, R.id.ly_task_account, R.id.ly_task_pay, R.id.ly_task_paid, R.id.ly_task_endding,
            R.id.btn_task_confirm};

    /**
     * Each of these fields is filled only by its helper, and each test uses only the ones its
     * helper set.
     */
    private MainActivity main;
    private ViewPager pager;
    private Activity detail;
    private BankAccountActivity bank;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    /** Opens the plan tab and waits for both lists. */
    private void openPlan() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.rb_plan);
        pager = main.findViewById(R.id.vp_plan);
        // Tab 0 loads 5 rows and tab 1 loads 3, and waiting for both lets later list() calls read
        // loaded adapters.
        Backend.waitFor(() -> list(0).getAdapter().getItemCount() == 5 && list(1).getAdapter().getItemCount() == 3);
    }

    private RecyclerView list(int tab) {
        // The fragment is taken from the pager's adapter for that position, and its root view is
        // the list.
        return (RecyclerView) ((PlanListFragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    private TextView tab(int position) {
        // Each child of the vpi_plan indicator is one tab's label, in tab order.
        return (TextView) ((ViewGroup) main.findViewById(R.id.vpi_plan)).getChildAt(position);
    }

    private static long pagesReceived() {
        // Each page answer shows up as a log line under tag "dqzj" that contains "pagelist", so
        // the count of these lines is the number of pages received.
        return ShadowLog.getLogsForTag("dqzj").stream().filter(l -> l.msg.contains("pagelist")).count();
    }

    /** Opens the trade with a saved card number and waits for its aim. */
    private void openTrade(int srcid, String aim) {
        // The card number set here is what the account section must later show.
        Session.getInstance().bankAccount = new Gson().fromJson("{\"cardnum\":\"6222020200112233445\"}",
                BankAccountBean.class);
        // The srcid extra selects the trade, and 1, 3 and 9 below open trades at different steps.
        detail = Robolectric.buildActivity(TaskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TaskDetailActivity.class).putExtra("srcid", srcid)).setup().get();
        // The aim text appears only once the trade's detail has arrived.
        Backend.waitFor(() -> aim.equals(Ui.text(detail, R.id.tv_task_aim)));
    }

    /** 1 for each of the SECTIONS shown, else 0. */
    private String shown() {
        String s = "";
        for (int id : SECTIONS) {
            // Appends one digit per section: for example, only the verify result, the account and
            // the confirm button visible gives "01010001".
            s += detail.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return s;
    }

    /** Opens the bank account screen on the saved account (JSON) and waits for the bank list. */
    private void openBank(String savedAccount) {
        // Parsing the JSON "null" gives a null bean, which leaves Session with no saved account.
        Session.getInstance().bankAccount = new Gson().fromJson(savedAccount, BankAccountBean.class);
        bank = Robolectric.buildActivity(BankAccountActivity.class, null).setup().get();
        // A non-null bankNames marks the bank list as loaded, and the screen's pickers depend on
        // it.
        Backend.waitFor(() -> bank.bankNames != null);
    }

    private BankAccountBean commit() {
        Ui.click(bank, R.id.btn_commit);
        // The screen finishes only after a successful save, so the account read from Session
        // afterwards is the one saved.
        Backend.waitFor(() -> bank.isFinishing());
        return Session.getInstance().bankAccount;
    }

    @Test
    public void tabsListTheActionsTheIndicatorFollowsAndEditShowsTheCantEditDialog() {
        openPlan();
        assertEquals("现场调研", Ui.text(Ui.row(list(0), 0), android.R.id.text1));
        assertEquals("培训辅导", Ui.text(Ui.row(list(1), 0), android.R.id.text1));
        // The label colour is read before switching, because the indicator recolours the tab that
        // becomes current.
        int plain = tab(1).getCurrentTextColor();
        pager.setCurrentItem(1);
        assertNotEquals(plain, tab(1).getCurrentTextColor());

        Toolbar toolbar = ((ViewGroup) pager.getParent()).findViewById(R.id.toolbar);
        // Passing 0 as flags runs the edit menu item as a tap would.
        toolbar.getMenu().performIdentifierAction(R.id.menu_plan_edit, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowOpensTheTaskOfItsAction() {
        openPlan();
        Ui.row(list(0), 2).performClick();
        // The row at position 2 of tab 0 carries srcid 3.
        assertEquals(3, Ui.started(main, TaskDetailActivity.class).getIntExtra("srcid", 0));
    }

    @Test
    public void theLastPageAsksForNoMoreWhileARefreshAsksAgain() {
        openPlan();
        long pages = pagesReceived();
        // Position 4 is the last of the 5 rows, and scrolling there would ask for a further page
        // if one existed.
        list(0).scrollToPosition(4);
        Backend.settle();
        // An unchanged count shows that no further page was requested.
        assertEquals(pages, pagesReceived());
        ((IRecyclerView) list(0)).setRefreshing(true);
        // A refresh asks for the first page again, adding exactly one log line.
        Backend.waitFor(() -> pagesReceived() == pages + 1);
    }

    @Test
    public void auditedTradeShowsItsTasksAndTheStatusViewsShowTheSectionsOfTheirStep() {
        openTrade(1, "完成生产线精益改善并提交报告");
        RecyclerView tasks = detail.findViewById(R.id.rv_task_list);
        Backend.waitFor(() -> tasks.getAdapter().getItemCount() == 4);
        assertEquals("提交调研报告", Ui.text(Ui.row(tasks, 0), android.R.id.text1));
        // An audited trade shows only the verify status section.
        assertEquals("10000000", shown());

        // Each status view is clicked in turn and paired with the section string at the same
        // index: for example, statu_30_40 shows the verify result and the appeal, giving
        // "01100000".
        int[] views = {R.id.statu_30_51, R.id.statu_30_50_52_70_100, R.id.statu_30_50_70_90_110_120,
                R.id.statu_30_40, R.id.statu_20};
        String[] sections = {"01010001", "01011000", "01000110", "01100000", "10000000"};
        for (int i = 0; i < views.length; i++) {
            Ui.click(detail, views[i]);
            assertEquals(sections[i], shown());
        }
    }

    @Test
    public void confirmSettlesAnUnpaidTradeAndModifyOpensTheBankAccount() {
        openTrade(3, "完成绩效体系设计并提交报告");
        // Trade 3 shows the verify result, the account and the confirm button.
        assertEquals("01010001", shown());
        assertEquals("3000元", Ui.text(detail, R.id.tv_task_verify_result_pay));
        assertEquals("6222020200112233445", Ui.text(detail, R.id.tv_task_account_number));

        Ui.click(detail, R.id.btn_task_confirm);
        // After confirming, the confirm button is gone and the pay section appears, giving
        // "01011000".
        Backend.waitFor(() -> "01011000".equals(shown()));
        Ui.click(detail, R.id.btn_task_account_modify);
        Ui.started(detail, BankAccountActivity.class);
    }

    @Test
    public void appealBoxShowsTheInputAndAnAppealSendsTheTradeBackToAudit() {
        openTrade(9, "完成财务内控审查并提交报告");
        // Trade 9 shows the verify result and the appeal box, with the confirm button hidden.
        assertEquals("01100000", shown());
        View input = detail.findViewById(R.id.edt_task_appeal);
        CheckBox box = detail.findViewById(R.id.chk_task_appeal);
        box.setChecked(true);
        assertEquals(View.VISIBLE, input.getVisibility());
        // Ticking the appeal box adds the confirm button as the eighth digit.
        assertEquals("01100001", shown());
        box.setChecked(false);
        assertEquals(View.GONE, input.getVisibility());

        box.setChecked(true);
        Ui.click(detail, R.id.btn_task_confirm);
        // Confirming with the box ticked returns the trade to the audit step, where only the
        // verify status shows.
        Backend.waitFor(() -> "10000000".equals(shown()));
    }

    @Test
    public void savedAccountFillsTheBankScreenAndCommitKeepsItsOwnBank() {
        // bank 4 is at position 3 of the list
        openBank("{\"id\":1,\"account\":\"王建国\",\"cardnum\":\"6222020200112233445\",\"btid\":4,\"name\":\"中国银行\"}");
        assertEquals("王建国", Ui.text(bank, R.id.edt_account));
        assertEquals("6222020200112233445", Ui.text(bank, R.id.edt_number));
        assertEquals("中国银行", Ui.text(bank, R.id.tv_bank));
        BankAccountBean saved = commit();
        // The saved btid stays 4, not the list position 3 where that bank sits.
        assertEquals(4, saved.getBtid());
        assertEquals("中国银行", saved.getName());
    }

    @Test
    public void withNoSavedAccountThePickedBankIsSavedAndCancelKeepsIt() {
        openBank("null");
        Ui.type(bank, R.id.edt_account, "李敏");
        Ui.type(bank, R.id.edt_number, "6217000010002000300");
        Ui.click(bank, R.id.img_spread);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = picker.findViewById(R.id.number_picker_view);
        // Wheel value 4 selects the bank whose btid is 5, one more than its position, as with btid
        // 4 at position 3 above.
        wheel.setValue(4);
        Ui.click(picker.findViewById(R.id.tv_dialog_done));
        assertFalse(picker.isShowing());
        assertEquals("招商银行", Ui.text(bank, R.id.tv_bank));

        Ui.click(bank, R.id.img_spread);
        // Cancelling drops the wheel change to 0, so the bank picked before stays selected.
        wheel.setValue(0);
        Ui.click(picker.findViewById(R.id.tv_dialog_cancel));
        assertFalse(picker.isShowing());

        BankAccountBean saved = commit();
        assertEquals("李敏", saved.getAccount());
        assertEquals("6217000010002000300", saved.getCardnum());
        assertEquals(5, saved.getBtid());
    }

    @Test
    public void tapsBeforeTheBankListArrivesPickAndSaveNothing() {
        // a reset stand-in forgets the session, so the bank list never arrives
        Backend.server().reset();
        // No bank list will arrive, so the screen is opened directly without openBank's wait.
        bank = Robolectric.buildActivity(BankAccountActivity.class, null).setup().get();
        Backend.settle();
        Ui.click(bank, R.id.img_spread);
        // Without a bank list the picker dialog is never created.
        assertNull(ShadowDialog.getLatestDialog());
        Ui.type(bank, R.id.edt_number, "6217000010002000300");
        Ui.click(bank, R.id.btn_commit);
        // The screen does not finish, so nothing was saved.
        assertFalse(bank.isFinishing());
    }

    @Test
    public void invalidCardNumberShowsAMessageAndSavesNothing() {
        openBank("null");
        // The dash makes the card number invalid, so the screen rejects it before any request is
        // sent.
        Ui.type(bank, R.id.edt_number, "6217-0000");
        Ui.click(bank, R.id.btn_commit);
        // no save reached the stand-in, which would refuse this account with a toast of its own
        Backend.settle();
        assertEquals(bank.getString(R.string.tips_invalid_card), ShadowToast.getTextOfLatestToast());
        // The session account stays null, as openBank("null") left it.
        assertNull(Session.getInstance().bankAccount);
    }
}
