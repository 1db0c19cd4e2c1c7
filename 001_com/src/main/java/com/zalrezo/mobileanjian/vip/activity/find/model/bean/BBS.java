/*
 * Adds the post body and a favourite flag to the fields of BBSList, and extends the parent's
 * Parcel format by appending these two values after the parent's nine.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;

public class BBS extends BBSList {

    public String BBSContent;
    public int IsFavorite;

    public BBS() {
    }

    public String getBBSContent() {
        return BBSContent;
    }

    public int getIsFavorite() {
        return IsFavorite;
    }

    public void setBBSContent(String BBSContent) {
        this.BBSContent = BBSContent;
    }

    public void setIsFavorite(int isFavorite) {
        IsFavorite = isFavorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's values must come first, because the Parcel constructor calls super(in) before
     * reading the two extras.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.BBSContent);
        dest.writeInt(this.IsFavorite);
    }

    public BBS(Parcel in) {
        super(in);
        this.BBSContent = in.readString();
        this.IsFavorite = in.readInt();
    }

    /**
     * This CREATOR hides the one inherited from BBSList, so a Parcel entry written for a BBS comes
     * back as a BBS with both extra fields.
     */
    public static final Creator<BBS> CREATOR = new Creator<BBS>() {
        @Override
        public BBS createFromParcel(Parcel source) {
            return new BBS(source);
        }

        @Override
        public BBS[] newArray(int size) {
            return new BBS[size];
        }
    };
}
