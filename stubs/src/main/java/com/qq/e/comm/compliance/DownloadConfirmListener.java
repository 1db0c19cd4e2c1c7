/* Stand-in for the GDT (Tencent) ad SDK, which no registry serves: no ad ever loads. */
package com.qq.e.comm.compliance;

/** Asked before an ad's app download starts; no ad loads, so it is never asked. */
public interface DownloadConfirmListener {
}
