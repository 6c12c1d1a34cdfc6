package com.fenrotia.c8l8k8j.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that takes a drag only when it is more vertical than horizontal, so a
 * horizontal pager inside it (the home banner) keeps its sideways swipes.
 */
public class XNestedScrollView extends NestedScrollView {
    private float downX, downY;

    public XNestedScrollView(Context context) {
        super(context);
    }

    public XNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for the direction test on later moves.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal wins only when strictly larger; a tie goes to the normal vertical
                // check.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    // Returning false leaves this move with the child, and the next move is tested
                    // again.
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
