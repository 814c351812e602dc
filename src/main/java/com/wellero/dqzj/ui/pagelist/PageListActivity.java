package com.wellero.dqzj.ui.pagelist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.PageBean;
import com.wellero.dqzj.helper.pagelist.PageListHelper;
import com.wellero.dqzj.helper.recyclerview.BaseRecyclerAdapter;
import com.wellero.dqzj.helper.recyclerview.IViewHolder;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;

import java.util.ArrayList;
import java.util.List;

/** The plan list that a banner leads to, a page at a time: title, company and date of each. */
public class PageListActivity extends BaseActivity<BasePresenter> {

    private final List<JsonObject> mDatas = new ArrayList<>();
    private PageListHelper mHelper;
    private BaseRecyclerAdapter<JsonObject> mAdapter;

    public static void startAction(CommonActivity activity) {
        activity.startActivity(new Intent(activity, PageListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_page_list;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_page_list)
                .setNavigationIcon(R.mipmap.ic_return_back)
                .setNavigationOnClickListener(v -> onBackPressed());
        IRecyclerView recycler = (IRecyclerView) findViewById(R.id.irv_page_list);
        mAdapter = new BaseRecyclerAdapter<JsonObject>(this, mDatas) {
            @Override
            public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new IViewHolder<JsonObject>(mLayoutInflater.inflate(R.layout.item_page_list, parent, false)) {
                    @Override
                    public void setData(JsonObject plan) {
                        setText(R.id.tv_plan_title, plan.get("title").getAsString())
                                .setText(R.id.tv_plan_dept, plan.get("deptName").getAsString())
                                .setText(R.id.tv_plan_time, plan.get("time").getAsString());
                    }
                };
            }
        };
        recycler.setIAdapter(mAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mHelper = new PageListHelper(recycler);
        mHelper.setPageListListener(this::getData);
        recycler.setRefreshing(true);
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    private void getData(int pageNum) {
        ApiModel.getInstance().getUplanList(pageNum, new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... params) {
                PageBean<JsonObject> page = new Gson().fromJson(((JsonObject) params[0]).get("pagelist"),
                        new TypeToken<PageBean<JsonObject>>() {
                        }.getType());
                mHelper.stopLoading();
                mHelper.setPageBean(page);
                if (mHelper.isRefresh()) {
                    mAdapter.replaceAll(page.getResult());
                } else {
                    mAdapter.addList(page.getResult());
                }
            }

            @Override
            public void hrbFailure(Object... params) {
                mHelper.stopLoading();
                showShortToast(String.valueOf(params[0]));
            }
        });
    }
}
