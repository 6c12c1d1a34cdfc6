// Stand-in for XRefreshView's IFooterCallBack (com.andview.refreshview.callback): the states a
// load-more footer is told about.
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

public interface IFooterCallBack {

    /**
     * Called when the list reaches its end while auto load-more is off.
     */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    void onReleaseToLoadMore();

    /**
     * Ready for the next load.
     */
    void onStateReady();

    /**
     * A load is running.
     */
    void onStateRefreshing();

    /**
     * The load ended; hideFooter asks the footer to hide.
     */
    void onStateFinish(boolean hideFooter);

    /**
     * Everything is loaded; no more loads follow.
     */
    void onStateComplete();

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
