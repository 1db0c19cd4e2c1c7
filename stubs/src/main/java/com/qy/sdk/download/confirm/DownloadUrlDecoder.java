/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.download.confirm;

public class DownloadUrlDecoder {

    /** The download key is the URL itself. */
    public static String decode(String url) {
        return url;
    }
}
