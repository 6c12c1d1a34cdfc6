/*
 * Loads a batch of three native express ads for one code id, picks one at random, and either hands
 * it to the listener or renders it into a container. Callers set the code id, size and optionally
 * a container or listener before loadInfoFlowAD, because the ad slot is built from these fields at
 * call time. When a container is set, the chosen ad gets interaction and dislike callbacks. A
 * successful render replaces the container's children with the ad view and shows it, and a dislike
 * selection clears and hides it.
 */
package com.fenrotia.c8l8k8j.util.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.random.Random

class ADInfoFlowUtil(private val context: Context) {

    private var mADCodeId = ""
    /**
     * Requested size in dp. It stays 0 unless a setter runs first, and 0 is passed to the slot
     * unchanged.
     */
    private var mHeight = 0f
    private var mWidth = 0f

    /**
     * Created once per instance from the constructor context and reused for every load.
     */
    private var mTTAdNative: TTAdNative? = TTAdSdk.getAdManager().createAdNative(context)

    /**
     * Chooses the path after loading: null sends the ad to the listener, and non-null renders it
     * here.
     */
    private var mADContainer: ViewGroup? = null
    private var mInfoFlowADLoadListener: OnInfoFlowADLoadListener? = null

    fun setADCodeId(adCodeId: String) {
        this.mADCodeId = adCodeId
    }

    fun setADWidth(@DimenRes dimenResId: Int) {
        // getDimension returns pixels and px2dp returns an Int, so the width is a whole dp value.
        // For example, 300px at density 2 gives 150.
        this.mWidth = SizeUtils.px2dp(this.context.resources.getDimension(dimenResId)).toFloat()
    }

    fun setADWidthDp(width: Int) {
        this.mWidth = width.toFloat()
    }

    fun setADHeightDp(height: Int) {
        this.mHeight = height.toFloat()
    }

    fun setADHeight(@DimenRes dimenResId: Int) {
        this.mHeight = SizeUtils.px2dp(this.context.resources.getDimension(dimenResId)).toFloat()
    }

    fun setADContainer(adContainer: ViewGroup) {
        this.mADContainer = adContainer
    }

    fun setOnInfoFlowADLoadListener(listener: OnInfoFlowADLoadListener?) {
        this.mInfoFlowADLoadListener = listener
    }

    /**
     * Every call builds a fresh slot from the current fields, so setters called after this have no
     * effect on the request already sent.
     */
    fun loadInfoFlowAD() {
        // 创建广告位
        val adSlot = AdSlot.Builder()
            .setCodeId(this.mADCodeId)
            .setAdCount(3)
            .setExpressViewAcceptedSize(mWidth, mHeight)
            .build()

        // 加载信息流广告
        this.mTTAdNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            // Load failures are dropped, so neither the listener nor the container hears about
            // them.
            override fun onError(code: Int, message: String?) {}

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null or empty result ends silently, with no callback.
                if (ads.isNullOrEmpty()) return

                var randomExpressAd: TTNativeExpressAd

                // 判断当前加载广告数量
                if (ads.size > 1) {
                    // With three ads loaded, Random.nextInt(3) gives index 0, 1 or 2; a single ad
                    // is taken directly.
                    randomExpressAd = ads[Random.nextInt(ads.size)]
                } else {
                    randomExpressAd = ads[0]
                }

                // The listener is called only when no container is set. With a container, the
                // listener is never notified.
                if (mADContainer == null) {
                    mInfoFlowADLoadListener?.onInfoFlowADLoadSuccess(randomExpressAd)
                } else {
                    bindADListener(randomExpressAd, mADContainer!!)
                }
            }
        })
    }

    /**
     * Both callbacks are registered before render() is called last, so the render result reaches
     * the listener set here.
     */
    private fun bindADListener(
        ttNativeExpressAd: TTNativeExpressAd,
        adContainer: ViewGroup
    ) { //绑定交互监听
        ttNativeExpressAd.setExpressInteractionListener(
            object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(view: View?, type: Int) {
                    LogUtils.e("广告点击回调")
                }

                override fun onAdShow(view: View?, type: Int) {
                    LogUtils.e("广告展示回调")
                }

                // Render failures are only logged, and the container keeps whatever it showed
                // before.
                override fun onRenderFail(view: View?, message: String?, code: Int) {
                    LogUtils.e(message)
                }

                override fun onRenderSuccess(view: View, width: Float, height: Float) {
                    adContainer.visibility = View.VISIBLE
                    // Old children are removed first, so the container ends up holding only this
                    // ad's view.
                    adContainer.removeAllViews()
                    adContainer.addView(ttNativeExpressAd.expressAdView)
                }
            })
        //绑定不喜欢按钮回调
        ttNativeExpressAd.setDislikeCallback(
            ActivityUtils.getTopActivity(),
            object : TTAdDislike.DislikeInteractionCallback {

                override fun onShow() {}

                override fun onCancel() {}

                // GONE also frees the container's layout space, not just its content.
                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    adContainer.removeAllViews()
                    adContainer.visibility = View.GONE
                }
            })
        //开始渲染
        ttNativeExpressAd.render()
    }

    /**
     * Receives the randomly chosen ad only when no container was set before loading.
     */
    interface OnInfoFlowADLoadListener {
        fun onInfoFlowADLoadSuccess(randomExpressAd: TTNativeExpressAd)
    }

}
