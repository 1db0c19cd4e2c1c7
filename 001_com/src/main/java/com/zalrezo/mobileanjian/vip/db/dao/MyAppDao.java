/*
 * Reads and deletes MyApp rows through the inherited ORMLite dao, filtering on the "type" column
 * with a ScriptType and on "userName" against four fixed names: "未分类", "如何写脚本", "录制" and "点一点".
 * Each method builds its own query or delete builder, so the dao is the only shared state. Delete
 * methods print an SQLException and return, queryMyAppsForType returns null on one, and the other
 * queries rethrow it as a RuntimeException.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class MyAppDao extends DaoHelpImp<MyApp, String> {

    /**
     * Binds this DAO to DatabaseHelper and the MyApp table with a String key; the dao field used
     * below is inherited.
     */
    public MyAppDao(Context context) {
        super(context, DatabaseHelper.class, MyApp.class);
    }

    public void deleteMyApp(MyApp myApp) {
        try {
            dao.delete(myApp);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteMyAppsForScripType(ScriptType type) {
        try {
            DeleteBuilder<MyApp, String> deleteBuilder = dao.deleteBuilder();
            // The ne test is SQL <>, so a row whose userName is null also fails it and survives
            // along with the "未分类" row.
            deleteBuilder.where().eq("type", type).and().ne("userName", "未分类");
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteMyAppsForScripTypeAndAll(ScriptType type) {
        try {
            DeleteBuilder<MyApp, String> deleteBuilder = dao.deleteBuilder();
            // Without a userName filter, this also removes the "未分类" row that
            // deleteMyAppsForScripType keeps.
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public MyApp queryMyAppsForHowWriteScript(ScriptType type) {
        QueryBuilder<MyApp, String> builder = dao.queryBuilder();
        try {
            // Returns null when no row of this type has that userName.
            return  builder.where().eq("type", type).and().eq("userName", "如何写脚本").queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void deteMyAppForName() {
        try {
            DeleteBuilder<MyApp, String> builder = dao.deleteBuilder();
            // The type is fixed to ScriptType.ONOE; its rows named "未分类", "如何写脚本", "录制" or "点一点"
            // are kept and the rest deleted, so ONOE rows "录制" and "abc" leave only "录制".
            builder.where()
                    .ne("userName", "未分类")
                    .and()
                    .ne("userName", "如何写脚本")
                    .and().ne("userName", "录制")
                    .and().ne("userName", "点一点")
                    .and().eq("type", ScriptType.ONOE);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<MyApp> queryMyAppsForType(ScriptType type) {
        QueryBuilder<MyApp, String> builder = dao.queryBuilder();
        // A null type returns null before any query runs, and a failed query also ends in null,
        // while no matching rows gives an empty list.
        if (type == null) return null;
        try {
            return builder.where().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
            String s = "MyAppDao " + e.getMessage().toString();
        }

        return null;
    }

    public List<MyApp> queryMyAppsForScripType(ScriptType type) {
        QueryBuilder<MyApp, String> builder = dao.queryBuilder();
        try {
            return builder.where().eq("type", type).and().ne("userName", "未分类").query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<MyApp> queryUserMyAppsForScripType(ScriptType type) {
        QueryBuilder<MyApp, String> builder = dao.queryBuilder();
        try {
            // Keeps only rows of the type whose userName is none of the four fixed names.
            return builder.where()
                    .eq("type", type)
                    .and()
                    .ne("userName", "如何写脚本")
                    .and().ne("userName", "未分类")
                    .and().ne("userName", "录制")
                    .and().ne("userName", "点一点")
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<MyApp> queryUserMyAppsForScripTypeNotHow(ScriptType type) {
        QueryBuilder<MyApp, String> builder = dao.queryBuilder();
        try {
            // Rows named "未分类", "录制" and "点一点" stay in this result; only "如何写脚本" is left out.
            return builder.where()
                    .eq("type", type)
                    .and()
                    .ne("userName", "如何写脚本")
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
