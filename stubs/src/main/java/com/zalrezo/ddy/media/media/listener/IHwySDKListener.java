/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddy.media.media.listener;

import com.zalrezo.ddysdk.order.base.bean.NoticeSyncInfo;

public interface IHwySDKListener {
    void autoRotateScreen(int rotation);

    void upFps(String fps);

    void upPing(String pingRtt);

    void upFrameTime(long time);

    void upClipboard(String text);

    void upTraffic(long recvTotal, long sendTotal);

    void actionCodeCallback(int code, String value);

    void upNoticeSyncInfo(NoticeSyncInfo info);
}
