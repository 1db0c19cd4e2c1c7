/*
 * Describes one script: its name, id, run settings and type, plus the prop file whose folder and
 * name locate the script's other files. Each file getter takes the prop file name up to its last
 * "(" and builds a sibling in the same folder from it, "(" + id + ")" and an extension, so
 * propFile and id must be set first. As a Parcelable, the class has a constructor that reads the
 * fields in exactly the order writeToParcel writes them.
 */
package com.zalrezo.mobileanjian.view.floatview.model;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.inf.ScriptConstants;

import java.io.File;

/**
 * 脚本
 */
public class Script implements Parcelable, ScriptConstants, Cloneable {

    public static final String TAG = Script.class.getSimpleName();
    private String Name;//脚本名
    private String id;//脚本ID
    /**
     * Most file getters dereference it directly and fail while it is null; getLcFile returns null
     * instead, and getUicfgFile does not use it.
     */
    private File propFile;//脚本的prop文件
    private Category category;//脚本所属的分类
    private boolean checked;//是否被选中
    private File lcFile;//lc文件
    private int repeat = 1;//运行的次数
    private int duration = 10;//运行的秒数
    private ScriptSetStatue setStatue = ScriptSetStatue.RUN_NUM;//重复的状态
    /**
     * When neither key is present, Gson keeps the ONOE default, because it builds instances
     * through the no-argument constructor.
     */
    @SerializedName(value = "type", alternate = {"scriptType"})
    private ScriptType type = ScriptType.ONOE;//脚本类型
    private boolean isFirst = true;//是否是第一次设置重复
    private String gameName;
    private String gamePkg;
    private String customizedConfigPath;

    public Script() {
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePkg() {
        return gamePkg;
    }

    public void setGamePkg(String gamePkg) {
        this.gamePkg = gamePkg;
    }

    public ScriptSetStatue getSetStatue() {
        return setStatue;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setSetStatue(ScriptSetStatue setStatue) {
        this.setStatue = setStatue;
    }

    /**
     * 获取脚本名字，这里有可能文件名和prop中保存的不一致
     *
     * @return
     */
    public String getName() {
        // The file-derived name is returned only when it equals Name, so the text returned matches
        // Name either way. The check still calls getFileName, so a non-null prop file needs a "("
        // in its name.
        return propFile != null && getFileName().equals(Name) ? getFileName() : Name;
    }

    private String getFileName() {
        // Example: a prop file named A(b)(42) with any extension gives A(b), because the cut is at
        // the last "(". With no "(", lastIndexOf returns -1 and substring throws.
        return propFile.getName().substring(0, propFile.getName().lastIndexOf("("));
    }

    public ScriptType getType() {
        return type;
    }

    public void setType(ScriptType type) {
        this.type = type;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setLcFile(File lcFile) {
        this.lcFile = lcFile;
    }

    /**
     * With the prop file Farm(42) and id 42, this resolves to Farm(42).info in the prop file's
     * folder.
     */
    public File getInfoFile() {
        // The compiler writes the info file next to the .mq file under the same name.
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").info");
    }

    public File getLcFile() {
        // The log calls getName before the try, which works with a null propFile because getName
        // then skips getFileName.
        SlLog.i(TAG,"getLcFile --> id="+id+",name="+getName()+",getMobileanjianClickTemp="+ PathUtil.getMobileanjianClickTemp());
        File file = null;
        try {
            // Any exception here, such as a null propFile or a name without "(", is caught, and
            // the method returns null instead of throwing.
            file = new File(propFile.getParentFile(), getFileName() + "(" + id + ").lc");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public File getPROPFile() {
        return propFile;
    }

    public File getMQFile() {
        // Unlike getLcFile, this and the other path getters are not wrapped, so they throw when
        // propFile is null or its name has no "(".
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").mq");
    }

    public File getMQEFile() {
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").mqe");
    }

    public File getATCFile() {
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").atc");
    }

    public File getRTDFile() {
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").rtd");
    }

