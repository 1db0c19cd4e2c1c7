package com.zalrezo.mobileanjian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.config.AppPaths;
import com.zalrezo.mobileanjian.entity.BestResolution;
import com.zalrezo.mobileanjian.entity.FileVersion;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.util.JsonUtils;
import com.zalrezo.mobileanjian.util.PathUtils;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The older script library: a new script is saved as a prop and an mq file in its category. */
@RunWith(RobolectricTestRunner.class)
public class ScriptLibraryTest {

    @Test
    public void aNewScriptIsSavedInTheCategoryOfTheCurrentScript() throws Exception {
        File game = new File(PathUtils.getMobileAnjianScriptPath(), "Game");
        game.mkdirs();
        Script current = new Script(new File(game, "old(12).prop"));
        current.setId("12");
        current.setName("old");
        current.setBestResolution(new BestResolution(720, 1280));
        current.setFileVersion(new FileVersion(0, 0, 0, 0, 0));
        BaseApplication.getInstance().mScript = current;

        Intent intent = new Intent().putExtra(
                "com.zalrezo.mobileanjian.activity.ScriptEditActivity.MQContent", "TracePrint 1");
        ActivityController<ScriptNewActivity> controller =
                Robolectric.buildActivity(ScriptNewActivity.class, intent).setup();
        ScriptNewActivity activity = controller.get();
        assertEquals(game, ((Spinner) activity.findViewById(R.id.spn_savescript_class)).getSelectedItem());

        ((EditText) activity.findViewById(R.id.et_savescript_name)).setText("demo");
        activity.findViewById(R.id.btn_savescript_save).performClick();
        BackgroundWork.finish();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject prop = new JSONObject(FileUtils.readFileToString(new File(game, "demo(12).prop"), "GBK"));
        assertEquals("demo", prop.getString("Name"));
        assertEquals(720, prop.getJSONObject("BestResolution").getInt("X"));
        assertEquals("TracePrint 1", FileUtils.readFileToString(new File(game, "demo(12).mq"), "GBK"));
    }

    private static Script saveScript(File category, String name, String id) throws Exception {
        Script script = new Script(new File(category, name + "(" + id + ").prop"));
        script.setId(id);
        script.setName(name);
        script.setDescription("");
        script.setBestResolution(new BestResolution(720, 1280));
        script.setFileVersion(new FileVersion(0, 0, 0, 0, 0));
        JsonUtils.createScriptFiles(script, "Delay 100");
        return script;
    }

    @Test
    public void theLibraryListsTheScriptsAndARowsActionStopsAtTheNativeCloudStorageCheck() throws Exception {
        File root = new File(PathUtils.getMobileAnjianScriptPath());
        Script first = saveScript(root, "first", "1");
        saveScript(root, "second", "2");

        MyScriptsActivity activity = Robolectric.buildActivity(MyScriptsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.myscripts_expandablelistview_mysctipts);
        assertEquals(2, list.getAdapter().getCount());

        int row = ((Script) list.getAdapter().getItem(0)).getName().equals("first") ? 0 : 1;
        shadowOf(list).populateItems();
        android.view.View item = list.getChildAt(row);
        assertEquals(android.view.View.GONE, item.findViewById(R.id.expandable).getVisibility());
        item.findViewById(R.id.expandable_toggle_button).performClick();
        shadowOf(list).populateItems();
        item = list.getChildAt(row);
        assertEquals(android.view.View.VISIBLE, item.findViewById(R.id.expandable).getVisibility());

        // Every row action first asks the cloud storage (libcloudstorage, a device library) if it is busy.
        try {
            item.findViewById(R.id.myscripts_listview_item_button_delete).performClick();
        } catch (UnsatisfiedLinkError expected) {
            assertEquals(first.getPropertyFile(), BaseApplication.getInstance().mScript.getPropertyFile());
            return;
        }
        throw new AssertionError("the cloud storage check was not reached");
    }

    @Test
    public void aScriptWithoutItsOptionalFilesIsDeleted() throws Exception {
        Script script = saveScript(new File(PathUtils.getMobileAnjianScriptPath()), "plain", "3");
        assertTrue(script.deleteScript());
        assertTrue(!script.getPropertyFile().exists() && !script.getMQFile().exists());
    }

