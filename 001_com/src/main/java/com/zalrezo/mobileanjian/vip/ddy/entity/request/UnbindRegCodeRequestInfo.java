/*
 * Carries the shared request fields plus a RegCode string, and moves them through an Android
 * Parcel. writeToParcel writes the inherited fields first and then RegCode, and the Parcel
 * constructor reads them back in that same order, with super(in) before readString. CREATOR uses
 * that constructor to rebuild instances and arrays on the receiving side. toString lists RegCode
 * together with the inherited fields.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class UnbindRegCodeRequestInfo extends BaseRequestValueInfo {

    /**
     * Builds from an existing base request through the parent constructor; RegCode stays null
     * until it is assigned.
     */
    public UnbindRegCodeRequestInfo(BaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }

    public String RegCode;

    @Override
    public String toString() {
        return "UnbindRegCodeRequestInfo{" +
                "RegCode='" + RegCode + '\'' +
                ", TemplateFileId=" + TemplateFileId +
                ", TemplateVersion='" + TemplateVersion + '\'' +
                ", AppId=" + AppId +
                ", AppVersion='" + AppVersion + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", ClientTimestamp=" + ClientTimestamp +
                ", IsRedFinger=" + IsRedFinger +
                ", DeviceCode='" + DeviceCode + '\'' +
                ", AppInfo='" + AppInfo + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first because the Parcel constructor calls super(in) before reading
        // RegCode; swapping these two lines would misalign every read.
        super.writeToParcel(dest,flags);
        dest.writeString(this.RegCode);
    }

    public UnbindRegCodeRequestInfo(Parcel in) {
        super(in);
        this.RegCode = in.readString();
    }

    public static final Parcelable.Creator<UnbindRegCodeRequestInfo> CREATOR = new Parcelable.Creator<UnbindRegCodeRequestInfo>() {
        @Override
        public UnbindRegCodeRequestInfo createFromParcel(Parcel source) {
            return new UnbindRegCodeRequestInfo(source);
        }

        @Override
        public UnbindRegCodeRequestInfo[] newArray(int size) {
            return new UnbindRegCodeRequestInfo[size];
        }
    };
}
