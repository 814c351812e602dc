package com.wellero.dqzj.plan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.demand.Rows;
import com.wellero.dqzj.entity.bean.BankAccountBean;
import com.wellero.dqzj.ui.me.BankAccountActivity;
import com.wellero.dqzj.ui.plan.TaskDetailActivity;
import com.wellero.dqzj.util.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    private static final int[] SECTIONS = {R.id.ly_task_verify_status, R.id.ly_task_verify_result,
            R.id.ly_task_appeal, R.id.ly_task_account, R.id.ly_task_pay, R.id.ly_task_paid, R.id.ly_task_endding,
            R.id.btn_task_confirm};

    private Activity detail;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
        Session.newInstance().bankAccount = new Gson().fromJson(
                "{\"id\":1,\"account\":\"王建国\",\"cardnum\":\"6222020200112233445\",\"btid\":1,\"name\":\"中国工商银行\"}",
                BankAccountBean.class);
    }

    /** Opens the trade and waits for its aim. */
    private void open(int srcid, String aim) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("srcid", srcid);
        detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> aim.equals(text(R.id.tv_task_aim)));
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The shown sections as a string of 0 and 1, in the order of SECTIONS. */
    private String shown() {
        StringBuilder s = new StringBuilder();
        for (int id : SECTIONS) {
            s.append(detail.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return s.toString();
    }

    @Test
    public void auditedTradeShowsItsAimItsTasksAndTheVerificationUnderWay() {
        open(1, "完成生产线精益改善并提交报告");
        RecyclerView tasks = detail.findViewById(R.id.rv_task_list);
        Backend.waitFor(() -> tasks.getAdapter().getItemCount() == 4);
        assertEquals("提交调研报告", Rows.text(Rows.row(tasks, 0), R.id.tv_plan_title));
        assertEquals("10000000", shown());
    }

    @Test
    public void confirmSettlesAnUnpaidTradeAndModifyOpensTheBankAccount() {
        open(3, "完成绩效体系设计并提交报告");
        assertEquals("01010001", shown());
        assertEquals("3000元", text(R.id.tv_task_verify_result_pay));
        assertEquals("6222020200112233445", text(R.id.tv_task_account_number));
        assertEquals("中国工商银行", text(R.id.tv_task_bank_name));

        detail.findViewById(R.id.btn_task_confirm).performClick();
        Backend.waitFor(() -> "01011000".equals(shown()));

        detail.findViewById(R.id.btn_task_account_modify).performClick();
        Rows.started(detail, BankAccountActivity.class);
    }

    @Test
    public void appealBoxShowsTheInputAndAnAppealSendsTheTradeBackToAudit() {
        open(9, "完成财务内控审查并提交报告");
        assertEquals("01100000", shown());
        View input = detail.findViewById(R.id.edt_task_appeal);
        CheckBox box = detail.findViewById(R.id.chk_task_appeal);
        box.setChecked(true);
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals("01100001", shown());
        box.setChecked(false);
        assertEquals(View.GONE, input.getVisibility());
        assertEquals("01100000", shown());

        box.setChecked(true);
        detail.findViewById(R.id.btn_task_confirm).performClick();
        Backend.waitFor(() -> "10000000".equals(shown()));
    }

    @Test
    public void statusViewsShowTheSectionsOfTheStepTheyStandFor() {
        open(1, "完成生产线精益改善并提交报告");
        int[] views = {R.id.statu_30_51, R.id.statu_30_50_52_70_100, R.id.statu_30_50_70_90_110_120,
                R.id.statu_30_40, R.id.statu_30_90_110_130, R.id.statu_20};
        String[] sections = {"01010001", "01011000", "01000110", "01100000", "01100000", "10000000"};
        for (int i = 0; i < views.length; i++) {
            detail.findViewById(views[i]).performClick();
            assertEquals(sections[i], shown());
        }
    }
}
