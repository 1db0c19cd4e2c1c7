/*
 * Carries one entry's nineteen text fields and flattens them into an Android Parcel so the object
 * can be passed between components. writeToParcel and the Parcel constructor walk the fields in
 * the same sequence, which is not the declaration order. The CREATOR joins the two halves when the
 * framework rebuilds an object from a Parcel.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalGameBean implements Parcelable {

    /**
     * Every field is a String, including counts, sort keys and flags, so any numeric or yes/no
     * reading is left to callers.
     */
    public String CreateDate;
    public String Detail;
    public String DownLoadCount;
    public String DownLoadUrl;
    public String Icon;
    public String Id;
    public String Image1;
    public String Image2;
    public String Image3;
    public String Image4;
    public String Image5;
    public String Intro;
    public String IsShow;
    public String Label;
    public String Name;
    public String PackageName;
    public String Size;
    public String SortId;
    public String Status;

    /**
     * The only declared constructor. It reads values by position, so each readString here must sit
     * at the same place as its writeString below, or every later field shifts by one.
     */
    protected AbnormalGameBean(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        Icon = in.readString();
        Intro = in.readString();
        Label = in.readString();
        PackageName = in.readString();
        Size = in.readString();
        Detail = in.readString();
        Image1 = in.readString();
        Image2 = in.readString();
        Image3 = in.readString();
        Image4 = in.readString();
        Image5 = in.readString();
        DownLoadUrl = in.readString();
        SortId = in.readString();
        IsShow = in.readString();
        Status = in.readString();
        DownLoadCount = in.readString();
        CreateDate = in.readString();
    }

    public static final Creator<AbnormalGameBean> CREATOR = new Creator<AbnormalGameBean>() {
        @Override
        public AbnormalGameBean createFromParcel(Parcel in) {
            return new AbnormalGameBean(in);
        }

        @Override
        public AbnormalGameBean[] newArray(int size) {
            return new AbnormalGameBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order runs Id, Name, Icon through CreateDate and must mirror the constructor
        // exactly; a new field has to be added at the same spot in both.
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(Icon);
        dest.writeString(Intro);
        dest.writeString(Label);
        dest.writeString(PackageName);
        dest.writeString(Size);
        dest.writeString(Detail);
        dest.writeString(Image1);
        dest.writeString(Image2);
        dest.writeString(Image3);
        dest.writeString(Image4);
        dest.writeString(Image5);
        dest.writeString(DownLoadUrl);
        dest.writeString(SortId);
        dest.writeString(IsShow);
        dest.writeString(Status);
        dest.writeString(DownLoadCount);
        dest.writeString(CreateDate);
    }
}
