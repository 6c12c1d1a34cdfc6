// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.androidx.entity): one banner item.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    /**
     * The item's image, in whatever form the loadImage callback understands.
     */
    Object getXBannerUrl();

    String getXBannerTitle();
}
