/*
 * Stores a script obtained by scanning a code as a row of the ORMLite table ajjl_sweepcode_info:
 * identity, author, version, dates, rating, encryption data, path, VIP markers, time added,
 * last-run marker and status. The fields are public and are read and written directly; only id has
 * accessors.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @Description:扫码获取到的脚本信息
 */
@DatabaseTable(tableName = "ajjl_sweepcode_info")
public class SweepCodeInfo {
    /**
     * 序号，自增长
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;
    /**
     * 唯一标识
     */
    @DatabaseField(columnName = "OnlyID")
    public String OnlyID;
    /**
     * 脚本的ID号
     */
    @DatabaseField(columnName = "ScriptID")
    public long ScriptID;
    /**
     * 脚本名称
     */
    @DatabaseField(columnName = "ScriptName")
    public String ScriptName;
    /**
     * 作者昵称
     */
    @DatabaseField(columnName = "AuthorName")
    public String AuthorName;
    /**
     * 脚本版本号
     */
    @DatabaseField(columnName = "ScriptVersion")
    public String ScriptVersion;
    /**
     * 脚本图标
     */
    @DatabaseField(columnName = "ScriptIco")
    public String ScriptIco;
    /**
     * 发布日期
     */
    @DatabaseField(columnName = "ReleaseDateStr")
    public String ReleaseDateStr;
    /**
     * 更新日期
     */
    @DatabaseField(columnName = "UpdateTime")
    public String UpdateTime;
    /**
     * 星级
     */
    @DatabaseField(columnName = "StarLevel")
    public float StarLevel;
    /**
     * 脚本作者的ID
     */
    @DatabaseField(columnName = "ScriptAuthor")
    public long ScriptAuthor;
    /**
     * 话题ID
     */
    @DatabaseField(columnName = "TopicID")
    public long TopicID;
    /**
     * 微博ID
     */
    @DatabaseField(columnName = "TwitterID")
    public long TwitterID;
    /**
     * 是否加密
     */
    @DatabaseField(columnName = "IsEncrypt")
    public int IsEncrypt;
    /**
     * 校验KEY值
     */
    @DatabaseField(columnName = "EncryptKey")
    public String EncryptKey;
    /**
     * 脚本地址
     */
    @DatabaseField(columnName = "ScriptPath")
    public String ScriptPath;
    /**
     * 是否是VIP脚本
     */
    @DatabaseField(columnName = "IsVip")
    public int IsVip;
    /**
     * 脚本扫码添加的时间
     */
    @DatabaseField(columnName = "addTime")
    public long addTime;

    /**
     * Unlike IsVip, which is an int column, ToolVip is stored as a boolean column.
     */
    @DatabaseField(columnName = "ToolVip")
    public boolean ToolVip;

    /**
     * 是否上次运行
     */
    @DatabaseField(columnName = "IsRunLast")
    public int IsRunLast;

    /**
     * 状态
     */
    @DatabaseField(columnName = "Status")
    public int Status;

    /**
     * id is generatedId, so it is 0 on a new object and ORMLite fills it in when the row is
     * inserted; setting it by hand points the object at an existing row for update or delete by
     * ID.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
