/*
 * Plain record of string fields for one item: a download URL, two other URLs, creation time, id,
 * remark, icon path, title, game name, package name and a type code. Each accessor reads or writes
 * its field with no checks, so any field may be null. Nothing here converts or validates the
 * strings, so callers must interpret formats such as the creation time themselves.
 */
package com.zalrezo.mobileanjian.models;

public class Rdata {
    /**
     * Two type codes, stored as strings to match the Type field.
     */
    public static final String TYPE_MQE = "1";
    public static final String TYPE_APK = "2";

    private String DownURL;
    private String URL;
    private String CreateTime;
    private String ID;
    private String Remark;
    private String URL2;
    private String ICO; //图片路径
    private String Title; //标题
    private String GameName;
    private String PackageName;
    private String Type;

    public String getDownURL() {
        return DownURL;
    }

    public void setDownURL(String DownURL) {
        this.DownURL = DownURL;
    }

    public String getURL() {
        return URL;
    }

    /**
     * The parameter name differs from the field, so any spelling can be passed through unchanged.
     */
    public void setURL(String Url) {
        this.URL = Url;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getURL2() {
        return URL2;
    }

    public void setURL2(String Url2) {
        this.URL2 = Url2;
    }

    public String getICO() {
        return ICO;
    }

    public void setICO(String Ico) {
        this.ICO = Ico;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String GameName) {
        this.GameName = GameName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        // The parameter differs from the field only in case, so the assignment needs no this.
        // prefix.
        PackageName = packageName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, each wrapped in single quotes, so a null field
        // appears as 'null'.
        return "Rdata{" +
                "DownURL='" + DownURL + '\'' +
                ", URL='" + URL + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", ID='" + ID + '\'' +
                ", Remark='" + Remark + '\'' +
                ", URL2='" + URL2 + '\'' +
                ", ICO='" + ICO + '\'' +
                ", Title='" + Title + '\'' +
                ", GameName='" + GameName + '\'' +
                ", PackageName='" + PackageName + '\'' +
                ", Type='" + Type + '\'' +
                '}';
    }
}
