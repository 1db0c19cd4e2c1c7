/* Stand-in for the GDT (Tencent) ad SDK, which no registry serves: no ad ever loads. */
package com.qq.e.comm.managers.status;

public class SDKStatus {

    private static final String VERSION = "4.500";

    public static String getSDKVersion() {
        return VERSION;
    }

    public static String getIntegrationSDKVersion() {
        return VERSION;
    }
}
