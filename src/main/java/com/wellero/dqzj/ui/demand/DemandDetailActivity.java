/*
 * Demand detail screen. startAction passes the demand id, a type and an evaluation flag. init
 * reads them, sets the action button's label, builds one CommentAdapter for each of the two lists,
 * and shows the comment list when the type is 0 and the evaluation list otherwise. returnData and
 * returnDataT take a loaded demand, fill the header through showDemand, and replace the items of
 * the comment list or the evaluation list. Comment submission and deletion go to the injected
 * DemandDetailPresenter. toChat first records an answer through ApiModel, then opens ChatActivity.
 */
package com.wellero.dqzj.ui.demand;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BaseView;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.entity.bean.QuesDetailBean;
import com.wellero.dqzj.entity.bean.QuesDetailBean.Comment;
import com.wellero.dqzj.entity.bean.QuesDetailBeanT;
import com.wellero.dqzj.entity.type.ChatType;
import com.wellero.dqzj.helper.recyclerview.BaseRecyclerAdapter;
import com.wellero.dqzj.helper.recyclerview.FullyLinearLayoutManager;
import com.wellero.dqzj.helper.recyclerview.IViewHolder;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.activity.DaggerDemandDetailComponent;
import com.wellero.dqzj.injector.modules.activity.DemandDetailModule;
import com.wellero.dqzj.injector.modules.http.DemandHttpModule;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.chat.ChatActivity;
import com.wellero.dqzj.ui.demand.presenter.DemandDetailPresenter;
import com.wellero.dqzj.ui.login.ToastBack;
import com.wellero.dqzj.util.Session;

import java.util.ArrayList;

/** One demand with its comments (type 0) or with the evaluations (other types). */
public class DemandDetailActivity extends BaseActivity<DemandDetailPresenter> implements BaseView {

    /**
     * isEvaluation only chooses the action button's label: chat again when true, answer when
     * false.
     */
    public static void startAction(CommonActivity activity, int dmid, int type, boolean isEvaluation, String content) {
        Intent intent = new Intent(activity, DemandDetailActivity.class);
        intent.putExtra("id", dmid);
        intent.putExtra("type", type);
        intent.putExtra("evaluation", isEvaluation);
        activity.startActivity(intent);
    }

    // views and clicks bound by DemandDetailActivity_ViewBinding
    ImageView imgAvatar;
    TextView tvCompanyName;
    TextView tvName;
    TextView tvStatus;
    TextView tvTitle;
    ImageView imgBg;
    TextView tvLabel;
    TextView tvTime;
    TextView tvLabelTwoL;
    TextView tvContent;
    WebView wb;
    IRecyclerView irvDetail;
    Button btnTochat;
    RelativeLayout rlDetail;
    FrameLayout flContent;
    LinearLayout lyFold;
    TextView tvComment;
    LinearLayout lyInput;
    TextView lineBlueComment;
    LinearLayout lyComment;
    TextView tvEvaluation;
    TextView lineBlueEvaluation;
    LinearLayout lyEvaluation;
    IRecyclerView irvDetailComment;

