/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): splash callbacks. */
package com.dalneno.adSdk.adListener;

public interface SplashAdListener {

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdClick();

    boolean onDalnenoAdClickCallBack(String url, Object jsonObject);
}
