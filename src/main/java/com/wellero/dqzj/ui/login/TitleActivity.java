/*
 * Gives subclasses two helpers. start opens a screen with a plain Intent and no extras. initTitle
 * builds the toolbar with the given title and the ic_back icon, and a tap on that icon asks
 * AppManager to finish an activity.
 */
package com.wellero.dqzj.ui.login;

import android.content.Intent;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;

/** A screen with nothing to inject whose title bar's arrow goes back. */
public abstract class TitleActivity extends BaseActivity {

    protected static void start(CommonActivity act, Class<?> screen) {
        act.startActivity(new Intent(act, screen));
    }

    protected void initTitle(int title) {
        new ToolBarBuilder(this)
                .setTitle(title)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity());
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }
}
