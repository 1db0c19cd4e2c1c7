/*
 * Holds a logged-in user's profile and account flags, and passes them between Android components
 * as a Parcel or through Java serialization. writeToParcel and the Parcel constructor handle the
 * same fields in the same order, and CREATOR hands each Parcel to that constructor. IfAuthor is
 * left out of the Parcel, so it reads back as 0 after a round trip.
 */
package com.syterex.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResultInfo implements Parcelable, Serializable {
    /**
     * 不参与 Parcel 序列化
     */
    public int IfAuthor;

    /**
     * Stays -1 until set. Gson builds through the no-arg constructor, so -1 remains when the JSON
     * has no UserID.
     */
    public long UserID = -1L;

    /**
     * 是否新用户
     */
    public int IsNew;

    public String UserName;

    /**
     * 头像路径
     */
    public String HeadImgPath;

    public String NickName;

    /**
     * 是否存在昵称 1存在 0不存在（无昵称则跳转设置昵称界面）
     */
    public int IsExistNickName;

    public int MsgNum;
    /**
     * 非0是达人
     */
    public int IfDJ;

    /**
     * 用户会话ID,用户登录其它接口需要用到
     */

    public String UserSessionId;

    /**
     * 二级头条 标题
     */
    public String Title;

    /**
     * 二级头条 链接
     */
    public String Ico;

    /**
     * 非0是作者
     */
    public int IfAuthentic;

    /**
     * 游戏通知未读条数
     */
    public int GameNoticeNum;

    /**
     * 0非VIP  非0是VIP
     */
    public int IsVip;

    public String VIPExpireTime;

    /**
     * Gson reads either "Ucid" or "UCID" into this field and writes it back as "Ucid".
     */
    @SerializedName(value = "Ucid", alternate = {"UCID"})
    public long Ucid;

    /**
     * 用户是否已绑定手机号 0为绑定  1已绑定
     */
    public int IsBindPhone;

    /**
     * 是否领取过注册大礼包0是1否
     */
    public int IsPresent;

    public String VIPExpireWarn;

    public LoginResultInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field needs its read and its write at
     * the same position, or every later value is shifted and misread.
     */
    protected LoginResultInfo(Parcel in) {
        UserID = in.readLong();
        IsNew = in.readInt();
        UserName = in.readString();
        HeadImgPath = in.readString();
        NickName = in.readString();
        IsExistNickName = in.readInt();
        MsgNum = in.readInt();
        IfDJ = in.readInt();

        UserSessionId = in.readString();

        Title = in.readString();
        Ico = in.readString();

        IfAuthentic = in.readInt();

        GameNoticeNum = in.readInt();
        IsVip = in.readInt();
        VIPExpireTime = in.readString();
        Ucid = in.readLong();

        IsBindPhone = in.readInt();
        IsPresent = in.readInt();

        VIPExpireWarn=in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<LoginResultInfo> CREATOR = new Creator<LoginResultInfo>() {
        @Override
        public LoginResultInfo createFromParcel(Parcel in) {
            return new com.syterex.gundam.model.LoginResultInfo(in);
        }

        @Override
        public LoginResultInfo[] newArray(int size) {
            return new LoginResultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null strings, and readString returns them as null on the other side.
        dest.writeLong(UserID);
        dest.writeInt(IsNew);
        dest.writeString(UserName);
        dest.writeString(HeadImgPath);
        dest.writeString(NickName);
        dest.writeInt(IsExistNickName);
        dest.writeInt(MsgNum);
        dest.writeInt(IfDJ);
        dest.writeString(UserSessionId);

        dest.writeString(Title);
        dest.writeString(Ico);

        dest.writeInt(IfAuthentic);
        dest.writeInt(GameNoticeNum);

        dest.writeInt(IsVip);

        dest.writeString(VIPExpireTime);
        dest.writeLong(Ucid);
        dest.writeInt(IsBindPhone);
        dest.writeInt(IsPresent);

        dest.writeString(VIPExpireWarn);
    }
}
