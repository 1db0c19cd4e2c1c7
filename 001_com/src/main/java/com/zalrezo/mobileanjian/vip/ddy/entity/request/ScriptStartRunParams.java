package com.zalrezo.mobileanjian.vip.ddy.entity.request;

/**
 * Asks the server to (pre-)start a shared script run with a registration code.
 */
public class ScriptStartRunParams extends BaseRequestValueInfo {
    public String RegCode;
    public String ScriptId;
    /** Sent only when known; the server then checks the script's version. */
    public String ScriptVersion;

    public ScriptStartRunParams(BaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }
}
