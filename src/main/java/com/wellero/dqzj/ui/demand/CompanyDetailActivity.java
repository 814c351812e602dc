/*
 * Shows one company's name and description. startAction passes the company id under "deptid". init
 * sets up a toolbar whose back arrow calls onBackPressed, then asks ApiModel.getDeptDetail for
 * that id and fills two text views when the ToastBack callback reports success. The screen has no
 * injected presenter, so initInjector does nothing.
 */
package com.wellero.dqzj.ui.demand;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.DeptBean;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.ToastBack;

/** A company's name and description. */
public class CompanyDetailActivity extends BaseActivity<BasePresenter> {

    public static void startAction(CommonActivity activity, int deptId) {
        Intent intent = new Intent(activity, CompanyDetailActivity.class);
        intent.putExtra("deptid", deptId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_company_detail;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_company_detail)
                .setNavigationIcon(R.mipmap.ic_return_back)
                .setNavigationOnClickListener(v -> onBackPressed());
        // An intent without "deptid" still sends a request, for id 0.
        ApiModel.getInstance().getDeptDetail(getIntent().getIntExtra("deptid", 0), new ToastBack(this, null) {
            @Override
            public void hrbSuccess(Object... params) {
                // params[0] is the response body; its "dept" member is parsed into a DeptBean, and
                // the name and description go to the title and description views.
                DeptBean dept = new Gson().fromJson(((JsonObject) params[0]).get("dept"), DeptBean.class);
                ((TextView) findViewById(R.id.tv_company_title)).setText(dept.getName());
                ((TextView) findViewById(R.id.tv_company_desc)).setText(dept.getDescription());
            }
        });
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }
}
