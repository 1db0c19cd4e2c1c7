/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.utils;

/** Ad reports are dropped. */
public class AdReporter {

    public static String build(String platform, String posId, String requestId, String value) {
        return platform + "|" + posId + "|" + requestId + "|" + value;
    }

    public static void report(String report, String event) {
    }
}
