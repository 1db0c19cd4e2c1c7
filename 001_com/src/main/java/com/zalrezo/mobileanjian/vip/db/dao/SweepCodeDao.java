/*
 * Keeps SweepCodeInfo rows keyed by Integer, replaces them by OnlyID on insert, and lists the
 * whole table in descending order of a caller-named column. SQL errors are printed and swallowed.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * @功能简述  扫码记录数据库操作
 */
public class SweepCodeDao extends DaoHelpImp<SweepCodeInfo, Integer> {
    public SweepCodeDao(Context context) {
        super(context, DatabaseHelper.class, SweepCodeInfo.class);
    }

    public void deleteByOnlyId(String onlyID) {
        try {
            // Only the first row matching OnlyID is fetched and deleted, so one call removes at
            // most one row.
            SweepCodeInfo first = dao.queryBuilder().where().eq("OnlyID", onlyID).queryForFirst();
            dao.delete(first);
        } catch (SQLException e) {
             e.printStackTrace();
        }
    }

    public void insertInfo(SweepCodeInfo record) {
        deleteByOnlyId(record.OnlyID);
        insert(record);
    }

    public List<SweepCodeInfo> queryAllByAddColumn(String dateColum) {
        try {
            return dao
                    .queryBuilder()
                    .orderBy(dateColum, false)
                    .query();
        } catch (SQLException e) {
             e.printStackTrace();
            // Null here signals a failed query, as distinct from an empty result.
            return null;
        }
    }
}
