/*
 * Holds a heartbeat interval in seconds plus RegCode and RegCodeToken strings, on top of values
 * taken from a BaseRequestValueInfo. Unlike the sibling requests, it extends BaseRequestValueInfo
 * and defines no parcel methods of its own.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

public class ScriptCheckParams extends BaseRequestValueInfo {
    /**
     * A plain int, so it stays 0 until setHeartbeatIntervalSecond is called.
     */
    public int HeartbeatIntervalSecond;
    public String RegCode;
    public String RegCodeToken;

    public ScriptCheckParams(BaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }

    public int getHeartbeatIntervalSecond() {
        return HeartbeatIntervalSecond;
    }

    public String getRegCode() {
        return RegCode;
    }

    public String getRegCodeToken() {
        return RegCodeToken;
    }

    public void setHeartbeatIntervalSecond(int heartbeatIntervalSecond) {
        HeartbeatIntervalSecond = heartbeatIntervalSecond;
    }

    public void setRegCode(String regCode) {
        RegCode = regCode;
    }

    public void setRegCodeToken(String regCodeToken) {
        RegCodeToken = regCodeToken;
    }

}
