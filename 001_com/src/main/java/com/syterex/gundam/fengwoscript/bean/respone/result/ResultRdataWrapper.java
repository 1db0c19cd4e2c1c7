/*
 * Generic result holder that adds a payload to BaseResultWrapper; Gson fills it from a "data" or
 * "Data" JSON key, and parceling carries only that payload inside a Bundle.
 */
package com.syterex.gundam.fengwoscript.bean.respone.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.syterex.gundam.model.BaseResultWrapper;
import com.google.gson.annotations.SerializedName;

public class ResultRdataWrapper<T>   extends BaseResultWrapper implements Parcelable {
    @SerializedName(value = "data", alternate = {"Data"})
    public T data;

    public static final Parcelable.Creator<ResultRdataWrapper> CREATOR = new Parcelable.Creator<ResultRdataWrapper>() {
        @Override
        public ResultRdataWrapper createFromParcel(Parcel source) {
            return new ResultRdataWrapper(source);
        }

        @Override
        public ResultRdataWrapper[] newArray(int size) {
            return new ResultRdataWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // Only the payload is written, not the base class fields; the cast means data must be
        // Parcelable or null, or a ClassCastException is thrown.
        bundle.putParcelable("data_key", (Parcelable) this.data);
        dest.writeBundle(bundle);
    }

    public ResultRdataWrapper() {
    }

    protected ResultRdataWrapper(Parcel in) {
        // Reads the Bundle written by writeToParcel, so both sides must use the same key; this
        // class's loader resolves the payload type.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.data = bundle.getParcelable("data_key");
    }
}
