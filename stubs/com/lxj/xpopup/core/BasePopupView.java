// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a full-screen layer added over the
// activity's content that holds the popup; a touch outside the popup dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    private boolean hasShadowBg = true;
    private boolean isDestroyOnDismiss;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    public void setOptions(boolean hasShadowBg, boolean isDestroyOnDismiss) {
        this.hasShadowBg = hasShadowBg;
        this.isDestroyOnDismiss = isDestroyOnDismiss;
    }

    /**
     * Adds the popup over the activity's content; the first show builds its views and calls
     * onCreate.
     */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            initPopupContent();
            created = true;
            onCreate();
        }
        setBackgroundColor(hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup decorView = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Focus lets the back key reach onKeyDown, which closes the popup.
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (isDestroyOnDismiss) {
            removeAllViews();
            created = false;
        }
    }

    /**
     * Builds the popup's own views inside this layer.
     */
    protected abstract void initPopupContent();

    /**
     * Called once the popup's views exist, before the first show.
     */
    protected void onCreate() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the popup's views leave unhandled land here: outside the popup.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
