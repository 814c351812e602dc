/*
 * Home screen fragment with a title bar holding a scan button, an image carousel and a list of
 * question items. initInjector supplies the presenter, and onResume asks it for banners. The
 * results come back through setBanner, which fills the carousel, and returnDatas, which fills the
 * list through the adapter built in init. Item clicks look up the clicked entry in mDatas by
 * position and open its detail screen. A banner click opens the page list, and the "more" link
 * opens the full demand list.
 */
package com.wellero.dqzj.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.statusbar.StatusBarCompat;
import com.jiang.common.widget.ToolBarBuilder;
import com.jiang.common.widget.flashview.BannerBean;
import com.jiang.common.widget.flashview.FlashView;
import com.jiang.common.widget.flashview.listener.FlashViewListener;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BaseFragment;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.helper.nestedscrollview.MyNestedScrollView;
import com.wellero.dqzj.helper.recyclerview.FullyLinearLayoutManager;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.DaggerHomeComponent;
import com.wellero.dqzj.injector.modules.HomeModule;
import com.wellero.dqzj.ui.demand.DemandDetailActivity;
import com.wellero.dqzj.ui.demand.DemandListActivity;
import com.wellero.dqzj.ui.demand.adapter.DemandAdapter;
import com.wellero.dqzj.ui.home.presenter.HomePresenter;
import com.wellero.dqzj.ui.pagelist.PageListActivity;
import com.wellero.dqzj.util.zxing.view.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> {

    @BindView(R.id.fv_home)
    FlashView flashView;//轮播图

    @BindView(R.id.sv_home)
    MyNestedScrollView scrollView;

    @BindView(R.id.irv_home_note)
    RecyclerView irvNote;

    @BindString(R.string.title_home)
    String strTitle;

    private List<QuesBean> mDatas = new ArrayList<>();

    private List<BannerBean> bannerBeanList = new ArrayList<>();

    private DemandAdapter mAdapter;

    private Integer type = null;

    private int flag = 0;

    /**
     * Every banner click opens the page list screen, whatever the clicked position; mContext is
     * cast to CommonActivity, so the host must be one.
     */
    FlashViewListener flashViewListener = new FlashViewListener() {
        @Override
        public void onClick(int position) {
            PageListActivity.startAction((CommonActivity) mContext);
        }
    };

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        // Builds the component from the application component and a module holding this fragment,
        // then injects this fragment's fields, including mPresenter, which onResume relies on.
        DaggerHomeComponent.builder()
                .applicationComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build().
                inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The translucent status bar is applied only on API 21 and up; onHiddenChanged repeats it
        // because hiding and showing the fragment does not run onViewCreated again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(getActivity(), false);
        }
    }

    @Override
    protected void init(View view) {

        new ToolBarBuilder(view)
                .setTitle(strTitle)
                .setNavigationIcon(R.mipmap.ic_scan)
                .setNavigationOnClickListener(v -> CaptureActivity.startAction((BaseActivity) mContext));

        flashView.setFlashViewListener(flashViewListener);
        mAdapter = new DemandAdapter(mContext, mDatas);
        // The list takes no focus and does not nest-scroll, so the outer scroll view does all the
        // scrolling while the list lays out its rows inside it.
        irvNote.setFocusable(false);
        irvNote.setAdapter(mAdapter);
        irvNote.setLayoutManager(new FullyLinearLayoutManager(mContext));
        irvNote.setNestedScrollingEnabled(false);
        // Passes the clicked item's dmid, a fixed 0, its evaluation flag and its content to the
        // detail screen; mContext must be a BaseActivity for the cast.
        mAdapter.setOnItemClickListener((view1, position)->
                        DemandDetailActivity.startAction((BaseActivity) mContext, mDatas.get(position).getDmid(),
                                0, mDatas.get(position).isEvaluation(), mDatas.get(position).getContent())
                );
        scrollView.scrollTo(0, 20);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible re-applies the status bar; hiding does nothing extra.
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), false);
            }
        }
    }

    public Integer getType() {
        return type;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (flag == 0) {
            flag = 1;
        }
        // Banners are requested on every resume, not only the first, so the carousel is refreshed
        // each time the fragment comes back.
        mPresenter.getBanner();
    }


    /**
     * Copies into the fragment's own list rather than keeping imglist, so later changes to imglist
     * do not reach the carousel; a null imglist makes addAll throw.
     */
    public void setBanner(List<BannerBean> imglist) {
        bannerBeanList.clear();
        bannerBeanList.addAll(imglist);
        flashView.setDatas(bannerBeanList);
    }

    @OnClick(R.id.tv_more)
    public void toMore() {
        DemandListActivity.startAction((BaseActivity) mContext);
    }

    public void onRefresh() {
    }

    /**
     * Marks the first item as the top one, e.g. a list of three gets only item 0 flagged. An empty
     * list skips the flag and is still handed to replaceAll.
     */
    public void returnDatas(List<QuesBean> datas) {
        if (!datas.isEmpty()) {
            datas.get(0).setTop(true);
        }
        mAdapter.replaceAll(datas);
    }
}
