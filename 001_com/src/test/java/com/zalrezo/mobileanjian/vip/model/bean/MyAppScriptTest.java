package com.zalrezo.mobileanjian.vip.model.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A script list moves or drops an entry by equality (ScriptFileHelper removes it, then adds it on
 * top): a script whose path has no "(id)" part is found in the list like any other.
 */
public class MyAppScriptTest {

    private static MyAppScript script(String path) {
        MyAppScript script = new MyAppScript();
        script.scriptPath = path;
        return script;
    }

    @Test
    public void scriptWithoutAnIdInItsPathIsRemovedFromTheList() {
        MyAppScript record = script("/sdcard/MobileAnJian/Record/record.mq");
        List<MyAppScript> list = new ArrayList<>();
        list.add(script("/sdcard/MobileAnJian/Script/Farm(9).prop"));
        list.add(record);

        assertTrue(list.remove(record));
        assertEquals(1, list.size());
    }
}
