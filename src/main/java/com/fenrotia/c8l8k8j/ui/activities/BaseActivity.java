package com.fenrotia.c8l8k8j.ui.activities;

import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * Common parent of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Lets the content draw under a transparent status bar: the top system-window inset is
     * dropped, left, right and bottom are kept.
     */
    protected void setStatusBarTransparent() {
        // The decor view's default inset handling runs first; only the insets returned from it
        // lose the top value.
        View decorView = getWindow().getDecorView();
        decorView.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
            return defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.getSystemWindowInsetLeft(),
                    0,
                    defaultInsets.getSystemWindowInsetRight(),
                    defaultInsets.getSystemWindowInsetBottom());
        });
        // Insets already dispatched do not pass through the new listener until they are requested
        // again.
        ViewCompat.requestApplyInsets(decorView);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
    }
}
