/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.core.callback;

public interface ApkInfoCallback {

    void downloadApkInfo(String apkInfo);
}
