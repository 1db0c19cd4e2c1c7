/*
 * Turns exposure and click events of a loaded render-native ad into show and click reports, using
 * the manager's current minEcpm, discountRate and adTag, then forwards them to the
 * CJRenderListener; ad errors and status changes are ignored.
 */
package cj.mobile.gdt;

import cj.mobile.common.AdStatReporter;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class RenderNativeEventListener implements NativeADEventListener {
    public final RenderNativeAdLoader loader;

    public RenderNativeEventListener(RenderNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADExposed() {
        // The minEcpm read here is the discounted price set by RenderNativeAdLoader on load.
        AdStatReporter.reportShow(loader.context, loader.appId, loader.manager.platformName, loader.appIdType, loader.manager.getMinEcpm(), loader.manager.discountRate, loader.manager.adTag, loader.adPosId, "");
        loader.listener.onShow();
    }

    @Override
    public void onADClicked() {
        AdStatReporter.reportClick(loader.context, loader.appId, loader.manager.platformName, loader.appIdType, loader.manager.getMinEcpm(), loader.manager.discountRate, loader.manager.adTag, loader.adPosId);
        loader.listener.onClick();
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADStatusChanged() {
    }
}
