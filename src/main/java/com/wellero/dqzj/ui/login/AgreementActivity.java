/*
 * A screen that shows the agreement layout under a back-arrow title bar; startAction opens it from
 * any CommonActivity through TitleActivity's start.
 */
package com.wellero.dqzj.ui.login;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;

public class AgreementActivity extends TitleActivity {

    public static void startAction(CommonActivity act) {
        start(act, AgreementActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_agreement;
    }

    @Override
    protected void init() {
        initTitle(R.string.title_agreement);
    }
}
