package com.zalrezo.mobileanjian.ipc.utils;

import android.text.TextUtils;

import com.zalrezo.util.TelephoneUtil;

/**
 * ROM details read from the system properties.
 */
public class RomUtils {

    /**
     * MIUI version number: "V8" in ro.miui.ui.version.name gives 8. A device without the
     * property, or with a value that is not V plus a number, gives -1.
     */
    public static int getMUIUVersion() {
        String version = TelephoneUtil.getSystemProperty("ro.miui.ui.version.name");
        if (TextUtils.isEmpty(version) || version.length() < 2) {
            return -1;
        }
        try {
            return Integer.parseInt(version.substring(1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
