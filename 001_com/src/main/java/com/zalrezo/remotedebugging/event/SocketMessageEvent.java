/*
 * Carries the result of a socket message as a mutable event object. Each constructor fills a
 * different subset of type, code, message, script version, script file URL and script setting,
 * leaving the rest at Java defaults of zero, null or false. Action, device name, protoMessage and
 * Disabled are set only through setters. Getters and setters expose every field directly.
 */
package com.zalrezo.remotedebugging.event;

import com.zalrezo.remotedebugging.pbmsg.Proto;

public class SocketMessageEvent {

    public Proto.Message.ActionType action;

    public int code;

    public String deviceName;

    public String message;

    public Proto.Message protoMessage;

    public int type;

    public String scriptFileUrl;

    public long scriptVersion;

    public String scriptSetting;

    public boolean Disabled;

    public Proto.Message.ActionType getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMessage() {
        return message;
    }

    public Proto.Message getProtoMessage() {
        return protoMessage;
    }

    public String getScriptFileUrl() {
        return scriptFileUrl;
    }

    public String getScriptSetting() {
        return scriptSetting;
    }

    public long getScriptVersion() {
        return scriptVersion;
    }

    public int getType() {
        return type;
    }

    public boolean isDisabled() {
        return Disabled;
    }

    public void setAction(Proto.Message.ActionType action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDisabled(boolean disabled) {
        Disabled = disabled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProtoMessage(Proto.Message protoMessage) {
        this.protoMessage = protoMessage;
    }

    public void setScriptFileUrl(String scriptFileUrl) {
        this.scriptFileUrl = scriptFileUrl;
    }

    public void setScriptSetting(String scriptSetting) {
        this.scriptSetting = scriptSetting;
    }

    public void setScriptVersion(long scriptVersion) {
        this.scriptVersion = scriptVersion;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Sets only message; type and code stay 0.
     */
    public SocketMessageEvent(String message) {
        this.message = message;
    }

    /**
     * Sets type, code and message; the script fields stay null or zero.
     */
    public SocketMessageEvent(int type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    /**
     * Sets script version and file URL alongside type and message; code stays 0 and scriptSetting
     * stays null.
     */
    public SocketMessageEvent(int type, String message, long scriptVersion, String scriptFileUrl) {
        this.type = type;
        this.message = message;
        this.scriptVersion = scriptVersion;
        this.scriptFileUrl = scriptFileUrl;
    }

    /**
     * Sets scriptSetting with type and message; scriptVersion stays 0 and scriptFileUrl stays
     * null.
     */
    public SocketMessageEvent(int type, String message, String scriptSetting) {
        this.type = type;
        this.message = message;
        this.scriptSetting = scriptSetting;
    }

    /**
     * Sets type and message only; code, scriptVersion and the script strings keep their defaults.
     */
    public SocketMessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
