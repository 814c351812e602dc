package com.wellero.dqzj.ui.setting;

import android.content.Intent;
import android.widget.TextView;

import com.jiang.common.base.AppConfig;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;

/**
 * 关于我们: 应用名称与版本
 */
public class AboutActivity extends BaseActivity {

    public static void startAction(CommonActivity act) {
        act.startActivity(new Intent(act, AboutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_about)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity());
        ((TextView) findViewById(R.id.tv_about_version)).setText(AppConfig.versionV);
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }
}
