/*
 * Replacement for the partner SDK's script-run statistics request (the SDK is not served by any
 * registry). Fields as StatisticsModel fills them; StartOrStop is 1 to start counting, 0 to stop.
 */
package com.syterex.gundam.fengwoscript.bean.request;

import com.syterex.gundam.model.request.BaseRequestInfo;

public class ScriptRunTJRequestInfo extends BaseRequestInfo {

    public long SID;

    public long ScriptID;

    public String OnlyID;

    public long ScriptAuthorID;

    public String ScriptName;

    public String ScriptVersion;

    public long TopicID;

    public long UserID;

    public int StartOrStop;

    public String Key;
}
