/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.gdt;

import com.qy.sdk.core.model.AdParams;

/** No bidding without the ad SDK: nothing is bid, reported or priced. */
public class AdBidHelper {

    public static boolean isBidding(AdParams params) {
        return false;
    }

    public static boolean isBiddingAd(AdParams params) {
        return false;
    }

    public static int getEcpm(Object ad) {
        return -1;
    }

    public static void setBidEcpm(Object ad, int ecpm) {
    }

    public static void setBidECPM(Object ad, int ecpm) {
    }

    public static void reportWin(Object ad, int ecpm, int secondEcpm) {
    }

    public static void reportLoss(Object ad, int ecpm, int reason, String adnId) {
    }

    public static void sendBidResult(Object ad, int ecpm, int level) {
    }

    public static void sendBidResultWithAdn(Object ad, int ecpm, int level, String adnId) {
    }
}
