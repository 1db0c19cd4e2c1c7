/*
 * Holds one scheduled script entry that serves two purposes: ORMLite maps each annotated field to
 * a column of the ajjl_autorunScript table, and Parcelable lets the same object be passed between
 * Android components. All twenty annotated fields are also written to the Parcel. Adding a field
 * therefore means annotating it and adding it to both writeToParcel and the Parcel constructor at
 * the same position. The getters and setters only read and write the public fields without checks,
 * so nothing limits the string flags to particular values.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ajjl_autorunScript")
public class AutoScript implements Parcelable {
    @DatabaseField
    public String Name; //脚本名字
    /**
     * Because id is the primary key, it must be set before the object is stored, and two entries
     * with the same id address the same row.
     */
    @DatabaseField(id = true)
    public String id; // 唯一标识
    @DatabaseField
    public String scriptid;// 脚本ID
    @DatabaseField
    public String checked; //是否勾选
    /**
     * The defaults of 1 repeat, an interval of 10 and an isFirst of "1" apply only to objects
     * built with the no-arg constructor. Rows loaded by ORMLite and objects rebuilt from a Parcel
     * overwrite them with the stored values.
     */
    @DatabaseField
    public int repeat = 1; //重复执行次数
    @DatabaseField
    public int duration = 10; // 间隔时间
    @DatabaseField
    public int setStatue;//脚本执行前操作的标识
    @DatabaseField
    public int type; //脚本执行后操作的标识
    @DatabaseField
    public String propFile; //脚本参数文件
    @DatabaseField
    public String lcFile; //脚本理论参数文件
    @DatabaseField
    public String category; //脚本类型
    @DatabaseField
    public String isFirst = "1"; //脚本是否执行或者操作过
    @DatabaseField
    public String gameName;//   脚本游戏名称
    @DatabaseField
    public String gamePkg;// 脚本游戏包名
    @DatabaseField
    public String runTimeHour;// 脚本运行时间   小时
    @DatabaseField
    public String runTimeMiuet;//脚本运行时间   分钟
    @DatabaseField
    public String isrun;// 脚本是否启用
    @DatabaseField
    public String wookDay;// 脚本运行的星期
    @DatabaseField
    public int sort; //脚本自定义排序索引

    @DatabaseField
    public String scriptPath;//脚本路径


    /**
     * ORMLite needs this no-arg constructor to create instances when it reads rows, and it leaves
     * the field defaults in place.
     */
    public AutoScript() {
    }

    public String getCategory() {
        return category;
    }

    public String getChecked() {
        return checked;
    }

    public int getDuration() {
        return duration;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePkg() {
        return gamePkg;
    }

    public String getId() {
        return id;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public String getIsrun() {
        return isrun;
    }

    public String getLcFile() {
        return lcFile;
    }

    public String getName() {
        return Name;
    }

    public String getPropFile() {
        return propFile;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getRunTimeHour() {
        return runTimeHour;
    }

    public String getRunTimeMiuet() {
        return runTimeMiuet;
    }

    public String getScriptPath() {
        return scriptPath;
    }

    public String getScriptid() {
        return scriptid;
    }

    public int getSetStatue() {
        return setStatue;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public String getWookDay() {
        return wookDay;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePkg(String gamePkg) {
        this.gamePkg = gamePkg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setIsrun(String isrun) {
        this.isrun = isrun;
    }

    public void setLcFile(String lcFile) {
        this.lcFile = lcFile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPropFile(String propFile) {
        this.propFile = propFile;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setRunTimeHour(String runTimeHour) {
        this.runTimeHour = runTimeHour;
    }

    public void setRunTimeMiuet(String runTimeMiuet) {
        this.runTimeMiuet = runTimeMiuet;
    }

    public void setScriptPath(String scriptPath) {
        this.scriptPath = scriptPath;
    }

    public void setScriptid(String scriptid) {
        this.scriptid = scriptid;
    }

    public void setSetStatue(int setStatue) {
        this.setStatue = setStatue;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWookDay(String wookDay) {
        this.wookDay = wookDay;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that differs from the declaration order. The Parcel
     * constructor must read them in exactly this order and with the same int or String kind, or
     * every later value is read from the wrong slot. Null strings travel as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(id);
        dest.writeString(checked);
        dest.writeInt(repeat);
        dest.writeInt(duration);
        dest.writeInt(sort);
        dest.writeString(isFirst);
        dest.writeString(gameName);
        dest.writeString(gamePkg);
        dest.writeString(isrun);
        dest.writeString(wookDay);
        dest.writeString(runTimeHour);
        dest.writeString(runTimeMiuet);
        dest.writeString(scriptid);
        dest.writeInt(setStatue);
        dest.writeInt(type);
        dest.writeString(propFile);
        dest.writeString(category);
        dest.writeString(lcFile);
        dest.writeString(scriptPath);
    }


    /**
     * Reads the values back in the order writeToParcel wrote them. The field defaults are
     * overwritten, so the receiver always gets the sender's repeat, duration and isFirst.
     */
    public AutoScript(Parcel in) {
        Name = in.readString();
        id = in.readString();
        checked = in.readString();
        repeat = in.readInt();
        duration = in.readInt();
        sort = in.readInt();
        isFirst = in.readString();
        gameName = in.readString();
        gamePkg = in.readString();
        isrun = in.readString();
        wookDay = in.readString();
        runTimeHour = in.readString();
        runTimeMiuet = in.readString();
        scriptid = in.readString();
        setStatue = in.readInt();
        type = in.readInt();
        propFile = in.readString();
        category = in.readString();
        lcFile = in.readString();
        scriptPath = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild AutoScript objects from a Parcel.
     * newArray only allocates an empty array of the requested size for typed-array reads.
     */
    public static final Creator<AutoScript> CREATOR = new Creator<AutoScript>() {
        @Override
        public AutoScript createFromParcel(Parcel source) {
            return new AutoScript(source);
        }

        @Override
        public AutoScript[] newArray(int size) {
            return new AutoScript[size];
        }
    };
}
