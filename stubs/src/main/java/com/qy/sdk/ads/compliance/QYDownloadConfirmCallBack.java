/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.ads.compliance;

public interface QYDownloadConfirmCallBack {

    void onConfirm();

    void onCancel();
}
