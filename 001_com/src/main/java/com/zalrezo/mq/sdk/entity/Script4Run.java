package com.zalrezo.mq.sdk.entity;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;

import app.ipc.script.MessageConverter;

/**
 * A script as the engine runs it: compiled lc file, script file, UI config, run count and time,
 * and the key of an encrypted script.
 */
public class Script4Run implements MessageConverter {

    public static final String DEFAULT_LC_FILEPATH = "/data/data/com.zalrezo.mobileanjian/files/compile.lc";

    public String lcPath;
    public String atcPath;
    public String uiCfgPath;
    public String scriptEncryptKey;
    public String content;
    public int repeat;
    public int timeInMinutes;

    public Script4Run() {
    }

    public Script4Run(String lcPath, String atcPath, String uiCfgPath) {
        this.lcPath = lcPath;
        this.atcPath = atcPath;
        this.uiCfgPath = uiCfgPath;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setTimeInMinutes(int timeInMinutes) {
        this.timeInMinutes = timeInMinutes;
    }

    public void setScriptEncryptKey(String scriptEncryptKey) {
        this.scriptEncryptKey = scriptEncryptKey;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The engine command: paths and key in arg2, repeat count and minutes in arg1. */
    @Override
    public Ipc.IpcMessage toMessage(int what) {
        return Ipc.IpcMessage.newBuilder().setCmd(what)
                .addArg2(text(lcPath)).addArg2(text(atcPath)).addArg2(text(uiCfgPath)).addArg2(text(scriptEncryptKey))
                .addArg1(repeat).addArg1(timeInMinutes)
                .build();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
