/* Stand-in for the app sandbox host (VirtualApp), which no registry serves: no app is or can be installed in it. */
package com.lody.virtual.client.ipc;

public class VPackageManager {

    private static final VPackageManager INSTANCE = new VPackageManager();

    public static VPackageManager get() {
        return INSTANCE;
    }

    public String[] getDangrousPermissions(String packageName) {
        return new String[0];
    }
}
