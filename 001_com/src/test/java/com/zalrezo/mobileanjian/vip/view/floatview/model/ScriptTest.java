package com.zalrezo.mobileanjian.vip.view.floatview.model;

import com.zalrezo.mobileanjian.view.floatview.model.Script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The script model that the floating windows pass around: the file names it derives from its prop
 * file, its identity, and its trip through an Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptTest {

    private Script script(String id) {
        Script script = new Script();
        script.setId(id);
        script.setName("Game");
        script.setPROPFile(new File("/sdcard/MobileAnJian/Click/Game(" + id + ").prop"));
        script.setCategory(new Category(new File("/sdcard/MobileAnJian/Click")));
        return script;
    }

    @Test
    public void partFilesSitBesideThePropFileUnderItsName() {
        Script script = script("42");
        assertEquals("Game(42).mq", script.getMQFile().getName());
        assertEquals("Game(42).lc", script.getLcFile().getName());
        assertEquals("Game(42).atc", script.getATCFile().getName());
        assertEquals("Game(42).info", script.getInfoFile().getName());
        assertEquals(script.getPROPFile().getParentFile(), script.getUisFile().getParentFile());
        assertEquals("Game", script.getName());
    }

    @Test
    public void newScriptsRunOnceAsTheUsersOwnAndAreEqualById() {
        Script fresh = new Script();
        assertEquals(ScriptSetStatue.RUN_NUM, fresh.getSetStatue());
        assertEquals(ScriptType.ONOE, fresh.getType());
        assertEquals(1, fresh.getRepeat());
        assertFalse(fresh.hasId());

        Script a = script("7");
        Script b = script("7");
        b.setName("Other");
        assertEquals(a, b);
        assertNotEquals(a, script("8"));
    }

    @Test
    public void parcelKeepsTheRunSettingsAndCategory() {
        Script script = script("9");
        script.setType(ScriptType.RECORD);
        script.setSetStatue(ScriptSetStatue.RUN_TIME);
        script.setDuration(30);
        script.setRepeat(5);

        Parcel parcel = Parcel.obtain();
        script.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Script copy = Script.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNotSame(script, copy);
        assertEquals(ScriptType.RECORD, copy.getType());
        assertEquals(ScriptSetStatue.RUN_TIME, copy.getSetStatue());
        assertEquals(30, copy.getDuration());
        assertEquals(5, copy.getRepeat());
        assertEquals(script.getPROPFile(), copy.getPROPFile());
        assertTrue(copy.getCategory() instanceof Category);
        assertEquals("Click", copy.getCategory().getName());
    }

    @Test
    public void developStepsCloneIndependentlyAndKnowWhenTheyAreEmpty() {
        LorriVikInfo step = new LorriVikInfo(2);
        assertTrue(step.isScriptEmpty());
        step.setScriptContent("FindColor intX, intY");
        step.setIndex(3);

        LorriVikInfo copy = step.clone();
        copy.setScriptContent("");
        copy.setNum(-1);

        assertFalse(step.isScriptEmpty());
        assertEquals(1, step.getNum());
        assertEquals(2, copy.getActionType());
        assertEquals(3, copy.getIndex());
    }
}
