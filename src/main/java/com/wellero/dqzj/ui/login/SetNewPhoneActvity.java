/*
 * Change-phone screen with a phone field, a code field, a countdown button and a verify button.
 * Tapping the countdown button asks the presenter to check the phone. When showCheckCodeDialog is
 * called, its confirm button requests an SMS code for that phone using the typed image code.
 * sendVerCodeSuccess then starts the countdown. Verify sends the phone and code to the presenter,
 * and a LogoutEvent received while started opens the login screen.
 */
package com.wellero.dqzj.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.EditTextWithDelete;
import com.jiang.common.widget.TimeButton;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.event.LogoutEvent;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.DaggerSetNewPhoneComponent;
import com.wellero.dqzj.injector.modules.SetNewPhoneModule;
import com.wellero.dqzj.ui.login.presenter.SetNewPhonePresenter;
import com.wellero.dqzj.ui.widget.ImageCodeDialog;
import com.wellero.dqzj.util.BtnToEditListenerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置新手机号
 */

public class SetNewPhoneActvity extends BaseActivity<SetNewPhonePresenter> {

    @BindView(R.id.etw_phone)
    EditTextWithDelete etwPhone;

    @BindView(R.id.etw_identiffying)
    EditTextWithDelete etwIdentiffying;

    @BindView(R.id.btn_verify)
    Button btnVerify;

    @BindView(R.id.tbtn_time)
    TimeButton tbtnTime;

    @BindString(R.string.key_set_phone)
    String strTitle;

    private ImageCodeDialog imgCoedeDialog;

    public static void startAction(CommonActivity act) {
        Intent intent = new Intent(act, SetNewPhoneActvity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set_phone;
    }

    @Override
    protected void init() {

        // Countdown length is 60 * 1000 ms, i.e. 60 seconds. The texts mean "get verification
        // code" before and "resend" after.
        tbtnTime.setLenght(60 * 1000L);//设置时长
        tbtnTime.setTextBefore("获取验证码");
        tbtnTime.setTextAfter("重新发送");
        // Links the verify button to both edit fields through the helper.
        BtnToEditListenerUtils.getInstance()
                .setBtn(btnVerify)
                .addEditView(etwPhone)
                .addEditView(etwIdentiffying)
                .build();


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
    protected void initInjector(ApplicationComponent appComponent) {
        DaggerSetNewPhoneComponent.builder()
                .applicationComponent(appComponent)
                .setNewPhoneModule(new SetNewPhoneModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.btn_verify)
    public void onVerfy() {
        // Sends the fields' raw text; neither value is trimmed.
        mPresenter.sendVerify(getPhone(), getVerifyText());
    }

    @OnClick(R.id.tbtn_time)
    public void getVerify() {
        // This click only asks the presenter to check the phone; the countdown is started by
        // sendVerCodeSuccess.
        mPresenter.checkAccount(getPhone());
    }

    public String getPhone() {
        return etwPhone.getText().toString();
    }

    public String getVerifyText() {
        return etwIdentiffying.getText().toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so a LogoutEvent posted while the screen is
        // stopped is not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void showCheckCodeDialog(String phone){
        // Each call creates a new dialog and replaces the stored one. The phone used later is the
        // argument, not a fresh read of the field.
        imgCoedeDialog = new ImageCodeDialog(this);
        imgCoedeDialog.show();
        imgCoedeDialog.setNegativeListener(new ImageCodeDialog.NegativeListener() {
            @Override
            public void onNegativeListener(View v) {
                imgCoedeDialog.dismiss();
            }
        });
        imgCoedeDialog.setPositiveListener(new ImageCodeDialog.PositiveListener() {
            @Override
            public void onPositiveListener(View v) {
                imgCoedeDialog.dismiss();
                // Dismisses first, then passes the dialog's typed text to the presenter.
                mPresenter.getVerificationCode(phone,imgCoedeDialog.getText());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // Only opens the login screen; LoginActivity's init then closes this and the other tracked
        // activities.
        LoginActivity.startAction(this);
    }

    public void sendVerCodeSuccess(){
        // Starts the countdown once the presenter reports the code was sent.
        tbtnTime.toClick();
    }
}
