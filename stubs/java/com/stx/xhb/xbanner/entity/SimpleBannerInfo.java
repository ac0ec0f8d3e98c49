// Replacement of XBanner's SimpleBannerInfo: a banner item names the picture XBanner shows for it.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
