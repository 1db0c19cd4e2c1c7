/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): native-ad load result. */
package com.dalneno.adSdk;

public interface OnNativeAdLoadListener {

    void onAdLoadFail(String msg);
}
