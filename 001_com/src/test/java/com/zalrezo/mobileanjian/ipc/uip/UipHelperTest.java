package com.zalrezo.mobileanjian.ipc.uip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.script.helper.ThemedJsonParser;

/**
 * A script's settings panel (uip) as the preview screen builds it: the layout from the PC, the
 * saved config laid over it, the user's changes written back, and the defaults restored.
 */
@RunWith(RobolectricTestRunner.class)
public class UipHelperTest {

    private static final String LAYOUT = "{\"orientation\":\"vertical\","
            + "\"TextView\":{\"text\":\"Options\"},"
            + "\"LinearLayout\":{\"orientation\":\"horizontal\","
            + "  \"CheckBox\":{\"name\":\"auto\",\"hint\":\"Auto\",\"checked\":true},"
            + "  \"Spinner\":{\"name\":\"speed\",\"items\":[\"slow\",\"normal\",\"fast\"],\"defaultitem\":1}},"
            + "\"EditText\":{\"name\":\"times\",\"default\":\"3\",\"inputnumber\":true}}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void previewLoadsConfigSavesChangesAndRestoresDefaults() throws Exception {
        UipHelper helper = new UipHelper(app);
        LinearLayout root = helper.parseLayoutFromJson(LAYOUT, new ThemedJsonParser(app));
        assertEquals(3, root.getChildCount());
        LinearLayout row = (LinearLayout) root.getChildAt(1);
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
        CheckBox auto = (CheckBox) row.getChildAt(0);
        Spinner speed = (Spinner) row.getChildAt(1);
        EditText times = (EditText) root.getChildAt(2);
        assertTrue(auto.isChecked());
        assertEquals(1, speed.getSelectedItemPosition());

        helper.configViewFromJson("{\"auto\":false,\"speed\":2,\"times\":\"9\",\"other\":1}");
        assertFalse(auto.isChecked());
        assertEquals(2, speed.getSelectedItemPosition());
        assertEquals("9", times.getText().toString());

        times.setText("12");
        File cfg = new File(app.getCacheDir(), "script.cfg");
        helper.saveToConfigFile(cfg.getAbsolutePath());
        JSONObject saved = new JSONObject(FileUtils.readFileToString(cfg, "UTF-8"));
        assertFalse(saved.getBoolean("auto"));
        assertEquals(2, saved.getInt("speed"));
        assertEquals("12", saved.getString("times"));
        assertEquals(3, saved.length());

        helper.restoreConfig();
        assertTrue(auto.isChecked());
        assertEquals(1, speed.getSelectedItemPosition());
        assertEquals("3", times.getText().toString());
    }

    @Test
    public void badIndexSelectsFirstItemAndBrokenLayoutGivesEmptyPanel() {
        UipHelper helper = new UipHelper(app);
        LinearLayout root = helper.parseLayoutFromJson(
                "{\"Spinner\":{\"name\":\"s\",\"items\":[\"a\",\"b\"],\"defaultitem\":7}}", null);
        Spinner spinner = (Spinner) root.getChildAt(0);
        assertEquals(0, spinner.getSelectedItemPosition());
        helper.configViewFromJson("{\"s\":5}");
        assertEquals(0, spinner.getSelectedItemPosition());

        LinearLayout broken = helper.parseLayoutFromJson("{\"CheckBox\":{\"name\":", null);
        assertEquals(0, broken.getChildCount());
        assertEquals("{}", helper.saveConfigToJson());
    }
}
