/*
 * Script detail request carrying an AppId on top of the shared client fields.
 */
package com.zalrezo.mobileanjian.vip.model.request;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;

public class ScriptDetailRequestInfo extends SLBaseRequestInfo {

    public long AppId;

    public long getAppId() {
        return AppId;
    }

    public void setAppId(long mAppId) {
        AppId = mAppId;
    }

    public ScriptDetailRequestInfo(SLBaseRequestInfo baseRequestInfo) {
        super(baseRequestInfo);
    }

    /**
     * Copies the base fields from the app-wide params returned by VariableAndConstantsManager, so
     * callers supply only the id.
     */
    public ScriptDetailRequestInfo(long appId) {
        super(VariableAndConstantsManager.getInstance().getBaseRequestParams(BaseApplication.getInstance()));
        AppId = appId;
    }
}
