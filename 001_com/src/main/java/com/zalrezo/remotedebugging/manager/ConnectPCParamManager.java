/*
 * Keeps one shared, lazily created holder of connection and script parameters together with a
 * bounded first-in, first-out queue of string messages. Callers obtain the object through
 * getInstance and then read or replace its fields through getters and setters, some of which
 * return the instance for chaining. Strings enter through offerMessage and leave in arrival order
 * through pollMessage, with the ArrayBlockingQueue capping the backlog at QUEUE_CAPACITY entries.
 * Both queue methods catch exceptions from the queue and do not pass them on.
 */
package com.zalrezo.remotedebugging.manager;

import android.text.TextUtils;

import com.zalrezo.remotedebugging.pbmsg.Proto;
import com.google.protobuf.ByteString;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 接收PC组装提供的数据结构
 */
public class ConnectPCParamManager {
    public static final String TAG = "ConnectPCParamManager";

    // 消息队列最大容量
    public static final int QUEUE_CAPACITY = 65535;

    public int retryCount;

    public String message;

    public List<String> argList;

    public Proto.Message.State state;

    public int timeout;

    public String token;

    public String debugCode;

    public String scriptName;

    public int scriptVersion;

    public boolean debugEnabled;

    public String password;

    public Proto.Message.ActionType action;

    public String deviceName;

    public String scriptSetting;

    public String scriptFileUrl;

    public String filePath;

    public int mode;

    /**
     * connected and running start false and change only through setConnected and setRunning;
     * nothing in this class ties them to the queue.
     */
    public boolean connected;

    public String remark;

    public boolean running;

    public Proto.Message.ErrorCode errorCode;

    public ByteString payload;

    public String sessionId;

    public ByteString extraData;

    public ByteString responseData;


    // 队列存储消息
    public Queue<String> messageQueue = new ArrayBlockingQueue<String>(QUEUE_CAPACITY) {
    };

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads. Without it, a thread could see a non-null reference before construction
     * finishes.
     */
    public static volatile ConnectPCParamManager instance;


    /**
     * The first call creates the instance under the class lock. The second null check inside the
     * lock stops two threads that both saw null from building two instances, and later calls
     * return without locking.
     */
    public static ConnectPCParamManager getInstance() {
        if (instance == null) {
            synchronized (ConnectPCParamManager.class) {
                if (instance == null) {
                    instance = new ConnectPCParamManager();
                }
            }
        }
        return instance;
    }

    /**
     * Setters that return this can be chained, as in getInstance().setMode(1).setTimeout(30); the
     * void setters cannot be chained.
     */
    public ConnectPCParamManager setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ConnectPCParamManager setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public ConnectPCParamManager setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public void setScriptVersion(int scriptVersion) {
        this.scriptVersion = scriptVersion;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ConnectPCParamManager setDebugCode(String debugCode) {
        this.debugCode = debugCode;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getMode() {
        return mode;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Proto.Message.ErrorCode getErrorCode() {
        return errorCode;
    }

    public ByteString getPayload() {
        return payload;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns a fixed default when the stored password is null or empty, since TextUtils.isEmpty
     * treats both the same. Otherwise it returns the stored value unchanged.
     */
    public String getPassword() {
        if (TextUtils.isEmpty(password)) {
            return "abc123456";
        }
        return password;
    }

    public String getDebugCode() {
        return debugCode;
    }

    /** The UI element dump's address, kept in filePath. */
    public String getUiElementUrl() {
        return filePath;
    }

    public String getScriptFileUrl() {
        return scriptFileUrl;
    }

    public Proto.Message.State getState() {
        return state;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getScriptVersion() {
        return scriptVersion;
    }

    /**
     * 获取一条消息，若队列中的消息为空，返回 null
     */
    public String pollMessage() {
        // Returns the head of the queue, or null when the queue is empty. If poll throws, the
        // exception is printed and an empty string is returned, so callers can see either null or
        // an empty string.
        String message;
        try {
            message = messageQueue.poll();
        } catch (Exception e) {
            e.printStackTrace();
            message = "";
        }
        return message;
    }

    public String getRemark() {
        return remark;
    }

    public String getScriptName() {
        return scriptName;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public Proto.Message.ActionType getAction() {
        return action;
    }

    public void setScriptSetting(String scriptSetting) {
        this.scriptSetting = scriptSetting;
    }

    public ConnectPCParamManager setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ByteString getResponseData() {
        return responseData;
    }

    public String getScriptSetting() {
        return scriptSetting;
    }

    public ConnectPCParamManager setScriptFileUrl(String scriptFileUrl) {
        this.scriptFileUrl = scriptFileUrl;
        return this;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 添加消息到队列
     */
    public void offerMessage(String message) {
        try {
            // add throws IllegalStateException once QUEUE_CAPACITY (65535) messages are waiting,
            // and ArrayBlockingQueue rejects null with NullPointerException. The catch prints
            // either exception and the message is dropped, so offerMessage does not pass the
            // exception to its caller.
            messageQueue.add(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public void setAction(Proto.Message.ActionType action) {
        this.action = action;
    }

    public void setResponseData(ByteString responseData) {
        this.responseData = responseData;
    }

    public ConnectPCParamManager setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public ByteString getExtraData() {
        return extraData;
    }

    public void setState(Proto.Message.State state) {
        this.state = state;
    }

    public List<String> getArgList() {
        return argList;
    }

    public void setPayload(ByteString payload) {
        this.payload = payload;
    }

    public void setErrorCode(Proto.Message.ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtraData(ByteString extraData) {
        this.extraData = extraData;
    }

    /**
     * Stores the caller's list reference as is; getArgList returns that same reference.
     */
    public void setArgList(List<String> argList) {
        this.argList = argList;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
