// Stand-in for Pangle's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): a plain "AD" view at
// the size asked, reporting show, click and close (skip or end of countdown) to its listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {

    /** Close type: the user pressed skip. */
    public static final int CLOSE_TYPE_CLICK_SKIP = 1;
    /** Close type: the countdown ran out. */
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final SplashAdView splashAdView;

    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot slot) {
        splashAdView = new SplashAdView(context, slot);
        splashAdView.events = new SplashAdView.Events() {
            @Override
            public void onShow(View view) {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_CLICK_SKIP);
                }
            }

            @Override
            public void onTimeOver() {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_COUNT_DOWN_OVER);
                }
            }
        };
    }

    public View getSplashView() {
        return splashAdView.view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd csjSplashAd);

        void onSplashAdClick(CSJSplashAd csjSplashAd);

        void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType);
    }
}
