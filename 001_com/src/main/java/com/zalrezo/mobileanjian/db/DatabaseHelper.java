/*
 * Opens the app's SQLite database through ORMLite and keeps one shared helper instance. getHelper
 * builds the helper once, first pointing the database file at the app's internal files directory.
 * On creation only the MyApp table is built and seeded. On a version change the tables in
 * DAO_CLASS_LIST are dropped and then rebuilt and seeded the same way. The download, script list,
 * scan and run record tables come only from insertOtherTable, which callers must invoke
 * themselves.
 */
package com.zalrezo.mobileanjian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.DownInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.model.bean.FwScriptRunRecordInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * 数据库的帮助类，主要负责创建数据表，以及管理数据库版本，通过单例获取
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * The constructor reads this at call time, so getHelper reassigns it before the first
     * construction; a helper built directly keeps this default path.
     */
    public static String DATABASE_NAME = FilenameUtils.concat(PathUtil.getMobileAnjianPath(), "ajjl.db");

    public static final int DATABASE_VERSION = 13;

    private static DatabaseHelper instance;

    /**
     * Tables dropped and recreated on upgrade; only MyApp is listed, so onUpgrade leaves the other
     * tables and their data untouched.
     */
    public static List<Class> DAO_CLASS_LIST = new ArrayList<Class>();

    // 升级时需要删除重建的表
    static {
        DAO_CLASS_LIST.add(MyApp.class);
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, MyApp.class);
            // Seeds four default categories: the click folder, the record folder, a how-to entry
            // with dirPathName '1', and the script folder. The raw SQL relies on the MyApp table
            // being named ajjl_myapp with these columns.
            db.execSQL("insert into ajjl_myapp(dirPathName,userName,packageName,imagePath,type) values(?, '未分类', '', '','CLICK')", new Object[]{PathUtil.getMobileanjianClickPath()});
            db.execSQL("insert into ajjl_myapp(dirPathName,userName,packageName,imagePath,type) values(?, '未分类', '', '','RECORD')", new Object[]{PathUtil.getMobileanjianRecordPath()});
            db.execSQL("insert into ajjl_myapp(dirPathName,userName,packageName,imagePath,type) values('1', '如何写脚本', '', '','ONOE')");
            db.execSQL("insert into ajjl_myapp(dirPathName,userName,packageName,imagePath,type) values(?, '未分类', '', '','ONOE')", new Object[]{PathUtil.getMobileAnjianScriptPath()});

        } catch (SQLException e) {
        }
    }

    /**
     * 不升级表结构，只删除旧表再创建新表
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.i(DatabaseHelper.class.getSimpleName(), "onUpgrade--->:" + oldVersion);
        for (Class clzz : DAO_CLASS_LIST) {
            try {
                // The true argument tells ORMLite to ignore drop errors such as a missing table,
                // so the loop continues to the rebuild.
                TableUtils.dropTable(connectionSource, clzz, true);
            } catch (SQLException e) {
            }
        }
        // Rebuilds and reseeds MyApp; for example, an upgrade from version 12 to 13 leaves only
        // the four default rows, and any rows users added are gone.
        onCreate(database, connectionSource);
    }

    /**
     * Creates each table only when it is absent, so repeated calls are harmless; if one creation
     * throws, the tables after it in this list are skipped.
     */
    public void insertOtherTable() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, DownInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ScriptList.class);
            TableUtils.createTableIfNotExists(connectionSource, SweepCodeInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ClickAndRecordRunRecordInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, FwScriptRunRecordInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单例获取该Helper
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    // Must precede construction because the constructor passes DATABASE_NAME to
                    // the super constructor.
                    DATABASE_NAME = context.getFilesDir() + File.separator + "ajjl.db";
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }
}
