/*
 * Wraps a SwipeRefreshLayout so that a pull-down calls the listener's refresh(), and a downward
 * scroll that reaches the bottom of a child RecyclerView calls loadMore(). The loadingMore latch
 * blocks further loadMore calls until finishLoadMore() clears it. finishRefresh() stops the
 * spinner. Callers should call setRefreshListener before scrolling starts, because the scroll
 * callback skips loadMore while the listener is still null.
 */
package com.talnetra.putorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Holds a RecyclerView: pulling down calls refresh(); scrolling up past the end of the list calls
 * loadMore(), once until finishLoadMore().
 */
public class PullToBothLayout extends SwipeRefreshLayout {
    private BaseBothListener listener;
    /**
     * Set true as soon as loadMore is fired, so the many onScrolled events at the bottom produce
     * only one call until finishLoadMore().
     */
    private boolean loadingMore;

    public PullToBothLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseBothListener listener) {
        this.listener = listener;
        // Passes the refresh half to SwipeRefreshLayout's own listener; the loadMore half is
        // called from the scroll listener instead.
        setOnRefreshListener(listener::refresh);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are searched, so a RecyclerView nested deeper never gets the scroll
        // listener and never triggers loadMore.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        // The listener runs only on a scroll toward the end (dy > 0) and only when
                        // the list cannot scroll down any further, that is, when its last row is
                        // fully shown.
                        if (dy > 0 && !loadingMore && listener != null && !view.canScrollVertically(1)) {
                            loadingMore = true;
                            listener.loadMore();
                        }
                    }
                });
            }
        }
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }
}
