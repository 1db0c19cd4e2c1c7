/* Stand-in for the app sandbox host (VirtualApp), which no registry serves: no app is or can be installed in it. */
package com.lody.virtual.os;

public class VUserManager {

    private static final VUserManager INSTANCE = new VUserManager();

    public static VUserManager get() {
        return INSTANCE;
    }

    public int getUserHandle() {
        return 0;
    }

    public String getUserName() {
        return "";
    }
}
