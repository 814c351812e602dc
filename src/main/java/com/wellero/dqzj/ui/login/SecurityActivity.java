/*
 * Security settings screen that shows the logged-in account's phone number with its middle digits
 * masked. It has two rows, one opening the change-phone screen and one opening the change-password
 * screen. initInjector does nothing, so this screen uses no presenter. Back closes the activity
 * through AppManager.
 */
package com.wellero.dqzj.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.util.Session;

/**
 * 安全设置
 */

public class SecurityActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindString(R.string.title_security)
    String strTitle;

    public static void startAction(CommonActivity act) {
        Intent intent = new Intent(act, SecurityActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_security;
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    protected void init() {
        // The back icon finishes the activity AppManager tracks as current rather than calling
        // finish on this one.
        new ToolBarBuilder(this)
                .setTitle(strTitle)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getAppManager().finishActivity();
                    }
                });
        // Session user must be set when this screen opens.
        String phone = Session.getInstance().user.getAccount();
        // Keeps the first three and last four of an 11-digit run and masks the middle four, e.g.
        // "12345678901" becomes "123****8901"; an account with no such digit run is shown
        // unchanged.
        tvPhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    @OnClick(R.id.ly_modify_phone)
    public void setPhone() {
        SetNewPhoneActvity.startAction(this);
    }

    @OnClick(R.id.ly_modify_password)
    public void setpassword() {
        SetNewPassWordActivity.startAction(this);
    }
}
