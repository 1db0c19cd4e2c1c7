/*
 * Shared-script detail request carrying a ScriptId on top of the shared client fields.
 */
package com.zalrezo.mobileanjian.vip.model.request;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;

public class ShareScriptDetailRequestInfo extends SLBaseRequestInfo {

    public long ScriptId;

    /**
     * Although named getAppId, this reads ScriptId; setAppId likewise writes ScriptId.
     */
    public long getAppId() {
        return ScriptId;
    }

    public void setAppId(long mAppId) {
        ScriptId = mAppId;
    }


    public ShareScriptDetailRequestInfo(SLBaseRequestInfo baseRequestInfo) {
        super(baseRequestInfo);
    }

    /**
     * Takes the base fields from the app-wide params that VariableAndConstantsManager returns, and
     * stores the given id as ScriptId.
     */
    public ShareScriptDetailRequestInfo(long appId) {
        super(VariableAndConstantsManager.getInstance().getBaseRequestParams(BaseApplication.getInstance()));
        ScriptId = appId;
    }
}
