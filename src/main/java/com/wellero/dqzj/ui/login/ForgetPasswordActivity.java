/*
 * Lets a user reset a forgotten password by phone. The countdown button opens an image-code
 * dialog, and its confirm button sends the phone and image code to getSms. commit checks the SMS
 * code with sendSmsCheck and, only when that succeeds, sends the new password with setPassWord.
 * Every request uses a ToastBack, so a failure ends the wait, toasts the server's message and
 * stops the chain.
 */
package com.wellero.dqzj.ui.login;

import android.widget.EditText;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.widget.TimeButton;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.widget.ImageCodeDialog;

public class ForgetPasswordActivity extends TitleActivity {

    private EditText edtPhone;
    private EditText edtCode;
    private EditText edtPassword;
    private TimeButton tbtnTime;

    public static void startAction(CommonActivity act) {
        start(act, ForgetPasswordActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_password;
    }

    @Override
    protected void init() {
        initTitle(R.string.title_forget_password);
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_sms_code);
        edtPassword = findViewById(R.id.edt_new_password);
        tbtnTime = findViewById(R.id.tbtn_time);
        tbtnTime.setLenght(60 * 1000L);
        // Labels the button shows before the first send and after it.
        tbtnTime.setTextBefore("获取验证码");
        tbtnTime.setTextAfter("重新发送");
        tbtnTime.setOnClickListener(v -> showImageCode());
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    private void showImageCode() {
        ImageCodeDialog dialog = new ImageCodeDialog(this);
        dialog.show();
        dialog.setNegativeListener(v -> dialog.dismiss());
        dialog.setPositiveListener(v -> {
            dialog.dismiss();
            // The button's toClick runs only after the server accepts the SMS request, not on the
            // tap itself.
            ApiModel.getInstance().getSms(text(edtPhone), dialog.getText(), new ToastBack(this, tbtnTime::toClick));
        });
    }

    private void commit() {
        // The phone is read once and used for both calls, while the new password is read only when
        // the code check succeeds.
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
