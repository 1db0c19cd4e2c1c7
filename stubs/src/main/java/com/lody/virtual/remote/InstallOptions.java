/* Stand-in for the app sandbox host (VirtualApp), which no registry serves: no app is or can be installed in it. */
package com.lody.virtual.remote;

public class InstallOptions {

    public enum UpdateStrategy { TERMINATE_IF_EXIST, FORCE_UPDATE, COMPARE_VERSION, IGNORE_NEW_VERSION }

    public final boolean useSourceLocationApk;
    public final boolean notify;
    public final UpdateStrategy updateStrategy;

    private InstallOptions(boolean useSourceLocationApk, boolean notify, UpdateStrategy updateStrategy) {
        this.useSourceLocationApk = useSourceLocationApk;
        this.notify = notify;
        this.updateStrategy = updateStrategy;
    }

    public static InstallOptions makeOptions(boolean useSourceLocationApk, boolean notify, UpdateStrategy updateStrategy) {
        return new InstallOptions(useSourceLocationApk, notify, updateStrategy);
    }
}
