package com.zalrezo.share.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders shared by the compiler and the script runners, under the same MobileAnJian root that
 * com.zalrezo.mobileanjian.vip.utils.PathUtil uses. Each getter creates its folder.
 */
public class PathUtils {
    private static final String DIR_MOBILEANJIAN = "MobileAnJian";

    private static String dir(String name) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), DIR_MOBILEANJIAN), name);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /** 编译脚本的临时目录 */
    public static String getMqTempPath() {
        return dir("MqTemp");
    }

    /** 分享脚本编译的临时目录 */
    public static String getShareMQTempPath() {
        return dir("ShareTemp");
    }

    /** 分享脚本目录 */
    public static String getShareMQScriptPath() {
        return dir("Share");
    }

    /** 录制脚本目录 */
    public static String getRecordScriptPath() {
        return dir("Record");
    }

    /** 点击脚本目录 */
    public static String getClickScriptPath() {
        return dir("Click");
    }

    /** 我的脚本目录 */
    public static String getNormalScriptPath() {
        return dir("Script");
    }
}
