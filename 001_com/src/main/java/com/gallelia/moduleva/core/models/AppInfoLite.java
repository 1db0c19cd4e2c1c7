/*
 * Carries an app's package name, display name, installed flag and attached game details between
 * Android components as a Parcelable; the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.gallelia.moduleva.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.module.game.AppEntry;

public class AppInfoLite implements Parcelable {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO  = 2;
    public static final int TYPE_THREE = 3;

    public String packageName;
    public String appName;
    public boolean installed;
    public PXKJGameInfo gameInfo;

    public AppInfoLite(String packageName, String appName, boolean installed, PXKJGameInfo gameInfo) {
        this.packageName = packageName;
        this.appName = appName;
        this.installed = installed;
        this.gameInfo = gameInfo;
    }

    /**
     * Maps an AppEntry's label to appName and its checked flag to installed.
     */
    public AppInfoLite(AppEntry entry) {
        this(entry.packageName, entry.label, entry.checked, entry.gameInfo);
    }
    public AppInfoLite(Parcel source) {
        packageName = source.readString();
        appName = source.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, because writeToParcel
        // writes it that way.
        installed = source.readByte() != 0;
        // Uses PXKJGameInfo's class loader so the nested parcelable can be rebuilt; a gameInfo
        // that was null when written comes back as null.
        gameInfo = source.readParcelable(PXKJGameInfo.class.getClassLoader());
    }
    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel source) {
            return new AppInfoLite(source);
        }
        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeByte(installed ? (byte) 1 : 0);
        dest.writeParcelable(gameInfo, flags);
    }
}
