/*
 * Holds a set of access credentials, a storage endpoint, bucket and path, an expiry time and two
 * timestamps, and moves them across a Parcel. There is no no-argument constructor, so the only way
 * shown to create one is from a Parcel through CREATOR; the setters can change fields afterwards.
 * writeToParcel and the Parcel constructor must list the nine fields in the same order and with
 * the same types.
 */
package com.zalrezo.remotedebugging.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ALiCloudInfo implements Parcelable {

    public String AliCloundAccessKeyId;
    public String AliCloundAccessKeySecret;
    public String AliCloundSecurityToken;
    /**
     * Expiry time kept as a raw long; this class does no conversion or comparison with it.
     */
    public long AliCloundExpireTime;
    public String OssEndpoint;
    public String OssBucket;
    public String OssStoragePath;
    /**
     * Client and server timestamps are stored as given; nothing here compares them with each other
     * or with the expiry time.
     */
    public long ClientTimestamp;
    public long ServerTimestamp;


    /**
     * Read order is three strings, one long, three strings, then two longs, exactly matching
     * writeToParcel. A mismatch in order or type shifts every value after it.
     */
    public ALiCloudInfo(Parcel in) {
        this.AliCloundAccessKeyId = in.readString();
        this.AliCloundAccessKeySecret = in.readString();
        this.AliCloundSecurityToken = in.readString();
        this.AliCloundExpireTime = in.readLong();
        this.OssEndpoint = in.readString();
        this.OssBucket = in.readString();
        this.OssStoragePath = in.readString();
        this.ClientTimestamp = in.readLong();
        this.ServerTimestamp = in.readLong();
    }

    /**
     * Android finds this creator by its field name CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<ALiCloudInfo> CREATOR = new Parcelable.Creator<ALiCloudInfo>() {
        @Override
        public ALiCloudInfo createFromParcel(Parcel source) {
            return new ALiCloudInfo(source);
        }

        @Override
        public ALiCloudInfo[] newArray(int size) {
            return new ALiCloudInfo[size];
        }
    };

    public String getAliCloundAccessKeyId() {
        return AliCloundAccessKeyId;
    }

    public String getAliCloundAccessKeySecret() {
        return AliCloundAccessKeySecret;
    }

    public long getAliCloundExpireTime() {
        return AliCloundExpireTime;
    }

    public String getAliCloundSecurityToken() {
        return AliCloundSecurityToken;
    }

    public long getClientTimestamp() {
        return ClientTimestamp;
    }

    public String getOssBucket() {
        return OssBucket;
    }

    public String getOssEndpoint() {
        return OssEndpoint;
    }

    public String getOssStoragePath() {
        return OssStoragePath;
    }

    public long getServerTimestamp() {
        return ServerTimestamp;
    }

    public void setAliCloundAccessKeyId(String aliCloundAccessKeyId) {
        AliCloundAccessKeyId = aliCloundAccessKeyId;
    }

    public void setAliCloundAccessKeySecret(String aliCloundAccessKeySecret) {
        AliCloundAccessKeySecret = aliCloundAccessKeySecret;
    }

    public void setAliCloundExpireTime(long aliCloundExpireTime) {
        AliCloundExpireTime = aliCloundExpireTime;
    }

    public void setAliCloundSecurityToken(String aliCloundSecurityToken) {
        AliCloundSecurityToken = aliCloundSecurityToken;
    }

    public void setClientTimestamp(long clientTimestamp) {
        ClientTimestamp = clientTimestamp;
    }

    public void setOssBucket(String ossBucket) {
        OssBucket = ossBucket;
    }

    public void setOssEndpoint(String ossEndpoint) {
        OssEndpoint = ossEndpoint;
    }

    public void setOssStoragePath(String ossStoragePath) {
        OssStoragePath = ossStoragePath;
    }

    public void setServerTimestamp(long serverTimestamp) {
        ServerTimestamp = serverTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the credentials, including the secret and token, into the Parcel as plain strings, in
     * the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AliCloundAccessKeyId);
        dest.writeString(this.AliCloundAccessKeySecret);
        dest.writeString(this.AliCloundSecurityToken);
        dest.writeLong(this.AliCloundExpireTime);
        dest.writeString(this.OssEndpoint);
        dest.writeString(this.OssBucket);
        dest.writeString(this.OssStoragePath);
        dest.writeLong(this.ClientTimestamp);
        dest.writeLong(this.ServerTimestamp);
    }
}
