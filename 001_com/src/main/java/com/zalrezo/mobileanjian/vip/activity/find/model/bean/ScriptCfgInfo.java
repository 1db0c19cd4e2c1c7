/*
 * Maps one saved script configuration to a row of the ORMLite table ajjl_script_cfg_info, linking
 * a script's ID and name to a configuration name, its absolute file path and a type number. Each
 * field's columnName fixes the column it is stored in, so renaming a Java field leaves the column
 * name unchanged.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @Description:外存脚本的配置信息
 */
@DatabaseTable(tableName = "ajjl_script_cfg_info")
public class ScriptCfgInfo {
    /**
     * 序号，自增长
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;
    /**
     * 脚本的ID号
     */
    @DatabaseField(columnName = "ScriptID")
    public String ScriptID;
    /**
     * 脚本名称
     */
    @DatabaseField(columnName = "ScriptName")
    public String ScriptName;
    /**
     * 配置的名称
     */
    @DatabaseField(columnName = "ScriptCfgName")
    public String ScriptCfgName;

    /**
     * 配置的绝对路径
     */
    @DatabaseField(columnName = "CfgAbsolutePath")
    public String CfgAbsolutePath;

    /**
     * 配置的类型
     */
    @DatabaseField(columnName = "ConfigType")
    public int ConfigType;

    public String getCfgAbsolutePath() {
        return CfgAbsolutePath;
    }

    public int getConfigType() {
        return ConfigType;
    }

    /**
     * id stays 0 on a new object until ORMLite assigns the generated value when the row is
     * created.
     */
    public int getId() {
        return id;
    }

    public String getScriptCfgName() {
        return ScriptCfgName;
    }

    /**
     * The script ID is a String here, unlike the long ScriptID in ScriptList and SweepCodeInfo, so
     * comparing the two needs a conversion.
     */
    public String getScriptID() {
        return ScriptID;
    }

    public String getScriptName() {
        return ScriptName;
    }

    public void setCfgAbsolutePath(String cfgAbsolutePath) {
        CfgAbsolutePath = cfgAbsolutePath;
    }

    public void setConfigType(int configType) {
        ConfigType = configType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScriptCfgName(String scriptCfgName) {
        ScriptCfgName = scriptCfgName;
    }

    public void setScriptID(String scriptID) {
        ScriptID = scriptID;
    }

    public void setScriptName(String scriptName) {
        ScriptName = scriptName;
    }

    @Override
    public String toString() {
        // Lists every column value for logging, with strings in quotes; a null string prints as
        // 'null' inside the quotes.
        return "ScriptCfgInfo{" +
                "id=" + id +
                ", ScriptID='" + ScriptID + '\'' +
                ", ScriptName='" + ScriptName + '\'' +
                ", ScriptCfgName='" + ScriptCfgName + '\'' +
                ", CfgAbsolutePath='" + CfgAbsolutePath + '\'' +
                ", ConfigType=" + ConfigType +
                '}';
    }
}
