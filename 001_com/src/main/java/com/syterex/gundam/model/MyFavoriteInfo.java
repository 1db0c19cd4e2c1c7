/*
 * Holds one entry of the user's favorites list: the feed post, its attached script, optional
 * repost details and display fields. The entry is passed between Android components as a Parcel.
 * The Parcel constructor reads fields in the same order writeToParcel writes them. This includes
 * the nested TranInfo and the headType enum, which travels as its ordinal, with -1 standing for
 * null.
 */
package com.syterex.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syterex.gundam.model.enums.TwitterHeadEnum;

/**
 * 我的收藏列表数据对象
 */

public class MyFavoriteInfo implements Parcelable {
    public long UserID;
    public long TwitterID;//动态ID
    public String TwitterContent;//动态内容
    public String ScriptPath;//脚本
    public String ScriptTitle;//脚本名称
    public String OnlyID;//标志符
    public long TopicID;//原帖ID
    public long FansNum;//被收藏次数
    public int Likes;//推荐数量
    public int CNum;//评论数量
    public int IfLike;//是否推荐
    public boolean ToolVip;
    public int IsEncrypt;
    public String EncryptKey;
    /**
     * Stays -1 until it is set from JSON or read from a Parcel.
     */
    public long ScriptID = -1L;
    public String ScriptName;
    public String ScriptIco;
    public int TwitterIsDelete;//动态
    public long ScriptAuthorID;//脚本作者ID
    public int Watermark;//动态是否有水印.0无，1有水印
    public String ReleaseDateStr;
    public int IfRecommend;//是否官方推荐
    public int IfReTrans;//是否转载
    public TranInfo TranInfo;//转载相关信息

    public String TopTitle;//作者存在二级头条
    public int Status;//脚本状态
    public boolean SportYGJ;
    public boolean SportXBY;

    /**
     * New instances start at NONE, but a Parcel can give back null if null was written.
     */
    public TwitterHeadEnum headType = TwitterHeadEnum.NONE;

    public String ScriptVersion;

    public String NickName;
    public String HeadImgPath;
    public String PackageName;
    public String GameName;

    public MyFavoriteInfo() {

    }

    protected MyFavoriteInfo(Parcel in) {
        UserID = in.readLong();
        TwitterID = in.readLong();
        TwitterContent = in.readString();
        ScriptPath = in.readString();
        ScriptTitle = in.readString();
        OnlyID = in.readString();
        TopicID = in.readLong();
        FansNum = in.readLong();
        Likes = in.readInt();
        CNum = in.readInt();
        IfLike = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        ToolVip = in.readByte() != 0;
        IsEncrypt = in.readInt();
        EncryptKey = in.readString();
        ScriptID = in.readLong();
        ScriptName = in.readString();
        ScriptIco = in.readString();
        TwitterIsDelete = in.readInt();
        ScriptAuthorID = in.readLong();
        Watermark = in.readInt();
        ReleaseDateStr = in.readString();
        IfRecommend = in.readInt();
        IfReTrans = in.readInt();
        // TranInfo's class loader lets the nested object be instantiated. A TranInfo that was null
        // when written reads back as null.
        TranInfo = in.readParcelable(com.syterex.gundam.model.TranInfo.class.getClassLoader());

        int tmpType=in.readInt();
        // For example, a stored 2 becomes TwitterHeadEnum.values()[2]. The mapping rests on
        // declaration order, so reordering the enum's constants changes which value a Parcel
        // decodes to.
        headType=tmpType==-1?null:TwitterHeadEnum.values()[tmpType];
        TopTitle = in.readString();
        Status = in.readInt();

        SportYGJ = in.readByte() != 0;
        SportXBY = in.readByte() != 0;
        ScriptVersion = in.readString();
        NickName = in.readString();
        HeadImgPath = in.readString();
        PackageName = in.readString();
        GameName = in.readString();
    }

    public static final Creator<MyFavoriteInfo> CREATOR = new Creator<MyFavoriteInfo>() {
        @Override
        public MyFavoriteInfo createFromParcel(Parcel in) {
            return new MyFavoriteInfo(in);
        }

        @Override
        public MyFavoriteInfo[] newArray(int size) {
            return new MyFavoriteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(UserID);
        dest.writeLong(TwitterID);
        dest.writeString(TwitterContent);
        dest.writeString(ScriptPath);
        dest.writeString(ScriptTitle);
        dest.writeString(OnlyID);
        dest.writeLong(TopicID);
        dest.writeLong(FansNum);
        dest.writeInt(Likes);
        dest.writeInt(CNum);
        dest.writeInt(IfLike);
        dest.writeByte((byte) (ToolVip ? 1 : 0));
        dest.writeInt(IsEncrypt);
        dest.writeString(EncryptKey);
        dest.writeLong(ScriptID);
        dest.writeString(ScriptName);
        dest.writeString(ScriptIco);
        dest.writeInt(TwitterIsDelete);
        dest.writeLong(ScriptAuthorID);
        dest.writeInt(Watermark);
        dest.writeString(ReleaseDateStr);
        dest.writeInt(IfRecommend);
        dest.writeInt(IfReTrans);
        // writeParcelable records the class name before the content, which is why the reader needs
        // a class loader.
        dest.writeParcelable(TranInfo, flags);
        // Writes -1 for null and the ordinal otherwise, matching the decode in the Parcel
        // constructor.
        dest.writeInt(headType==null?-1:headType.ordinal());
        dest.writeString(TopTitle);
        dest.writeInt(Status);
        dest.writeByte((byte) (SportYGJ ? 1 : 0));
        dest.writeByte((byte) (SportXBY ? 1 : 0));
        dest.writeString(ScriptVersion);
        dest.writeString(NickName);
        dest.writeString(HeadImgPath);
        dest.writeString(PackageName);
        dest.writeString(GameName);
    }
}
