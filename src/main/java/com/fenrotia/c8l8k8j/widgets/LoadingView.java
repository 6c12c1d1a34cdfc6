package com.fenrotia.c8l8k8j.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenrotia.c8l8k8j.databinding.LayoutLoadingBinding;

/**
 * The loading layout (a spinner with a title) as a plain view, for screens that take a View
 * rather than a dialog.
 */
public class LoadingView extends FrameLayout {
    private final LayoutLoadingBinding binding;

    public LoadingView(Context context) {
        super(context);
        // attachToRoot true adds the inflated layout as a child of this view, so nothing else
        // needs adding.
        binding = LayoutLoadingBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * An empty or null title hides the label instead of showing blank space.
     */
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            // Made visible again first, since an earlier empty title may have hidden it.
            binding.tvTitle.setText(title);
        }
    }
}
