/*
 * Shows the profile tab: init wires the toolbar menu, the avatar, order, item and radio listeners
 * and creates one badge per order button; onResume asks the presenter for profile data and the
 * unread flag. The presenter answers through setData, which fills the name, avatar, order badges,
 * total count and label line, and returnNew, which toggles the new-notification marker. Order
 * screens open with a status number, 0 for all orders and 1 upward for each radio button, while
 * profile completeness is computed from the user in Session.
 */
package com.wellero.dqzj.ui.me;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.ui.photo.ViewPagerActivity;
import com.jiang.common.utils.DisplayUtil;
import com.jiang.common.utils.imageloader.ImageLoaderUtils;
import com.jiang.common.utils.statusbar.StatusBarCompat;
import com.jiang.common.widget.BadgeView;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseFragment;
import com.wellero.dqzj.entity.bean.ExpterDetailBean;
import com.wellero.dqzj.entity.bean.GoodLabelBean;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.DaggerMeComponent;
import com.wellero.dqzj.injector.modules.MeModule;
import com.wellero.dqzj.ui.demand.MyAnswerActivity;
import com.wellero.dqzj.ui.login.SecurityActivity;
import com.wellero.dqzj.ui.me.presenter.MePresenter;
import com.wellero.dqzj.ui.notify.NotifiListActivity;
import com.wellero.dqzj.ui.order.OrderActivity;
import com.wellero.dqzj.ui.setting.SettingActivity;
import com.wellero.dqzj.util.Session;

