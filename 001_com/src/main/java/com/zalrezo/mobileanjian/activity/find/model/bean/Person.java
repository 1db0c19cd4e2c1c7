package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.utils.PinYinUtils;

/**
 * One name of the find tools index; sorted by its pinyin, whose first letter is its index group.
 * Handed to FindFWScriptInfoActivity as a Parcelable extra.
 */
public class Person implements Comparable<Person>, Parcelable {

    public String name;
    public String pinyin;

    public Person(String name) {
        this.name = name;
        this.pinyin = PinYinUtils.getPinYin(name.toUpperCase());
    }

    protected Person(Parcel in) {
        name = in.readString();
        pinyin = in.readString();
    }

    @Override
    public int compareTo(Person another) {
        return pinyin.compareTo(another.pinyin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pinyin);
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
