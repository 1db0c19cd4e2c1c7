/*
 * Persists run records for click-and-record scripts through the ORM dao inherited from DaoHelpImp.
 * insertInfo keeps one row per scriptId by deleting every row with that id before inserting.
 * queryAllByAddColumn filters on one caller-chosen column and sorts descending on another. SQL
 * failures are printed and swallowed.
 */
package com.zalrezo.mobileanjian.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.db.DatabaseHelper;
import com.zalrezo.mobileanjian.model.bean.ClickAndRecordRunRecordInfo;

import java.sql.SQLException;
import java.util.List;

public class ClickAndRecordRunDao extends DaoHelpImp<ClickAndRecordRunRecordInfo, Integer> {
    public ClickAndRecordRunDao(Context mContext) {
        super(mContext, DatabaseHelper.class, ClickAndRecordRunRecordInfo.class);
    }

    /**
     * 删除脚本
     *
     * @param scriptId
     */
    public void deleteByOnlyId(String scriptId) {
        try {
            // Every match is fetched, not just the first, so all rows sharing this scriptId are
            // removed in one delete call.
            List<ClickAndRecordRunRecordInfo> clickAndRecordRunRecordInfo = dao.queryBuilder()
                    .where()
                    .eq("scriptId", scriptId).query();
            dao.delete(clickAndRecordRunRecordInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存实体到数据库中
     *
     * @param info
     */
    public void insertInfo(ClickAndRecordRunRecordInfo info) {
        // Deleting first makes a repeated save replace the old row instead of adding a second one.
        deleteByOnlyId(info.scriptId);
        insert(info);
    }
    /**
     * 返回相应实体
     *
     * @return
     */
    public List<ClickAndRecordRunRecordInfo> queryAllByAddColumn(String whereColumn, String whereColumnValue, String orderColumn) {
        List<ClickAndRecordRunRecordInfo> clickAndRecordRunRecordInfos = null;
        try {
            // Passing false to orderBy gives descending order. On SQLException the method returns
            // null, not an empty list.
            clickAndRecordRunRecordInfos = dao.queryBuilder().orderBy(orderColumn, false).where().eq(whereColumn, whereColumnValue).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return clickAndRecordRunRecordInfos;
    }

}
