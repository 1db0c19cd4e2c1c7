/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): keeps the site id. */
package com.dalneno.adSdk.request;

public class RequestData {

    private static String siteId;

    public static void setSiteId(String id) {
        siteId = id;
    }

    public static String getSiteId() {
        return siteId;
    }
}
