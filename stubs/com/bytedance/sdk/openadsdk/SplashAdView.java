// Part of the Pangle stand-in (com.bytedance.sdk.openadsdk): the splash ad shared by CSJSplashAd
// and TTSplashAd. Once on screen it reports a show, then counts down COUNT_DOWN_MS and ends; the
// "跳过" button skips it, a tap on the ad reports a click. Leaving the window stops the countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class SplashAdView {

    static final long COUNT_DOWN_MS = 5000;

    interface Events {
        void onShow(View view);

        void onClick(View view);

        void onSkip();

        void onTimeOver();
    }

    final FrameLayout view;

    Events events;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;
    private boolean ended;

    private final Runnable timeOver = () -> {
        ended = true;
        if (events != null) {
            events.onTimeOver();
        }
    };

    SplashAdView(Context context, AdSlot slot) {
        int width = slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        view = AdViews.create(context, width, height);
        view.getChildAt(0).setOnClickListener(v -> {
            if (events != null) {
                events.onClick(view);
            }
        });
        AdViews.addCornerButton(view, "跳过").setOnClickListener(v -> {
            if (ended) {
                return;
            }
            ended = true;
            handler.removeCallbacks(timeOver);
            if (events != null) {
                events.onSkip();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                // Reported from the queue, as a real ad reports it once drawn, so a listener set
                // right after addView still hears it.
                handler.post(() -> {
                    if (events != null) {
                        events.onShow(view);
                    }
                });
                handler.postDelayed(timeOver, COUNT_DOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }
}
