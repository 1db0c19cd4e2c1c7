/*
 * Holds one process-wide ORMLite DAO for ShareScriptDetail rows, opened from LocalDatabaseHelper
 * with the application context when the singleton is first built. Each public method checks dao
 * for null first, so if opening failed the calls fall back instead of throwing: deleteById gives
 * -1, insertOrUpdate does nothing, query and queryKey give null and queryAll gives an empty list.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.LocalDatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上扶脚本分享使用单例的数据库；
 */
public class ShareScriptDao {
    public static ShareScriptDao instance;

    public Dao<ShareScriptDetail, String> dao;

    public static ShareScriptDao getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each building a DAO.
        if (instance == null) {
            synchronized (ShareScriptDao.class) {
                if (instance == null) {
                    instance = new ShareScriptDao();
                }
            }
        }
        return instance;
    }


    public ShareScriptDao() {
        super();
        dao = getShareScriptDao(BaseApplication.getInstance());
    }

    private Dao<ShareScriptDetail, String> getShareScriptDao(Context context) {
        // When reached from the constructor dao is still null, so a new DAO is always opened.
        if (dao == null) {
            dao = createDao(context);
        }
        return dao;
    }

    private Dao createDao(Context context) {
        Dao mShareScriptDao = null;
        try {
            // If getDao throws, the error is printed and null is returned, leaving dao null for
            // the life of this instance.
            mShareScriptDao = LocalDatabaseHelper.getHelper(context).getDao(ShareScriptDetail.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mShareScriptDao;
    }


    public int deleteById(String id) {
        int count = -1;
        if (dao != null) {
            try {
                // count is the number of rows removed, 0 when no row has this id; -1 means the DAO
                // is missing or the delete failed.
                count = dao.deleteById(id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public void insertOrUpdate(ShareScriptDetail shareScriptDetail) {
        try {
            if (dao != null) {
                // createOrUpdate inserts when the id is absent and updates otherwise; a failed
                // write is not reported to the caller.
                dao.createOrUpdate(shareScriptDetail);
            }
        } catch (SQLException e) {
        }
    }

    public ShareScriptDetail query(String id) {
        if (dao != null) {
            try {
                return dao.queryForId(id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取所有的分享脚本；
     */
    public List<ShareScriptDetail> queryAll() {
        if (dao != null) {
            try {
                return dao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 根据key值获得对应的信息
     */
    public List<ShareScriptDetail> queryKey(String key) {
        if (dao != null) {
            try {
                // Matches rows whose "key" column equals the argument.
                return dao.queryForEq("key", key);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
