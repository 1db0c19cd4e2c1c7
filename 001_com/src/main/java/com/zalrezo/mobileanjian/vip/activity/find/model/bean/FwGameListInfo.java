/*
 * Holds one game entry from a list and derives a sort key, pinyin, from TopicName so entries can
 * be ordered with compareTo. setTopicName computes the key, writeToParcel stores it next to the
 * other fields, and the Parcel constructor restores both without recomputing. compareTo needs
 * pinyin set on both entries, which only setTopicName or the Parcel constructor does. Assigning
 * the public TopicName field directly leaves the key stale or null.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util2.PinyinUtil;
import app.util2.ScriptFileHelper;

public class FwGameListInfo implements Comparable<FwGameListInfo>, Parcelable {
    public long GameID;
    public String GameNames;
    public String IconUrl;
    public String PackageNames;
    public String GameDesc;
    public String TopicName;
    public int scriptCount;
    public String pinyin;

    public FwGameListInfo() {
    }

    public String getGameDesc() {
        return GameDesc;
    }

    public long getGameID() {
        return GameID;
    }

    public String getGameNames() {
        return GameNames;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getPackageNames() {
        return PackageNames;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getScriptCount() {
        return scriptCount;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setGameDesc(String gameDesc) {
        GameDesc = gameDesc;
    }

    public void setGameID(long gameID) {
        GameID = gameID;
    }

    public void setGameNames(String gameNames) {
        GameNames = gameNames;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setPackageNames(String packageNames) {
        PackageNames = packageNames;
    }

    public void setScriptCount(int scriptCount) {
        this.scriptCount = scriptCount;
    }

    /**
     * A null or empty name gets the key "#NULL". When the first character passes isChineseChar,
     * the loop counts the leading run of passing characters in i, which always equals i2 when it
     * is checked. At the first character that fails, the key becomes "#", then that run, then
     * convertToPinyin of the uppercased remainder. For example, in a five-character name whose
     * first two characters pass, the key is "#", those two characters, and the converted last
     * three. If every character passes, the key is "#" plus the whole name. Otherwise the whole
     * uppercased name goes through convertToPinyin.
     */
    public void setTopicName(String topicName) {
        TopicName = topicName;
        if (TextUtils.isEmpty(TopicName)) {
            pinyin = "#NULL";
            return;
        }
        if (ScriptFileHelper.isChineseChar(TopicName.charAt(0))) {    //判断首字符是否是中文
            char[] chars = TopicName.toCharArray();
            int i = 0;
            for (int i2 = 0; i2 < chars.length; i2++) {//循环截取前面多个中文为#中文  判断多个中文截取完后，剩余的是否 是中文
                if (!ScriptFileHelper.isChineseChar(chars[i2])) {
                    pinyin = "#" + TopicName.substring(0, i) + PinyinUtil.convertToPinyin(TopicName.substring(i, chars.length).toUpperCase());
                    return;
                }
                i++;//前i个字符为中文
                if (i == chars.length) {//首字符为中文，但全部内容也都为中文
                    pinyin = "#" + TopicName;
                }
            }
        } else {//首字符不是中文
            pinyin = PinyinUtil.convertToPinyin(TopicName.toUpperCase());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.GameID);
        dest.writeString(this.GameNames);
        dest.writeString(this.IconUrl);
        dest.writeString(this.PackageNames);
        dest.writeString(this.GameDesc);
        dest.writeString(this.TopicName);
        dest.writeString(this.pinyin);
        dest.writeInt(this.scriptCount);
    }

    public FwGameListInfo(Parcel in) {
        this.GameID = in.readLong();
        this.GameNames = in.readString();
        this.IconUrl = in.readString();
        this.PackageNames = in.readString();
        this.GameDesc = in.readString();
        this.TopicName = in.readString();
        this.pinyin = in.readString();
        this.scriptCount = in.readInt();
    }

    public static final Creator<FwGameListInfo> CREATOR = new Creator<FwGameListInfo>() {
        @Override
        public FwGameListInfo createFromParcel(Parcel source) {
            return new FwGameListInfo(source);
        }

        @Override
        public FwGameListInfo[] newArray(int size) {
            return new FwGameListInfo[size];
        }
    };

    /**
     * Orders entries by String.compareTo on their keys, so a key starting with '#' sorts before
     * one starting with a digit or an uppercase letter.
     */
    @Override
    public int compareTo(FwGameListInfo another) {
        return this.pinyin.compareTo(another.pinyin);
    }
}
