/*
 * Shows one contact's details from either an expert bean or an employee bean, and lets the user
 * collect the contact, start a chat, mask the conversation, dial the phone number or open the
 * company page. startAction passes the user id in the intent, and init reads it and builds the
 * toolbar. Each onResume shows a progress dialog and asks the presenter for the contact. The
 * answer arrives in one of the setData overloads, which fills the rows, hides the rows that bean
 * type lacks, clears initFlag and closes the dialog. The conversation arrives afterwards through
 * returnConversation, which turns on the mask checkbox.
 */
package com.wellero.dqzj.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.EmployeeDetailBean;
import com.wellero.dqzj.entity.bean.ExpterDetailBean;
import com.wellero.dqzj.entity.db.Conversation;
import com.wellero.dqzj.entity.type.AgeType;
import com.wellero.dqzj.entity.type.ChatType;
import com.wellero.dqzj.helper.chat.ConversationUtil;
import com.wellero.dqzj.helper.chat.UserUtil;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.DaggerContactDetailComponent;
import com.wellero.dqzj.injector.modules.ContactDetailModule;
import com.wellero.dqzj.ui.chat.ChatActivity;
import com.wellero.dqzj.ui.demand.CompanyDetailActivity;
import com.wellero.dqzj.ui.message.presenter.ContactDetailPresenter;
import com.wellero.dqzj.util.Session;

/**
 * 联系人详情页面
 */

public class ContactDetailActivity extends BaseActivity<ContactDetailPresenter> {
    /**
     * Intent extra key written by startAction and read back in init.
     */
    private static final String USER_ID = "userid";

    /**
     * Read from the intent in init, 0 when the extra is missing; sent to the presenter on every
     * resume and with every collect toggle.
     */
    private int userid;
    /**
     * Set by the employee overload of setData; toChat, toDetail and the mask listener read its IM
     * account or dept id.
     */
    private EmployeeDetailBean employee;
    /**
     * Set by the expert overload of setData; when it is non-null, toChat uses the expert's IM
     * account.
     */
    private ExpterDetailBean expert;
    /**
     * Conversation last handed to returnConversation.
     */
    private Conversation conversation;





    @BindString(R.string.title_contact_detail) String strTitle;
    @BindView(R.id.img_detail_avatar) ImageView imgAvatar;
    @BindView(R.id.tv_detail_title) TextView tvTitle;
    @BindView(R.id.chk_detail_collect) CheckBox chkCollect;
    @BindView(R.id.tv_detail_chat) TextView tvDetailChat;

    @BindView(R.id.tv_detail_name) TextView tvDetailName;
    @BindView(R.id.tv_detail_department) TextView tvDetailDepartment;
    @BindView(R.id.ly_detail_department) LinearLayout lyDetailDepartment;
    @BindView(R.id.tv_detail_tel) TextView tvDetailTel;
    @BindView(R.id.ly_detail_tel) LinearLayout lyDetailTel;
    @BindView(R.id.tv_detail_email) TextView tvDetailEmail;
    @BindView(R.id.ly_detail_email) LinearLayout lyDetailEmail;
    @BindView(R.id.tv_detail_age) TextView tvDetailAge;
    @BindView(R.id.ly_detail_age) LinearLayout lyDetailAge;
    @BindView(R.id.tv_detail_location) TextView tvDetailLocation;
    @BindView(R.id.ly_detail_location) LinearLayout lyDetailLocation;
    @BindView(R.id.tv_detail_company_count) TextView tvDetailCompanyCount;
    @BindView(R.id.ly_detail_company_count) LinearLayout lyDetailCompanyCount;
    @BindView(R.id.tv_detail_staff_count) TextView tvDetailStaffCount;
    @BindView(R.id.ly_detail_staff_count) LinearLayout lyDetailStaffCount;
    @BindView(R.id.ly_detail_handle) LinearLayout lyHandle;
    @BindView(R.id.ly_detail_todetail) LinearLayout lyToDetail;
    @BindView(R.id.chk_chat_mask) CheckBox chkMask;

