/*
 * Changes the password from the old one. The commit button sends both fields, untrimmed, to
 * changePassWord; success toasts tips_password_set and closes the screen, and failure goes through
 * ToastBack to the server's message.
 */
package com.wellero.dqzj.ui.login;

import android.widget.EditText;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;

public class SetNewPassWordActivity extends TitleActivity {

    public static void startAction(CommonActivity act) {
        start(act, SetNewPassWordActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set_password;
    }

    @Override
    protected void init() {
        initTitle(R.string.title_set_password);
        EditText edtOld = findViewById(R.id.edt_old_password);
        EditText edtNew = findViewById(R.id.edt_new_password);
        // The fields are read at click time, so whatever is typed up to the tap is sent.
        findViewById(R.id.btn_commit).setOnClickListener(v -> ApiModel.getInstance().changePassWord(
                edtOld.getText().toString(), edtNew.getText().toString(), new ToastBack(this, () -> {
                    showShortToast(R.string.tips_password_set);
                    finish();
                })));
    }
}
