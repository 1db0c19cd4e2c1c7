/*
 * Parcelable result that combines a VipRunPermInfo, a list of AdInfoEntity items, message and
 * interval settings, three flags and an SZScriptInfo. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order and hand nested objects to their own parcel code. RunPerm and
 * ScriptInfo go through writeParcelable and readParcelable, and AdInfos goes through the
 * typed-list calls backed by AdInfoEntity.CREATOR. A field that is added must be written and read
 * at the same position in both methods, or every later value is read from the wrong bytes.
 */
package com.syterex.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

public class VipAdResultInfo implements Parcelable {

    public VipRunPermInfo RunPerm;
    public List<AdInfoEntity> AdInfos;
    public int EachTryTime;
    public boolean IsShowMsg;
    public String Msg;
    public int BtnType;
    public int HeartbeatInterval;
    public boolean IsReceiveCard;
    public boolean IsBindPhone;
    public SZScriptInfo ScriptInfo;

    /**
     * Flat Parcelable of ints and strings; its CREATOR is what the outer class uses to rebuild
     * each element of AdInfos.
     */
    public static class AdInfoEntity implements Parcelable {
        public int AdType;
        public String AdUrl;
        public String JumpUrl;
        public int JumpType;
        public String PackageName;
        public int AdId;
        public String DownName;
        public int PlayTime;
        public String HScreenAdUrl;

        public AdInfoEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine values, with ints and strings interleaved; the constructor below reads them
            // back in exactly this sequence, so reordering either side shifts every later field.
            dest.writeInt(this.AdType);
            dest.writeString(this.AdUrl);
            dest.writeString(this.JumpUrl);
            dest.writeInt(this.JumpType);
            dest.writeString(this.PackageName);
            dest.writeInt(this.AdId);
            dest.writeString(this.DownName);
            dest.writeInt(this.PlayTime);
            dest.writeString(this.HScreenAdUrl);
        }

        /**
         * Mirrors writeToParcel. readString returns null for any string that was written as null,
         * for example an unset HScreenAdUrl.
         */
        protected AdInfoEntity(Parcel in) {
            this.AdType = in.readInt();
            this.AdUrl = in.readString();
            this.JumpUrl = in.readString();
            this.JumpType = in.readInt();
            this.PackageName = in.readString();
            this.AdId = in.readInt();
            this.DownName = in.readString();
            this.PlayTime = in.readInt();
            this.HScreenAdUrl = in.readString();
        }

        public static final Parcelable.Creator<AdInfoEntity> CREATOR = new Parcelable.Creator<AdInfoEntity>() {
            @Override
            public AdInfoEntity createFromParcel(Parcel source) {
                return new AdInfoEntity(source);
            }

            @Override
            public AdInfoEntity[] newArray(int size) {
                return new AdInfoEntity[size];
            }
        };
    }

    public VipAdResultInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's data, so a null RunPerm or
        // ScriptInfo comes back as null.
        dest.writeParcelable(this.RunPerm, flags);
        dest.writeTypedList(this.AdInfos);
        dest.writeInt(this.EachTryTime);
        // Each boolean is stored as one byte, 1 for true and 0 for false, to match the readByte()
        // != 0 checks in the constructor.
        dest.writeByte(this.IsShowMsg ? (byte) 1 : (byte) 0);
        dest.writeString(this.Msg);
        dest.writeInt(this.BtnType);
        dest.writeInt(this.HeartbeatInterval);
        dest.writeByte(this.IsReceiveCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBindPhone ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.ScriptInfo, flags);
    }

    protected VipAdResultInfo(Parcel in) {
        // Class loaders are passed so readParcelable can resolve the nested types named in the
        // parcel.
        this.RunPerm = in.readParcelable(VipRunPermInfo.class.getClassLoader());
        // createTypedArrayList builds each element with AdInfoEntity.CREATOR; a list written as
        // null comes back null, and an empty list comes back empty.
        this.AdInfos = in.createTypedArrayList(AdInfoEntity.CREATOR);
        this.EachTryTime = in.readInt();
        this.IsShowMsg = in.readByte() != 0;
        this.Msg = in.readString();
        this.BtnType = in.readInt();
        this.HeartbeatInterval = in.readInt();
        this.IsReceiveCard = in.readByte() != 0;
        this.IsBindPhone = in.readByte() != 0;
        this.ScriptInfo = in.readParcelable(SZScriptInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<VipAdResultInfo> CREATOR = new Parcelable.Creator<VipAdResultInfo>() {
        @Override
        public VipAdResultInfo createFromParcel(Parcel source) {
            return new VipAdResultInfo(source);
        }

        @Override
        public VipAdResultInfo[] newArray(int size) {
            return new VipAdResultInfo[size];
        }
    };
}
