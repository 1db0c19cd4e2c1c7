/*
 * Describes one floating-window entry that jumps to another page, as its own comment says, using
 * eight string fields that travel through Android Parcels. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel holds values by position
 * and not by name.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @功能描述: 悬浮窗辅助跳转转页面实体
 */
public class FwAuxiliaryAndJumpBean implements Parcelable{

    public String Id;
    public String Icon;
    public String Module;
    public String Title;
    public String LinkType;
    public String LinkContent;
    public String Status;
    public String Source;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Icon);
        dest.writeString(this.Module);
        dest.writeString(this.Title);
        dest.writeString(this.LinkType);
        dest.writeString(this.LinkContent);
        dest.writeString(this.Status);
        dest.writeString(this.Source);
    }

    public static final Creator<FwAuxiliaryAndJumpBean> CREATOR = new Creator<FwAuxiliaryAndJumpBean>() {
        @Override
        public FwAuxiliaryAndJumpBean createFromParcel(Parcel source) {
            return new FwAuxiliaryAndJumpBean(source);
        }

        @Override
        public FwAuxiliaryAndJumpBean[] newArray(int size) {
            return new FwAuxiliaryAndJumpBean[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null, so an instance can be filled in field
     * by field.
     */
    public FwAuxiliaryAndJumpBean() {
    }

    /**
     * Reads Id through Source in the order writeToParcel wrote them, so a new field has to go in
     * at the same position in both methods.
     */
    protected FwAuxiliaryAndJumpBean(Parcel in) {
        this.Id = in.readString();
        this.Icon = in.readString();
        this.Module = in.readString();
        this.Title = in.readString();
        this.LinkType = in.readString();
        this.LinkContent = in.readString();
        this.Status = in.readString();
        this.Source = in.readString();
    }
}
