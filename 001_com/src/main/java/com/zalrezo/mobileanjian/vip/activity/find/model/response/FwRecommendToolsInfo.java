/*
 * A single recommended tool entry with eight string fields, written to and read from a Parcel as a
 * flat run of strings; FwRecommendToolsData parcels lists of these entries through CREATOR.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FwRecommendToolsInfo  implements Parcelable {

    public String Id;
    public String Icon;
    public String Title;
    public String LinkType;
    public String LinkContent;
    public String SortId;
    public String CreateDate;
    public String PackageName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eight strings are written unnamed in a fixed order, so the Parcel constructor must
        // read them in exactly this order; a new field has to be added at the same position in
        // both places, or every later field is read into the wrong member.
        dest.writeString(this.Id);
        dest.writeString(this.Icon);
        dest.writeString(this.Title);
        dest.writeString(this.LinkType);
        dest.writeString(this.LinkContent);
        dest.writeString(this.SortId);
        dest.writeString(this.CreateDate);
        dest.writeString(this.PackageName);
    }

    /**
     * No-argument constructor for building an entry in code, with every field left null.
     */
    public FwRecommendToolsInfo() {
    }

    public FwRecommendToolsInfo(Parcel in) {
        this.Id = in.readString();
        this.Icon = in.readString();
        this.Title = in.readString();
        this.LinkType = in.readString();
        this.LinkContent = in.readString();
        this.SortId = in.readString();
        this.CreateDate = in.readString();
        this.PackageName = in.readString();
    }

    public static final Parcelable.Creator<FwRecommendToolsInfo> CREATOR = new Parcelable.Creator<FwRecommendToolsInfo>() {
        @Override
        public FwRecommendToolsInfo createFromParcel(Parcel source) {
            return new FwRecommendToolsInfo(source);
        }

        @Override
        public FwRecommendToolsInfo[] newArray(int size) {
            return new FwRecommendToolsInfo[size];
        }
    };
}
