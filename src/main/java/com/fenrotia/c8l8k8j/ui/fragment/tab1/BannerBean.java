/*
 * Wraps a drawable resource id as banner data: the id itself is handed back as the banner's image
 * source, and no title is supplied.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab1;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerBean implements BaseBannerInfo {
    private int resId;
    public BannerBean(int resId){
        this.resId = resId;
    }
    @Override
    public Object getXBannerUrl() {
        return resId;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }

    public int getResId() {
        return resId;
    }
}
