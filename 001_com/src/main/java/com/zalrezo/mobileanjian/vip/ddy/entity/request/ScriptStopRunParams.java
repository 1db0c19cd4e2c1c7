package com.zalrezo.mobileanjian.vip.ddy.entity.request;

/**
 * Ends the shared script run that the start answer named by RunGuid.
 */
public class ScriptStopRunParams extends BaseRequestValueInfo {
    public String RunGuid;

    public ScriptStopRunParams(BaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }
}
