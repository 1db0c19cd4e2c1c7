package com.zalrezo.mobileanjian.vip.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.common.util.concurrent.MoreExecutors;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;

/**
 * The script detail page, opened from a script list: it shows the script's name and pages; its
 * rename dialog renames the script's files; its delete confirmation removes them and closes the
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptDetailPageTest {


    @After
    public void restoreThreadPool() {
        ThreadPoolManager.executorService = null;
    }

    @Test
    public void detailPageRenamesThenDeletesTheScriptFiles() throws Exception {
        File dir = new File(PathUtils.getScriptDir(), "Daily");
        dir.mkdirs();
        File prop = new File(dir, "Farm(7).prop");
        FileUtils.writeStringToFile(prop, "{\"Name\":\"Farm\",\"id\":\"7\"}", "GBK");
        assertTrue(new File(dir, "Farm(7).mq").createNewFile());
        MyAppScript script = new MyAppScript();
        script.script = ScriptFileHelper.readScript(prop);
        script.scriptPath = prop.getPath();
        script.type = ScriptType.ONOE;
        ThreadPoolManager.executorService = MoreExecutors.newDirectExecutorService();
        LocalScriptManager.getInstance().clearData();

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startMyScriptDetailInfoActivity(list, script);
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        MyScriptDetailInfoActivity page = Robolectric.buildActivity(MyScriptDetailInfoActivity.class, intent).setup().get();
        assertEquals("Farm", page.titleView.getText().toString());

        page.onOperate(ActionBarOperaEnum.RENAME);
        ShadowLooper.idleMainLooper();
        page.renameFragment.inputText.setText("Harvest");
        page.renameFragment.rightBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Harvest", page.titleView.getText().toString());
        assertTrue(new File(dir, "Harvest(7).prop").exists());
        assertTrue(new File(dir, "Harvest(7).mq").exists());
        assertFalse(prop.exists());

        page.onOperate(ActionBarOperaEnum.DELETE);
        ShadowLooper.idleMainLooper();
        ConfirmAndCancleDialogFragment confirm = (ConfirmAndCancleDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(ConfirmAndCancleDialogFragment.class.getName());
        confirm.rightBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(dir, "Harvest(7).prop").exists());
        assertFalse(new File(dir, "Harvest(7).mq").exists());
        assertTrue(page.isFinishing());
    }
}
