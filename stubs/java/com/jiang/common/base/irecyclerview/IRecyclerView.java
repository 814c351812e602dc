// Stand-in for the outside library.
package com.jiang.common.base.irecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Refreshes when dragged down 80dp at its top; loads more when a scroll down shows the last row or
 * scrollToPosition goes to it (while enabled and not refreshing).
 */
public class IRecyclerView extends RecyclerView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadMoreEnabled = true;
    private float downY = -1;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true starts a refresh and calls the refresh listener; false ends it. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = canScrollVertically(-1) ? -1 : ev.getY();
        } else if (action == MotionEvent.ACTION_UP && downY >= 0
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager lm = getLayoutManager();
        if (dy > 0 && lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == lm.getItemCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if (getAdapter() != null && position == getAdapter().getItemCount() - 1) {
            loadMore();
        }
    }

    private void loadMore() {
        if (loadMoreEnabled && !refreshing && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
