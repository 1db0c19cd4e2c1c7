/*
 * Stores AutoScript rows keyed by Long through the DaoHelpImp base, which is bound to
 * DatabaseHelper. A schedule entry is matched by scriptid together with runTimeHour and
 * runTimeMiuet, so one script can hold several times. deletescript removes matching entries, and
 * updataScript changes only their isrun column. Both print a SQLException and swallow it.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

public class AutoRunScriptListDao extends DaoHelpImp<AutoScript, Long> {

    public AutoRunScriptListDao(Context context) {
        super(context, DatabaseHelper.class, AutoScript.class);
    }

    public void deletescript(AutoScript autoScript) {
        try {
            DeleteBuilder<AutoScript, Long> deleteBuilder = dao.deleteBuilder();
            // Every row equal on all three columns is deleted, so duplicate entries at the same
            // time go together.
            deleteBuilder.where().eq("scriptid", autoScript.getScriptid()).and().eq("runTimeHour", autoScript.getRunTimeHour()).and().eq("runTimeMiuet", autoScript.getRunTimeMiuet());
            deleteBuilder.delete();
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
    }


    public void updataScript(AutoScript autoScript) {
        try {
            UpdateBuilder<AutoScript, Long> updateBuilder = dao.updateBuilder();

            updateBuilder.where().eq("scriptid", autoScript.getScriptid()).and().eq("runTimeHour", autoScript.getRunTimeHour()).and().eq("runTimeMiuet", autoScript.getRunTimeMiuet());
            // Only isrun is written; the other fields of autoScript serve only to pick the rows.
            updateBuilder.updateColumnValue("isrun", autoScript.getIsrun());
            updateBuilder.update();
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
    }
}
