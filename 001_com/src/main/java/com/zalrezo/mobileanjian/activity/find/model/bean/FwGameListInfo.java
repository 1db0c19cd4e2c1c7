/*
 * Describes one game in a list and builds a sort key, pinyin, from TopicName each time
 * setTopicName is called. compareTo orders entries by that key, so a list of these can be sorted
 * with the standard sort methods. All eight fields, the derived key included, are parcelled, so a
 * rebuilt object keeps its key without working it out again.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.PinYinUtils;

/**
 * 发现游戏列表
 */
public class FwGameListInfo implements Comparable<FwGameListInfo>, Parcelable {

    private long GameID;
    private String GameNames;
    private String IconUrl;
    private String PackageNames;
    private String GameDesc;
    private String TopicName;
    /**
     * Set only by setTopicName or by the Parcel constructor. An object made with the default
     * constructor keeps it null until one of those runs.
     */
    private String pinyin;
    private int scriptCount;

    public FwGameListInfo() {
    }

    /**
     * Compares the keys with String.compareTo, so both objects need a non-null pinyin; if either
     * is null, a NullPointerException is thrown.
     */
    @Override
    public int compareTo(FwGameListInfo another) {
        return pinyin.compareTo(another.pinyin);
    }

    public long getGameID() {
        return GameID;
    }

    public void setGameID(long GameID) {
        this.GameID = GameID;
    }

    public String getGameNames() {
        return GameNames;
    }

    public void setGameNames(String GameNames) {
        this.GameNames = GameNames;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public String getPackageNames() {
        return PackageNames;
    }

    public void setPackageNames(String PackageNames) {
        this.PackageNames = PackageNames;
    }

    public String getGameDesc() {
        return GameDesc;
    }

    public void setGameDesc(String GameDesc) {
        this.GameDesc = GameDesc;
    }

    public String getTopicName() {
        return TopicName;
    }

    /**
     * Builds pinyin from the topic. An empty or null topic gives "#NULL". If the first char passes
     * AppUtil.isLetterOrChinese, the loop counts the leading run of passing chars and stops at the
     * first char that fails.
     */
    public void setTopicName(String TopicName) {
        this.TopicName = TopicName;
        if (TextUtils.isEmpty(this.TopicName)) {
            pinyin = "#" + "NULL";
        } else {
            if (AppUtil.isLetterOrChinese(this.TopicName.charAt(0))) {
                char[] c = TopicName.toCharArray();
                int num = 0;
                for (int i = 0; i < c.length; i++) {
                    if (!AppUtil.isLetterOrChinese(c[i])) {
                        // Example: for "ab1c", num reaches 2 at '1', so pinyin becomes "#ab"
                        // followed by PinYinUtils.getPinYin("1C"). The prefix keeps its original
                        // case, while the rest is upper-cased before conversion.
                        pinyin = "#" + TopicName.substring(0, num) + PinYinUtils.getPinYin(TopicName.substring(num, c.length).toUpperCase());
                        break;
                    } else {
                        num++;
                        // Reached only when every char passes the check; pinyin is then "#"
                        // followed by the whole topic, unchanged.
                        if (num == c.length)
                            pinyin = "#" + TopicName;
                    }
                }
            } else {
                // A topic whose first char fails the check gets no "#" prefix and is converted
                // whole after upper-casing.
                pinyin = PinYinUtils.getPinYin(this.TopicName.toUpperCase());
            }
        }
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getScriptCount() {
        return scriptCount;
    }

    public void setScriptCount(int scriptCount) {
        this.scriptCount = scriptCount;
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

    protected FwGameListInfo(Parcel in) {
        this.GameID = in.readLong();
        this.GameNames = in.readString();
        this.IconUrl = in.readString();
        this.PackageNames = in.readString();
        this.GameDesc = in.readString();
        // pinyin is read back directly rather than rebuilt through setTopicName, so it matches
        // whatever the writer held.
        this.TopicName = in.readString();
        this.pinyin = in.readString();
        this.scriptCount = in.readInt();
    }

    public static final Parcelable.Creator<FwGameListInfo> CREATOR = new Parcelable.Creator<FwGameListInfo>() {
        @Override
        public FwGameListInfo createFromParcel(Parcel source) {
            return new FwGameListInfo(source);
        }

        @Override
        public FwGameListInfo[] newArray(int size) {
            return new FwGameListInfo[size];
        }
    };
}
