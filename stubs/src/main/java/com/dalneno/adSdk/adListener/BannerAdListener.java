/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): banner callbacks. */
package com.dalneno.adSdk.adListener;

public interface BannerAdListener {

    void onAdPresent();

    void onAdFailed(String msg);

    void onAdClick();

    boolean onDalnenoAdClickCallBack(String url, Object jsonObject);
}
