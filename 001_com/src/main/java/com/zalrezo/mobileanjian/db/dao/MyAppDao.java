/*
 * Queries and deletes MyApp rows grouped by a ScriptType stored in the "type" column. The
 * "userName" column separates built-in entries ("未分类", "如何写脚本", "录制", "点一点") from user-created
 * ones. Each query excludes a different subset of those names. The deletes follow the same
 * pattern: one keeps "未分类", one clears a whole type, and one clears ONOE except all four
 * built-ins. Most queries rethrow SQL errors as RuntimeException, while the deletes only print
 * them.
 */
package com.zalrezo.mobileanjian.db.dao;

import android.content.Context;
import android.util.Log;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class MyAppDao extends DaoHelpImp<MyApp, String> {

	public MyAppDao(Context mContext) {
		super(mContext, DatabaseHelper.class, MyApp.class);
	}

	/**
	 * 查询数据
	 * 
	 * @param type
	 * @return
	 */
	public List<MyApp> queryMyAppsForType(ScriptType type) {
		// A null type skips the query and yields null. A SQL error also yields null after logging.
		List<MyApp> myApps = null;
		QueryBuilder<MyApp, String> queryBuilder = dao.queryBuilder();
		try {
			if (type != null) {
				myApps = queryBuilder.where().eq("type", type).query();
			}
		} catch (SQLException e) {
			Log.e("zzz", "MyAppDao " + e.getMessage().toString());
		}
		return myApps;
	}

	/**
	 * 根据type查询数据
	 * 
	 * @param type
	 * @return
	 */
	public List<MyApp> queryMyAppsForScripType(ScriptType type) {
		QueryBuilder<MyApp, String> queryBuilder = dao.queryBuilder();
		List<MyApp> myApps;
		try {
			// Only "未分类" is excluded, so the other built-in names are still returned.
			myApps = queryBuilder.where().eq("type", type).and().ne("userName", "未分类").query();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return myApps;
	}

	/**
	 * 根据type查询自带以外的数据
	 * 
	 * @param type
	 * @return
	 */
	public List<MyApp> queryUserMyAppsForScripType(ScriptType type) {
		QueryBuilder<MyApp, String> queryBuilder = dao.queryBuilder();
		List<MyApp> myApps;
		try {
			// The chained ne conditions keep only rows whose userName is none of the four built-in
			// names.
			myApps = queryBuilder.where().eq("type", type).and().ne("userName", "如何写脚本").and().ne("userName", "未分类").and()
					.ne("userName", "录制").and().ne("userName", "点一点").query();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return myApps;
	}

	/**
	 * 根据type查询原来用户自建数据
	 * 
	 * @param type
	 * @return
	 */
	public List<MyApp> queryUserMyAppsForScripTypeNotHow(ScriptType type) {
		QueryBuilder<MyApp, String> queryBuilder = dao.queryBuilder();
		List<MyApp> myApps;
		try {
			// Only "如何写脚本" is excluded, so "未分类", "录制" and "点一点" still come back.
			myApps = queryBuilder.where().eq("type", type).and().ne("userName", "如何写脚本").query();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return myApps;
	}

	/**
	 * 查询如何写脚本
	 * 
	 * @param type
	 * @return
	 */
	public MyApp queryMyAppsForHowWriteScript(ScriptType type) {
		QueryBuilder<MyApp, String> queryBuilder = dao.queryBuilder();
		try {
			// queryForFirst returns null when no row matches. If several rows match, only one is
			// returned.
			return queryBuilder.where().eq("type", type).and().eq("userName", "如何写脚本").queryForFirst();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 删除该type下除未分类以外的数据
	 * 
	 * @param type
	 */
	public void deleteMyAppsForScripType(ScriptType type) {
		try {
			DeleteBuilder<MyApp, String> delete = dao.deleteBuilder();
			// The DeleteBuilder issues a single DELETE with this where clause instead of loading
			// the rows first.
			delete.where().eq("type", type).and().ne("userName", "未分类");
			delete.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 删除该type下的全部数据
	 * 
	 * @param type
	 */
	public void deleteMyAppsForScripTypeAndAll(ScriptType type) {
		try {
			DeleteBuilder<MyApp, String> delete = dao.deleteBuilder();
			delete.where().eq("type", type);
			delete.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 删除一个用户信息
	 * 
	 * @param myApp
	 */
	public void deleteMyApp(MyApp myApp) {
		try {
			dao.delete(myApp);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除ONOE类型下自带以外的数据
	 */
	public void deteMyAppForName() {
		try {
			DeleteBuilder<MyApp, String> delete = dao.deleteBuilder();
			// Here the type is fixed to ONOE, unlike the deletes above that take type as a
			// parameter.
			delete.where().ne("userName", "未分类").and().ne("userName", "如何写脚本").and().ne("userName", "录制").and()
					.ne("userName", "点一点").and().eq("type", ScriptType.ONOE);
			delete.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