    public File getUIFile() {
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").ui");
    }

    public File getUIPFile() {
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").uip");
    }

    public File getUicfgFile() {
        // A config scheme picked on the script's page is used instead.
        if (customizedConfigPath != null) {
            return new File(customizedConfigPath);
        }
        // Otherwise the file is named after the id alone in the shared UI config folder, so it
        // does not depend on propFile.
        return new File(PathUtil.getMobileAnjianUIConfigPath(), id);
    }

    /** The config scheme (a saved UI config file) that the user picked for this script. */
    public void setCustomizedConfigPath(String customizedConfigPath) {
        this.customizedConfigPath = customizedConfigPath;
    }

    public File getOCFile() {
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").oc");
    }

    public void setPROPFile(File propFile) {
        this.propFile = propFile;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public File getUisFile() {
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").uis");
    }

    @Override
    public String toString() {
        // Includes getLcFile, so printing also writes a log line and has the same prop file
        // requirements.
        return "Script{" +
                "Name='" + Name + '\'' +
                ", id='" + id + '\'' +
                ", propFile=" + propFile +
                ", category=" + category +
                ", checked=" + checked +
                ", lcFile=" + getLcFile() +
                '}';
    }

    public boolean hasId() {
        // A null id and an empty id both count as missing.
        return !TextUtils.isEmpty(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Script script = (Script) o;

        // Equality is by id alone, and the other script's id is dereferenced, so it must not be
        // null.
        return script.getId().equals(getId());
    }

    @Override
    public Script clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone shares its File and Category objects
        // with the original.
        return (Script) super.clone();
    }

    /**
     * An enum written as -1 comes back as null; otherwise the stored ordinal indexes values(), so
     * reordering ScriptSetStatue or ScriptType constants changes what a parcel written earlier
     * decodes to.
     */
    protected Script(Parcel in) {
        Name = in.readString();
        id = in.readString();
        propFile = (File) in.readSerializable();
        category = in.readParcelable(Category.class.getClassLoader());
        lcFile = (File) in.readSerializable();
        checked = in.readByte() != 0;
        repeat = in.readInt();
        duration = in.readInt();
        int tmpSetStatue = in.readInt();
        this.setStatue = tmpSetStatue == -1 ? null : ScriptSetStatue.values()[tmpSetStatue];
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : ScriptType.values()[tmpType];
        isFirst = in.readByte() != 0;
        gameName = in.readString();
        gamePkg = in.readString();
        customizedConfigPath = in.readString();
    }

    public void setScript(Script val) {
        // Copies every field except lcFile and customizedConfigPath, which keep their current
        // values. Name is taken through val.getName(), so this throws if val has a prop file whose
        // name has no "(".
        this.Name = val.getName();
        this.id = val.getId();
        this.propFile = val.getPROPFile();
        this.category = val.getCategory();
        this.checked = val.isChecked();
        this.repeat = val.getRepeat();
        this.duration = val.getDuration();
        this.setStatue = val.getSetStatue();
        this.type = val.getType();
        this.isFirst = val.isFirst();
        this.gameName = val.getGameName();
        this.gamePkg = val.getGamePkg();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(id);
        dest.writeSerializable(propFile);
        dest.writeParcelable(category, flags);
        dest.writeSerializable(lcFile);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(repeat);
        dest.writeInt(duration);
        // Example: a null type is written as -1, while a type with ordinal 2 is written as 2 and
        // read back as ScriptType.values()[2].
        dest.writeInt(this.setStatue == null ? -1 : setStatue.ordinal());
        dest.writeInt(this.type == null ? -1 : type.ordinal());
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeString(gameName);
        dest.writeString(gamePkg);
        dest.writeString(customizedConfigPath);
    }

    /**
     * Lets Android rebuild objects from a parcel through the protected constructor; this creator
     * always builds a plain Script.
     */
    public static final Parcelable.Creator<Script> CREATOR = new Parcelable.Creator<Script>() {
        @Override
        public Script createFromParcel(Parcel source) {
            return new Script(source);
        }

        @Override
        public Script[] newArray(int size) {
            return new Script[size];
        }
    };
}
