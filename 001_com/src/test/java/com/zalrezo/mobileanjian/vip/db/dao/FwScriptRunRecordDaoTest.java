package com.zalrezo.mobileanjian.vip.db.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.FwScriptRunRecordInfo;
import com.syterex.gundam.model.MyFavoriteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The record the script UI settings dialog writes when a favourite script is run: built from the
 * favourite, kept once per script, newest run first.
 */
@RunWith(RobolectricTestRunner.class)
public class FwScriptRunRecordDaoTest {

    private static MyFavoriteInfo favourite(String onlyId, String game) {
        MyFavoriteInfo info = new MyFavoriteInfo();
        info.OnlyID = onlyId;
        info.ScriptName = "script " + onlyId;
        info.GameName = game;
        info.PackageName = "pkg." + onlyId;
        return info;
    }

    private static List<FwScriptRunRecordInfo> mine(List<FwScriptRunRecordInfo> all) {
        List<FwScriptRunRecordInfo> result = new ArrayList<>();
        for (FwScriptRunRecordInfo info : all) {
            if (info.OnlyID != null && info.OnlyID.startsWith("fw-")) {
                result.add(info);
            }
        }
        return result;
    }

    @Test
    public void aRunKeepsTheGameAndASecondRunReplacesTheFirst() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper.getHelper(context).insertOtherTable();
        FwScriptRunRecordDao dao = new FwScriptRunRecordDao(context);

        FwScriptRunRecordInfo first = FwScriptRunRecordDao.convertToFwScriptRunRecordInfo(favourite("fw-1", "Game A"));
        first.addTime = 100;
        dao.insertInfo(first);
        FwScriptRunRecordInfo other = FwScriptRunRecordDao.convertToFwScriptRunRecordInfo(favourite("fw-2", "Game B"));
        other.addTime = 200;
        dao.insertInfo(other);
        FwScriptRunRecordInfo again = FwScriptRunRecordDao.convertToFwScriptRunRecordInfo(favourite("fw-1", "Game A"));
        again.addTime = 300;
        dao.insertInfo(again);

        List<FwScriptRunRecordInfo> runs = mine(dao.queryAllByAddColumn("addTime"));
        assertEquals(2, runs.size());
        assertEquals("fw-1", runs.get(0).OnlyID);
        assertEquals(300, runs.get(0).addTime);
        assertEquals("Game A", runs.get(0).gameName);
        assertEquals("pkg.fw-1", runs.get(0).packageName);
        assertEquals("fw-2", runs.get(1).OnlyID);
    }
}
