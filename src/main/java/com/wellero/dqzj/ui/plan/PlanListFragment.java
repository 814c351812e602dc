package com.wellero.dqzj.ui.plan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BaseFragment;
import com.wellero.dqzj.entity.bean.PageBean;
import com.wellero.dqzj.helper.pagelist.PageListHelper;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.plan.adapter.PlanAdapter;

import java.util.ArrayList;
import java.util.List;

/** One tab of the plan: the actions of a status (0 running, 1 done), paged; a row opens its task. */
public class PlanListFragment extends BaseFragment {

    private final List<JsonObject> mDatas = new ArrayList<>();
    private PlanAdapter mAdapter;
    private PageListHelper mHelper;

    public static PlanListFragment newInstance(int tab) {
        PlanListFragment fragment = new PlanListFragment();
        Bundle args = new Bundle();
        args.putInt("status", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_plan_list;
    }

    @Override
    protected void init(View root) {
        IRecyclerView recycler = (IRecyclerView) root.findViewById(R.id.irv_plan);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PlanAdapter(mContext, mDatas);
        mAdapter.setOnItemClickListener((v, position) ->
                TaskDetailActivity.startAction(mContext, mDatas.get(position).get("srcid").getAsInt()));
        recycler.setIAdapter(mAdapter);
        mHelper = new PageListHelper(recycler);
        mHelper.setPageListListener(this::getData);
        recycler.setRefreshing(true);
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    private void getData(int pageNum) {
        ApiModel.getInstance().getActionList(getArguments().getInt("status"), pageNum, new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... params) {
                PageBean<JsonObject> page = new Gson().fromJson(((JsonObject) params[0]).get("pagelist"),
                        new TypeToken<PageBean<JsonObject>>() {
                        }.getType());
                mHelper.stopLoading();
                mHelper.setPageBean(page);
                if (pageNum == 1) {
                    mAdapter.replaceAll(page.getResult());
                } else {
                    mAdapter.addList(page.getResult());
                }
            }

            @Override
            public void hrbFailure(Object... params) {
                mHelper.stopLoading();
                ((BaseActivity) mContext).showShortToast((String) params[0]);
            }
        });
    }
}
