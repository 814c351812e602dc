package com.wellero.dqzj.ui.plan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseFragment;
import com.wellero.dqzj.entity.bean.BankAccountBean;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.me.BankAccountActivity;
import com.wellero.dqzj.ui.plan.adapter.PlanAdapter;
import com.wellero.dqzj.util.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * A trade (task) from getTradeDetail: its aim, its tasks and the sections of its status
 * (1 audit, 2 unpaid, 3 settling, 4 done, 5 rejected). The expert confirms an unpaid trade's
 * account (then it settles) or appeals a rejected one (then it is audited again).
 */
public class TaskDetailFragment extends BaseFragment {

    @BindView(R.id.rv_task_list) RecyclerView mRecyclerView;
    @BindView(R.id.ly_task_aim) LinearLayout lyAim;
    @BindView(R.id.ly_task_verify) LinearLayout lyVerify;
    @BindView(R.id.tv_verify_done) TextView tvVerifyDone;
    @BindView(R.id.tv_task_verify_result) TextView tvVerifyResult;
    @BindView(R.id.ly_task_verify_status) LinearLayout lyVerifyStatus;
    @BindView(R.id.tv_task_verify_status) TextView tvVerifyStatus;
    @BindView(R.id.ly_task_verify_result) RelativeLayout lyVerifyResult;
    @BindView(R.id.ly_task_break_reason) LinearLayout lyVerifyBreakReason;
    @BindView(R.id.tv_task_verify_result_pay) TextView tvVerifyResultPay;
    @BindView(R.id.tv_task_verify_time) TextView tvVerifyTime;
    @BindView(R.id.ly_task_verify_feedback) LinearLayout lyVerifyFeedback;
    @BindView(R.id.tv_task_verify_feedback_time) TextView tvVerifyFeedbackTime;
    @BindView(R.id.ly_task_appeal) RelativeLayout lyAppeal;
    @BindView(R.id.ly_task_appeal_done) LinearLayout lyAppealDone;
    @BindView(R.id.tv_task_appeal_done) TextView tvAppealDone;
    @BindView(R.id.ly_task_appeal_handle) LinearLayout lyAppealHandle;
    @BindView(R.id.tv_task_appeal_handle_time) TextView tvAppealHandleTime;
    @BindView(R.id.edt_task_appeal) EditText edtAppeal;
    @BindView(R.id.tv_task_appeal_status) TextView tvAppealStatus;
    @BindView(R.id.ly_task_appeal_result) RelativeLayout lyAppealResult;
    @BindView(R.id.ly_task_appeal_break_reason) LinearLayout lyAppealBreakReason;
    @BindView(R.id.tv_task_appeal_result_status) TextView tvAppealResultStatus;
    @BindView(R.id.ly_task_appeal_result_content) LinearLayout lyAppealResultContent;
    @BindView(R.id.tv_task_appeal_result_content) TextView tvAppealResultContent;
    @BindView(R.id.ly_task_endding) LinearLayout lyEndding;
    @BindView(R.id.tv_task_endding_time) TextView tvEnddingTime;
    @BindView(R.id.tv_task_break_reason) TextView tvBreakReason;
    @BindView(R.id.tv_task_appeal_break_reason) TextView tvAppealBreakReason;
    @BindView(R.id.ly_task_pay) LinearLayout lyPaying;
    @BindView(R.id.ly_task_paid) LinearLayout lyPaid;
    @BindView(R.id.tv_task_paid) TextView tvPaid;
    @BindView(R.id.tv_task_paid_time) TextView tvPaidTime;
    @BindView(R.id.btn_task_confirm) Button btnConfirm;
    @BindView(R.id.tv_task_aim) TextView tvAim;
    @BindView(R.id.ly_task_account) RelativeLayout lyAccount;
    @BindView(R.id.btn_task_account_modify) Button btnSetAccount;
    @BindView(R.id.tv_task_account_name) TextView tvAccountName;
    @BindView(R.id.tv_task_account_number) TextView tvAccountNumber;
    @BindView(R.id.tv_task_bank_name) TextView tvBankName;

    private final List<JsonObject> mTasks = new ArrayList<>();
    private PlanAdapter mAdapter;
    private int srcid;
    private int status;
    private boolean appealing;

    public static TaskDetailFragment newInstance(int srcid) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle args = new Bundle();
        args.putInt("srcid", srcid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_task_detail;
    }

