package com.wellero.dqzj.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.TimeButton;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.widget.ImageCodeDialog;

/**
 * 忘记密码: 手机号, 图片验证码, 短信验证码, 新密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    private EditText edtPhone;
    private EditText edtCode;
    private EditText edtPassword;
    private TimeButton tbtnTime;

    public static void startAction(CommonActivity act) {
        act.startActivity(new Intent(act, ForgetPasswordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_password;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_forget_password)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity());
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_sms_code);
        edtPassword = findViewById(R.id.edt_new_password);
        tbtnTime = findViewById(R.id.tbtn_time);
        tbtnTime.setLenght(60 * 1000L);
        tbtnTime.setTextBefore(getString(R.string.key_get_code));
        tbtnTime.setTextAfter(getString(R.string.key_resend));
        tbtnTime.setOnClickListener(v -> showImageCode());
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    private void showImageCode() {
        ImageCodeDialog dialog = new ImageCodeDialog(this);
        dialog.show();
        dialog.setNegativeListener(v -> dialog.dismiss());
        dialog.setPositiveListener(v -> {
            dialog.dismiss();
            ApiModel.getInstance().getSms(text(edtPhone), dialog.getText(), new ToastBack(this, tbtnTime::toClick));
        });
    }

    private void commit() {
        String phone = text(edtPhone);
        ApiModel.getInstance().sendSmsCheck(phone, text(edtCode), new ToastBack(this, () ->
                ApiModel.getInstance().setPassWord(phone, text(edtPassword), new ToastBack(this, () -> {
                    showShortToast(R.string.tips_password_set);
                    finish();
                }))));
    }

    private static String text(EditText edt) {
        return edt.getText().toString().trim();
    }
}
