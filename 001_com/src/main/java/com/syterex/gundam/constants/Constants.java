package com.syterex.gundam.constants;

import android.os.Environment;

import java.io.File;

/**
 * 常量类
 * 
 */
public class Constants {

    /** 返回码 == 100 */
    public final static int DATA_FAIL = 100;
    /** 断网异常码 == 101 */
    public final static int NET_FAIL = 101;

    /**
     * sd卡根目录
     */
    public static final String FENGWO_FILE = Environment
            .getExternalStorageDirectory().getPath() + File.separatorChar
            + "syterex" + File.separatorChar;

    /** apk文件目录 */
    public static final String APK_FILE = FENGWO_FILE + "apk"
            + File.separatorChar;

    /** txt文件目录 */
    public static final String APK_TXT_FILE = FENGWO_FILE + "file"
            + File.separatorChar;

    /**存储类*/
    public static final String CLASS_KEY = "class_key";

    /**
     * HeartDomainNamePath
     */
    public static final String HEART_DOMAIN_NAME_PATH = "http://app.scriptsdk.example/Config/AppSetting/appconfig.txt";
}
