/*
 * Carries a package name, a title and an orientation string as a Parcelable; the three strings are
 * written and read back in the same order.
 */
package com.gallelia.moduleva.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VAGameScreenAdapterInfo implements Parcelable {
    public String packageName;
    public String title;
    public String orientation;

    /**
     * Fields stay null until they are set directly.
     */
    public VAGameScreenAdapterInfo() {
    }

    /**
     * Reads packageName, title and orientation in the exact order writeToParcel wrote them;
     * reordering either side would silently swap values.
     */
    public VAGameScreenAdapterInfo(Parcel parcel) {
        packageName = parcel.readString();
        title = parcel.readString();
        orientation = parcel.readString();
    }
    public static final Creator<VAGameScreenAdapterInfo> CREATOR = new Creator<VAGameScreenAdapterInfo>() {
        @Override
        public VAGameScreenAdapterInfo createFromParcel(Parcel source) {
            return new VAGameScreenAdapterInfo(source);
        }
        @Override
        public VAGameScreenAdapterInfo[] newArray(int size) {
            return new VAGameScreenAdapterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(orientation);
    }
}
