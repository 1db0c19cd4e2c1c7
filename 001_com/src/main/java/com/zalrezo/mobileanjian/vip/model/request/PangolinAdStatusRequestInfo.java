/*
 * Ad status request that copies the shared client fields from an existing SLBaseRequestInfo. It
 * adds a configuration id and an action type, both zero until set.
 */
package com.zalrezo.mobileanjian.vip.model.request;

/**
 * 穿山甲广告状态请求内容
 */
public class PangolinAdStatusRequestInfo extends SLBaseRequestInfo {
    public long CfgID;

    public int ActionType;

    public PangolinAdStatusRequestInfo(SLBaseRequestInfo baseRequestInfo) {
        super(baseRequestInfo);
    }

    public long getCfgID() {
        return CfgID;
    }

    public void setCfgID(long cfgID) {
        CfgID = cfgID;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }
}
