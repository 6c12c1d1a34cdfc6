// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): a popup whose view, inflated from
// getImplLayoutId, sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends BasePopupView {
    private View popupImplView;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        FrameLayout container = new FrameLayout(getContext());
        // A click on the popup itself must not count as a touch outside.
        container.setClickable(true);
        int width = getPopupWidth() > 0 ? getPopupWidth() : LayoutParams.WRAP_CONTENT;
        addView(container, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        container.addView(popupImplView);
    }

    /**
     * The layout shown in the popup.
     */
    protected abstract int getImplLayoutId();

    /**
     * The popup's width in pixels; 0 lets the content decide.
     */
    protected int getPopupWidth() {
        return 0;
    }

    public View getPopupImplView() {
        return popupImplView;
    }
}
