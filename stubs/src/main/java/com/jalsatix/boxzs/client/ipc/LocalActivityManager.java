/* Stand-in for the app sandbox host (boxzs engine), which no registry serves: no app or plugin is or can be installed in it. */
package com.jalsatix.boxzs.client.ipc;

public class LocalActivityManager {

    private static final LocalActivityManager INSTANCE = new LocalActivityManager();

    public static LocalActivityManager getInstance() {
        return INSTANCE;
    }

    /** No app runs in the sandbox, so there is nothing to kill. */
    public void killAppByPkg(String packageName, int userId) {
    }
}
