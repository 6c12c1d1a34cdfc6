/*
 * Shows one already loaded native express ad inside a centered popup. setADData must run before
 * the popup is created, because onCreate reads the ad once to fill the container and bind the
 * dislike callback. Picking a dislike reason dismisses the popup.
 */
package com.fenrotia.c8l8k8j.widgets

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lxj.xpopup.core.CenterPopupView
import com.fenrotia.c8l8k8j.R
import com.fenrotia.c8l8k8j.databinding.XpopupMainAdBinding

class MainADXPopup(context: Context) : CenterPopupView(context) {

    private var mBinding: XpopupMainAdBinding? = null

    private var mExpressAd: TTNativeExpressAd? = null

    override fun onCreate() {
        super.onCreate()
        mBinding = XpopupMainAdBinding.bind(popupImplView)

        // 添加广告视图到容器中并绑定不喜欢按钮回调
        mBinding!!.adContainerView.removeAllViews()
        // The container is cleared just above, so it holds only this ad's view.
        mBinding!!.adContainerView.addView(mExpressAd?.expressAdView)
        mExpressAd?.setDislikeCallback(ActivityUtils.getTopActivity(),
            object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {}
                override fun onCancel() {}
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    dismiss()
                }
            })
    }

    /**
     * Only stores the ad. It takes effect at the next onCreate, not on a popup already built.
     */
    fun setADData(randomExpressAd: TTNativeExpressAd) {
        this.mExpressAd = randomExpressAd
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_main_ad

    override fun getPopupWidth(): Int = 0

}
