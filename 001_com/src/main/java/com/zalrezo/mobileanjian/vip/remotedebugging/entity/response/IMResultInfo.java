package com.zalrezo.mobileanjian.vip.remotedebugging.entity.response;

/**
 * 远程调试即时通讯的登录信息
 */
public class IMResultInfo {
    public String IMToken;
    /** The IM server that the remote-debugging service connects to. */
    public String IMServerHost;
    public int IMServerPort;
}
