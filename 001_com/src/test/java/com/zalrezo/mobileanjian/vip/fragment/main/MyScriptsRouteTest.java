package com.zalrezo.mobileanjian.vip.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.RecordAppScriptActivity;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.view.dialog.MainAppGudieClickDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.MainAppGudieUserDialogFragment;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.util2.PathUtils;
import app.util2.PrefsUtil;

/**
 * My scripts, opened from the main screen's quick guide after the app's start: the signed-in
 * avatar loads into the toolbar's head icon, the first-run guide shows once, renaming an app
 * folder renames it on disk, and deleting one lowers the script count in the tip.
 */
@RunWith(AppTestRunner.class)
public class MyScriptsRouteTest {

    @After
    public void tearDown() throws Exception {
        UserInfoManager.getInstance().clearShareUserInfo();
        UserInfoManager.getInstance().userInfo = null;
        AppRoute.end();
    }

    @Test
    public void signedInAvatarLoadsIntoTheToolbarHeadIcon_cloudStorageLibraryNotHere() throws Exception {
        AppRoute.cloudStorageLibraryNotHere();
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.UserID = "7";
        user.UserName = "tom";
        user.AvatarUrl = "file:///avatar/tom.png";
        UserInfoManager.getInstance().writeUserInfo(app, user);

        UserFragment myScripts = AppRoute.openMyScripts(AppRoute.start());

        assertSame(myScripts.actionBarLayout.findViewById(R.id.abmsl_head_icon), myScripts.headIcon);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(myScripts.headIcon).startsWith(user.AvatarUrl));
    }

    @Test
    public void firstRunGuideShowsUntilItIsConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putBoolean(app, "share_file_name", "key_share_main_guide_user", false);
        UserFragment myScripts = AppRoute.openMyScripts(AppRoute.start());
        ShadowLooper.idleMainLooper();

        MainAppGudieUserDialogFragment guide = (MainAppGudieUserDialogFragment) myScripts.getChildFragmentManager()
                .findFragmentByTag(MainAppGudieClickDialogFragment.class.getName());
        assertNotNull(guide);
        guide.knowButton.performClick();
        assertTrue(PrefsUtil.getBoolean(app, "share_file_name", "key_share_main_guide_user", false));
    }

    @Test
    public void scriptsCopiedInAfterTheStartAreListed() throws Exception {
        UserFragment myScripts = AppRoute.openMyScripts(AppRoute.start());
        // Pushed from the PC after the start: the run list that the start wrote is empty.
        FileUtils.writeStringToFile(new File(PathUtils.getRecordDir(), "Walk(5).prop"),
                "{\"Name\":\"Walk\",\"id\":\"5\"}", "GBK");
        myScripts.listView.performItemClick(null, 2, 0);
        RecordAppScriptActivity records = AppRoute.next(myScripts.getActivity(), RecordAppScriptActivity.class);
        ShadowLooper.idleMainLooper();

        assertEquals(1, ((ListView) records.findViewById(R.id.fmgd_lv)).getAdapter().getCount());
    }

    @Test
    public void renamingAnAppFolderMovesItsScripts() throws Exception {
        File daily = new File(PathUtils.getScriptDir(), "Daily");
        daily.mkdirs();
        assertTrue(new File(daily, "Farm(7).prop").createNewFile());
        UserFragment myScripts = AppRoute.openMyScripts(AppRoute.start());
        MyApp folder = myScripts.scripts.get(longPress(myScripts, "Daily"));
        assertTrue(folder.isChecked);
        myScripts.onOperate(ActionBarOperaEnum.RENAME);
        ShadowLooper.idleMainLooper();
        myScripts.onAction(ActionBarOperaEnum.RENAME, "Weekly");
        ShadowLooper.idleMainLooper();

        assertTrue(new File(PathUtils.getScriptDir(), "Weekly/Farm(7).prop").exists());
        assertFalse(daily.exists());
        assertEquals("Weekly", folder.userName);
        assertEquals(new File(PathUtils.getScriptDir(), "Weekly").getPath(), folder.dirPathName);
    }

    @Test
    public void deletingAnAppFolderLowersTheCountInTheScriptTip() throws Exception {
        AppRoute.cloudStorageLibraryNotHere();
        UserInfo user = new UserInfo();
        user.UserID = "7";
        user.UserName = "tom";
        UserInfoManager.getInstance().writeUserInfo(RuntimeEnvironment.getApplication(), user);
        File weekend = new File(PathUtils.getScriptDir(), "Weekend");
        weekend.mkdirs();
        assertTrue(new File(weekend, "Farm(7).prop").createNewFile());
        assertTrue(new File(weekend, "Fish(8).prop").createNewFile());
        UserFragment myScripts = AppRoute.openMyScripts(AppRoute.start());
        try {
            // The cloud library's answer: 10 scripts in the cloud, 6 on the phone.
            myScripts.handler.obtainMessage(17, 10, 6).sendToTarget();
            ShadowLooper.idleMainLooper();
            assertEquals("Script 6 of 10", myScripts.scriptTipsView.getText().toString());
            longPress(myScripts, "Weekend");
            myScripts.onOperate(ActionBarOperaEnum.DELETE);
            ShadowLooper.idleMainLooper();
            myScripts.onAction(ActionBarOperaEnum.DELETE, null);
            ShadowLooper.idleMainLooper();

            assertFalse(weekend.exists());
            assertEquals("Script 4 of 10", myScripts.scriptTipsView.getText().toString());
        } finally {
            UserInfoManager.getInstance().setmUpScriptNumber(0);
            UserInfoManager.getInstance().setmDownScriptNumber(0);
        }
    }

    /** The rows are on screen; a long press on the named folder's row selects it. */
    private static int longPress(UserFragment myScripts, String folder) {
        int row = -1;
        for (int i = 0; i < myScripts.scripts.size(); i++) {
            if (folder.equals(myScripts.scripts.get(i).userName)) {
                row = i;
            }
        }
        myScripts.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        myScripts.listView.layout(0, 0, 1080, 4000);
        myScripts.onItemLongClick(myScripts.listView, myScripts.listView.getChildAt(row), row, 0);
        return row;
    }
}
