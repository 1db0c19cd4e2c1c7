/*
 * Describes one app entry for a user, which ORMLite persists in the ajjl_myapp table. Only the six
 * annotated fields are stored; isCurrentApp, scriptNum, isChecked, isImageExist, lastModifie and
 * lastRunTime live only in memory. Two entries are equal when their dirPathName strings are equal,
 * and setMyApp copies every field from another entry into this one.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 我的应用表
 */
@DatabaseTable(tableName = "ajjl_myapp")
public class MyApp implements Serializable {
    /**
     * 当前登录用户
     */
    @DatabaseField
    public String userName;
    /**
     * 当前应用的路径,传说中的唯一标识
     */
    @DatabaseField
    public String dirPathName;
    /**
     * 当前应用路径的主键
     */
    @DatabaseField(generatedId = true)
    public long id;
    /**
     * 当前应用的包名
     */
    @DatabaseField
    public String packageName;
    /**
     * 当前应用的图标路径
     */
    @DatabaseField
    public String imagePath;
    /**
     * 当前应用的脚本类型
     */
    @DatabaseField
    public ScriptType type;
    /**
     * 当前应用是否被选中
     */
    public boolean isCurrentApp;
    /**
     * 当前的应用下属脚本的数量
     */
    public int scriptNum;
    /**
     * 当前应用是否被选中用来批量操作的
     */
    public boolean isChecked;
    /**
     * 图标是否被删除
     */
    public boolean isImageExist;
    /**
     * 最后一个脚本的创建或者修改时间
     */
    public long lastModifie;
    /**
     * 最后运行时间
     */
    public long lastRunTime;

    /**
     * Equality depends on dirPathName alone, so entries with different ids but the same path
     * compare equal. The argument must be a MyApp whose dirPathName is not null.
     */
    @Override
    public boolean equals(Object o) {
        MyApp myApp = (MyApp) o;
        return myApp.dirPathName.equals(dirPathName);

    }

    /**
     * No-argument constructor, which ORMLite uses when it loads rows.
     */
    public MyApp() {

    }

    /**
     * Builds an entry for the given path and user; every other field keeps its default until set.
     */
    public MyApp(String dirPathName, String userName) {
        this.dirPathName = dirPathName;
        this.userName = userName;
    }

    /**
     * Copies all twelve fields, stored and in-memory, including id. After the call this object
     * carries the other entry's database identity, so a later update writes to that row.
     */
    public void setMyApp(MyApp myApp) {
        this.id = myApp.id;
        this.dirPathName = myApp.dirPathName;
        this.userName = myApp.userName;
        this.packageName = myApp.packageName;
        this.imagePath = myApp.imagePath;
        this.type = myApp.type;
        this.isCurrentApp = myApp.isCurrentApp;
        this.scriptNum = myApp.scriptNum;
        this.isChecked = myApp.isChecked;
        this.isImageExist = myApp.isImageExist;
        this.lastModifie = myApp.lastModifie;
        this.lastRunTime = myApp.lastRunTime;
    }
}
