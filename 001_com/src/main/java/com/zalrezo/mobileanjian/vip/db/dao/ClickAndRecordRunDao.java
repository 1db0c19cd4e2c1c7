/*
 * Keeps ClickAndRecordRunRecordInfo rows keyed by Integer, with one row per scriptId when writes
 * go through insertInfo. It reads rows back filtered by a caller-named id column and sorted
 * descending on a caller-named column.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.ClickAndRecordRunRecordInfo;

import java.sql.SQLException;
import java.util.List;

public class ClickAndRecordRunDao extends DaoHelpImp<ClickAndRecordRunRecordInfo, Integer> {

    public ClickAndRecordRunDao(Context context) {
        super(context, DatabaseHelper.class, ClickAndRecordRunRecordInfo.class);
    }

    public void deleteByOnlyId(String scriptId) {
        try {
            // All rows with this scriptId are loaded and then deleted as a list, so duplicates are
            // cleared too.
            List<ClickAndRecordRunRecordInfo> allRecords = dao.queryBuilder().where().eq("scriptId", scriptId).query();
            dao.delete(allRecords);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertInfo(ClickAndRecordRunRecordInfo ClickAndRecordRunRecordInfo) {
        // Deleting before inserting gives replace semantics; a failed delete only prints its
        // error, and the insert still runs.
        deleteByOnlyId(ClickAndRecordRunRecordInfo.scriptId);
        insert(ClickAndRecordRunRecordInfo);
    }

    public List<ClickAndRecordRunRecordInfo> queryAllByAddColumn(String idColumn, String scriptId, String dateColum) {
        try {
            return dao
                    .queryBuilder()
                    .orderBy(dateColum, false)
                    .where()
                    .eq(idColumn, scriptId)
                    .query();

        } catch (SQLException e) {
            e.printStackTrace();
            // Callers get null, not an empty list, when the query fails.
            return null;
        }
    }

}
