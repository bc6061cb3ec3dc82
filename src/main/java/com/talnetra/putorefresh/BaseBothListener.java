package com.talnetra.putorefresh;

/** What a PullToBothLayout calls when pulled down (refresh) or pulled up at the end (loadMore). */
public interface BaseBothListener {
    void refresh();

    void loadMore();
}
