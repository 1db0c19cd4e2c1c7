/* Replacement for the banner library 1.x (no registry serves it): a tap on the shown page. */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
