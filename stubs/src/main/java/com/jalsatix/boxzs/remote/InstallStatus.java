/* Stand-in for the app sandbox host (boxzs engine), which no registry serves: no app or plugin is or can be installed in it. */
package com.jalsatix.boxzs.remote;

public class InstallStatus {

    public boolean isSuccess;
    public String error;

    public static InstallStatus makeFailure(String error) {
        InstallStatus status = new InstallStatus();
        status.error = error;
        return status;
    }
}
