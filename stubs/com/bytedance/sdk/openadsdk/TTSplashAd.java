// Stand-in for Pangle's older splash ad (com.bytedance.sdk.openadsdk.TTSplashAd): a plain "AD"
// view at the size asked, reporting show, click, skip and time over to its listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {

    /** Interaction type reported with show and click. */
    static final int INTERACTION_TYPE_BROWSER = 2;

    private final SplashAdView splashAdView;

    private AdInteractionListener listener;

    TTSplashAd(Context context, AdSlot slot) {
        splashAdView = new SplashAdView(context, slot);
        // Show and click both report the fixed type 2 in this stub, where Pangle passes the loaded
        // ad's own interaction type.
        splashAdView.events = new SplashAdView.Events() {
            @Override
            public void onShow(View view) {
                if (listener != null) {
                    listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
                }
            }

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClicked(view, INTERACTION_TYPE_BROWSER);
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            @Override
            public void onTimeOver() {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }
        };
    }

    public View getSplashView() {
        return splashAdView.view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
