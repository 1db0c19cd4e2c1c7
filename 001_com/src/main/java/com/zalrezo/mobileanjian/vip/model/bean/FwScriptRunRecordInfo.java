/*
 * Holds one script run record row that ORMLite maps to the ajjl_fw_script_run_info table. Every
 * field except id names its column explicitly, and each column name matches its Java field name,
 * so renaming a field's columnName changes the table schema. Only id has an accessor pair; other
 * code reads and writes the remaining public fields directly.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ajjl_fw_script_run_info")
public class FwScriptRunRecordInfo {
    /**
     * Primary key that the database generates on insert; it stays 0 on a new object until ORMLite
     * creates the row, and getId and setId expose it.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "runType")
    public String runType;
    @DatabaseField(columnName = "packageName")
    public String packageName;
    /**
     * 游戏的名字
     */
    @DatabaseField(columnName = "gameName")
    public String gameName;
    /**
     * ScriptID is a long column, while OnlyID below is a string column, so the two kinds of id are
     * not interchangeable in queries.
     */
    @DatabaseField(columnName = "ScriptID")
    public long ScriptID;
    @DatabaseField(columnName = "type")
    public String type;
    @DatabaseField(columnName = "addTime")
    public long addTime;
    @DatabaseField(columnName = "OnlyID")
    public String OnlyID;
    @DatabaseField(columnName = "EncryptKey")
    public String EncryptKey;
    @DatabaseField(columnName = "AuthorName")
    public String AuthorName;
    @DatabaseField(columnName = "HeadImgPath")
    public String HeadImgPath;
    @DatabaseField(columnName = "UserID")
    public long UserID;
    @DatabaseField(columnName = "Likes")
    public int Likes;
    @DatabaseField(columnName = "IfLike")
    public int IfLike;
    @DatabaseField(columnName = "CNum")
    public int CNum;
    @DatabaseField(columnName = "TwitterID")
    public long TwitterID;
    @DatabaseField(columnName = "ScriptName")
    public String ScriptName;
    @DatabaseField(columnName = "ScriptIco")
    public String ScriptIco;
    @DatabaseField(columnName = "ScriptPath")
    public String ScriptPath;
    @DatabaseField(columnName = "gameImgPath")
    public String gameImgPath;
    /**
     * Flags such as IsRunLast, IsEncrypt, IsVip and TwitterIsDelete are stored as int columns. The
     * meaning of each value is decided by the code that fills them.
     */
    @DatabaseField(columnName = "IsRunLast")
    public int IsRunLast;
    @DatabaseField(columnName = "IsEncrypt")
    public int IsEncrypt;
    /**
     * A float column, so any fraction in the star level is kept rather than rounded.
     */
    @DatabaseField(columnName = "StarLevel")
    public float StarLevel;
    @DatabaseField(columnName = "Status")
    public int Status;
    @DatabaseField(columnName = "UpdateTime")
    public String UpdateTime;
    @DatabaseField(columnName = "ReleaseDateStr")
    public String ReleaseDateStr;
    @DatabaseField(columnName = "IsVip")
    public int IsVip;
    @DatabaseField(columnName = "TwitterIsDelete")
    public int TwitterIsDelete;
    @DatabaseField(columnName = "TwitterContent")
    public String TwitterContent;
    @DatabaseField(columnName = "ScriptAuthorID")
    public long ScriptAuthorID;
    @DatabaseField(columnName = "ScriptAuthor")
    public long ScriptAuthor;
    @DatabaseField(columnName = "TopicID")
    public long TopicID;
    @DatabaseField(columnName = "ScriptTitle")
    public String ScriptTitle;
    @DatabaseField(columnName = "TopTitle")
    public String TopTitle;
    @DatabaseField(columnName = "NickName")
    public String NickName;
    @DatabaseField(columnName = "FansNum")
    public long FansNum;
    @DatabaseField(columnName = "ScriptVersion")
    public String ScriptVersion;
    /**
     * The only boolean column in this table; every other yes-or-no value here is an int.
     */
    @DatabaseField(columnName = "ToolVip")
    public boolean ToolVip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
