/*
 * Reports exposure and click of a loaded video-flow ad with the manager's discounted minEcpm,
 * discountRate and adTag. It passes the manager's drawView to the CJVideoFlowListener, so the
 * caller gets the view that holds the ad. Ad errors and status changes are ignored.
 */
package cj.mobile.gdt;

import cj.mobile.common.AdStatReporter;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class VideoFlowEventListener implements NativeADEventListener {
    public final VideoFlowAdLoader loader;

    public VideoFlowEventListener(VideoFlowAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADExposed() {
        // The loader's activity serves as the report context, and minEcpm here is the discounted
        // load price.
        AdStatReporter.reportShow(loader.activity, loader.appId, loader.manager.platformName, loader.appIdType, loader.manager.getMinEcpm(), loader.manager.discountRate, loader.manager.adTag, loader.adPosId, "");
        loader.listener.onShow(loader.manager.getDrawView());
    }

    @Override
    public void onADClicked() {
        AdStatReporter.reportClick(loader.activity, loader.appId, loader.manager.platformName, loader.appIdType, loader.manager.getMinEcpm(), loader.manager.discountRate, loader.manager.adTag, loader.adPosId);
        loader.listener.onClick(loader.manager.getDrawView());
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADStatusChanged() {
    }
}
