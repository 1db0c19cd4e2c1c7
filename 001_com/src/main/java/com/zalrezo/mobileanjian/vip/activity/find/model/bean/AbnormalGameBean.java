/*
 * Holds one game record as nineteen string fields and moves it between Android components through
 * a Parcel. The Parcel constructor and writeToParcel handle the fields in the same fixed order,
 * and CREATOR passes incoming parcels to that constructor. AbnormalGameDetailsBean and
 * AbnormalGameListBean embed it.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalGameBean implements Parcelable {

    public String Id;

    public String Name;

    public String Icon;

    public String Intro;

    public String Label;

    public String PackageName;

    /**
     * Size, SortId, DownLoadCount and CreateDate are kept as strings, so any numeric or date use
     * has to parse them first.
     */
    public String Size;

    public String Detail;

    /**
     * There are five fixed image slots rather than a list. Each slot is written and read on its
     * own, so a sixth slot means editing both the constructor and writeToParcel at matching
     * positions.
     */
    public String Image1;

    public String Image2;

    public String Image3;

    public String Image4;

    public String Image5;

    public String DownLoadUrl;

    public String SortId;

    public String IsShow;

    public String Status;

    public String DownLoadCount;

    public String CreateDate;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value into the wrong field. A null written for any field reads back as null. The
     * class declares no no-argument constructor.
     */
    public AbnormalGameBean(Parcel in) {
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

    /**
     * Rebuilds instances for createTypedArrayList and readParcelable in the wrapper beans.
     */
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
        // No file descriptors are carried, so no special content flags are reported.
        return 0;
    }

    /**
     * Writes all nineteen fields in declaration order; flags go unused because every field is a
     * plain string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
