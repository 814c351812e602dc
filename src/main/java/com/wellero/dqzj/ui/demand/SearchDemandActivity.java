/*
 * Runs a demand search screen whose results reach the recycler through returnDatas. Rows are
 * replaced while mHelper reports a refresh and appended otherwise. The caller's type (0 from the
 * demand list, 1 from my answers, 0 when the extra is absent) is stored in type and passed to
 * every detail screen opened from a result. Each change to the search box calls the presenter's
 * getdata(1). getSearchText and getType expose the current text and type, and the cancel button
 * only finishes the screen.
 */
package com.wellero.dqzj.ui.demand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BaseView;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.helper.pagelist.PageListHelper;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.activity.DaggerSearchDemandComponent;
import com.wellero.dqzj.injector.modules.activity.SearchDemandModule;
import com.wellero.dqzj.injector.modules.http.DemandHttpModule;
import com.wellero.dqzj.ui.demand.adapter.DemandAdapter;
import com.wellero.dqzj.ui.demand.presenter.SearchDemandPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchDemandActivity extends BaseActivity<SearchDemandPresenter> implements BaseView {

    /**
     * type travels as the int extra "type" and is read back in init.
     */
    public static void startAction(CommonActivity activity,int type) {
        Intent intent = new Intent(activity, SearchDemandActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_demand_search;
    }
    public DemandAdapter mAdapter;
    PageListHelper mHelper;
    @BindView(R.id.irv_demand)
    IRecyclerView mRecycler;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    public List<QuesBean> mDatas=new ArrayList<>();
    @Override
    protected void init() {
       // Falls back to 0 when the screen is started without the extra.
       type= getIntent().getIntExtra("type",0);
        mAdapter = new DemandAdapter(this,mDatas);
        mRecycler.setIAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mHelper = new PageListHelper(mRecycler);
        // The lambda reads type when the tap happens, forwarding 0 or 1 to the detail screen
        // unchanged.
        mAdapter.setOnItemClickListener((view, position) -> DemandDetailActivity.startAction(this, mDatas.get(position).getDmid(),type,mDatas.get(position).isEvaluation(),mDatas.get(position).getContent()));
        edtSearch.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged acts. The other two callbacks are present because TextWatcher
            // requires them.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit, including one that empties the box, so clearing the text also
            // calls getdata(1).
            @Override
            public void afterTextChanged(Editable s) {
                if (!edtSearch.getText().toString().equals("")) {
                    mHelper.isRefresh();
                }
                // every text change reloads the first page
                mPresenter.getdata(1);
            }
        });
    }
    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        DaggerSearchDemandComponent.builder()
                .applicationComponent(appComponent)
                .demandHttpModule(new DemandHttpModule())
                .searchDemandModule(new SearchDemandModule(this))
                .build().inject(this);
    }

    /**
     * Only btn_search_cancel is bound to this handler, so the default branch is never reached.
     */
    @OnClick({R.id.btn_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the live text on each call, so it reflects the latest edit.
     */
    public String getSearchText() {
        return edtSearch.getText().toString();
    }

    public PageListHelper getmHelper() {
        return mHelper;
    }
    int type=0;
    public int getType(){
        return type;
    }
    /**
     * Uses the same merge as MyAnswerActivity: replaceAll during a refresh, and addList for a
     * later page.
     */
    public void returnDatas(List<QuesBean> list) {
        if (mHelper.isRefresh()) {
            mAdapter.replaceAll(list);
        } else {
            mAdapter.addList(list);
        }
    }
}
