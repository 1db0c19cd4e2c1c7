/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.common;

public class AdConfig {

    /** 0 not started, 1 started, 2 failed to start. */
    public static int gdtInitStatus;
    public static boolean restrictDeviceInfo;
    public static boolean collectInstallStatus;
    public static boolean personalizedAds = true;

    /** There is no signing key without the ad service. */
    public static String getSignKey() {
        return "";
    }
}
