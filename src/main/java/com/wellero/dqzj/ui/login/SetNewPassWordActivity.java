package com.wellero.dqzj.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;

/**
 * 修改密码: 原密码与新密码
 */
public class SetNewPassWordActivity extends BaseActivity {

    public static void startAction(CommonActivity act) {
        act.startActivity(new Intent(act, SetNewPassWordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set_password;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_set_password)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity());
        EditText edtOld = findViewById(R.id.edt_old_password);
        EditText edtNew = findViewById(R.id.edt_new_password);
        findViewById(R.id.btn_commit).setOnClickListener(v -> ApiModel.getInstance().changePassWord(
                edtOld.getText().toString(), edtNew.getText().toString(), new ToastBack(this, () -> {
                    showShortToast(R.string.tips_password_set);
                    finish();
                })));
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }
}
