package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.FwScriptRunRecordInfo;

import java.sql.SQLException;
import java.util.List;

public class FwScriptRunRecordDao extends DaoHelpImp<FwScriptRunRecordInfo, Integer> {

    public FwScriptRunRecordDao(Context context) {
        super(context, DatabaseHelper.class, FwScriptRunRecordInfo.class);
    }

    /**
     * Matches the OnlyID column, although the parameter is called scriptId. Every match is
     * deleted.
     */
    public void deleteByOnlyId(String scriptId) {
        try {
            List<FwScriptRunRecordInfo> allRecords = dao.queryBuilder().where().eq("OnlyID", scriptId).query();
            dao.delete(allRecords);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row, unfiltered, in descending dateColum order, or null on SQL error.
     */
    public List<FwScriptRunRecordInfo> queryAllByAddColumn(String dateColum) {
        try {
            return dao
                    .queryBuilder()
                    .orderBy(dateColum, false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

}
