/*
 * An image view whose height is measured by the same rules as its width.
 */
package com.fenrotia.c8l8k8j.widgets.photo.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView as tall as it is wide.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width, so a 120 px
        // wide cell becomes 120 × 120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