public class MeFragment extends BaseFragment<MePresenter> implements Toolbar.OnMenuItemClickListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindString(R.string.title_me)
    String strTitle;

    @BindView(R.id.tv_me_name)
    TextView tvName;

    @BindView(R.id.tv_me_label)
    TextView tvLabel;

    @BindView(R.id.tv_me_allorder_num)
    TextView tvAllOrderNum;

    @BindView(R.id.tv_item_completeness)
    TextView tvCompleteness;

    @BindView(R.id.img_me_avatar)
    ImageView imgAvatar;

    @BindView(R.id.ly_me_allorder)
    LinearLayout lyAllOrder;

    @BindView(R.id.ly_me_item)
    LinearLayout lyItemContainer;

    @BindView(R.id.ly_order_btn)
    LinearLayout lyOrderBtn;

    @BindView(R.id.rb_me_container)
    RadioGroup radioGroup;

    @BindView(R.id.tv_new)
    TextView tvNew;

    /**
     * One badge per child of lyOrderBtn, created in init; setData writes order counts into them by
     * position.
     */
    BadgeView[] bvOrder = new BadgeView[5];
    /**
     * 15 dp converted to pixels once, when the class is loaded.
     */
    static final int badgeSize = DisplayUtil.dip2px(15.0F);
    private int[] rbIds = new int[]{
            R.id.rb_order_audit, R.id.rb_order_unpay, R.id.rb_order_settle, R.id.rb_order_over, R.id.rb_order_reject
    };
    ExpterDetailBean mData = null;

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        DaggerMeComponent.builder().applicationComponent(appComponent)
                .meModule(new MeModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_me;
    }

    @Override
    protected void init(View view) {

        new ToolBarBuilder(view).setTitle("我").inflateMenu(R.menu.menu_me).setOnMenuItemClickListener(this);

        // The avatar tap is wired here rather than through onClick, and does nothing until setData
        // has stored mData.
        imgAvatar.setOnClickListener(v -> showBigAvatar());
        lyAllOrder.setOnClickListener(this);
        for (int i = 0; i < lyItemContainer.getChildCount(); i++) {
            lyItemContainer.getChildAt(i).setOnClickListener(this);
        }
        for (int i = 0; i < lyOrderBtn.getChildCount(); i++) {
            // Badges are attached to each order button in child order, so badge i shows the count
            // at index i of statusnum.
            setBadgeView(lyOrderBtn.getChildAt(i), i);
        }
        radioGroup = view.findViewById(R.id.rb_me_container);
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 显示大头像
     */
    private void showBigAvatar() {
        // mData is filled only by setData, so a tap before the data has arrived opens nothing.
        if (mData == null) {
            return;
        }
        ViewPagerActivity.startAction((CommonActivity) mContext, mData.getHeadimg_source());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_me_edit:
                UserInfoActivity.startAction((CommonActivity) mContext);
                break;
            default:
                break;
        }

        // Returns false in every case, so the click is not reported as consumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_me_allorder:
                startOrderActivity(0);
                break;
            case R.id.ly_me_answer:
                MyAnswerActivity.startAction((CommonActivity) mContext);
                break;
            case R.id.ly_me_info:
                UserInfoActivity.startAction((CommonActivity) mContext);
                break;
            case R.id.ly_me_resume:
                UserResumeActivity.startAction((CommonActivity) mContext);
                break;
            case R.id.ly_me_security:
                SecurityActivity.startAction((CommonActivity) mContext);
                break;
            case R.id.ly_me_setting:
                SettingActivity.startAction((CommonActivity) mContext);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ly_me_notif)
    public void toNotification() {
        NotifiListActivity.startAction((CommonActivity) mContext);
        // The new marker is hidden as soon as the list opens; the next getIsNewByIsRead answer can
        // show it again.
        tvNew.setVisibility(View.GONE);
    }

    private void startOrderActivity(int status) {
        OrderActivity.startAction((CommonActivity) mContext, status);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {

            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                if (button.getId() == checkedId) {
                    // Status is the child position plus one, e.g. the third child opens status 3;
                    // 0 is reserved for the all-orders row.
                    startOrderActivity(i + 1);
                    // Clearing lets the same button start the screen again next time, and the
                    // callback this fires carries -1, which matches no button, so nothing more
                    // opens.
                    radioGroup.clearCheck();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Restores the status bar color whenever the fragment is shown again, on API 21
                // and above only.
                StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        }
    }

    /**
     * Must run after init, since it writes into the badges created there and into the bound views.
     */
    public void setData(ExpterDetailBean data) {
        mData = data;
        ImageLoaderUtils.displayCircleAvatar(mContext, imgAvatar, data.getHeadimg_compress(),
                ContextCompat.getDrawable(mContext, R.mipmap.ph_me_avatar));
        tvName.setText(data.getName());
        for (int i = 0; i < data.getStatusnum().size(); i++) {
            bvOrder[i].setBadgeCount(data.getStatusnum().get(i));
        }
        tvAllOrderNum.setText(String.valueOf(data.getTradenum()).concat("个订单"));

        // Drops any leftover check so the order buttons start unselected.
        radioGroup.clearCheck();
        // Completeness comes from Session's user, not from the data passed in here.
        setCompleteness();
        String strLabel = "";
        // Joins the skills with a dot between them, e.g. A, B, C gives "A·B·C"; an empty list
        // leaves the label blank.
        for (int i = 0; i < data.getGoodat().size(); i++) {
            strLabel += data.getGoodat().get(i).getContent();
            if (i != (data.getGoodat().size() - 1)) {
                strLabel += "·";
            }
        }
        tvLabel.setText(strLabel);
    }

    public void setBadgeView(View view, int i) {
        bvOrder[i] = new BadgeView(mContext);
        bvOrder[i].setWidth(badgeSize);
        bvOrder[i].setHeight(badgeSize);
        bvOrder[i].setTargetView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made in screens opened from here, such as
        // user info.
        mPresenter.getData();
        mPresenter.getIsNewByIsRead();
    }

    public void setCompleteness() {
        // The weights add up to 100: avatar 20, skills 20, name 20, sex 10, age 20, region 10, so
        // avatar, name and age alone give 60%.
        int num = 0;
        ExpterDetailBean data = Session.getInstance().user.getExpt();
        if (data.getHeadimg_compress() != null) {
            num += 20;
        }
        if (data.getGoodat() != null && data.getGoodat().size() != 0) {
            num += 20;
        }
        // An empty name counts as missing, the same as null.
        if (data.getName() != null && !data.getName().equals("")) {
            num += 20;
        }
        if (data.getSex() != null) {
            num += 10;
        }
        if (data.getAge() != null) {
            num += 20;
        }
        if (data.getRgnname() != null) {
            num += 10;
        }
        StringBuilder completeness = new StringBuilder("资料完善");
        completeness.append(String.valueOf(num));
        completeness.append("%");
        tvCompleteness.setText(completeness);
    }

    public void returnNew(boolean flag) {
        tvNew.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
