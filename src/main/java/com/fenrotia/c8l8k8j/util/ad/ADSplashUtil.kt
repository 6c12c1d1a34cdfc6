/*
 * Loads one splash ad into a caller-supplied container and reports its end through a single
 * callback. Load error, timeout, a missing ad or view, skip, and countdown end all call
 * onSplashADFinish, so the caller can move on from any of them. The code id and listener must be
 * set before loadSplashAD.
 */
package com.fenrotia.c8l8k8j.util.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.fenrotia.c8l8k8j.R

class ADSplashUtil(private val context: Context) {

    private var mADCodeId = ""

    private var mTTAdNative: TTAdNative? = TTAdSdk.getAdManager().createAdNative(context)

    private var mSplashADLoadListener: OnSplashADLoadListener? = null

    fun setADCodeId(adCodeId: String) {
        this.mADCodeId = adCodeId
    }

    fun setOnSplashADLoadListener(listener: OnSplashADLoadListener?) {
        this.mSplashADLoadListener = listener
    }

    /**
     * Requested image size in pixels is the full screen width by the screen height minus dp_110.
     * For example, a 1080x2340 screen with dp_110 at 330px gives 1080x2010.
     */
    fun loadSplashAD(splashADContainer: ViewGroup) {
        // 创建广告位
        val slot: AdSlot = AdSlot.Builder()
            .setCodeId(mADCodeId)
            .setImageAcceptedSize(
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight() - context.resources.getDimensionPixelSize(R.dimen.dp_110)
            )
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()

        this.mTTAdNative?.loadSplashAd(
            slot,
            object : TTAdNative.SplashAdListener {
                override fun onError(code: Int, message: String?) {
                    LogUtils.e("错误码：$code  错误信息：$message")
                    mSplashADLoadListener?.onSplashADFinish()
                }

                override fun onTimeout() {
                    mSplashADLoadListener?.onSplashADFinish()
                }

                override fun onSplashAdLoad(ttSplashAd: TTSplashAd?) {
                    // Without an ad or its view there is nothing to show, so the splash finishes
                    // at once.
                    if (ttSplashAd == null || ttSplashAd.splashView == null) {
                        mSplashADLoadListener?.onSplashADFinish()
                        return
                    }

                    splashADContainer.addView(ttSplashAd.splashView)
                    // The listener is passed by value here, so a listener set after this load is
                    // not used for this ad.
                    bindADListener(ttSplashAd, mSplashADLoadListener)
                }
            },
            3000
        )
    }

    private fun bindADListener(ttSplashAd: TTSplashAd, onSplashADLoadListener: OnSplashADLoadListener?) {
        ttSplashAd.setSplashInteractionListener(
            object : TTSplashAd.AdInteractionListener {
                // Clicks and impressions do not end the splash. Only skip and countdown end call
                // the finish callback.
                override fun onAdClicked(view: View?, type: Int) {}
                override fun onAdShow(view: View?, type: Int) {}

                override fun onAdSkip() {
                    onSplashADLoadListener?.onSplashADFinish()
                }

                override fun onAdTimeOver() {
                    onSplashADLoadListener?.onSplashADFinish()
                }
            }
        )
    }

    interface OnSplashADLoadListener {
        fun onSplashADFinish()
    }

}
