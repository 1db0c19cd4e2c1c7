/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.common;

import android.content.Context;

/** Ad statistics reports are dropped. */
public class AdStatReporter {

    public static void reportRequest(String platform, String adId, String posId) {
    }

    public static void reportError(String platform, String adId, String posId, String reason) {
    }

    public static void reportError(String platform, String adId, String posId, int code) {
    }

    public static void reportPrice(String platform, int ecpm, int discountRate, String adId, String posId) {
    }

    public static void reportShow(Context context, String appId, String platform, String adId, int ecpm,
                                  int discountRate, String tag, String posId, String extra) {
    }

    public static void reportClick(Context context, String appId, String platform, String adId, int ecpm,
                                   int discountRate, String tag, String posId) {
    }

    public void reportReward(Context context, long time, String appId, String tag, String extra, String posId,
                             String sign) {
    }
}
