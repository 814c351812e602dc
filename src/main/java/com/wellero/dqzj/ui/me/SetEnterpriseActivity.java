package com.wellero.dqzj.ui.me;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;

/** Edits a count of the resume through setRecord: code 0 the enterprises, 1 the persons. */
public class SetEnterpriseActivity extends BaseActivity {

    private int type;
    private EditText edtCount;

    public static void startAction(CommonActivity act, int type, int value) {
        Intent intent = new Intent(act, SetEnterpriseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        act.startActivity(intent);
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
        type = getIntent().getIntExtra("type", 0);
        new ToolBarBuilder(this)
                .setTitle(getResources().getStringArray(R.array.titles_enterprise)[type])
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(view -> AppManager.getAppManager().finishActivity());
        edtCount = (EditText) findViewById(R.id.edt_common_txt);
        edtCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // nine digits always fit in an Integer
        edtCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        edtCount.setText(String.valueOf(getIntent().getIntExtra("value", 0)));
        findViewById(R.id.btn_common_save).setOnClickListener(view -> save());
    }

    private void save() {
        String text = edtCount.getText().toString();
        Integer count = TextUtils.isEmpty(text) ? 0 : Integer.valueOf(text);
        startProgressDialog();
        ApiModel.getInstance().setRecord(type == 0 ? count : null, type == 1 ? count : null,
                null, null, null, null, new HttpRequestBack() {
                    @Override
                    public void hrbSuccess(Object... params) {
                        stopProgressDialog();
                        showShortToast(R.string.tips_submitted);
                        finish();
                    }

                    @Override
                    public void hrbFailure(Object... params) {
                        stopProgressDialog();
                        showShortToast(String.valueOf(params[0]));
                    }
                });
    }
}
