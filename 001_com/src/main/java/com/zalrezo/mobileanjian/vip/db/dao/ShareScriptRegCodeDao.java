/*
 * Keeps a single ORMLite DAO for ShareScriptRegCodeInfo rows, opened from LocalDatabaseHelper on
 * first use of getInstance, in the same pattern as ShareScriptDao. When opening fails, dao stays
 * null and each method returns a fallback: -1 from deleteById, null from query, an empty list from
 * queryAll, and insertOrUpdate skips the write.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.LocalDatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptRegCodeInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShareScriptRegCodeDao {
    public static ShareScriptRegCodeDao instance;

    public Dao<ShareScriptRegCodeInfo, String> dao;

    public static ShareScriptRegCodeDao getInstance() {
        // The lock is taken only while instance is still null, and the recheck inside it keeps a
        // second thread from creating another DAO.
        if (instance == null) {
            synchronized (ShareScriptRegCodeDao.class) {
                if (instance == null) {
                    instance = new ShareScriptRegCodeDao();
                }
            }
        }
        return instance;
    }

    public ShareScriptRegCodeDao() {
        super();
        dao = getShareScriptRegCodeDao(BaseApplication.getInstance());
    }

    private Dao<ShareScriptRegCodeInfo, String> getShareScriptRegCodeDao(Context context) {
        // Always true when called from the constructor, so each new instance opens its own DAO.
        if (dao == null) {
            dao = createDao(context);
        }
        return dao;
    }

    private Dao createDao(Context context) {
        Dao mShareScriptRegCodeDao = null;
        try {
            // An SQLException here is printed and yields null, which sends every method below to
            // its fallback.
            mShareScriptRegCodeDao = LocalDatabaseHelper.getHelper(context).getDao(ShareScriptRegCodeInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mShareScriptRegCodeDao;
    }


    public int deleteById(String id) {
        int count = -1;
        if (dao != null) {
            try {
                // Returns rows deleted, 0 for an unknown id, or -1 if there is no DAO or the
                // delete threw.
                count = dao.deleteById(id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public void insertOrUpdate(ShareScriptRegCodeInfo shareScriptRegCodeInfo) {
        try {
            if (dao != null) {
                // Inserts a new row or updates the one with the same id; SQLExceptions are dropped
                // without being printed.
                dao.createOrUpdate(shareScriptRegCodeInfo);
            }
        } catch (SQLException e) {
        }
    }

    public ShareScriptRegCodeInfo query(String id) {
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
     * 获取所有的分享脚本的注册码；
     */
    public List<ShareScriptRegCodeInfo> queryAll() {
        if (dao != null) {
            try {
                return dao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }
}
