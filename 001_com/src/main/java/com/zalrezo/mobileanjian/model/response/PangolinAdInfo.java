/*
 * Describes one ad configuration entry (config id, active flag, position, display chance, code
 * name and two numeric ids) and makes it Parcelable so AdStatusData can carry a list of them.
 * writeToParcel and the Parcel constructor walk the seven fields in the same order and with
 * matching types: long, int, int, int, String, long, long. The getters and setters are plain field
 * access.
 */
package com.zalrezo.mobileanjian.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PangolinAdInfo implements Parcelable {

    private long CfgID;
    private int Active;
    private int AdvertPosition;
    private int ShowPossibility;//展示几率
    private String PangleCodeName;
    private long PangleCodeID;
    private long PangleAppID;

    /**
     * Each read must use the same type as the matching write; reading a long where an int was
     * written would shift every later field.
     */
    protected PangolinAdInfo(Parcel in) {
        CfgID = in.readLong();
        Active = in.readInt();
        AdvertPosition = in.readInt();
        ShowPossibility = in.readInt();
        // readString returns null when a null PangleCodeName was written, so callers of
        // getPangleCodeName must allow for null.
        PangleCodeName = in.readString();
        PangleCodeID = in.readLong();
        PangleAppID = in.readLong();
    }

    /**
     * AdStatusData passes this to createTypedArrayList to rebuild each list element, so it must
     * stay public and static.
     */
    public static final Creator<PangolinAdInfo> CREATOR = new Creator<PangolinAdInfo>() {
        @Override
        public PangolinAdInfo createFromParcel(Parcel in) {
            return new PangolinAdInfo(in);
        }

        @Override
        public PangolinAdInfo[] newArray(int size) {
            return new PangolinAdInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(CfgID);
        dest.writeInt(Active);
        dest.writeInt(AdvertPosition);
        dest.writeInt(ShowPossibility);
        dest.writeString(PangleCodeName);
        dest.writeLong(PangleCodeID);
        dest.writeLong(PangleAppID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCfgID() {
        return CfgID;
    }

    public void setCfgID(long cfgID) {
        CfgID = cfgID;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public int getAdvertPosition() {
        return AdvertPosition;
    }

    public void setAdvertPosition(int advertPosition) {
        AdvertPosition = advertPosition;
    }

    public int getShowPossibility() {
        return ShowPossibility;
    }

    public void setShowPossibility(int showPossibility) {
        ShowPossibility = showPossibility;
    }

    public String getPangleCodeName() {
        return PangleCodeName;
    }

    public void setPangleCodeName(String pangleCodeName) {
        PangleCodeName = pangleCodeName;
    }

    public long getPangleCodeID() {
        return PangleCodeID;
    }

    public void setPangleCodeID(long pangleCodeID) {
        PangleCodeID = pangleCodeID;
    }

    public long getPangleAppID() {
        return PangleAppID;
    }

    public void setPangleAppID(long pangleAppID) {
        PangleAppID = pangleAppID;
    }

    public static Parcelable.Creator<PangolinAdInfo> getCREATOR() {
        return CREATOR;
    }
}
