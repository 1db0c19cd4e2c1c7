package com.zalrezo.mobileanjian.vip.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.UserAppScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.main.fragment.CloudConfigurationFragment;
import com.zalrezo.mobileanjian.vip.activity.main.fragment.LocalConfigurationChildFragment;
import com.zalrezo.mobileanjian.vip.fragment.main.UserFragment;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mqm.MQUipStub;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.popup.config.EditConfigPopup;
import app.util2.PathUtils;

/**
 * A script's detail page, reached from the app's start through My scripts and the script's app
 * folder: renaming the script renames its own files only; a script with a settings panel opens
 * its page up to the native panel; a configuration set renamed on the Local tab stays in its
 * folder.
 */
@RunWith(AppTestRunner.class)
public class ScriptDetailRouteTest {

    @After
    public void tearDown() throws Exception {
        AppRoute.end();
    }

    private static File script(File dir, String name, String id) throws Exception {
        File prop = new File(dir, name + "(" + id + ").prop");
        FileUtils.writeStringToFile(prop, "{\"Name\":\"" + name + "\",\"id\":\"" + id + "\"}", "GBK");
        new File(dir, name + "(" + id + ").mq").createNewFile();
        return prop;
    }

    /** Main screen -> My scripts -> the app folder -> the script's detail page. */
    private static MyScriptDetailInfoActivity openDetail(String folderName, String scriptName) throws Exception {
        LocalScriptManager.getInstance().clearData();
        UserFragment myScripts = AppRoute.openMyScripts(AppRoute.start());
        for (int i = 0; i < myScripts.scripts.size(); i++) {
            if (folderName.equals(myScripts.scripts.get(i).userName)) {
                myScripts.listView.performItemClick(null, i, 0);
            }
        }
        UserAppScriptActivity folder = AppRoute.next(myScripts.getActivity(), UserAppScriptActivity.class);
        ShadowLooper.idleMainLooper();
        ListView list = folder.findViewById(R.id.fmas_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (scriptName.equals(((MyAppScript) list.getAdapter().getItem(i)).script.getName())) {
                list.performItemClick(null, i, 0);
            }
        }
        return AppRoute.next(folder, MyScriptDetailInfoActivity.class);
    }

    @Test
    public void renamingOrDeletingAScriptLeavesTheOtherScriptsOfItsFolder() throws Exception {
        File dir = new File(PathUtils.getScriptDir(), "Game7");
        dir.mkdirs();
        script(dir, "Farm", "7");
        script(dir, "Fish", "17");

        MyScriptDetailInfoActivity page = openDetail("Game7", "Farm");
        page.onOperate(ActionBarOperaEnum.RENAME);
        ShadowLooper.idleMainLooper();
        page.renameFragment.inputText.setText("Harvest");
        page.renameFragment.rightBtn.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(new File(dir, "Harvest(7).prop").exists());
        assertTrue(new File(dir, "Harvest(7).mq").exists());
        assertTrue(new File(dir, "Fish(17).prop").exists());
        assertTrue(new File(dir, "Fish(17).mq").exists());

        page.onAction(ActionBarOperaEnum.DELETE, null);
        ShadowLooper.idleMainLooper();
        assertFalse(new File(dir, "Harvest(7).prop").exists());
        assertFalse(new File(dir, "Harvest(7).mq").exists());
        assertTrue(new File(dir, "Fish(17).prop").exists());
        assertTrue(new File(dir, "Fish(17).mq").exists());
    }

    @Test
    public void scriptWithASettingsPanelOpensItsPageUpToThePanel_uiLibraryNotHere() throws Exception {
        File dir = new File(PathUtils.getScriptDir(), "Panel");
        dir.mkdirs();
        script(dir, "Farm", "8");
        new File(dir, "Farm(8).uip").createNewFile();

        try {
            openDetail("Panel", "Farm");
            fail("the page did not reach the native panel");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage(), e.getMessage().contains(MQUipStub.class.getName() + ".SetLocalDir"));
        }
    }

    @Test
    public void configurationSetRenamedOnTheLocalTabStaysInItsFolder() throws Exception {
        AppRoute.runInline();
        String dir = ScriptCfgConfigurationManager.get()
                .getCurrentLocalCfgFileDirectory(RuntimeEnvironment.getApplication(), "9");
        new File(dir).mkdirs();
        assertTrue(new File(dir, "Day(ABC123)").createNewFile());
        // As the function page's manage item opens the configurations (that page stops at the
        // native panel, see above).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CloudConfigurationActivity.class)
                .putExtra(CloudConfigurationActivity.EXTRA_SCRIPT_ID, "9");
        CloudConfigurationActivity screen = Robolectric.buildActivity(CloudConfigurationActivity.class, open).setup().get();
        // The tabs are the configuration page's own child fragments.
        LocalConfigurationChildFragment local = (LocalConfigurationChildFragment) AppRoute.find(screen, CloudConfigurationFragment.class)
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocalConfigurationChildFragment).findFirst().get();
        ShadowLooper.idleMainLooper();

        local.onItemChildClick.onItemChildClick(local.mConfigAdapter, null, 0);
        local.editButton.performClick();
        EditConfigPopup edit = (EditConfigPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        edit.nameInput.setText("Night");
        edit.confirmView.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(new File(dir, "Night(ABC123)").exists());
        assertFalse(new File(dir, "Day(ABC123)").exists());
    }
}
