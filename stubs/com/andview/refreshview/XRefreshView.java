// Stand-in for XRefreshView (com.andview.refreshview.XRefreshView): a container over a
// RecyclerView that calls onLoadMore when the list is scrolled to its end and tells the
// adapter's custom footer (an IFooterCallBack) the load state. Pull gestures are not built:
// the app turns them off; their setters only keep the values.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends LinearLayout {
    private XRefreshViewListener listener;
    private boolean autoLoadMore = true;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean moveFootWhenDisablePullLoadMore = true;
    private boolean releaseToLoadMore;
    private int pinnedTime;
    private boolean loading;
    private boolean loadComplete;
    private RecyclerView recyclerView;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An empty header goes first, so the content is child 1 as footers expect.
        addView(new View(getContext()), 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                        onListScrolled(rv);
                    }
                });
            }
        }
    }

    private void onListScrolled(RecyclerView rv) {
        // The end of a list that is longer than the screen has been reached.
        if (loading || loadComplete || rv.canScrollVertically(1) || !rv.canScrollVertically(-1)) {
            return;
        }
        IFooterCallBack footer = getFooter();
        if (!autoLoadMore) {
            if (footer != null) {
                footer.callWhenNotAutoLoadMore(this);
            }
            return;
        }
        loading = true;
        if (footer != null) {
            footer.onStateRefreshing();
        }
        if (listener != null) {
            listener.onLoadMore(true);
        }
    }

    private IFooterCallBack getFooter() {
        if (recyclerView != null && recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter<?>) recyclerView.getAdapter()).getCustomLoadMoreView();
            if (footer instanceof IFooterCallBack) {
                return (IFooterCallBack) footer;
            }
        }
        return null;
    }

    /**
     * Ends the running load; the next scroll to the end starts another.
     */
    public void stopLoadMore() {
        loading = false;
        IFooterCallBack footer = getFooter();
        if (footer != null) {
            footer.onStateFinish(true);
        }
    }

    /**
     * true: everything is loaded and no further load starts; false: loading is possible again.
     */
    public void setLoadComplete(boolean hasComplete) {
        loadComplete = hasComplete;
        loading = false;
        IFooterCallBack footer = getFooter();
        if (footer != null) {
            if (hasComplete) {
                footer.onStateComplete();
            } else {
                footer.onStateReady();
            }
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        this.moveHeadWhenDisablePullRefresh = moveHead;
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean moveFoot) {
        this.moveFootWhenDisablePullLoadMore = moveFoot;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        this.releaseToLoadMore = enable;
    }

    /**
     * How long, in ms, a finished refresh stays shown.
     */
    public void setPinnedTime(int pinnedTime) {
        // Nothing in this stub reads the value, so no refresh is ever held on screen. XRefreshView
        // itself keeps the header pinned for this many ms after a refresh ends.
        this.pinnedTime = pinnedTime;
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
