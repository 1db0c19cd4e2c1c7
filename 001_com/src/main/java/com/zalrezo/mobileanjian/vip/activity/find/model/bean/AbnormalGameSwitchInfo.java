/*
 * Describes a configurable section entry with ten string fields and carries it through a Parcel.
 * The public no-argument constructor lets an instance be built field by field. The Parcel
 * constructor and CREATOR restore one that writeToParcel wrote.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalGameSwitchInfo implements Parcelable {
    /**
     * Every value here, including IsShow and Status, is a string, so any flag check has to compare
     * text.
     */
    public String Id;
    /**
     * 板块名称
     */
    public String Title;
    /**
     * 是否显示
     */
    public String IsShow;
    public String Icon;
    public String SecondLevelType;
    public String CustomName;
    public String CustomUrl;
    public String Status;
    /**
     * Unlike its siblings this field is lower-case, but it is still written and read ninth,
     * between Status and LinkType.
     */
    public String source;
    public String LinkType;


    public AbnormalGameSwitchInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the parcel layout. The Parcel constructor reads the same ten fields
     * in the same sequence, so a new field has to be added to both at the same position.
     */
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

    public AbnormalGameSwitchInfo(Parcel in) {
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

    public static final Creator<AbnormalGameSwitchInfo> CREATOR = new Creator<AbnormalGameSwitchInfo>() {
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
