package com.zalrezo.mobileanjian.vip.activity.app;

import static org.junit.Assert.assertEquals;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.Executors;

import app.util2.ActivityNavigator;
import app.util2.PathUtils;

/**
 * My scripts by app folder: the folder's screen lists the scripts found in it, and a tap on one
 * opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptFolderListTest {

    @After
    public void restoreThreadPool() {
        ThreadPoolManager.executorService = null;
    }

    @Test
    public void folderScreenListsItsScriptAndOpensItsDetailPage() throws Exception {
        File dir = new File(PathUtils.getScriptDir(), "Daily");
        dir.mkdirs();
        FileUtils.writeStringToFile(new File(dir, "Farm(7).prop"), "{\"Name\":\"Farm\",\"id\":\"7\"}", "GBK");
        new File(dir, "Farm(7).mq").createNewFile();
        ThreadPoolManager.executorService = Executors.newSingleThreadExecutor();

        Activity library = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.toScanScriptFolder(library, dir.getPath());
        Activity folder = Robolectric.buildActivity(UserAppScriptActivity.class,
                Shadows.shadowOf(library).getNextStartedActivity()).setup().get();
        BackgroundWork.finish();

        ListView list = folder.findViewById(R.id.fmas_lv);
        assertEquals(1, list.getAdapter().getCount());
        MyAppScript item = (MyAppScript) list.getAdapter().getItem(0);
        assertEquals("Farm", item.script.getName());

        list.performItemClick(null, 0, 0);
        Intent detail = Shadows.shadowOf(folder).getNextStartedActivity();
        assertEquals(MyScriptDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
    }
}
