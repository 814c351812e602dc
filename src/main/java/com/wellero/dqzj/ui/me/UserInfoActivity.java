package com.wellero.dqzj.ui.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.ExpterDetailBean;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.login.ToastBack;

/** 个人资料: name, sex, age and intro from getExpterDetail, saved with saveExpterDetail. */
public class UserInfoActivity extends BaseActivity implements HttpRequestBack {

    private RadioGroup rgSex;

    public static void startAction(CommonActivity act) {
        act.startActivity(new Intent(act, UserInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_user_info;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_user_info)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity());
        rgSex = findViewById(R.id.rg_me_sex);
        findViewById(R.id.btn_me_save).setOnClickListener(v -> save());
        ApiModel.getInstance().getExpterDetail(this);
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void hrbSuccess(Object... params) {
        ExpterDetailBean data = new Gson().fromJson(((JsonObject) params[0]).get("expter"), ExpterDetailBean.class);
        field(R.id.edt_me_name).setText(data.getName());
        field(R.id.edt_me_age).setText(data.getAge() == null ? "" : String.valueOf(data.getAge()));
        field(R.id.edt_me_intro).setText(data.getIntro());
        if (data.getSex() != null) {
            rgSex.check(data.getSex() == 1 ? R.id.rb_me_male : R.id.rb_me_female);
        }
    }

    @Override
    public void hrbFailure(Object... params) {
        showShortToast(String.valueOf(params[0]));
    }

    private EditText field(int id) {
        return findViewById(id);
    }

    /** Sex 1 male, 2 female; an empty age or no sex is left as it was. */
    private void save() {
        String age = field(R.id.edt_me_age).getText().toString().trim();
        Integer sex = null;
        if (rgSex.getCheckedRadioButtonId() != -1) {
            sex = rgSex.getCheckedRadioButtonId() == R.id.rb_me_male ? 1 : 2;
        }
        ApiModel.getInstance().saveExpterDetail(field(R.id.edt_me_name).getText().toString().trim(), sex, null, null,
                field(R.id.edt_me_intro).getText().toString().trim(), age.isEmpty() ? null : Integer.valueOf(age),
                new ToastBack(this, this::finish));
    }
}
