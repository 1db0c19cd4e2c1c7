/*
 * Carries an ad-status response, two lists of ad entries plus a client and a server timestamp, as
 * a Parcelable so it can be passed in Intents or Bundles. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them: Advance, PangleAd, ClientTimestamp,
 * ServerTimestamp. Android rebuilds instances through CREATOR.
 */
package com.zalrezo.mobileanjian.model.response;
import com.zalrezo.mobileanjian.vip.model.response.AdStatusInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdStatusData implements Parcelable {

    public long ClientTimestamp;
    public long ServerTimestamp;
    public List<AdStatusInfo> Advance;
    public List<PangolinAdInfo> PangleAd;

    /**
     * Reads must mirror writeToParcel step for step; reordering one side alone would put list
     * bytes into the timestamps or make unparceling fail.
     */
    protected AdStatusData(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        Advance = in.createTypedArrayList(AdStatusInfo.CREATOR);
        PangleAd = in.createTypedArrayList(PangolinAdInfo.CREATOR);
        ClientTimestamp = in.readLong();
        ServerTimestamp = in.readLong();
    }

    public static final Creator<AdStatusData> CREATOR = new Creator<AdStatusData>() {
        @Override
        public AdStatusData createFromParcel(Parcel in) {
            return new AdStatusData(in);
        }

        @Override
        public AdStatusData[] newArray(int size) {
            return new AdStatusData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Advance);
        dest.writeTypedList(PangleAd);
        dest.writeLong(ClientTimestamp);
        dest.writeLong(ServerTimestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AdStatusInfo> getAdvance() {
        return Advance;
    }

    public void setAdvance(List<AdStatusInfo> advance) {
        Advance = advance;
    }

    public List<PangolinAdInfo> getPangleAd() {
        return PangleAd;
    }

    public void setPangleAd(List<PangolinAdInfo> pangleAd) {
        PangleAd = pangleAd;
    }

    public long getClientTimestamp() {
        return ClientTimestamp;
    }

    public void setClientTimestamp(long clientTimestamp) {
        ClientTimestamp = clientTimestamp;
    }

    public long getServerTimestamp() {
        return ServerTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        ServerTimestamp = serverTimestamp;
    }

    public static Parcelable.Creator<AdStatusData> getCREATOR() {
        return CREATOR;
    }

}
