/* Stand-in for the GDT (Tencent) ad SDK, which no registry serves: no ad ever loads. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.NoAd;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.post(new NoAd.Receiver() {
            public void onNoAD(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    public void setRefresh(int seconds) {
    }

    public void destroy() {
    }

    public int getECPM() {
        return -1;
    }

    public void sendWinNotification(Map<String, Object> extras) {
    }

    public void sendLossNotification(Map<String, Object> extras) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
