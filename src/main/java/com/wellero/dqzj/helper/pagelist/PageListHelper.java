package com.wellero.dqzj.helper.pagelist;

import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.entity.bean.PageBean;

/**
 * Pages an IRecyclerView: a refresh asks the listener for page 1, loading more asks for the page
 * after the last one received while there is one.
 */
public class PageListHelper {

    private final IRecyclerView recyclerView;
    private PageListListener listener;
    private PageBean pageBean;
    private int pageNum = 1;
    private boolean loading;

    public PageListHelper(IRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnRefreshListener(() -> load(1));
        recyclerView.setOnLoadMoreListener(() -> {
            if (!loading && pageBean != null && pageBean.getPageNum() < pageBean.getPageCount()) {
                load(pageBean.getPageNum() + 1);
            }
        });
    }

    private void load(int page) {
        pageNum = page;
        loading = true;
        listener.onPage(page);
    }

    public void setPageListListener(PageListListener listener) {
        this.listener = listener;
    }

    /** Whether the page being loaded, or the last one received, is page 1. */
    public boolean isRefresh() {
        return pageNum == 1;
    }

    public void stopLoading() {
        loading = false;
        recyclerView.setRefreshing(false);
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
        pageNum = pageBean.getPageNum();
        recyclerView.setLoadMoreEnabled(pageNum < pageBean.getPageCount());
    }
}
