/*
 * Binds DownInfo rows, keyed by String, to DatabaseHelper; every operation is inherited from
 * DaoHelpImp, and none are added here.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.DownInfo;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;

public class DownInfoDao extends DaoHelpImp<DownInfo, String> {

    public DownInfoDao(Context context) {
        super(context, DatabaseHelper.class, DownInfo.class);
    }

}
