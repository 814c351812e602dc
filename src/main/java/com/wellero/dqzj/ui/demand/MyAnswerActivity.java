/*
 * Lists the user's answered demands with the same paging and search flow as the demand list, but
 * without its hot-row filtering. returnDatas replaces the rows while mHelper reports a refresh and
 * appends them otherwise. Taps open the detail screen with type 1, and the search screen is also
 * opened with type 1, so its taps pass the same value on. The recycler is set refreshing only on
 * the first resume.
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
import com.wellero.dqzj.injector.components.activity.DaggerMyAnswerComponent;
import com.wellero.dqzj.injector.modules.activity.MyAnswerModule;
import com.wellero.dqzj.injector.modules.http.DemandHttpModule;
import com.wellero.dqzj.ui.demand.adapter.DemandAdapter;
import com.wellero.dqzj.ui.demand.presenter.MyAnswerPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerActivity extends BaseActivity<MyAnswerPresenter> implements BaseView {

    public static void startAction(CommonActivity activity) {
        Intent intent = new Intent(activity, MyAnswerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_answers;
    }

    public List<QuesBean> mDatas=new ArrayList<>();
    public DemandAdapter mAdapter;
    PageListHelper mHelper;
    @BindView(R.id.irv_my_answer)
    IRecyclerView mRecycler;
    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle("我的回答")
                .setNavigationIcon(R.mipmap.ic_return_back)
                .setNavigationOnClickListener(v -> onBackPressed());
        mAdapter = new DemandAdapter(this,mDatas);
        mRecycler.setIAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The tapped position is looked up in mDatas, the list passed to the adapter. The third
        // argument is 1 here, against 0 in DemandListActivity.
        mAdapter.setOnItemClickListener((view, position) -> DemandDetailActivity.startAction(this, mDatas.get(position).getDmid(),1,mDatas.get(position).isEvaluation(),mDatas.get(position).getContent()));
        mHelper = new PageListHelper(mRecycler);
    }
    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        DaggerMyAnswerComponent.builder()
                .applicationComponent(appComponent)
                .demandHttpModule(new DemandHttpModule())
                .myAnswerModule(new MyAnswerModule(this))
                .build().inject(this);
    }

    @OnClick(R.id.ly_search)
    public void toSearch(){
            // The search screen stores this 1 and forwards it to every detail screen it opens.
            SearchDemandActivity.startAction(this,1);
    }

    public PageListHelper getmHelper() {
        return mHelper;
    }

    /**
     * Set to false after the first onResume, so returning to this screen does not call
     * setRefreshing again.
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
     * Picks the adapter call from the helper's state. A first page of 10 rows goes through
     * replaceAll, and a following page of 10 goes through addList.
     */
    public void returnDatas(List<QuesBean> list) {
        if (mHelper.isRefresh()) {
            mAdapter.replaceAll(list);
        } else {
            mAdapter.addList(list);
        }
    }


}
