package com.zalrezo.mobileanjian.vip.ddy.entity.request;

/**
 * Binds a registration code to a shared script (AppId), replacing OldRegCode when one was bound.
 */
public class BindRegCodeRequestInfo extends BaseRequestValueInfo {
    public String RegCode;
    public String OldRegCode;
    /** 1 adds the code's time to the old one; 0 replaces it. */
    public int IsSuperpose;

    public BindRegCodeRequestInfo(BaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }
}
