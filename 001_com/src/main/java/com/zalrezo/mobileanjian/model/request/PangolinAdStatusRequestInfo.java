/*
 * Request body that carries a config id and an action type on top of the base device fields, which
 * the constructor copies from an existing SLBaseRequestInfo.
 */
package com.zalrezo.mobileanjian.model.request;

/**
 * 穿山甲状态的请求对象
 */
public class PangolinAdStatusRequestInfo extends SLBaseRequestInfo {

    private long CfgID;
    private int ActionType;

    public PangolinAdStatusRequestInfo(SLBaseRequestInfo request) {
        super(request);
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
