/*
 * Opens a second ORMLite SQLite database holding the ShareScriptDetail and ShareScriptRegCodeInfo
 * tables, kept as a lazily created single instance. Unlike the main helper, its path stays under
 * the app root directory because getHelper does not change DATABASE_NAME. onCreate creates each
 * table in DAO_CLASS_LIST, and onUpgrade drops and recreates the same tables, so an upgrade
 * discards all data in this database.
 */
package com.zalrezo.mobileanjian.vip.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptRegCodeInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import app.util2.Logger;
import app.util2.PathUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * Database helper class used to manage the creation and upgrading of the local database.
 */
public class LocalDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Read by the constructor; getHelper leaves it unchanged, unlike the main helper.
     */
    public static String DATABASE_NAME = FilenameUtils.concat(PathUtils.getAppRootDir(), "local_ajjl.db");
    public static final int DATABASE_VERSION = 13;

    public static LocalDatabaseHelper instance;

    // tables created on create and dropped and recreated on upgrade
    public static List<Class> DAO_CLASS_LIST = new ArrayList<>();

    static {
        DAO_CLASS_LIST.add(ShareScriptDetail.class);
        DAO_CLASS_LIST.add(ShareScriptRegCodeInfo.class);
    }


    public LocalDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public synchronized static LocalDatabaseHelper getHelper(Context appContext) {
        if (instance == null) {
            synchronized (LocalDatabaseHelper.class) {
                if (instance == null) {
                    instance = new LocalDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * 创建其他数据表（不存在时）
     */
    public void insertOtherTable() {
        // Repeatable on each call; tables already present are left as they are.
        try {
            TableUtils.createTableIfNotExists(connectionSource, ShareScriptDetail.class);
            TableUtils.createTableIfNotExists(connectionSource, ShareScriptRegCodeInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        for (Class daoClass : DAO_CLASS_LIST) {
            try {
                // Each table is attempted separately, so one failure is printed and the next table
                // is still created.
                TableUtils.createTable(connectionSource, daoClass);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
        Logger.log(LocalDatabaseHelper.class.getSimpleName(), "onUpgrade--->:" + oldVersion);
        for (Class doclass : DAO_CLASS_LIST) {
            try {
                // The true argument makes dropTable ignore errors such as a missing table.
                TableUtils.dropTable(connectionSource, doclass, true);

            } catch (SQLException e) {
            }
        }
        // Recreates the dropped tables empty.
        onCreate(arg0, connectionSource);
    }
}
