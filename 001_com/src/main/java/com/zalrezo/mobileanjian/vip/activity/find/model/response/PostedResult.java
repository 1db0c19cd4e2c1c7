/*
 * Holds the reply to publishing a post: the outer result wraps one PostedData with an integer
 * NeedCheck and a Message string. Both levels are Parcelable. The outer object nests the inner one
 * with writeParcelable, and PostedData writes its two fields in a fixed order that its Parcel
 * constructor mirrors.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

/**
 * Description:发帖返回参数模型
 */

public class PostedResult extends ResultWrapper implements Parcelable {
    public PostedData data;

    public PostedData getData() {
        return data;
    }

    public void setData(PostedData data) {
        this.data = data;
    }

    public PostedResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class PostedData implements Parcelable {
        public int NeedCheck;
        public String Message;

        public PostedData() {
            super();
        }

        public int getNeedCheck() {
            return NeedCheck;
        }

        public void setNeedCheck(int NeedCheck) {
            this.NeedCheck = NeedCheck;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // NeedCheck is written before Message; the Parcel constructor reads in the same order,
            // so reversing either method alone would make readInt consume the string's bytes.
            dest.writeInt(this.NeedCheck);
            // writeString accepts null, and readString returns null for it.
            dest.writeString(this.Message);
        }

        public PostedData(Parcel in) {
            this.NeedCheck = in.readInt();
            this.Message = in.readString();
        }

        public static final Creator<PostedData> CREATOR = new Creator<PostedData>() {
            @Override
            public PostedData createFromParcel(Parcel source) {
                return new PostedData(source);
            }

            @Override
            public PostedData[] newArray(int size) {
                return new PostedData[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested object is written with its class name, so readParcelable in the Parcel
        // constructor can recreate it; a null data field reads back as null.
        dest.writeParcelable(this.data, 0);
    }

    public PostedResult(Parcel in) {
        this.data = in.readParcelable(PostedData.class.getClassLoader());
    }

    public static final Creator<PostedResult> CREATOR = new Creator<PostedResult>() {
        @Override
        public PostedResult createFromParcel(Parcel source) {
            return new PostedResult(source);
        }

        @Override
        public PostedResult[] newArray(int size) {
            return new PostedResult[size];
        }
    };
}
