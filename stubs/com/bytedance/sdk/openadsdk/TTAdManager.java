// Stand-in for Pangle's ad manager (com.bytedance.sdk.openadsdk.TTAdManager): creates the local
// ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
