/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.interstitial;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class BaseInterstitialListener implements UnifiedInterstitialADListener {

    public void onADReceive() { }

    public void onVideoCached() { }

    public void onNoAD(AdError error) { }

    public void onADOpened() { }

    public void onADExposure() { }

    public void onADClicked() { }

    public void onADLeftApplication() { }

    public void onADClosed() { }

    public void onRenderSuccess() { }

    public void onRenderFail() { }
}
