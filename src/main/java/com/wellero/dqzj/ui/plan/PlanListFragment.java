/*
 * One tab of the plan screen as a paged list, reusing RowListActivity.RowAdapter with "title" over
 * "content". init builds the recycler, the adapter and a PageListHelper whose page requests call
 * getActionList with the "status" argument and this fragment as callback, then starts the refresh.
 * Success hands the body to the adapter's show; failure stops loading and toasts the message.
 */
package com.wellero.dqzj.ui.plan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BaseFragment;
import com.wellero.dqzj.helper.pagelist.PageListHelper;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.message.RowListActivity.RowAdapter;

/** One tab of the plan: the actions of a status (0 running, 1 done), paged; a row opens its task. */
public class PlanListFragment extends BaseFragment implements HttpRequestBack {

    private RowAdapter mAdapter;
    private PageListHelper mHelper;

    public static PlanListFragment newInstance(int tab) {
        PlanListFragment fragment = new PlanListFragment();
        Bundle args = new Bundle();
        // The tab index is stored as "status", so the tab position is the status sent to
        // getActionList.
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
        IRecyclerView recycler = root.findViewById(R.id.irv_plan);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RowAdapter(mContext, "title", "content");
        // Each row's "srcid" must be an integer; it becomes the extra TaskDetailActivity carries.
        mAdapter.setOnItemClickListener((v, position) ->
                TaskDetailActivity.startAction(mContext, mAdapter.get(position).get("srcid").getAsInt()));
        recycler.setIAdapter(mAdapter);
        mHelper = new PageListHelper(recycler);
        // getArguments is read on every page request, so the fragment must be made by newInstance;
        // a bare constructor leaves the arguments null.
        mHelper.setPageListListener(pageNum ->
                ApiModel.getInstance().getActionList(getArguments().getInt("status"), pageNum, this));
        // The refresh starts once here, whereas RowListActivity starts it on every resume.
        recycler.setRefreshing(true);
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void hrbSuccess(Object... params) {
        mAdapter.show((JsonObject) params[0], mHelper);
    }

    @Override
    public void hrbFailure(Object... params) {
        // The cast needs the host to be a BaseActivity and the first parameter to be a String.
        mHelper.stopLoading();
        ((BaseActivity) mContext).showShortToast((String) params[0]);
    }
}
