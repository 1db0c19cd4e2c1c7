/*
 * Wraps one game ID in a Parcelable request. writeToParcel writes the single long, and the Parcel
 * constructor reads it back.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class GameInfoRequest extends BaseRequestInfo implements Parcelable {

    public long GameID;

    /**
     * Keeps an empty constructor available beside the Parcel one, so callers can use setGameID.
     */
    public GameInfoRequest() {}

    public long getGameID() {
        return GameID;
    }

    public void setGameID(long gameID) {
        GameID = gameID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the request. createFromParcel delegates to the Parcel
     * constructor, and newArray returns null slots.
     */
    public static final Creator<GameInfoRequest> CREATOR = new Creator<GameInfoRequest>() {
        @Override
        public GameInfoRequest createFromParcel(Parcel parcel) {
            return new GameInfoRequest(parcel);
        }

        @Override
        public GameInfoRequest[] newArray(int i) {
            return new GameInfoRequest[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(GameID);
    }

    public GameInfoRequest(Parcel in) {
        GameID = in.readLong();
    }
}
