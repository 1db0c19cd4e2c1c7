/*
 * Holds a message made of an int type code and a nested record of one int and four strings, and
 * makes both travel through an Android Parcel. The outer writeToParcel writes msgtype and then
 * hands data to the nested class. The Parcel constructor reads them back in the same order. The
 * static CREATOR fields are what the framework calls to rebuild each class from a Parcel.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UMCustomer implements Parcelable{

    public int msgtype;
    public UMCustomerData data;

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgtype);
        // Flags 0 are passed on to the nested writeToParcel; a null data is written as a null
        // marker and comes back as null.
        dest.writeParcelable(data,0);
    }

    /**
     * 申明一个参数为序列化后的Parcel
     */
    public UMCustomer(Parcel p){
        // 初始化。一定要和writeToParcel()的顺序一致
        msgtype=p.readInt();
        // The nested class's loader lets the framework find UMCustomerData.CREATOR; the cast holds
        // because only that type is written above.
        data=(UMCustomerData) p.readParcelable(UMCustomerData.class.getClassLoader());
    }

    /**
     * Android finds this through the public static field named CREATOR; createFromParcel uses the
     * Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<UMCustomer> CREATOR = new Creator<UMCustomer>() {
        @Override
        public UMCustomer createFromParcel(Parcel source) {
            return new UMCustomer(source);
        }
        @Override
        public UMCustomer[] newArray(int size) {
            return new UMCustomer[size];
        }

    };

    /**
     * Leaves msgtype at 0 and data null, for filling fields in code before writing.
     */
    public  UMCustomer() {
    }

    public static class UMCustomerData implements Parcelable  {

        public int IfTest;
        public String content;
        public String pushtime;
        public String title;
        public String userid;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings survive the round trip, since writeString and readString carry null as
            // well as text.
            dest.writeInt(IfTest);
            dest.writeString(content);
            dest.writeString(pushtime);
            dest.writeString(title);
            dest.writeString(userid);
        }

        /**
         * 申明一个参数为序列化后的Parcel
         */
        public UMCustomerData(Parcel p){
            // 初始化。一定要和writeToParcel()的顺序一致
            IfTest=p.readInt();
            content=p.readString();
            pushtime=p.readString();
            title=p.readString();
            userid=p.readString();
        }

        public  UMCustomerData() {
        }

        /**
         * The outer class's readParcelable reaches this creator through the class loader.
         */
        public static final Creator<UMCustomerData> CREATOR = new Creator<UMCustomerData>() {
            @Override
            public UMCustomerData createFromParcel(Parcel source) {
                return new UMCustomerData(source);
            }
            @Override
            public UMCustomerData[] newArray(int size) {
                return new UMCustomerData[size];
            }

        };


    }

}
