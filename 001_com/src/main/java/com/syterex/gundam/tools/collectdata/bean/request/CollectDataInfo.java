/*
 * Top-level request for a data-collection report: one header plus a list of body entries.
 * Parcelling nests down the whole tree, body to command list to parameters, through each class's
 * writeToParcel and CREATOR.
 */
package com.syterex.gundam.tools.collectdata.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 数据采集上报接口
 * 发起数据采集上报请求的参数对象
 */
public class CollectDataInfo implements Parcelable {

    public CollectDataHeadInfo MsgHead;
    public List<CollectDataBodyInfo> MsgBody;

    public CollectDataInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the header's class name along with its data, so the constructor
        // reads it back with a class loader rather than a creator.
        dest.writeParcelable(this.MsgHead, flags);
        // The header must stay ahead of the body list because reads follow write order. Typed
        // elements are rebuilt through CollectDataBodyInfo.CREATOR.
        dest.writeTypedList(this.MsgBody);
    }

    protected CollectDataInfo(Parcel in) {
        this.MsgHead = in.readParcelable(CollectDataHeadInfo.class.getClassLoader());
        this.MsgBody = in.createTypedArrayList(CollectDataBodyInfo.CREATOR);
    }

    public static final Creator<CollectDataInfo> CREATOR = new Creator<CollectDataInfo>() {
        @Override
        public CollectDataInfo createFromParcel(Parcel source) {
            return new CollectDataInfo(source);
        }

        @Override
        public CollectDataInfo[] newArray(int size) {
            return new CollectDataInfo[size];
        }
    };
}
