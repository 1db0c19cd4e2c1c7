/*
 * Extends the heartbeat request, so it also carries ToolId, OnlyId, StartOrStop and SessionId;
 * AdSource defaults to 1.
 */
package com.syterex.gundam.fengwoscript.bean.request;

public class VipRunPermRequestInfo extends VipScriptHeartRequestInfo{

    public long isInternalTool;

    public String ToolKey;

    public int AdSource = 1;

    public long TopicId;
}
