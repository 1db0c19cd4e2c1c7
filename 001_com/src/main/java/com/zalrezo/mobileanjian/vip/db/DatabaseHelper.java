/*
 * Opens the main SQLite database through ORMLite as a lazily created process-wide instance.
 * getHelper fixes the file path under the app's internal files directory before first
 * construction. onCreate builds only the MyApp table and seeds it with default directory rows,
 * while the other tables are created by insertOtherTable, which callers must invoke separately. On
 * a version change onUpgrade drops the tables in DAO_CLASS_LIST and reruns onCreate, so MyApp rows
 * are reset to the seeds while the other tables keep their data.
 */
package com.zalrezo.mobileanjian.vip.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.DownInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptCfgInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.vip.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.vip.model.bean.FwScriptRunRecordInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import app.util2.Logger;
import app.util2.PathUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * Database helper class used to manage the creation and upgrading of the database.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Default path under the app root directory; getHelper overwrites it before creating the
     * instance, so this value is used only by a constructor call that runs before getHelper.
     */
    public static String DATABASE_NAME = FilenameUtils.concat(PathUtils.getAppRootDir(), "ajjl.db");
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases; for example, going
     * from 12 to 13 drops and reseeds MyApp.
     */
    public static final int DATABASE_VERSION = 13;

    public static DatabaseHelper instance;

    // tables dropped and recreated on upgrade
    public static List<Class> DAO_CLASS_LIST = new ArrayList<>();

    static {
        // Only MyApp is listed, so upgrades leave the tables from insertOtherTable untouched.
        DAO_CLASS_LIST.add(MyApp.class);
    }


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        String message = "DatabaseHelper:" + DATABASE_NAME;
    }

    public synchronized static DatabaseHelper getHelper(Context appContext) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    // Must run before the constructor, which reads DATABASE_NAME in its super
                    // call.
                    DATABASE_NAME = appContext.getFilesDir() + File.separator + "ajjl.db";
                    instance = new DatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * 创建其他数据表（不存在时）
     */
    public void insertOtherTable() {
        try {
            // createTableIfNotExists makes this repeatable on every launch; the first failing
            // table stops the remaining ones from being created.
            TableUtils.createTableIfNotExists(connectionSource, DownInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ScriptList.class);
            TableUtils.createTableIfNotExists(connectionSource, SweepCodeInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ClickAndRecordRunRecordInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, QuickDevSciptInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, FwScriptRunRecordInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, AutoScript.class);
            TableUtils.createTableIfNotExists(connectionSource, ShareScriptDetail.class);
            TableUtils.createTableIfNotExists(connectionSource, ScriptCfgInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, MyApp.class);
            // The ? placeholder is bound to the click directory path; these inserts assume MyApp
            // maps to table ajjl_myapp with these columns.
            database.execSQL("insert into ajjl_myapp(dirPathName,userName,packageName,imagePath,type) values(?, '未分类', '', '','CLICK')", new Object[]{PathUtils.getClickDir()});
            database.execSQL("insert into ajjl_myapp(dirPathName,userName,packageName,imagePath,type) values(?, '未分类', '', '','RECORD')", new Object[]{PathUtils.getRecordDir()});
            database.execSQL("insert into ajjl_myapp(dirPathName,userName,packageName,imagePath,type) values('1', '如何写脚本', '', '','ONOE')");
            database.execSQL("insert into ajjl_myapp(dirPathName,userName,packageName,imagePath,type) values(?, '未分类', '', '','ONOE')", new Object[]{PathUtils.getScriptDir()});
        } catch (SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
        Logger.log(DatabaseHelper.class.getSimpleName(), "onUpgrade--->:" + oldVersion);
        for (Class doclass : DAO_CLASS_LIST) {
            try {
                // The true argument makes dropTable ignore errors such as a table that does not
                // exist.
                TableUtils.dropTable(connectionSource, doclass, true);

            } catch (SQLException e) {
            }
        }
        // Recreating after the drop restores the four seed rows; any directory rows added later
        // are lost.
        onCreate(arg0, connectionSource);
    }
}
