// Stand-in for the Pangle ad SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk): a plain local
// ad service, not a real ad network. init keeps the config and reports success on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private static TTAdConfig sConfig;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sConfig = config;
        // Always succeeds here; Pangle's init can fail.
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
