/*
 * Describes one tool entry, from the daily recommendation list that FwRecommendToolsData carries,
 * as eight string fields, SortId and CreateDate among them. Each entry is written by writeToParcel
 * and rebuilt through CREATOR when FwRecommendToolsData reads its typed list.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FwRecommendToolsInfo implements Parcelable{

    public String Id;
    public String Icon;
    public String Title;
    public String LinkType;
    public String LinkContent;
    public String SortId;
    public String CreateDate;
    public String PackageName;

    /**
     * Leaves all fields null so the object can be filled in field by field.
     */
    public FwRecommendToolsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Icon);
        dest.writeString(Title);
        dest.writeString(LinkType);
        dest.writeString(LinkContent);
        dest.writeString(SortId);
        dest.writeString(CreateDate);
        dest.writeString(PackageName);
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, from Id to PackageName.
     * If the orders do not match, every later value shifts into the wrong field.
     */
    protected FwRecommendToolsInfo(Parcel in) {
        Id = in.readString();
        Icon = in.readString();
        Title = in.readString();
        LinkType = in.readString();
        LinkContent = in.readString();
        SortId = in.readString();
        CreateDate = in.readString();
        PackageName = in.readString();
    }

    public static final Creator<FwRecommendToolsInfo> CREATOR = new Creator<FwRecommendToolsInfo>() {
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
