/*
 * Replacement for the partner SDK's script-root collection info (the SDK is not served by any
 * registry): the nine flags that CollectDataManager sends, as text.
 */
package com.syterex.gundam.tools.collectdata.bean;

public class CollectScriptRootInfo extends BaseCollectInfo {

    public String IsRunScript;
    public String IsRepeatOp;
    public String IsRoot;
    public String IsAuth;
    public String IsTempRoot;
    public String IsForverRoot;
    public String IsRootSucess;
    public String IsFWPC;
    public String IsFWRootTool;
}
