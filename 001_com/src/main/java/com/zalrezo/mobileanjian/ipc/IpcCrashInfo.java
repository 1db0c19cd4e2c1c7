package com.zalrezo.mobileanjian.ipc;

/** Why the engine process went away. */
public class IpcCrashInfo {

    public final String reason;

    public IpcCrashInfo(String reason) {
        this.reason = reason;
    }
}
