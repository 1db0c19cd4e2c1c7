/*
 * Stores QuickDevSciptInfo rows keyed by their "scriptId" column, with insertInfo replacing
 * earlier rows for that id so each script keeps one current row when writes go through it. Reads
 * fetch the row for one id or list rows matching any column, sorted descending by another.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;

import java.sql.SQLException;
import java.util.List;

public class QuickDevScriptDao extends DaoHelpImp<QuickDevSciptInfo, Integer> {
    public QuickDevScriptDao(Context context) {
        super(context, DatabaseHelper.class, QuickDevSciptInfo.class);
    }

    /**
     * 删除scriptId对应的所有记录
     */
    public void deleteByOnlyId(String scriptId) {
        try {
            // Every row with this scriptId is removed, not just the first; on an SQLException the
            // rows stay and the error is only printed.
            List<QuickDevSciptInfo> lists = dao.queryBuilder().where().eq("scriptId", scriptId).query();
            dao.delete(lists);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int insertInfo(QuickDevSciptInfo info) {
        // Deleting first keeps a repeated insert for the same scriptId from leaving two rows; the
        // count returned is whatever the inherited insert reports.
        deleteByOnlyId(info.scriptId);
        int count = insert(info);
        String tag = "QuickDevScriptDao insertInfo count = " + count;
        return count;
    }

    public QuickDevSciptInfo queryByScriptId(String onlyId) {
        try {
          // Any exception, not only SQLException, ends in null, as does a missing row.
          return   dao.queryBuilder().where().eq("scriptId", onlyId).
                  queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 按指定列的值查询，并按另一列倒序排列
     */
    public List<QuickDevSciptInfo> queryAllByAddColumn(String AddColumanName,
                                                       String value, String orderByColumanName) {
        try {
            // Passing false to orderBy sorts descending; a failed query returns null rather than
            // an empty list.
            return dao.queryBuilder().orderBy(orderByColumanName, false).where().eq(AddColumanName, value).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