    @Test
    public void aScriptClassIsCreatedAndRenamedAsAFolderOfTheScriptRoot() {
        // The script root is kept from the test that first read it: this test's storage is put there.
        AppPaths.scriptRoot = PathUtils.getMobileAnjianScriptPath();
        ClassCreateActivity create = Robolectric.buildActivity(ClassCreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.activity_class_create_editext_name)).setText("Game");
        create.findViewById(R.id.activity_class_create_button_confirm).performClick();
        File game = new File(PathUtils.getMobileAnjianScriptPath(), "Game");
        assertTrue(game.isDirectory());
        assertEquals(game.getAbsolutePath(), shadowOf(create).getResultIntent().getStringExtra("newFolder"));

        Intent intent = new Intent().putExtra("FileName", "Game").putExtra("position", 2);
        ClassRenameActivity rename = Robolectric.buildActivity(ClassRenameActivity.class, intent).setup().get();
        EditText name = rename.findViewById(R.id.activity_class_rename_edittext_new_name);
        assertEquals("Game", name.getText().toString());
        name.setText("R?G");
        rename.findViewById(R.id.activity_class_rename_button_rename).performClick();
        assertTrue(game.isDirectory());
        assertTrue(!rename.isFinishing());

        name.setText("RPG");
        rename.findViewById(R.id.activity_class_rename_button_rename).performClick();
        File rpg = new File(PathUtils.getMobileAnjianScriptPath(), "RPG");
        assertTrue(rpg.isDirectory() && !game.exists());
        assertEquals(rpg.getAbsolutePath(), shadowOf(rename).getResultIntent().getStringExtra("newPath"));
        assertEquals(2, shadowOf(rename).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void aRowsInfoActionOpensTheScriptInfoWhereTheScriptIsRenamed() throws Exception {
        File root = new File(PathUtils.getMobileAnjianScriptPath());
        saveScript(root, "demo", "7");

        MyScriptsActivity library = Robolectric.buildActivity(MyScriptsActivity.class).setup().get();
        ListView list = library.findViewById(R.id.myscripts_expandablelistview_mysctipts);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.myscripts_listview_item_button_scriptinfo).performClick();
        Intent started = shadowOf(library).getNextStartedActivity();
        assertEquals(ScriptInfoActivity.class.getName(), started.getComponent().getClassName());

        ScriptInfoActivity info = Robolectric.buildActivity(ScriptInfoActivity.class, started).setup().get();
        EditText name = info.findViewById(R.id.et_scriptinfo_scriptname);
        assertEquals("demo", name.getText().toString());
        name.setText("renamed");
        info.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(new File(root, "renamed(7).prop").exists() && new File(root, "renamed(7).mq").exists());
        assertTrue(!new File(root, "demo(7).mq").exists());
    }

    @Test
    public void aRenamedScriptKeepsItsSavedUiSettings() throws Exception {
        Script script = saveScript(new File(PathUtils.getMobileAnjianScriptPath()), "demo", "8");
        FileUtils.write(script.getUIConfigFile(), "{\"speed\":2}", "UTF-8");
        script.renameScript("renamed");
        assertEquals("{\"speed\":2}", FileUtils.readFileToString(script.getUIConfigFile(), "UTF-8"));
    }

    @Test
    public void aCategoryChosenInTheSlidingMenuListsItsScripts() throws Exception {
        File root = new File(PathUtils.getMobileAnjianScriptPath());
        saveScript(root, "first", "1");
        saveScript(new File(root, "Game"), "second", "2");

        MyScriptsActivity activity = Robolectric.buildActivity(MyScriptsActivity.class).setup().get();
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_myscripts_scriptcategory));
        ListView categories = activity.findViewById(R.id.scriptcategory_scriptcategorys);
        assertEquals(new File(root, "Game"), categories.getAdapter().getItem(0));
        categories.performItemClick(null, 0, 0);

        ListView list = activity.findViewById(R.id.myscripts_expandablelistview_mysctipts);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("second", ((Script) list.getAdapter().getItem(0)).getName());
    }
}