    /**
     * Demand id from the intent, 0 when missing; showInput sends it with new comments and toChat
     * sends it with the answer record.
     */
    private int id;
    /**
     * 0 selects the comment tab at start; any other value selects the evaluation tab. getType
     * exposes it.
     */
    private int type;
    /**
     * Null until showDemand runs; toChat does nothing while it is null, since the chat target's
     * account comes from it.
     */
    private QuesBean demand;
    /**
     * Fills irvDetailComment, the list that switchList(true) shows.
     */
    private CommentAdapter commentAdapter;
    /**
     * Fills irvDetail, the list that switchList(false) shows.
     */
    private CommentAdapter evaluationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_demand_detail;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_demand_detail)
                .setNavigationIcon(R.mipmap.ic_return_back)
                .setNavigationOnClickListener(v -> onBackPressed());
        // The intent values are read here in init, so getId and getType hold their defaults until
        // init has run.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        btnTochat.setText(getIntent().getBooleanExtra("evaluation", false)
                ? R.string.key_chat_again : R.string.key_to_answer);
        // Both adapters must exist before returnData or returnDataT runs, because those methods
        // replace their items.
        commentAdapter = new CommentAdapter(irvDetailComment);
        evaluationAdapter = new CommentAdapter(irvDetail);
        // For example, type 0 shows the comment list, and type 1 or 2 shows the evaluation list.
        if (type == 0) {
            showComment();
        } else {
            showEvaluation();
        }
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        // DemandHttpModule supplies a new DemandModel and DemandDetailModule supplies this
        // activity; inject then sets this activity's injected members.
        DaggerDemandDetailComponent.builder()
                .applicationComponent(appComponent)
                .demandHttpModule(new DemandHttpModule())
                .demandDetailModule(new DemandDetailModule(this))
                .build().inject(this);
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void returnData(QuesDetailBean bean) {
        showDemand(bean);
        commentAdapter.replaceAll(bean.getComments());
    }

    public void returnDataT(QuesDetailBeanT bean) {
        showDemand(bean);
        evaluationAdapter.replaceAll(bean.getEvaluations());
    }

    /**
     * Both detail bean types go through here as QuesBean, so the header looks the same for
     * comments and evaluations; the bean is also kept for toChat.
     */
    private void showDemand(QuesBean bean) {
        demand = bean;
        Glide.with(this).load(bean.getCharacterPicture()).placeholder(R.mipmap.ph_me_avatar).into(imgAvatar);
        Glide.with(this).load(bean.getBanner()).into(imgBg);
        tvCompanyName.setText(bean.getDeptName());
        tvName.setText(bean.getPostname());
        tvTime.setText(bean.getReleaseTime());
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
        tvLabel.setText(bean.getClassifyName());
        // Label names are joined with "·" between them, so labels A, B and C read "A·B·C", and an
        // empty label list leaves the text empty.
        StringBuilder labels = new StringBuilder();
        for (QuesBean.Label label : bean.getLabels()) {
            labels.append(labels.length() > 0 ? "·" : "").append(label.getLabelname());
        }
        tvLabelTwoL.setText(labels);
        int status = bean.getStatus();
        // Status 2, 1 and 3 each get their own text, and any other value gets the last one. For
        // the background, 2 is green, 1 is orange, and every other value, 3 included, is gray.
        tvStatus.setText(status == 2 ? "已解决" : status == 1 ? "未解决" : status == 3 ? "禁用" : "已关闭");
        tvStatus.setBackgroundResource(status == 2 ? R.drawable.bg_status_green
                : status == 1 ? R.drawable.bg_status_orange : R.drawable.bg_status_gray);
    }

    public void showComment() {
        switchList(true);
    }

    public void showEvaluation() {
        switchList(false);
    }

    /**
     * Exactly one list is visible at a time. The hidden tab's blue underline becomes INVISIBLE,
     * not GONE, so the tab row keeps its layout.
     */
    private void switchList(boolean showComments) {
        irvDetailComment.setVisibility(showComments ? View.VISIBLE : View.GONE);
        lineBlueComment.setVisibility(showComments ? View.VISIBLE : View.INVISIBLE);
        irvDetail.setVisibility(showComments ? View.GONE : View.VISIBLE);
        lineBlueEvaluation.setVisibility(showComments ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A new dialog is built on each call; a blank or empty entry closes it without sending
     * anything.
     */
    public void showInput() {
        EditText input = new EditText(this);
        input.setHint(R.string.key_comment_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.key_comment)
                .setView(input)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        // The comment is sent through the presenter for this screen's demand id.
                        mPresenter.comment(text, id);
                    }
                })
                .show();
    }

    public void fold() {
        // Each call toggles the content frame between shown and hidden.
        flContent.setVisibility(flContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void toAll() {
        // Removes the line limit on the content text; nothing here sets a limit again.
        tvContent.setMaxLines(Integer.MAX_VALUE);
    }

    public void toChat() {
        if (demand == null) {
            return;
        }
        // The answer is recorded for this demand first. The callback given to ToastBack opens a
        // single chat with the demand's imaccount.
        ApiModel.getInstance().addAnswerRecord(id, new ToastBack(this, () ->
                ChatActivity.startAction(this, demand.getImaccount(), ChatType.SINGLE.getValue())));
    }

    /**
     * Shared by both lists. The adapter starts empty and attaches itself and a
     * FullyLinearLayoutManager to the IRecyclerView it is given. Nested scrolling is turned off,
     * so the list moves with the page instead of scrolling by itself.
     */
    class CommentAdapter extends BaseRecyclerAdapter<Comment> {

        CommentAdapter(IRecyclerView view) {
            super(DemandDetailActivity.this, new ArrayList<>());
            view.setIAdapter(this);
            view.setLayoutManager(new FullyLinearLayoutManager(DemandDetailActivity.this));
            view.setNestedScrollingEnabled(false);
        }

        @Override
        public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IViewHolder<Comment>(mLayoutInflater.inflate(R.layout.item_demand_comment, parent, false)) {
                @Override
                public void setData(Comment data) {
                    // True only when a user is in the session and that user's id equals the
                    // comment's userid; otherwise the delete link stays hidden.
                    boolean mine = Session.getInstance().user != null
                            && Session.getInstance().user.getId() == data.getUserid();
                    // The delete link passes the comment's ddpid and userid to the presenter's
                    // delete.
                    setText(R.id.tv_comment_name, data.getName())
                            .setText(R.id.tv_comment_time, data.getTime())
                            .setText(R.id.tv_comment_content, data.getContent())
                            .setVisible(R.id.tv_comment_delete, mine)
                            .setOnClickListener(R.id.tv_comment_delete,
                                    v -> mPresenter.delete(data.getDdpid(), data.getUserid()));
                }
            };
        }
    }
}
