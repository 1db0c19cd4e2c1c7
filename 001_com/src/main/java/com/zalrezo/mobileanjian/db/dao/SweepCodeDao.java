/*
 * Saves scan-code entries and keeps them unique by OnlyID through delete-then-insert in
 * insertInfo. queryAllByAddColumn lists all rows sorted descending on a caller-supplied column.
 * SQL errors are printed and swallowed, and the list query then returns null.
 */
package com.zalrezo.mobileanjian.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class SweepCodeDao extends DaoHelpImp<SweepCodeInfo, Integer> {

    public SweepCodeDao(Context mContext) {
        super(mContext, DatabaseHelper.class, SweepCodeInfo.class);
    }

    public void deleteByOnlyId(String onlyId) {
        try {
            // Unlike the other DAOs, this fetches and deletes only the first row with this OnlyID,
            // so any further rows sharing it remain.
            SweepCodeInfo sweepCodeInfo = dao.queryBuilder().where().eq("OnlyID", onlyId).queryForFirst();
            dao.delete(sweepCodeInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存实体到数据库中
     *
     * @param sweepCodeInfo
     */
    public void insertInfo(SweepCodeInfo sweepCodeInfo) {
        // Removing the existing entry first makes a re-save replace it rather than duplicate it.
        deleteByOnlyId(sweepCodeInfo.OnlyID);
        insert(sweepCodeInfo);
    }

    /**
     * 返回相应实体
     *
     * @return
     */
    public List<SweepCodeInfo> queryAllByAddColumn(String columnName) {
        List<SweepCodeInfo> fwRecordInfos = null;
        try {
            fwRecordInfos = dao
                    .queryBuilder().orderBy(columnName, false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fwRecordInfos;
    }
}
