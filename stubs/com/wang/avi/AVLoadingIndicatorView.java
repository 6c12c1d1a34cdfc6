// Stand-in for AVLoadingIndicatorView (com.wang.avi.AVLoadingIndicatorView): a view drawing
// three dots that pulse in turn while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long PERIOD = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float maxRadius = Math.min(step, getHeight()) / 2f * 0.8f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot grows and shrinks once per period, a third of a period after the one before.
            double phase = ((time + i * PERIOD / 3) % PERIOD) / (double) PERIOD;
            float scale = (float) (0.5 + 0.5 * Math.sin(phase * 2 * Math.PI));
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, maxRadius * (0.3f + 0.7f * scale), paint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
