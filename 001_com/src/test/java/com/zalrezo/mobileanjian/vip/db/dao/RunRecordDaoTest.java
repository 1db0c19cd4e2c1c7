package com.zalrezo.mobileanjian.vip.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.ClickAndRecordRunRecordInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Run history: each run of a click or record script is kept once, newest first, until it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class RunRecordDaoTest {

    /** The app's start creates the history tables (the call BaseApplication.onCreate makes). */
    @Before
    public void startApp() {
        DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).insertOtherTable();
    }

    /** The helper keeps its database open across tests: a later test's run count starts without these. */
    @After
    public void deleteRuns() {
        ClickAndRecordRunDao dao = new ClickAndRecordRunDao(RuntimeEnvironment.getApplication());
        for (String scriptId : new String[]{"a", "b", "c", "x"}) {
            dao.deleteByOnlyId(scriptId);
        }
    }

    private static ClickAndRecordRunRecordInfo run(String scriptId, String type, long time) {
        ClickAndRecordRunRecordInfo info = new ClickAndRecordRunRecordInfo();
        info.scriptId = scriptId;
        info.recordType = type;
        info.name = "script " + scriptId;
        info.addTime = time;
        return info;
    }

    @Test
    public void runsAreKeptOncePerScriptNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        ClickAndRecordRunDao dao = new ClickAndRecordRunDao(context);
        dao.insertInfo(run("a", "1", 100));
        dao.insertInfo(run("b", "1", 200));
        dao.insertInfo(run("a", "1", 300));
        dao.insertInfo(run("c", "2", 400));

        List<ClickAndRecordRunRecordInfo> clicks = dao.queryAllByAddColumn("recordType", "1", "addTime");
        clicks.removeIf(info -> !info.scriptId.equals("a") && !info.scriptId.equals("b"));
        assertEquals(2, clicks.size());
        assertEquals("a", clicks.get(0).scriptId);
        assertEquals(300, clicks.get(0).addTime);
        assertEquals("b", clicks.get(1).scriptId);

        int all = dao.queryAll().size();
        dao.deleteByOnlyId("a");
        assertEquals(all - 1, dao.queryAll().size());
        for (ClickAndRecordRunRecordInfo info : dao.queryAll()) {
            assertTrue(!info.scriptId.equals("a"));
        }
    }

    @Test
    public void unknownScriptDeletesNothingAndQueriesEmpty() {
        ClickAndRecordRunDao dao = new ClickAndRecordRunDao(RuntimeEnvironment.getApplication());
        int before = dao.queryAll().size();
        dao.insertInfo(run("x", "1", 100));
        dao.deleteByOnlyId("missing");
        assertEquals(before + 1, dao.queryAll().size());
        assertTrue(dao.queryAllByAddColumn("recordType", "3", "addTime").isEmpty());
    }
}