    /**
     * Starts true, so the setChecked calls inside setData, which reach toggleCollected through the
     * checkbox listener, only change the label and send nothing to the presenter; each setData
     * sets it to false, and nothing sets it back to true.
     */
    private boolean initFlag = true;
    //切换收藏
    @OnCheckedChanged(R.id.chk_detail_collect)
    protected void toggleCollected(CompoundButton button , boolean isChecked){
        // The label follows the state even during setup: unchecked offers add-to-collection,
        // checked offers cancel.
        if(!isChecked){
            chkCollect.setText(R.string.key_add_collection);
        }else {
            chkCollect.setText(R.string.key_cancel_collection);
        }

        if(initFlag){
            return;
        }else{
            // Reached only once a setData has run; sends the user id and the new state.
            mPresenter.toggleCellect(userid,isChecked);
        }

    }

    //开始聊天
    @OnClick(R.id.tv_detail_chat)
    protected void toChat(){
        // A loaded expert wins; otherwise the employee's IM account is used, always as a single
        // chat.
        if(expert!=null){
            ChatActivity.startAction((BaseActivity) mContext,expert.getImaccount(), ChatType.SINGLE.getValue());
        }else{
            ChatActivity.startAction((BaseActivity) mContext,employee.getImaccount(), ChatType.SINGLE.getValue());
        }

    }

    /**
     * Checks employee first, the reverse of toChat, and masks or unmasks the conversation by IM
     * account with the new state.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (employee != null) {
                ConversationUtil.getInstance().maskConversationByIM(employee.getImaccount(), isChecked);
            } else {
                ConversationUtil.getInstance().maskConversationByIM(expert.getImaccount(), isChecked);
            }
        }
    };


    /**
     * Callers open the page with the numeric user id, which init reads back.
     */
    public static void startAction(CommonActivity context ,int userid){
        Intent intent = new Intent(context,ContactDetailActivity.class);
        intent.putExtra(USER_ID,userid);
        context.startActivity(intent);
    }



    @Override
    public int getLayoutId() {
        return R.layout.act_contact_detail;
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        // Combines the app-wide component with a module that holds this view, then injects the
        // presenter.
        DaggerContactDetailComponent.builder().applicationComponent(appComponent)
                .contactDetailModule(new ContactDetailModule(this)).build().inject(this);
    }

    @Override
    protected void init() {

        // Defaults to 0 when the page is started without the extra.
        userid = getIntent().getIntExtra(USER_ID,0);
        new ToolBarBuilder(this)
                .setTitle(strTitle)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getAppManager().finishActivity();
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, including a return from chat or the company page; the dialog is
        // closed at the end of either setData.
        startProgressDialog();
        mPresenter.getContactDetail(userid);

    }

