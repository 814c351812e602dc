/*
 * Shows the about page: init gives it its title and writes AppConfig.versionV into the act_about
 * version text.
 */
package com.wellero.dqzj.ui.setting;

import android.widget.TextView;

import com.jiang.common.base.AppConfig;
import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.ui.login.TitleActivity;

public class AboutActivity extends TitleActivity {

    public static void startAction(CommonActivity act) {
        start(act, AboutActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    protected void init() {
        // The version is read when init runs, not fixed in the layout.
        initTitle(R.string.title_about);
        ((TextView) findViewById(R.id.tv_about_version)).setText(AppConfig.versionV);
    }
}
