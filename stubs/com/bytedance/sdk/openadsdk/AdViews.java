// Part of the Pangle stand-in (com.bytedance.sdk.openadsdk): builds the plain views the local ad
// service shows in place of real ads, a grey box reading "AD" with a small button in its corner.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdViews {

    private AdViews() {
    }

    /**
     * The box is widthPx x heightPx (or a ViewGroup.LayoutParams constant); child 0 is the "AD"
     * label filling it.
     */
    static FrameLayout create(Context context, int widthPx, int heightPx) {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        root.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Adds a small button at the top end corner (dislike or skip) and returns it.
     */
    static TextView addCornerButton(FrameLayout root, String text) {
        TextView button = new TextView(root.getContext());
        button.setText(text);
        button.setContentDescription(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.GRAY);
        int padding = dpToPx(root.getContext(), 4);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        root.addView(button, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        return button;
    }

    /**
     * A size of 0 or less means "not given": the view then wraps its content.
     */
    static int dpToPx(Context context, float dp) {
        if (dp <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
