/*
 * Keeps process-wide state about the connected PC in one lazily created instance. It holds the
 * connection type, host name, protocol version, whether the user refused root, a script key and a
 * bitmask of activity flags. The flags change only through the synchronized addState and
 * removeState; the other fields have plain setters and getters. toString formats all of it into
 * multi-line status text.
 */
package com.zalrezo.mobileanjian.connection.socket;

import android.text.TextUtils;

import com.zalrezo.mobileanjian.connection.utils.SlLog;

/**
 * 连接到的电脑
 */

public class ConnectedPC {

    public static final String TAG = "ConnectedPC";

    public static final String ACTION_CONNECT = "connect_type_broadcast_action";

    // 不连接USB或者WIFI
    public static final int NOT_CONNECT = 241;

    // 连接类型usb
    public static final int USB_CONNECT = 242;

    // 连接类型wifi
    public static final int WIFI_CONNECT = 243;

    // 请求连接
    public static final int REQUEST_CONNECT = 244;

    public static final String EXTRA_CONNECT = "connect_type_broadcast_extra";

    public static ConnectedPC mInstance = null;

    public static ConnectedPC getInstance(){
        if(mInstance == null){
            mInstance = new ConnectedPC();
        }
        return mInstance;
    }

    /**
     * 状态机:
     * 0-闲置
     * 1-正在运行
     * 2-截屏
     */
    public static final int IDLE = 0;
    public static final int RUNNING = (1 << 0);
    public static final int SCREENSHOT = (1 << 1);


    /**
     * Bitmask of RUNNING and SCREENSHOT; both may be set at once, giving 3, and 0 means IDLE.
     */
    public int mState = 0;

    public int mConnType = NOT_CONNECT;

    /** 用户选择不获取root */
    public  boolean mRootRefusedByUser = false;

    /** 与手机相连的PC主机名 */
    public String mHostname = null;

    /** 与手机相连的PC版本 */
    public int mVersion = 0;

    public String scriptNewKey;

    public int getConnectType() {
        return mConnType;
    }

    public String getHostname() {
        return mHostname;
    }

    public boolean getRootRefusedByUser() {
        return mRootRefusedByUser;
    }

    /**
     * Returns a fixed built-in key when no key has been set or the stored key is null or empty.
     */
    public String getScriptNewKey(){
        if(TextUtils.isEmpty(scriptNewKey)){
            return "abc2345";
        }else {
            return scriptNewKey;
        }
    }
    public int getVersion() {
        return mVersion;
    }

    public boolean isIdle(){
        return mState == IDLE;
    }

    public boolean isRunning(){
        return ((mState & RUNNING) == RUNNING);
    }

    public boolean isScreenShot(){
        return ((mState & SCREENSHOT) == SCREENSHOT);
    }

    /**
     * Accepts exactly one flag; a combined value such as 3, or IDLE, is rejected and returns
     * false.
     */
    public synchronized boolean addState(int state) {
        if(state == RUNNING || state == SCREENSHOT){
            mState |= state;
            return true;
        }
        return false;
    }

    public synchronized boolean removeState(int state){
        if(state == RUNNING || state == SCREENSHOT){
            // Setting the bit first makes the subtraction clear exactly that bit: with mState 1
            // and SCREENSHOT, 1 | 2 is 3 and 3 - 2 leaves 1.
            mState |= state;
            mState -= state;
            return true;
        }
        return false;
    }

    public void setConnectType(int type) {
        mConnType = type;
    }

    public void setHostname(String host) {
        mHostname = host;
    }

    public void setRootRefusedByUser(boolean refused) {
        mRootRefusedByUser = refused;
    }

    public void setScriptNewKey(String mScriptNewKey) {
        SlLog.i(TAG,"setScriptNewKey ---> " + mScriptNewKey);
        scriptNewKey = mScriptNewKey;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();
        if( isIdle() ){
            sb.append("IDLE");
        }else{
            sb.append(isRunning()?"RUNNING  ":"").append(isScreenShot()?"SCREENSHOT  ":"").append("");
        }
        // UNKNOW appears only when mState is non-zero but holds neither flag bit.
        if( sb.length()==0 ){
            sb.append("UNKNOW  ");
        }
        // Any type other than USB_CONNECT, including NOT_CONNECT, prints as WIFI.
        sb.append("\n连接方式: ").append((mConnType==USB_CONNECT)?"USB":"WIFI");
        sb.append("\n电脑主机名: " + mHostname);
        sb.append("\n通信版本号: " + mVersion);
        return sb.toString();
    }

}
