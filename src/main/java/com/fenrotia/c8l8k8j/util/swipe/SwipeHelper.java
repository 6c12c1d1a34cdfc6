package com.fenrotia.c8l8k8j.util.swipe;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Swipe-back for the top activity: a rightward drag that starts at the left edge moves the
 * activity's content with the finger; released past a third of the width the activity slides out
 * and finishes, otherwise it slides back. Taps at the edge still reach the views.
 */
public class SwipeHelper {
    private static final SwipeHelper INSTANCE = new SwipeHelper();
    private static final float EDGE_DP = 20;
    private static final long ANIM_MS = 200;

    private boolean fromEdge;
    private boolean swiping;
    private float downX, downY;
    private View contentView;

    public static SwipeHelper instance() {
        return INSTANCE;
    }

    /**
     * Returns true while the event belongs to a swipe, so the caller skips its normal dispatch.
     */
    public boolean processTouchEvent(MotionEvent event) {
        Activity activity = ActivityLifeHelper.instance().getTopActivity();
        if (activity == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 20dp in pixels: at density 3 the edge zone is the first 60px.
                float edge = EDGE_DP * activity.getResources().getDisplayMetrics().density;
                fromEdge = event.getRawX() <= edge;
                swiping = false;
                downX = event.getRawX();
                downY = event.getRawY();
                // Downs are never consumed, so the views receive them and taps at the edge still
                // work.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                // A swipe starts only once rightward travel beats both the touch slop and the
                // vertical travel, so vertical scrolls near the edge are left alone.
                if (fromEdge && !swiping
                        && dx > ViewConfiguration.get(activity).getScaledTouchSlop()
                        && dx > Math.abs(event.getRawY() - downY)) {
                    contentView = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
                    swiping = contentView != null;
                    if (swiping) {
                        // The views got the down event; cancel it so nothing stays pressed.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        activity.getWindow().superDispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (swiping) {
                    // Clamped at 0 so dragging back past the start never moves the content to the
                    // left.
                    contentView.setTranslationX(Math.max(0, dx));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fromEdge = false;
                if (swiping) {
                    swiping = false;
                    View view = contentView;
                    contentView = null;
                    int width = view.getWidth();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && view.getTranslationX() > width / 3f) {
                        view.animate().translationX(width).setDuration(ANIM_MS).withEndAction(() -> {
                            // finish runs after the slide ends. overridePendingTransition(0, 0)
                            // stops the system exit animation from playing over it.
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                        }).start();
                    } else {
                        view.animate().translationX(0).setDuration(ANIM_MS).start();
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are consumed while a swipe is in
                // progress.
                return swiping;
        }
    }
}
