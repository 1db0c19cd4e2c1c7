/*
 * Forwards start, pause, resume and completion of the video-flow ad's video to the
 * CJVideoFlowListener, each with the manager's drawView. It logs video errors and ignores the
 * other playback stages.
 */
package cj.mobile.gdt;

import cj.mobile.common.AdLog;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class VideoFlowMediaListener implements NativeADMediaListener {
    public final VideoFlowAdLoader loader;

    public VideoFlowMediaListener(VideoFlowAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoStart() {
        // drawView is the view that VideoFlowAdLoader built and that the caller received after
        // onLoaded.
        loader.listener.onVideoStart(loader.manager.getDrawView());
    }

    @Override
    public void onVideoPause() {
        loader.listener.onVideoPaused(loader.manager.getDrawView());
    }

    @Override
    public void onVideoResume() {
        loader.listener.onVideoResume(loader.manager.getDrawView());
    }

    @Override
    public void onVideoCompleted() {
        loader.listener.onVideoCompleted(loader.manager.getDrawView());
    }

    @Override
    public void onVideoError(AdError adError) {
        // Errors are only logged; the listener is not told, and the load result already sent stays
        // as it was.
        AdLog.log("VideoFlow", loader.manager.platformName + "" + adError.getErrorCode() + "---" + adError.getErrorMsg());
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoClicked() {
    }
}
