// Replacement of youth Banner 1.x's OnBannerListener: told which banner page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
