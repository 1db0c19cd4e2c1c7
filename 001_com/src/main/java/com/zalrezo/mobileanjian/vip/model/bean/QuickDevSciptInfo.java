/*
 * Holds one quick-development script row that ORMLite maps to the quick_dev_script_info table, and
 * that can be passed between Android components as a Parcelable. The sciptContent field is stored
 * in the column named content. isCheck has no DatabaseField annotation, so it is an in-memory flag
 * read and set through isCheck and setCheck.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "quick_dev_script_info")
public class QuickDevSciptInfo implements Parcelable {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "packageName")
    public String packageName;
    @DatabaseField(columnName = "iconPath")
    public String iconPath;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "recordType")
    public String recordType;
    @DatabaseField(columnName = "propPath")
    public String propPath;
    @DatabaseField(columnName = "addTime")
    public long addTime;
    @DatabaseField(columnName = "scriptId")
    public String scriptId;
    @DatabaseField(columnName = "gameName")
    public String gameName;
    /**
     * The Java name differs from the column name, so queries by column must use content, not
     * sciptContent.
     */
    @DatabaseField(columnName = "content")
    public String sciptContent;
    /**
     * Not annotated, so it is not written to the table; a row loaded through the no-argument
     * constructor starts with false.
     */
    public boolean isCheck = false;

    public QuickDevSciptInfo() {
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Prints every persisted field, showing the script content under the name sciptContent;
     * isCheck is not included.
     */
    @Override
    public String toString() {
        return "QuickDevSciptInfo{" +
                "id=" + id +
                ", packageName='" + packageName + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", name='" + name + '\'' +
                ", recordType='" + recordType + '\'' +
                ", propPath='" + propPath + '\'' +
                ", addTime=" + addTime +
                ", scriptId='" + scriptId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", sciptContent='" + sciptContent + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write is matched by a read at the same position in the Parcel constructor. Changing the
     * order or the set of fields here means changing both places the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Reads the values back in exactly the order writeToParcel writes them; a mismatch shifts
     * every later value.
     */
    public QuickDevSciptInfo(Parcel in) {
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

    /**
     * Used by the platform to rebuild instances; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<QuickDevSciptInfo> CREATOR = new Creator<QuickDevSciptInfo>() {
        @Override
        public QuickDevSciptInfo createFromParcel(Parcel source) {
            return new QuickDevSciptInfo(source);
        }

        @Override
        public QuickDevSciptInfo[] newArray(int size) {
            return new QuickDevSciptInfo[size];
        }
    };
}
