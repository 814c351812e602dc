/*
 * Shows a paged list of demand questions, with a search entry and a detail screen opened on tap.
 * Results arrive through returnTop and returnDatas. returnTop replaces the adapter content only
 * while mHelper reports a refresh, and returnDatas appends only the rows whose isHot() is 0. The
 * recycler is set refreshing only on the first resume. getmRecyclerView and getmHelper give
 * callers the recycler and its paging helper.
 */
package com.wellero.dqzj.ui.demand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BaseView;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.helper.pagelist.PageListHelper;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.activity.DaggerDemandListComponent;
import com.wellero.dqzj.injector.modules.activity.DemandListModule;
import com.wellero.dqzj.injector.modules.http.DemandHttpModule;
import com.wellero.dqzj.ui.demand.adapter.DemandListAdapter;
import com.wellero.dqzj.ui.demand.presenter.DemandListPresenter;

import java.util.ArrayList;
import java.util.List;

public class DemandListActivity extends BaseActivity<DemandListPresenter> implements BaseView {

    public static void startAction(CommonActivity activity) {
        Intent intent = new Intent(activity, DemandListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_demand_list;
    }

    @BindView(R.id.irv_demand)
    IRecyclerView mRecycler;
    public List<QuesBean> mDatas=new ArrayList<>();
    public DemandListAdapter mAdapter;
    PageListHelper mHelper;
    /**
     * Opens search with type 0, which the search screen later passes on as the detail screen's
     * third argument.
     */
    @OnClick(R.id.ly_search)
    public void toSearch(){
        SearchDemandActivity.startAction(this,0);
    }
    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_expert_demand)
                .setNavigationIcon(R.mipmap.ic_return_back)
                .setNavigationOnClickListener(v -> onBackPressed());

        mAdapter = new DemandListAdapter(this,mDatas);
        mRecycler.setIAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The tapped position indexes mDatas, the list handed to the adapter. The third argument
        // is 0, where MyAnswerActivity passes 1.
        mAdapter.setOnItemClickListener((view, position) -> DemandDetailActivity.startAction(this, mDatas.get(position).getDmid(),0,mDatas.get(position).isEvaluation(),mDatas.get(position).getContent()));
        // isRefresh() on this helper decides in returnTop whether incoming rows replace the list.
        mHelper = new PageListHelper(mRecycler);
    }
    @Override
    protected void initInjector(ApplicationComponent appComponent) {
          DaggerDemandListComponent.builder()
                  .applicationComponent(appComponent)
                  .demandHttpModule(new DemandHttpModule())
                  .demandListModule(new DemandListModule(this))
                  .build().inject(this);
    }

    public IRecyclerView getmRecyclerView() {
        return mRecycler;
    }

    public PageListHelper getmHelper() {
        return mHelper;
    }
    /**
     * Turns false after the first onResume, so setRefreshing(true) runs once. Coming back from the
     * detail or search screen does not call it again.
     */
    private boolean isFirst=true;
    @Override
    protected void onResume() {

        super.onResume();
        if(isFirst){
            mRecycler.setRefreshing(true);
        }
        isFirst=false;
    }

    /**
     * The presenter has marked the first entry top. The items replace the adapter's contents only
     * during a refresh (an empty list clears them); on a later page this list is dropped.
     */
    public void returnTop(List<QuesBean> list) {
        if (mHelper.isRefresh()) {
            mAdapter.replaceAll(list);
        }
    }
    /**
     * Filters before appending. For example, 5 rows of which 2 have isHot() != 0 leave 3 rows to
     * add.
     */
    public void returnDatas(List<QuesBean> list){
        // hot items are already shown at the top, so only non-hot ones are appended
        List<QuesBean>  mylist=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            if(list.get(i).isHot()==0){
                mylist.add(list.get(i));
            }
        }
        // If the adapter's list holds at most 3 rows and at least one row survived the filter, the
        // first kept row gets setSecondTop(true). For example, with 2 rows shown and 3 kept, row 0
        // of the kept list is flagged. With 4 shown rows, or nothing kept, no row is flagged.
        if(mDatas.size()<=3 && !mylist.isEmpty()){
            mylist.get(0).setSecondTop(true);
        }

        mAdapter.addList(mylist);
    }
}