    @Override
    protected void init(View root) {
        srcid = getArguments().getInt("srcid");
        new ToolBarBuilder(root).setTitle(R.string.title_task_detail)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> getActivity().finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PlanAdapter(mContext, mTasks);
        mRecyclerView.setAdapter(mAdapter);
        ApiModel.getInstance().getTradeDetail(srcid, new Back() {
            @Override
            void onBody(JsonObject body) {
                JsonObject trade = body.getAsJsonObject("trade");
                tvAim.setText(trade.get("aim").getAsString());
                tvVerifyResultPay.setText(getString(R.string.key_task_price, trade.get("price").getAsString()));
                tvPaid.setText(tvVerifyResultPay.getText());
                showStatus(trade.get("status").getAsInt());
                getTasks(Integer.parseInt(trade.get("time").getAsString().substring(0, 4)));
            }
        });
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        BankAccountBean account = Session.newInstance().bankAccount;
        if (account != null) {
            tvAccountName.setText(account.getAccount());
            tvAccountNumber.setText(account.getCardnum());
            tvBankName.setText(account.getName());
        }
    }

    /** The trade's tasks: those of the trade's year whose srcid is the trade. */
    private void getTasks(int year) {
        ApiModel.getInstance().getTaskList(year, new Back() {
            @Override
            void onBody(JsonObject body) {
                List<JsonObject> tasks = new ArrayList<>();
                for (JsonElement task : body.getAsJsonArray("tasks")) {
                    if (task.getAsJsonObject().get("srcid").getAsInt() == srcid) {
                        tasks.add(task.getAsJsonObject());
                    }
                }
                mAdapter.replaceAll(tasks);
            }
        });
    }

    private void showStatus(int status) {
        this.status = status;
        lyVerifyStatus.setVisibility(visible(status == 1));
        lyVerifyResult.setVisibility(visible(status != 1));
        tvVerifyResult.setText(status == 5 ? R.string.key_verify_reject : R.string.key_verify_pass);
        tvVerifyResultPay.setVisibility(visible(status != 5));
        lyVerifyBreakReason.setVisibility(visible(status == 5));
        lyAppeal.setVisibility(visible(status == 5));
        lyAccount.setVisibility(visible(status == 2 || status == 3));
        lyPaying.setVisibility(visible(status == 3));
        lyPaid.setVisibility(visible(status == 4));
        lyEndding.setVisibility(visible(status == 4));
        btnConfirm.setVisibility(visible(status == 2 || status == 5 && appealing));
    }

    private static int visible(boolean shown) {
        return shown ? View.VISIBLE : View.GONE;
    }

    @OnCheckedChanged(R.id.chk_task_appeal)
    void doAppeal(boolean checked) {
        appealing = checked;
        edtAppeal.setVisibility(visible(checked));
        btnConfirm.setVisibility(visible(status == 2 || status == 5 && checked));
    }

    @OnClick(R.id.btn_task_confirm)
    void doConfirm() {
        ApiModel.getInstance().dealOrder(status == 5 ? 1 : 3, srcid, new Back() {
            @Override
            void onBody(JsonObject body) {
                showStatus(body.getAsJsonObject("trade").get("status").getAsInt());
            }
        });
    }

    @OnClick(R.id.btn_task_account_modify)
    void doModify() {
        BankAccountActivity.startAction((CommonActivity) mContext);
    }

    /**
     * The status views preview the sections of the step at the end of their id
     * (statu_30_50_110_120 is step 120): up to 30 the work is audited, 40 and 130 end rejected,
     * 120 is done, 100 and 110 are being paid, the other steps wait for the expert's confirm.
     */
    private void showStep(View view) {
        String name = getResources().getResourceEntryName(view.getId());
        int step = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
        showStatus(step <= 30 ? 1 : step == 40 || step == 130 ? 5 : step == 120 ? 4 : step >= 100 ? 3 : 2);
    }

    /** test1 to test5: the status views call them as TaskDetailFragment_ViewBinding wires them. */
    void test1(View view) {
        showStep(view);
    }

    void test2(View view) {
        showStep(view);
    }

    void test3(View view) {
        showStep(view);
    }

    void test4(View view) {
        showStep(view);
    }

    void test5(View view) {
        showStep(view);
    }

    /** Hands a body on while the views are there; failures show the server's message. */
    private abstract class Back implements HttpRequestBack {
        abstract void onBody(JsonObject body);

        @Override
        public void hrbSuccess(Object... params) {
            if (getView() != null) {
                onBody((JsonObject) params[0]);
            }
        }

        @Override
        public void hrbFailure(Object... params) {
            Toast.makeText(mContext, (String) params[0], Toast.LENGTH_SHORT).show();
        }
    }
}
