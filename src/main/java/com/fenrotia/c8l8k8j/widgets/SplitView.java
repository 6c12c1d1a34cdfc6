package com.fenrotia.c8l8k8j.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrotia.c8l8k8j.R;

/**
 * Before/after comparison: the left drawable is shown left of a vertical divider and the right
 * drawable right of it. Both drawables fill the whole view, centre-cropped; dragging moves the
 * divider. The
 * starting pair can be set in XML with splitDrawableLeft/splitDrawableRight.
 */
public class SplitView extends View {
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float handleRadius;
    // Divider position as a fraction of the width, so it survives size changes.
    private float split = 0.5f;

    public SplitView(Context context) {
        this(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStrokeWidth(2 * density);
        handleRadius = 12 * density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SplitView);
        // Either attribute may be absent; a null drawable leaves its side undrawn.
        drawableLeft = a.getDrawable(R.styleable.SplitView_splitDrawableLeft);
        drawableRight = a.getDrawable(R.styleable.SplitView_splitDrawableRight);
        a.recycle();
    }

    public void setDrawableLeft(Drawable drawable) {
        drawableLeft = drawable;
        // Only the left drawable needs a new layout, since the measured height follows its ratio
        // alone.
        requestLayout();
        invalidate();
    }

    public void setDrawableRight(Drawable drawable) {
        drawableRight = drawable;
        invalidate();
    }

    /**
     * Without an exact height, the height follows the left drawable's aspect ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && drawableLeft != null
                && drawableLeft.getIntrinsicWidth() > 0) {
            int width = getMeasuredWidth();
            // Example: 1000 wide with a 400x300 drawable gives 750; resolveSize then caps it at
            // any AT_MOST limit.
            int height = width * drawableLeft.getIntrinsicHeight() / drawableLeft.getIntrinsicWidth();
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: width 1080 and split 0.5 put the divider at x = 540.
        float x = width * split;
        if (drawableLeft != null) {
            int save = canvas.save();
            canvas.clipRect(0, 0, x, height);
            // Both drawables get full-view bounds and only the clip differs, so the images stay
            // still while the divider moves.
            drawCentreCrop(canvas, drawableLeft, width, height);
            canvas.restoreToCount(save);
        }
        if (drawableRight != null) {
            int save = canvas.save();
            canvas.clipRect(x, 0, width, height);
            drawCentreCrop(canvas, drawableRight, width, height);
            canvas.restoreToCount(save);
        }
        // Drawn last so the line and handle sit above both images.
        canvas.drawLine(x, 0, x, height, dividerPaint);
        canvas.drawCircle(x, height / 2f, handleRadius, dividerPaint);
    }

    /**
     * Scales the drawable to cover the view, keeping its aspect ratio, centred.
     */
    private void drawCentreCrop(Canvas canvas, Drawable drawable, int width, int height) {
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a plain colour, is stretched over the whole
        // view.
        if (dw <= 0 || dh <= 0) {
            drawable.setBounds(0, 0, width, height);
        } else {
            // The larger factor covers both sides. Example: a 1000x750 view with a 400x400
            // drawable gives scale 2.5 and bounds 1000x1000 with top -125, cut off evenly above
            // and below.
            float scale = Math.max((float) width / dw, (float) height / dh);
            int left = Math.round((width - dw * scale) / 2f);
            int top = Math.round((height - dh * scale) / 2f);
            drawable.setBounds(left, top, left + Math.round(dw * scale), top + Math.round(dh * scale));
        }
        drawable.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_DOWN falls through to here, so a tap moves the divider to the finger at once.
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..1, so a drag past either edge parks the divider on that edge.
                split = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
