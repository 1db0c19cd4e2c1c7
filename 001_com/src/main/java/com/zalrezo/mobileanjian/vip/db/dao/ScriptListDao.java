/*
 * Binds ScriptList rows, keyed by Long, to DatabaseHelper via DaoHelpImp; the class adds no
 * queries of its own, so every operation is inherited.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;

/**
 * 脚本列表相关的数据库操作
 */

public class ScriptListDao extends DaoHelpImp<ScriptList, Long> {

    public ScriptListDao(Context context) {
        super(context, DatabaseHelper.class, ScriptList.class);
    }
}
