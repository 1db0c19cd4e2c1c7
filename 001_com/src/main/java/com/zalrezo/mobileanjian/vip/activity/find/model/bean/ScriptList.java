/*
 * Describes one recommended script in two roles: as a row of the ORMLite table ajjl_ScriptList and
 * as a Parcelable passed between components. ScriptID is the primary key and is set by the caller,
 * not generated, so two entries with the same ID address the same row. ScriptInfo appends its own
 * data after these fields in the Parcel, so the field order here also fixes where the subclass
 * data begins.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 推荐脚本列表
 */
@DatabaseTable(tableName = "ajjl_ScriptList")
public class ScriptList implements Parcelable {
    /**
     * 脚本ID
     */
    @DatabaseField(id = true)
    public long ScriptID;
    /**
     * 图片Url
     */
    @DatabaseField
    public String ImgUrl;
    /**
     * 游戏名
     */
    @DatabaseField
    public String GameName;
    /**
     * 脚本名
     */
    @DatabaseField
    public String ScriptName;
    /**
     * 是否可以下载
     */
    @DatabaseField
    public int CanDownload;
    /**
     * 脚本下载的路径
     */
    @DatabaseField
    public String DownPath;
    /**
     * 脚本的描述
     */
    @DatabaseField
    public String ScriptDesc;
    /**
     * 脚本的作者昵称
     */
    @DatabaseField
    public String ScriptAuthor;
    /**
     * 脚本的发布时间
     */
    @DatabaseField
    public String RealseTime;
    /**
     * 当前脚本的评论数
     */
    @DatabaseField
    public int CommentCount;
    /**
     * 脚本包
     */
    @DatabaseField
    public String ScriptPackage;
    /**
     * 本地的保存的路径
     */
    @DatabaseField
    public String LocalSavePath;


    public int getCanDownload() {
        return CanDownload;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getDownPath() {
        return DownPath;
    }

    public String getGameName() {
        return GameName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getLocalSavePath() {
        return LocalSavePath;
    }

    public String getRealseTime() {
        return RealseTime;
    }

    public String getScriptAuthor() {
        return ScriptAuthor;
    }

    public String getScriptDesc() {
        return ScriptDesc;
    }

    public long getScriptID() {
        return ScriptID;
    }

    public String getScriptName() {
        return ScriptName;
    }

    public String getScriptPackage() {
        return ScriptPackage;
    }

    /**
     * Returns "0" when ScriptName and ScriptPackage match after trimming and "1" otherwise. " Demo
     * " and "Demo" give "0", while "Demo" and "demo" give "1" because the comparison is
     * case-sensitive. Both fields must be non-null, or trim throws a NullPointerException.
     */
    public String getScriptType(){
        if(ScriptName.trim().equals(ScriptPackage.trim())){
            return "0";
        }else{
            return "1";
        }

    }

    public void setCanDownload(int canDownload) {
        CanDownload = canDownload;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setDownPath(String downPath) {
        DownPath = downPath;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setLocalSavePath(String localSavePath) {
        LocalSavePath = localSavePath;
    }

    public void setRealseTime(String realseTime) {
        RealseTime = realseTime;
    }

    public void setScriptAuthor(String scriptAuthor) {
        ScriptAuthor = scriptAuthor;
    }

    public void setScriptDesc(String scriptDesc) {
        ScriptDesc = scriptDesc;
    }

    public void setScriptID(long scriptID) {
        ScriptID = scriptID;
    }

    public void setScriptName(String scriptName) {
        ScriptName = scriptName;
    }

    public void setScriptPackage(String scriptPackage) {
        ScriptPackage = scriptPackage;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Wire order: a long ID, three strings, the CanDownload int, four strings, the
        // CommentCount int, then two strings; the Parcel constructor reads in exactly this order.
        parcel.writeLong(this.ScriptID);
        parcel.writeString(this.ImgUrl);
        parcel.writeString(this.GameName);
        parcel.writeString(this.ScriptName);
        parcel.writeInt(this.CanDownload);
        parcel.writeString(this.DownPath);
        parcel.writeString(this.ScriptDesc);
        parcel.writeString(this.ScriptAuthor);
        parcel.writeString(this.RealseTime);
        parcel.writeInt(this.CommentCount);
        parcel.writeString(this.ScriptPackage);
        parcel.writeString(this.LocalSavePath);
    }

    /**
     * ORMLite needs a no-argument constructor to create objects when it reads rows.
     */
    public ScriptList() {
    }

    /**
     * Mirror of writeToParcel. ScriptInfo calls it first and then reads its array, so a field
     * added here must also be written at the same position above.
     */
    public ScriptList(Parcel in) {
        this.ScriptID = in.readLong();
        this.ImgUrl = in.readString();
        this.GameName = in.readString();
        this.ScriptName = in.readString();
        this.CanDownload = in.readInt();
        this.DownPath = in.readString();
        this.ScriptDesc = in.readString();
        this.ScriptAuthor = in.readString();
        this.RealseTime = in.readString();
        this.CommentCount = in.readInt();
        this.ScriptPackage = in.readString();
        this.LocalSavePath = in.readString();
    }

    /**
     * This CREATOR builds plain ScriptList objects; the subclass declares its own.
     */
    public static final Parcelable.Creator<ScriptList> CREATOR = new Parcelable.Creator<ScriptList>() {
        @Override
        public ScriptList createFromParcel(Parcel source) {
            return new ScriptList(source);
        }

        @Override
        public ScriptList[] newArray(int size) {
            return new ScriptList[size];
        }
    };
}
