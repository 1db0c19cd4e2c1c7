/*
 * Holds ten String fields that describe one switchable entry and parcels them in declaration
 * order. A public no-argument constructor lets callers build instances directly, and a protected
 * Parcel constructor is what the CREATOR calls.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalGameSwitchInfo implements Parcelable {

    public String Id;
    public String Title;
    public String IsShow;
    public String Icon;
    public String SecondLevelType;
    public String CustomName;
    public String CustomUrl;
    public String Status;
    /**
     * Unlike its neighbours this name is lower-case, but it is still the ninth value written and
     * read.
     */
    public String source;
    public String LinkType;

    public AbnormalGameSwitchInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.IsShow);
        dest.writeString(this.Icon);
        dest.writeString(this.SecondLevelType);
        dest.writeString(this.CustomName);
        dest.writeString(this.CustomUrl);
        dest.writeString(this.Status);
        dest.writeString(this.source);
        dest.writeString(this.LinkType);
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel wrote them. Swapping any two lines
     * would put values into the wrong fields without any error.
     */
    protected AbnormalGameSwitchInfo(Parcel in) {
        this.Id = in.readString();
        this.Title = in.readString();
        this.IsShow = in.readString();
        this.Icon = in.readString();
        this.SecondLevelType = in.readString();
        this.CustomName = in.readString();
        this.CustomUrl = in.readString();
        this.Status = in.readString();
        this.source = in.readString();
        this.LinkType = in.readString();
    }

    public static final Parcelable.Creator<AbnormalGameSwitchInfo> CREATOR = new Parcelable.Creator<AbnormalGameSwitchInfo>() {
        @Override
        public AbnormalGameSwitchInfo createFromParcel(Parcel source) {
            return new AbnormalGameSwitchInfo(source);
        }

        @Override
        public AbnormalGameSwitchInfo[] newArray(int size) {
            return new AbnormalGameSwitchInfo[size];
        }
    };
}
