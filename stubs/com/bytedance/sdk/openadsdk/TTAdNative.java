// Stand-in for Pangle's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): loads plain local ads
// (see TTNativeExpressAd, CSJSplashAd, TTSplashAd) at the size the slot asks, delivering every
// callback on the main thread. A slot with an empty code id fails through the error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    /** Error code for a slot without a code id. */
    public static final int ERROR_CODE_EMPTY_CODE_ID = 1;
    static final String ERROR_MSG_EMPTY_CODE_ID = "code id is empty";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is kept by the caller's contract only: the local ad is ready at once.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(ERROR_CODE_EMPTY_CODE_ID, ERROR_MSG_EMPTY_CODE_ID);
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, adSlot));
        });
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_CODE_EMPTY_CODE_ID, ERROR_MSG_EMPTY_CODE_ID));
                return;
            }
            CSJSplashAd splashAd = new CSJSplashAd(context, adSlot);
            listener.onSplashLoadSuccess();
            // Load and render always succeed once a code id is set. onSplashRenderFail is never
            // called, unlike Pangle, which reports render failures there.
            handler.post(() -> listener.onSplashRenderSuccess(splashAd));
        });
    }

    /**
     * Loads as many ads as the slot's ad count (at least one).
     */
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(ERROR_CODE_EMPTY_CODE_ID, ERROR_MSG_EMPTY_CODE_ID);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            int count = Math.max(1, adSlot.getAdCount());
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(context, adSlot.getExpressViewAcceptedWidth(),
                        adSlot.getExpressViewAcceptedHeight()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