    @OnClick(R.id.ly_detail_tel)
    public void dialPhoneNumber() {
        // Dials the number shown in the row; setData fills it only for employees and hides the row
        // for experts.
        String phoneNumber = tvDetailTel.getText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // ACTION_DIAL only opens the dialer with the number filled in; the resolve check skips the
        // start when no app handles it, which would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.ly_detail_todetail)
    public void toDetail(){
        // Opens the company page with the employee's dept id.
        CompanyDetailActivity.startAction(this,employee.getDeptid());
    }


    /**
     * Expert view: age, location and both counts are shown, and department, email and phone are
     * hidden.
     */
    public void setData(ExpterDetailBean data){
        this.expert = data;

        //如果是自己 隐藏 底部按钮
        if(expert.isOwner(Session.getInstance().user.getId())){
            // When the expert's isOwner matches the logged-in user's id from Session, the bottom
            // action area is hidden; otherwise it is shown.
            lyHandle.setVisibility(View.GONE);
        }else{
            lyHandle.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(data.getName());
        UserUtil.getInstance().setUserAvatar(this, data.getImaccount(), imgAvatar);
        // Requests the conversation for this IM account; the result comes back through
        // returnConversation.
        mPresenter.getConversation(data.getImaccount());
        // Triggers toggleCollected, which only relabels the box because initFlag is still true.
        chkCollect.setChecked(data.isCollected());

        tvDetailName.setText(data.getName());


        // The age row is hidden when AgeType gives null or empty text for this value.
        String age = AgeType.getMsgStr(data.getAge());

        if(!TextUtils.isEmpty(age)){
            tvDetailAge.setText(age);
            lyDetailAge.setVisibility(View.VISIBLE);
        }else{
            lyDetailAge.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(data.getAddress())){
            tvDetailLocation.setText(data.getAddress());
            lyDetailLocation.setVisibility(View.VISIBLE);
        }else {
            lyDetailLocation.setVisibility(View.GONE);
        }

        // Counts get a unit suffix, e.g. 3 becomes 3家 and 12 becomes 12人.
        tvDetailCompanyCount.setText(data.getEnterpriseCount() + "家");
        tvDetailStaffCount.setText(data.getPersonCount() + "人");

        //以下 专家无
        lyDetailDepartment.setVisibility(View.GONE);
        lyDetailEmail.setVisibility(View.GONE);
        lyDetailTel.setVisibility(View.GONE);



        // Cleared only after setChecked, so from now on a change to the collect box is sent to the
        // presenter.
        initFlag = false;
        stopProgressDialog();
    }


    /**
     * Employee view: department, phone and email each show only when non-empty, and the four
     * expert rows are hidden. Unlike the expert overload, it never changes lyHandle's visibility.
     */
    public void setData(EmployeeDetailBean data){
        this.employee = data;

        tvTitle.setText(data.getName());
        UserUtil.getInstance().setUserAvatar(this, data.getImaccount(), imgAvatar);
        mPresenter.getConversation(data.getImaccount());


        tvDetailName.setText(data.getName());
        // As in the expert overload, initFlag is still true here, so this only sets the label.
        chkCollect.setChecked(data.isCollected());

        if(!TextUtils.isEmpty(data.getDeptname())){
            lyDetailDepartment.setVisibility(View.VISIBLE);
            tvDetailDepartment.setText(data.getDeptname());
        }else{
            lyDetailDepartment.setVisibility(View.GONE);
        }


        // Showing this row is what makes dialPhoneNumber usable, since it reads the number back
        // from tvDetailTel.
        if(!TextUtils.isEmpty(data.getPhone())){
            lyDetailTel.setVisibility(View.VISIBLE);
            tvDetailTel.setText(data.getPhone());
        }else{
            lyDetailTel.setVisibility(View.GONE);
        }


        if(!TextUtils.isEmpty(data.getEmail())){
            lyDetailEmail.setVisibility(View.VISIBLE);
            tvDetailEmail.setText(data.getEmail());
        }else{
            lyDetailEmail.setVisibility(View.GONE);
        }


        //隐藏以下 员工
        lyDetailCompanyCount.setVisibility(View.GONE);
        lyDetailAge.setVisibility(View.GONE);
        lyDetailStaffCount.setVisibility(View.GONE);
        lyDetailLocation.setVisibility(View.GONE);

        initFlag = false;
        stopProgressDialog();
    }

    public void returnConversation(@NonNull Conversation conversation){
        this.conversation = conversation;
        // When a conversation exists, the mask box becomes clickable and shows its stored mask
        // state.
        if(conversation != null) {
            chkMask.setClickable(true);
            // A mask of 0 leaves the box unchecked; any other value checks it.
            chkMask.setChecked(!(conversation.getMask() == 0));
            // The listener is attached after setChecked, so restoring the stored state does not
            // write it back through maskConversationByIM.
            chkMask.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }


}
