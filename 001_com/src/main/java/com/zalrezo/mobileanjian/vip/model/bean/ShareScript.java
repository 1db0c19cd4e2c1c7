/*
 * Holds the numeric id of one shared script, with a getter and a setter.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

/**
 * 分享脚本
 */
public class ShareScript {
    public long ScriptId;

    public ShareScript() {
    }

    public long getScriptId() {
        return ScriptId;
    }

    public void setScriptId(long scriptId) {
        ScriptId = scriptId;
    }
}
