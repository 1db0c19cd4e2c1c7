package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.google.common.util.concurrent.MoreExecutors;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxDownloadFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoLinearLayout;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.util2.ActivityNavigator;

/**
 * My downloaded tools: the screen lists the tools saved on this device (rows bound), and deleting
 * one after the confirmation removes its record and its file.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadedToolsTest {


    @After
    public void restoreThreadPool() {
        ThreadPoolManager.executorService = null;
    }

    @Test
    public void downloadedToolIsListedAndDeletedWithItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThreadPoolManager.executorService = MoreExecutors.newDirectExecutorService();
        File saved = new File(app.getFilesDir(), "farm.zip");
        assertTrue(saved.createNewFile());
        ScriptList tool = new ScriptList();
        tool.ScriptID = 3;
        tool.ScriptName = "Farm helper";
        tool.ScriptPackage = "Farm helper";
        tool.LocalSavePath = saved.getPath();
        new ScriptListDao(app).insertOrUpdate(tool);

        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startFindToolBoxDownloadActivity(find);
        FindToolBoxDownloadActivity screen = Robolectric.buildActivity(FindToolBoxDownloadActivity.class,
                Shadows.shadowOf(find).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        FindToolBoxDownloadFragment page = (FindToolBoxDownloadFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.framelayout_fragment);
        assertEquals(1, page.adapter.getCount());
        assertEquals("Farm helper", page.adapter.getItem(0).ScriptName);
        ListView list = page.refreshLayout.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ItemFindToolBoxAppInfoLinearLayout row = list.findViewById(R.id.iftbai_root);
        assertEquals("Farm helper", row.nameView.getText().toString());

        page.refreshLayout.getListView().getOnItemLongClickListener().onItemLongClick(null, null, 0, 0);
        ShadowLooper.idleMainLooper();
        ConfirmAndCancleDialogFragment confirm = (ConfirmAndCancleDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag("ConfirmAndCancleDialogFragment");
        confirm.rightBtn.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(new ScriptListDao(app).queryAll().isEmpty());
        assertFalse(saved.exists());
    }
}
