package com.fenrotia.c8l8k8j.util.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lxj.xpopup.XPopup;
import com.fenrotia.c8l8k8j.widgets.MainADXPopup;

import java.util.List;

/**
 * Loads the X-screen ("xp") express ad and shows it in a MainADXPopup over the activity once it
 * has rendered. Set m_strAdId and the size in dp before loadADXScreen.
 */
public class AdManUtils {
    /**
     * Size in dp for setExpressViewAcceptedSize; it is read at each loadADXScreen.
     */
    public int m_nWidthDp;
    public int m_nHeightDp;
    public String m_strAdId;

    private Context m_context;
    private Activity m_activity;
    private TTNativeExpressAd m_expressAd;
    private MainADXPopup m_popup;

    public AdManUtils(Context context, Activity activity) {
        m_context = context;
        m_activity = activity;
    }

    /**
     * A new load releases the ad shown before. A failed load shows nothing.
     */
    public void loadADXScreen() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(m_context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(m_strAdId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(m_nWidthDp, m_nHeightDp)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failure is only logged; no callback reaches the caller.
                LogUtils.e(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer skips destroyADObject, so an ad already shown stays in place.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // The old popup and ad are released only once a replacement arrives. Only the
                // first ad is used, since one was requested.
                destroyADObject();
                m_expressAd = ads.get(0);
                bindADListener(m_expressAd);
            }
        });
    }

    private void bindADListener(TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.e("广告点击回调");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.e("广告展示回调");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e(msg);
            }

            // The popup is built only after rendering succeeds, so a failed render shows nothing.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Each successful render builds a new popup and stores it in m_popup, which
                // destroyADObject dismisses.
                m_popup = new MainADXPopup(m_activity);
                m_popup.setADData(expressAd);
                new XPopup.Builder(m_activity)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(m_popup)
                        .show();
            }
        });
        // render is called after the listener is set, so onRenderSuccess or onRenderFail reaches
        // it.
        expressAd.render();
    }

    /**
     * Closes the popup and releases the ad; a later loadADXScreen loads a new one.
     */
    public void destroyADObject() {
        // The popup is dismissed before the ad it displays is destroyed.
        if (m_popup != null) {
            m_popup.dismiss();
            m_popup = null;
        }
        if (m_expressAd != null) {
            m_expressAd.destroy();
            m_expressAd = null;
        }
    }
}
