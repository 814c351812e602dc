/*
 * The type code from the Intent picks the title, as an index into the titles() array, and also
 * decides how save sends the text. Subclasses reuse init and back and override titles and save.
 * The save button passes the field's untrimmed text. The shared ToastBack finishes the screen on
 * success, or toasts the server's message on failure.
 */
package com.wellero.dqzj.ui.me;

import android.content.Intent;
import android.os.Build;
import android.widget.EditText;

import com.jiang.common.base.AppConfig;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.login.ToastBack;

/**
 * Edits one text: codes 0 to 3 save the experience, industry, consultation field or service
 * through setRecord (the other fields left null); code 4 sends the text as feedback.
 */
public class SetCommonTxtActivity extends BaseActivity {

    protected int type;
    protected EditText edtText;

    protected final HttpRequestBack back = new ToastBack(this, this::finish);

    public static void startAction(CommonActivity act, int type, String text) {
        act.startActivity(new Intent(act, SetCommonTxtActivity.class)
                .putExtra("type", type)
                .putExtra("text", text));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set_common_txt;
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0; a code beyond the titles array throws when the title is
        // looked up.
        type = getIntent().getIntExtra("type", 0);
        new ToolBarBuilder(this)
                .setTitle(getResources().getStringArray(titles())[type])
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(view -> AppManager.getAppManager().finishActivity());
        edtText = findViewById(R.id.edt_common_txt);
        edtText.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.btn_common_save).setOnClickListener(view -> save(edtText.getText().toString()));
    }

    /** The string array of titles, indexed by the code. */
    protected int titles() {
        return R.array.titles_common_txt;
    }

    protected void save(String text) {
        if (type == 4) {
            // Sends AppConfig.versionV, the text, the fixed platform string and the OS release.
            ApiModel.getInstance().sendOpinion(AppConfig.versionV, text, "android", Build.VERSION.RELEASE, back);
        } else {
            // The code decides the argument position: 3 goes third, 0 fourth, 1 fifth and 2 sixth.
            // For example, code 1 gives setRecord(null, null, null, null, text, null). A code
            // outside 0 to 4 sends only nulls.
            ApiModel.getInstance().setRecord(null, null, type == 3 ? text : null, type == 0 ? text : null,
                    type == 1 ? text : null, type == 2 ? text : null, back);
        }
    }
}
