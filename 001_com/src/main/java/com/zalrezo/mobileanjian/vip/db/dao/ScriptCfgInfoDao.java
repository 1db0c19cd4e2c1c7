/*
 * Keeps one ScriptCfgInfo row per "ScriptID" value by deleting the stored row before each insert,
 * and looks rows up by that same column.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptCfgInfo;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;

import java.sql.SQLException;

public class ScriptCfgInfoDao extends DaoHelpImp<ScriptCfgInfo, Integer> {
    public static final String TAG = "ScriptCfgInfoDao";

    public ScriptCfgInfoDao(Context context) {
        super(context, DatabaseHelper.class, ScriptCfgInfo.class);
    }

    /*根据唯一的ScriptID对数据表中的脚本信息进行删除操作*/
    public void deleteById(String scriptID) {
        try {
            String tag = "deleteById --> scriptID=" + scriptID;

            // Only the first matching row is fetched and deleted, so if duplicates exist each call
            // removes just one of them.
            ScriptCfgInfo cfgInfo = dao.queryBuilder().where().eq
                    ("ScriptID", scriptID).
                    queryForFirst();
            dao.delete(cfgInfo);
        } catch (SQLException e) {
            String tag = "deleteById --> ex=" + e.getMessage();
            e.printStackTrace();
        }
    }

    public void insertInfo(ScriptCfgInfo info) {
        // The old row must go first, or a repeated insert for the same ScriptID would leave two
        // rows and queryByScriptID would return only the first.
        deleteById(info.getScriptID());
        int count = insert(info);

        String tag = "insertInfo --> count=" + count;
    }

    public ScriptCfgInfo queryByScriptID(String scriptID) {
        try {
            String tag = "queryByAddColumn --> scriptID=" + scriptID;

            // Returns null both when no row matches and when any exception is thrown.
            return dao.queryBuilder().where().eq("ScriptID", scriptID).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();

            String tag = "queryByAddColumn --> ex=" + e.getMessage();
        }
        return null;
    }

}
