/*
 * Binds MyAppScript rows, keyed by String, to DatabaseHelper; all its operations are inherited
 * from DaoHelpImp, and none are added here.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

public class MyAppScriptDao extends DaoHelpImp<MyAppScript, String> {
    public MyAppScriptDao(Context context) {
        super(context, DatabaseHelper.class, MyAppScript.class);
    }
}
