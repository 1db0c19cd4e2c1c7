/*
 * Carries the account and remote-debugging login values handed to a service, and implements
 * Parcelable so an instance can cross a Parcel. writeToParcel and the Parcel constructor form a
 * pair that writes and reads the same fields in the same order. The no-argument constructor plus
 * the setters builds an instance by hand. The client type field is kept only in memory and is not
 * part of the parcelled form.
 */
package com.zalrezo.remotedebugging.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;

/**
 * des:Service 传参 Bean
 */
public class ServiceParam implements Parcelable {
    /**
     * 用户的ucid
     */
    public long mUCID;

    /**
     * 远程调试ID号登录账号
     */
    public String mDebugIDCode;

    /**
     * 远程调试ID号登录密码
     */
    public String mDebugIDPassword;

    /***
     * IM Token
     */
    public String mIMToken;


    public boolean isScriptRunning;

    /**
     * Result codes kept as constants here; nothing in this class reads them.
     */
    public static final int FAILURE_CODE = -1;

    public static final int SUCCESS_CODE = 0;


    /**
     * Defaults to Mobile. The Parcel methods never write or read this field, so an instance
     * rebuilt from a Parcel always has Mobile here.
     */
    public RemoteDebug.ClientTypeEnum mClientType = RemoteDebug.ClientTypeEnum.Mobile;

    public static Parcelable.Creator<ServiceParam> getCREATOR() {
        return CREATOR;
    }

    public RemoteDebug.ClientTypeEnum getClientType() {
        return mClientType;
    }

    public void setClientType(RemoteDebug.ClientTypeEnum clientType) {
        this.mClientType = clientType;
    }

    public String getDebugIDCode() {
        return mDebugIDCode;
    }

    public String getDebugIDPassword() {
        return mDebugIDPassword;
    }

    public String getIMToken() {
        return mIMToken;
    }

    public long getUCID() {
        return mUCID;
    }

    public boolean isScriptRunning() {
        return isScriptRunning;
    }

    public void setDebugIDCode(String debugIDCode) {
        this.mDebugIDCode = debugIDCode;
    }

    public void setDebugIDPassword(String debugIDPassword) {
        this.mDebugIDPassword = debugIDPassword;
    }

    public void setIMToken(String imToken) {
        this.mIMToken = imToken;
    }

    public void setScriptRunning(boolean scriptRunning) {
        isScriptRunning = scriptRunning;

    }

    public void setUCID(long ucid) {
        this.mUCID = ucid;
    }

    public ServiceParam() {

    }

    /**
     * Reads fields in the order writeToParcel writes them: one long, three strings, then one byte.
     * Changing one method without the other misaligns every later field.
     */
    public ServiceParam(android.os.Parcel in) {
        this.mUCID = in.readLong();
        this.mDebugIDCode = in.readString();
        this.mDebugIDPassword = in.readString();
        this.mIMToken = in.readString();
        this.isScriptRunning = in.readByte() != 0;
    }

    public static final android.os.Parcelable.Creator<ServiceParam> CREATOR = new android.os.Parcelable.Creator<ServiceParam>() {
        @Override
        public ServiceParam createFromParcel(android.os.Parcel source) {
            return new ServiceParam(source);
        }

        @Override
        public ServiceParam[] newArray(int size) {
            return new ServiceParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeLong(this.mUCID);
        dest.writeString(this.mDebugIDCode);
        dest.writeString(this.mDebugIDPassword);
        dest.writeString(this.mIMToken);
        // The boolean is stored as one byte, 1 for true and 0 for false; the Parcel constructor
        // maps any nonzero byte back to true.
        dest.writeByte(this.isScriptRunning ? (byte) 1 : (byte) 0);
    }
}
