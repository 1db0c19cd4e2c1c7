/*
 * Extends the shared request info with remote-debugging credentials: an ID code, a password and a
 * UCID, plus a client type. Each is reachable as a public field and through a plain getter and
 * setter.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.entity.request;

import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;

/**
 * Base request info for remote debugging, carrying the debug ID credentials.
 */
public class BaseRDInfo extends SLBaseRequestInfo {
    public String UCID;
    public String DebugIDCode;
    public String DebugIDPassword;
    public int ClientType = 2;

    /**
     * Hands the shared request info to the parent constructor; the three strings start null and
     * ClientType starts at 2 until a setter changes them.
     */
    public BaseRDInfo(SLBaseRequestInfo slBaseRequestInfo) {
        super(slBaseRequestInfo);
    }

    public int getClientType() {
        return ClientType;
    }

    public String getDebugIDCode() {
        return DebugIDCode;
    }

    public String getDebugIDPassword() {
        return DebugIDPassword;
    }

    public String getUCID() {
        return UCID;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public void setDebugIDCode(String debugIDCode) {
        DebugIDCode = debugIDCode;
    }

    public void setDebugIDPassword(String debugIDPassword) {
        DebugIDPassword = debugIDPassword;
    }

    public void setUCID(String UCID) {
        this.UCID = UCID;
    }
}
