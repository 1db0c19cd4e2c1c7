package com.zalrezo.mobileanjian.vip.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.vip.activity.app.UserActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util2.PathUtils;

/** My scripts: each folder under the script directory is listed after the fixed rows; new folders are added there. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    private static UserFragment openMyScripts() throws InterruptedException {
        // A fresh pool: tasks that earlier tests left on the shared one must not hold up the list.
        ThreadPoolManager.executorService = null;
        UserActivity screen = Robolectric.buildActivity(UserActivity.class,
                new Intent(BaseApplication.getInstance(), UserActivity.class)).setup().get();
        UserFragment fragment = (UserFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.zalrezo.mobileanjian.vip.R.id.framelayout_fragment);
        BackgroundWork.finish();
        return fragment;
    }

    @Test
    public void scriptFolderIsListedAfterTheFixedRows() throws Exception {
        new File(PathUtils.getScriptDir(), "MyGame").mkdirs();
        UserFragment fragment = openMyScripts();
        int row = -1;
        for (int i = 0; i < fragment.listView.getCount(); i++) {
            if ("MyGame".equals(((MyApp) fragment.listView.getItemAtPosition(i)).userName)) {
                row = i;
            }
        }
        assertTrue(row >= UserFragment.SCRIPT_START_INDEX);
    }

    @Test
    public void newFolderIsAddedButANameOfAFixedRowIsRefused() throws Exception {
        UserFragment fragment = openMyScripts();
        fragment.onOperate(ActionBarOperaEnum.CREATE_NEW_FILE);
        fragment.onAction(ActionBarOperaEnum.CREATE_NEW_FILE, "未分类");
        assertEquals("为关键字，无法重命名", ShadowToast.getTextOfLatestToast());

        fragment.onAction(ActionBarOperaEnum.CREATE_NEW_FILE, "Farm");
        assertEquals("Farm", fragment.scripts.get(UserFragment.SCRIPT_START_INDEX).userName);
    }
}
