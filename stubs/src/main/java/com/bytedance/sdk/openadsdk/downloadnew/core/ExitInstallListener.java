/* Stand-in for the Pangle (bytedance) ad SDK, which no registry serves: no ad ever loads. */
package com.bytedance.sdk.openadsdk.downloadnew.core;

public interface ExitInstallListener {

    void onExitInstall();
}
