/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.core.model;

public class VideoConfig {

    private boolean autoPlayMuted = true;
    private boolean detailPageMuted;

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public boolean isDetailPageMuted() {
        return detailPageMuted;
    }
}
