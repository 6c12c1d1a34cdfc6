/*
 * Provides the load-more footer for an XRefreshView. It inflates a layout with a spinner, a "done"
 * text and a content frame, and moves between them as the refresh view reports states: ready hides
 * the done text, refreshing shows the spinner, finish hides the spinner, and complete swaps the
 * spinner for the done text. show collapses the content frame to zero height or restores it, and
 * the showing field tracks which of the two applies.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.utils.Utils;
import com.fenrotia.c8l8k8j.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FooterLoadView extends FrameLayout  implements IFooterCallBack {
    private Context mContext;
    /**
     * Starts as true, matching the content frame's initial height from the layout, so the first
     * show(true) does nothing.
     */
    private boolean showing = true;
    private FrameLayout contentView;
    private AVLoadingIndicatorView loadView;
    private TextView tvDone;

    public FooterLoadView(Context context) {
        super(context);
        initView(context);
    }

    public FooterLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout to the footer; the returned view is
        // the footer itself.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.footer_loading,
                this);
        loadView = layout.findViewById(R.id.load_view);
        tvDone = layout.findViewById(R.id.tv_done);
        contentView = layout.findViewById(R.id.fl_content);
    }

    /**
     * Reads the refresh view's child at index 1 as its content. If that child is a RecyclerView,
     * the footer is shown and release-to-load is enabled only when the list fills the screen. A
     * short list hides the footer and disables pulling.
     */
    @Override
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView) {
        View view = xRefreshView.getChildAt(1);
        if (view instanceof RecyclerView) {
            show(Utils.isRecyclerViewFullscreen((RecyclerView) view));
            xRefreshView.enableReleaseToLoadMore(Utils.isRecyclerViewFullscreen((RecyclerView) view));
        }
    }

    @Override
    public void onReleaseToLoadMore() {

    }

    @Override
    public void onStateReady() {
        tvDone.setVisibility(View.GONE);
    }

    @Override
    public void onStateRefreshing() {
        tvDone.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        // Forces the footer visible even if an earlier callWhenNotAutoLoadMore had collapsed it.
        show(true);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        // Only the spinner is hidden; the done text keeps whatever visibility it had.
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void onStateComplete() {
        tvDone.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
    }

    /**
     * The early return skips a needless layout pass when the state does not change. Collapsing
     * sets the frame's height to 0 rather than hiding it, so the footer view stays attached.
     */
    @Override
    public void show(boolean show) {
        if (show == showing) {
            return;
        }
        showing = show;
        // The cast assumes the frame's parent is a FrameLayout, so its params are
        // FrameLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        layoutParams.height = show ? LayoutParams.WRAP_CONTENT : 0;
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public int getFooterHeight() {
        return getMeasuredHeight();
    }
}
