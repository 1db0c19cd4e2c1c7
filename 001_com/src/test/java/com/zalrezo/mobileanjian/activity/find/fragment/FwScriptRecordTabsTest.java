package com.zalrezo.mobileanjian.activity.find.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.FindFWScriptListActivity;
import com.zalrezo.mobileanjian.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older script record tabs (run history and scan-code records), each in a plain host as
 * FwScriptRecordFragment's pager holds them, and the older list of recently run scripts.
 */
@RunWith(RobolectricTestRunner.class)
public class FwScriptRecordTabsTest {

    private ActivityController<? extends FragmentActivity> host;

    private <T extends Fragment> T show(T tab) {
        return show(Robolectric.buildActivity(FragmentActivity.class), android.R.id.content, tab);
    }

    private <T extends Fragment> T show(ActivityController<? extends FragmentActivity> screen, int container, T tab) {
        host = screen.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(container, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** What a pull on the list does: the layout shows its spinner and calls the page's refresh. */
    private static void pull(FindBasicFragment tab) {
        tab.findSwipeRefreshLayout.setRefreshing(true);
        tab.onRepeatRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newer screens open the app's database first; the older DAOs then share its helper. */
    @Before
    public void openDatabase() {
        new com.zalrezo.mobileanjian.vip.db.dao.SweepCodeDao(BaseApplication.getInstance());
    }

    @After
    public void closeHost() {
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void scanRecordsOpenOnADatabaseWithoutTheirTable() throws Exception {
        // The older DatabaseHelper's onCreate makes only the app table, so the scan-code query fails.
        ConnectionSource db = new SweepCodeDao(BaseApplication.getInstance()).dao.getConnectionSource();
        TableUtils.dropTable(db, SweepCodeInfo.class, true);
        try {
            FwScriptSweepRecordFragment scans = show(new FwScriptSweepRecordFragment());
            assertEquals(View.GONE, scans.findSwipeRefreshLayout.getVisibility());
        } finally {
            TableUtils.createTableIfNotExists(db, SweepCodeInfo.class);
        }
    }

    @Test
    public void pullOnEmptyScanRecordsStopsTheSpinner() throws Exception {
        SweepCodeDao scans = new SweepCodeDao(BaseApplication.getInstance());
        TableUtils.createTableIfNotExists(scans.dao.getConnectionSource(), SweepCodeInfo.class);
        TableUtils.clearTable(scans.dao.getConnectionSource(), SweepCodeInfo.class);
        FwScriptSweepRecordFragment tab = show(new FwScriptSweepRecordFragment());

        pull(tab);

        assertFalse(tab.findSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pullOnRunHistoryWithoutNetworkStopsTheSpinner() {
        ConnectivityManager network = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        FwScriptRunRecordFragment tab = show(new FwScriptRunRecordFragment());

        pull(tab);

        assertFalse(tab.findSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pullOnRecentScriptsWithoutNetworkStopsTheSpinner() {
        ConnectivityManager network = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Intent recent = new Intent(BaseApplication.getInstance(), FindFWScriptListActivity.class)
                .putExtra(FindFWScriptListActivity.class.getCanonicalName(), 2);
        // The screen adds its own list with container id 0, out of its layout; this one goes in its frame.
        FindFwScriptListFragment list = show(Robolectric.buildActivity(FindFWScriptListActivity.class, recent),
                R.id.framelayout_fragment, new FindFwScriptListFragment());

        pull(list);

        assertFalse(list.findSwipeRefreshLayout.isRefreshing());
    }
}
