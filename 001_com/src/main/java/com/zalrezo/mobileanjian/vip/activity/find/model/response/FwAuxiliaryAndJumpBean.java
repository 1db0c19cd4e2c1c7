/*
 * Carries one link entry of eight strings (id, icon, module, title, link type and content, status,
 * source) across Android Parcels; writeToParcel and the Parcel constructor must handle fields in
 * the same order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FwAuxiliaryAndJumpBean implements Parcelable {

    public String Id;
    public String Icon;
    public String Module;
    public String Title;
    public String LinkType;         //链接类型
    public String LinkContent;      //链接内容
    public String Status;           //状态
    public String Source;           //来源


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in declaration order; the Parcel constructor reads them back positionally,
        // so both sequences must change together.
        dest.writeString(this.Id);
        dest.writeString(this.Icon);
        dest.writeString(this.Module);
        dest.writeString(this.Title);
        dest.writeString(this.LinkType);
        dest.writeString(this.LinkContent);
        dest.writeString(this.Status);
        dest.writeString(this.Source);
    }

    public FwAuxiliaryAndJumpBean() {
    }

    public FwAuxiliaryAndJumpBean(Parcel in) {
        this.Id = in.readString();
        this.Icon = in.readString();
        this.Module = in.readString();
        this.Title = in.readString();
        this.LinkType = in.readString();
        this.LinkContent = in.readString();
        this.Status = in.readString();
        this.Source = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * Parcel constructor and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<FwAuxiliaryAndJumpBean> CREATOR = new Parcelable.Creator<FwAuxiliaryAndJumpBean>() {
        @Override
        public FwAuxiliaryAndJumpBean createFromParcel(Parcel source) {
            return new FwAuxiliaryAndJumpBean(source);
        }

        @Override
        public FwAuxiliaryAndJumpBean[] newArray(int size) {
            return new FwAuxiliaryAndJumpBean[size];
        }
    };
}
