package com.wellero.dqzj.ui.login;

import android.content.Intent;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;

/**
 * 用户协议 (the text is the layout's string resource)
 */
public class AgreementActivity extends BaseActivity {

    public static void startAction(CommonActivity act) {
        act.startActivity(new Intent(act, AgreementActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_agreement;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_agreement)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity());
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }
}
