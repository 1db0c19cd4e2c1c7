/*
 * Describes one game, with its server-side identity plus a locally installed name, package and
 * version, as a Parcelable that can also be cloned. Fields go to and from a Parcel in a fixed
 * order: gameId first, then the nine strings, then showType last, so the reading constructor and
 * writeToParcel must change together. toString gives a readable dump of every field.
 */
package com.gallelia.moduleva.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PXKJGameInfo implements Parcelable, Cloneable {
    public int showType;
    public long gameId;
    public String gameName;
    public String packageName;
    public String matchKey;
    public String gameIcon;
    public String weights;
    public String localGameName;
    public String localGamePackage;
    public String letter;
    public String localVersionName;

    /**
     * Leaves every field at its default, 0 for numbers and null for strings, for callers that fill
     * fields one by one.
     */
    public PXKJGameInfo() {
    }

    public PXKJGameInfo(Parcel parcel) {
        gameId = parcel.readLong();
        gameName = parcel.readString();
        packageName = parcel.readString();
        matchKey = parcel.readString();
        gameIcon = parcel.readString();
        weights = parcel.readString();
        localGameName = parcel.readString();
        localGamePackage = parcel.readString();
        letter = parcel.readString();
        localVersionName = parcel.readString();
        // showType is declared first but read last, matching its position at the end of
        // writeToParcel.
        showType = parcel.readInt();
    }

    public static final Creator<PXKJGameInfo> CREATOR = new Creator<PXKJGameInfo>() {
        @Override
        public PXKJGameInfo createFromParcel(Parcel source) {
            return new PXKJGameInfo(source);
        }

        @Override
        public PXKJGameInfo[] newArray(int size) {
            return new PXKJGameInfo[size];
        }
    };
    /**
     * Object.clone gives a shallow copy; every field is a primitive or an immutable String, so the
     * copy shares nothing that can change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gameId);
        dest.writeString(gameName);
        dest.writeString(packageName);
        dest.writeString(matchKey);
        dest.writeString(gameIcon);
        dest.writeString(weights);
        dest.writeString(localGameName);
        dest.writeString(localGamePackage);
        dest.writeString(letter);
        dest.writeString(localVersionName);
        dest.writeInt(showType);
    }
    /**
     * Labels are fixed text and some differ from the field names; for example, gameIcon prints as
     * GameIco.
     */
    @Override
    public String toString() {
        return "PXKJGameInfo{" +
                "GameId=" + gameId +
                ", GameName='" + gameName + '\'' +
                ", Package='" + packageName + '\'' +
                ", MatchKey='" + matchKey + '\'' +
                ", GameIco='" + gameIcon + '\'' +
                ", Weights='" + weights + '\'' +
                ", localGameName='" + localGameName + '\'' +
                ", localGamePackage='" + localGamePackage + '\'' +
                ", letter='" + letter + '\'' +
                ", localVersonName='" + localVersionName + '\'' +
                ", ShowType=" + showType +
                '}';
    }
}
