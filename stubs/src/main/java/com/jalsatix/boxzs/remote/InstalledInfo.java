/* Stand-in for the app sandbox host (boxzs engine), which no registry serves: no app or plugin is or can be installed in it. */
package com.jalsatix.boxzs.remote;

import android.content.pm.PackageInfo;

public class InstalledInfo {

    public String packageName;

    public PackageInfo getPackageInfo(int userId) {
        return null;
    }
}
