/*
 * Maps one run of a clicker or recorded script to a row of the ajjl_click_and_record_run_info
 * table through ORMLite annotations, and also lets the record be passed between Android components
 * as a Parcelable. ORMLite builds objects with the public no-argument constructor, while CREATOR
 * rebuilds them from a Parcel through the protected constructor, so writeToParcel and that
 * constructor must handle the fields in the same order.
 */
package com.zalrezo.mobileanjian.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 数据库 -- 连点器和录制脚本的 所在的表的实体类
 */
@DatabaseTable(tableName = "ajjl_click_and_record_run_info")
public class ClickAndRecordRunRecordInfo implements Parcelable
{

    /**
     * Assigned by the database on insert because generatedId is set; it has no accessor here but
     * is still carried through the Parcel.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * 游戏的包名
     */
    @DatabaseField(columnName = "packageName")
    public String packageName;
    /**
     * 游戏的 icon 的路径
     */
    @DatabaseField(columnName = "iconPath")
    public String iconPath;

    /**
     * 游戏的 名字
     */
    @DatabaseField(columnName = "name")
    public String name;

    /**
     * 运行的脚本的 录制类型
     */
    @DatabaseField(columnName = "recordType")
    public String recordType;

    /**
     * 运行的 脚本的prop文件的路径
     */
    @DatabaseField(columnName = "propPath")
    public String propPath;

    /**
     * 记录的 添加时间
     */
    @DatabaseField(columnName = "addTime")
    public long addTime;

    /**
     * 该脚本 的id
     */
    @DatabaseField(columnName = "scriptId")
    public String scriptId;

    /**
     * 脚本所属 游戏的名字
     */
    @DatabaseField(columnName = "gameName")
    public String gameName;

    /** 默认构造方法 给 ormlite 用 */
    public ClickAndRecordRunRecordInfo()
    {

    }

    protected ClickAndRecordRunRecordInfo(Parcel in)
    {
        // Reads mirror the write order in writeToParcel: id, five strings, addTime as a long, then
        // scriptId and gameName; a new field must go at the same position in both places, or every
        // later value shifts.
        this.id = in.readInt();
        this.packageName = in.readString();
        this.iconPath = in.readString();
        this.name = in.readString();
        this.recordType = in.readString();
        this.propPath = in.readString();
        this.addTime = in.readLong();
        this.scriptId = in.readString();
        this.gameName = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.packageName);
        dest.writeString(this.iconPath);
        dest.writeString(this.name);
        dest.writeString(this.recordType);
        dest.writeString(this.propPath);
        dest.writeLong(this.addTime);
        dest.writeString(this.scriptId);
        dest.writeString(this.gameName);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<ClickAndRecordRunRecordInfo> CREATOR = new Creator<ClickAndRecordRunRecordInfo>()
    {

        @Override
        public ClickAndRecordRunRecordInfo createFromParcel(Parcel source)
        {
            return new ClickAndRecordRunRecordInfo(source);
        }

        @Override
        public ClickAndRecordRunRecordInfo[] newArray(int size)
        {
            return new ClickAndRecordRunRecordInfo[size];
        }

    };

}
