/*
 * Describes one script through its .prop file. It derives the paths of the companion .mq, .atc,
 * .rtd and .ui files in the same directory from the name before the last '(' in the prop file name
 * plus the id in parentheses. Identity is the id alone, and the object can be parceled or
 * shallow-cloned together with its category and checked flag.
 */
package com.zalrezo.mobileanjian.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.constant.ScriptConstants;

import java.io.File;

public class Script implements Parcelable, ScriptConstants, Cloneable {


    public Script() {

    }

    /**
     * If a prop file is set and its base name equals Name, the base name is returned; otherwise
     * the stored Name is returned, which may be null.
     */
    public String getName() {
        if (propFile != null && getFileName().equals(Name)) {
            return getFileName();
        } else {
            return Name;
        }
    }

    private String getFileName() {
        // Takes everything before the last '(' in the prop file name, e.g. Fight(12).prop gives
        // Fight. The name must contain '(', or substring is called with -1 and throws.
        return propFile.getName().substring(0, propFile.getName().lastIndexOf("("));
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public File getPROPFile() {
        return propFile;
    }

    public File getMQFile() {
        // Example: with prop file dir/Fight(12).prop and id 12 this gives dir/Fight(12).mq; the
        // sibling getters differ only in extension. All of them need propFile to be set.
        return new File(propFile.getParentFile(), getFileName() + "(" + id + ").mq");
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

    public void setPROPFile(File PROPFile) {
        this.propFile = PROPFile;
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

    @Override
    public String toString() {
        return "Script{" +
                "Name='" + Name + '\'' +
                ", id='" + id + '\'' +
                ", propFile=" + propFile +
                ", category=" + category +
                ", checked=" + checked +
                '}';
    }

    /*判断脚本有没有id*/
    public boolean hasId() {
        // A null or empty id both count as no id.
        if (!TextUtils.isEmpty(id)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) result = true;
        else if (o == null || getClass() != o.getClass()) result = false;
        else {
            Script script = (Script) o;
            String id = script.getId();
            String currentId = this.getId();

            // Scripts are equal only when both have the same non-null id; two scripts without ids
            // are unequal unless they are the same object.
            result = id != null && id.equals(currentId);
        }
        return result;
    }

    @Override
    public Script clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the File and Category objects.
        Script script = (Script) super.clone();
        return script;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Script(Parcel).
        dest.writeString(this.Name);
        dest.writeString(this.id);
        dest.writeSerializable(this.propFile);
        dest.writeParcelable(this.category, 0);
        // The boolean is written as one byte, 1 or 0.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected Script(Parcel in) {
        this.Name = in.readString();
        this.id = in.readString();
        this.propFile = (File) in.readSerializable();
        // Uses Category's class loader so the nested Category can be recreated.
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.checked = in.readByte() != 0;
    }

    public static final Creator<Script> CREATOR = new Creator<Script>() {
        @Override
        public Script createFromParcel(Parcel source) {
            return new Script(source);
        }

        @Override
        public Script[] newArray(int size) {
            return new Script[size];
        }
    };

    private String Name;
    private String id;
    private File propFile;
    private Category category;
    private boolean checked;
}
