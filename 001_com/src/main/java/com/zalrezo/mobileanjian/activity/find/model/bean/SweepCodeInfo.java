/*
 * Maps one row of the ORMLite table ajjl_sweepcode_info, which its own comment says records
 * scripts run by scanning a code. Each public field is stored under the column named in its
 * annotation, and the row is keyed by an id that the database generates.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @功能描述: 扫码运行过的脚本信息
 */
@DatabaseTable(tableName = "ajjl_sweepcode_info")
public class SweepCodeInfo {

    @DatabaseField(columnName = "Status")
    public int Status;

    @DatabaseField(columnName = "ScriptID")
    public long ScriptID;

    @DatabaseField(columnName = "ScriptPath")
    public String ScriptPath;

    @DatabaseField(columnName = "UpdateTime")
    public String UpdateTime;

    @DatabaseField(columnName = "AuthorName")
    public String AuthorName;

    @DatabaseField(columnName = "ReleaseDateStr")
    public String ReleaseDateStr;

    @DatabaseField(columnName = "ScriptIco")
    public String ScriptIco;

    @DatabaseField(columnName = "IsRunLast")
    public int IsRunLast;

    @DatabaseField(columnName = "TopicID")
    public long TopicID;

    @DatabaseField(columnName = "ScriptAuthor")
    public long ScriptAuthor;

    @DatabaseField(columnName = "ScriptName")
    public String ScriptName;

    @DatabaseField(columnName = "OnlyID")
    public String OnlyID;

    @DatabaseField(columnName = "EncryptKey")
    public String EncryptKey;

    @DatabaseField(columnName = "ToolVip")
    public boolean ToolVip;

    @DatabaseField(columnName = "IsEncrypt")
    public int IsEncrypt;

    @DatabaseField(columnName = "addTime")
    public long addTime;

    @DatabaseField(columnName = "IsVip")
    public int IsVip;

    @DatabaseField(columnName = "TwitterID")
    public long TwitterID;

    @DatabaseField(columnName = "StarLevel")
    public float StarLevel;

    @DatabaseField(columnName = "ScriptVersion")
    public String ScriptVersion;

    /**
     * ORMLite fills this key on insert because generatedId is true, so an instance that has not
     * been saved reads 0 from getId. It is the one private field here and is reached only through
     * getId and setId.
     */
    @DatabaseField(generatedId = true)
    private int id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
