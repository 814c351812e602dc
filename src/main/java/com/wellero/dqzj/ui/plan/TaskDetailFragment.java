/*
 * Shows one trade and drives its settlement. init reads the trade id, sets up the toolbar and task
 * list, then calls getTradeDetail; its answer fills the aim and price, draws the status sections,
 * and, taking the year from the trade time, asks getTaskList for that year's tasks and keeps those
 * with the same srcid. showStatus is the one place that maps status and the appeal flag to section
 * visibility, and doAppeal, doConfirm and showStep all go through it. onResume copies the
 * session's bank account into the account fields.
 */
package com.wellero.dqzj.ui.plan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.wellero.dqzj.ui.message.RowListActivity.RowAdapter;
import com.wellero.dqzj.util.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A trade from getTradeDetail with its tasks and the sections of its status (1 audit, 2 unpaid,
 * 3 settling, 4 done, 5 rejected): confirming settles an unpaid trade, an appeal audits it again.
 */
public class TaskDetailFragment extends BaseFragment {

    // TaskDetailFragment_ViewBinding sets these views and calls the handlers.
    RecyclerView mRecyclerView;
    View lyAim;
    View lyVerify;
    View tvVerifyDone;
    TextView tvVerifyResult;
    View lyVerifyStatus;
    View tvVerifyStatus;
    View lyVerifyResult;
    View lyVerifyBreakReason;
    TextView tvVerifyResultPay;
    View tvVerifyTime;
    View lyVerifyFeedback;
    View tvVerifyFeedbackTime;
    View lyAppeal;
    View lyAppealDone;
    View tvAppealDone;
    View lyAppealHandle;
    View tvAppealHandleTime;
    View edtAppeal;
    View tvAppealStatus;
    View lyAppealResult;
    View lyAppealBreakReason;
    View tvAppealResultStatus;
    View lyAppealResultContent;
    View tvAppealResultContent;
    View lyEndding;
    View tvEnddingTime;
    View tvBreakReason;
    View tvAppealBreakReason;
    View lyPaying;
    View lyPaid;
    TextView tvPaid;
    View tvPaidTime;
    View btnConfirm;
    TextView tvAim;
    View lyAccount;
    View btnSetAccount;
    TextView tvAccountName;
    TextView tvAccountNumber;
    TextView tvBankName;

    private RowAdapter mAdapter;
    /**
     * Trade id from the activity's "srcid" extra; 0 when the extra is absent.
     */
    private int srcid;
    /**
     * Last status drawn; doAppeal redraws with it and doConfirm picks its action from it.
     */
    private int status;
    /**
     * Set by doAppeal; it shows edtAppeal at any status, and with status 5 also the confirm
     * button.
     */
    private boolean appealing;

    @Override
    public int getLayoutId() {
        return R.layout.frag_task_detail;
    }

    @Override
    protected void init(View root) {
        srcid = getActivity().getIntent().getIntExtra("srcid", 0);
        new ToolBarBuilder(root).setTitle(R.string.title_task_detail)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> getActivity().finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RowAdapter(mContext, "title", "content");
        mRecyclerView.setAdapter(mAdapter);
        // The answer goes through back, so it is dropped if the view is gone when it arrives.
        ApiModel.getInstance().getTradeDetail(srcid, back(body -> {
            JsonObject trade = body.getAsJsonObject("trade");
            tvAim.setText(trade.get("aim").getAsString());
            tvVerifyResultPay.setText(getString(R.string.key_task_price, trade.get("price").getAsString()));
            // The paid line reuses the already formatted price text, so both show the same value.
            tvPaid.setText(tvVerifyResultPay.getText());
            showStatus(trade.get("status").getAsInt());
            // The first four characters of "time" must be digits, or parseInt throws; a time
            // shorter than four characters makes substring throw.
            getTasks(Integer.parseInt(trade.get("time").getAsString().substring(0, 4)));
        }));
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, including on return from the BankAccountActivity that doModify
        // opens; a null account leaves the three fields unchanged.
        BankAccountBean account = Session.getInstance().bankAccount;
        if (account != null) {
            tvAccountName.setText(account.getAccount());
            tvAccountNumber.setText(account.getCardnum());
            tvBankName.setText(account.getName());
        }
    }

    /** The tasks of the trade's year whose srcid is the trade. */
    private void getTasks(int year) {
        // The whole year's list is fetched and filtered here: only tasks whose integer "srcid"
        // equals this trade's id are kept, and they replace the adapter's rows.
        ApiModel.getInstance().getTaskList(year, back(body -> {
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonElement task : body.getAsJsonArray("tasks")) {
                if (task.getAsJsonObject().get("srcid").getAsInt() == srcid) {
                    tasks.add(task.getAsJsonObject());
                }
            }
            mAdapter.replaceAll(tasks);
        }));
    }

    /**
     * e.g. status 2 shows the verify result with the pass text and price, the account section and
     * the confirm button; status 5 while appealing shows the reject text, the break reason, the
     * appeal section, the appeal box and the confirm button, and hides the price, account, paying
     * and paid sections.
     */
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
        edtAppeal.setVisibility(visible(appealing));
        // && binds tighter than ||, so this reads status 2, or status 5 while appealing.
        btnConfirm.setVisibility(visible(status == 2 || status == 5 && appealing));
    }

    private static int visible(boolean shown) {
        // GONE rather than INVISIBLE, so hidden sections take no space.
        return shown ? View.VISIBLE : View.GONE;
    }

    void doAppeal(boolean checked) {
        appealing = checked;
        // Redraws with the stored status, so only the appeal box and confirm button can change.
        showStatus(status);
    }

    void doConfirm() {
        // Status 5 sends action 1 and any other status sends 3; showStatus keeps the confirm
        // button visible only for status 2 or an appealing 5. The reply's trade status is then
        // drawn.
        ApiModel.getInstance().dealOrder(status == 5 ? 1 : 3, srcid,
                back(body -> showStatus(body.getAsJsonObject("trade").get("status").getAsInt())));
    }

    void doModify() {
        // The cast needs the context to be a CommonActivity, which TaskDetailActivity is.
        BankAccountActivity.startAction((CommonActivity) mContext);
    }

    /**
     * Shows the status of the step that ends the view's id (statu_30_50_110_120 is 120): up to 30
     * audit, 40 and 130 rejected, 120 done, 100 and 110 settling, the others unpaid.
     */
    private void showStep(View view) {
        String name = getResources().getResourceEntryName(view.getId());
        // e.g. a name ending "_50" gives step 50: above 30, not 40 or 130, not 120 and below 100,
        // so status 2; a name with no underscore is parsed whole and makes parseInt throw.
        int step = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
        showStatus(step <= 30 ? 1 : step == 40 || step == 130 ? 5 : step == 120 ? 4 : step >= 100 ? 3 : 2);
    }

    /**
     * The five handlers act the same; the step comes from the clicked view's id, not from which
     * handler ran.
     */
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

    /** Hands the body on while the views are bound; a refusal shows the server's message. */
    private HttpRequestBack back(Consumer<JsonObject> onBody) {
        // Only the success path checks getView; the failure toast uses mContext in every case.
        return new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... params) {
                if (getView() != null) {
                    onBody.accept((JsonObject) params[0]);
                }
            }

            @Override
            public void hrbFailure(Object... params) {
                Toast.makeText(mContext, (String) params[0], Toast.LENGTH_SHORT).show();
            }
        };
    }
}
