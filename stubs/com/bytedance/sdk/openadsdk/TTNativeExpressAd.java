// Stand-in for Pangle's express (feed/interstitial) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd):
// a plain "AD" view at the size asked in dp. render() reports render success on the main thread,
// the first time the view is on screen reports a show, a tap reports a click, and the "×" button
// opens a dislike dialog whose choice or cancel goes to the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd {

    /** Interaction type reported with show and click. */
    static final int INTERACTION_TYPE_BROWSER = 2;

    /** The reasons the dislike dialog offers. */
    static final String[] DISLIKE_REASONS = {"不感兴趣"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout adView;
    private final float widthDp;
    private final float heightDp;

    private ExpressAdInteractionListener listener;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        adView = AdViews.create(context, AdViews.dpToPx(context, widthDp), AdViews.dpToPx(context, heightDp));
        adView.getChildAt(0).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(adView, INTERACTION_TYPE_BROWSER);
            }
        });
        AdViews.addCornerButton(adView, "×").setOnClickListener(v -> showDislike());
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(adView, INTERACTION_TYPE_BROWSER);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    public void render() {
        // Never reports onRenderFail, unlike Pangle, which reports render failures there.
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(adView, widthDp, heightDp);
            }
        });
    }

    /**
     * Drops the listeners and takes the view off the screen.
     */
    public void destroy() {
        listener = null;
        dislikeCallback = null;
        dislikeActivity = null;
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    private void showDislike() {
        if (dislikeCallback == null) {
            return;
        }
        TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
        // The dialog goes on the activity given; without one, on the activity showing the ad.
        Context context = dislikeActivity != null ? dislikeActivity : adView.getContext();
        new AlertDialog.Builder(context)
                .setItems(DISLIKE_REASONS, (dialog, which) ->
                        callback.onSelected(which, DISLIKE_REASONS[which], false))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
        callback.onShow();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
