/*
 * Holds the app's shared constants: storage paths, screen resolution, the preferences name, script
 * file suffixes, file-name regular expressions and JSON keys for script property files. The path
 * and resolution fields are mutable statics that start empty or zero and must be assigned at
 * startup before FileUtil builds paths or property objects from them. The JSON_MQSCRIPT_ and
 * MQSCRIPT_ groups hold the same strings, and FileUtil reads from both.
 */
package com.zalrezo.recordscripts.constant;

import android.os.Environment;

public class CommonConstants
{
    public static final String TAG = "RecordScripts";

    /**
     * Evaluated once, when the class is first loaded, so it is fixed for the life of the process.
     */
    public static String PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /** Set by BaseApplication.initParams when the app starts. */
    public static String PATH_APPDIRECTORY;
    /**
     * Like PATH_APPDIRECTORY, stays null until assigned; FileUtil.getLCFilePath joins file names
     * onto it.
     */
    public static String PATH_MQTEMP;
    /**
     * Directory scanned by FileUtil.getSortFiles and used by generatePropMQ for new recordings; it
     * must be set before either runs.
     */
    public static String PATH_RECORDED;
    public static String PATH_MOBILEANJIAN_SCRIPT;

    /** 分辨率 */
    public static int RESOLUTION_X = 0;
    /**
     * Both stay 0 until assigned; FileUtil.generatePropMQ copies their values at call time into a
     * new script's best resolution.
     */
    public static int RESOLUTION_Y = 0;

    public static final String SHAREDPREFERENCES_NAME = "RecordScripts";

    /*********************************** 脚本文件后缀 ***********************************/
    public static final String SCRIPT_SUFFIX_MQ = ".mq";
    public static final String SCRIPT_SUFFIX_ATC = ".atc";
    public static final String SCRIPT_SUFFIX_CONFIG = ".config";
    public static final String SCRIPT_SUFFIX_PROP = ".prop";
    public static final String SCRIPT_SUFFIX_UI = ".ui";
    public static final String SCRIPT_SUFFIX_RTD = ".rtd";
    public static final String SCRIPT_SUFFIX_LC = ".lc";

    /**
     * Accepts a name of 1 to 255 characters in which none of / \ : * ? < > | " appears.
     */
    public static final String REGULAREXPRESSION_FILENAME = "^[^/\\\\:\\*\\?\\<\\>\\|\"]{1,255}$";
    /**
     * Matches one forbidden character at a time, so replaceAll with "" deletes every occurrence.
     */
    public static final String REGULAREXPRESSION_REPLACE_ILLEGAL = "[/\\\\:\\*\\?\\<\\>\\|\"]";

    public static final String JSON_MQSCRIPT_ID = "id";
    public static final String JSON_MQSCRIPT_CHANGEFILELIST = "ChangeFileList";
    public static final String JSON_MQSCRIPT_NAME = "Name";
    public static final String JSON_MQSCRIPT_DESCRIPTION = "Description";
    public static final String JSON_MQSCRIPT_FILEVERSION = "FileVersion";
    public static final String JSON_MQSCRIPT_FORMATVERSION = "FormatVersion";
    public static final String JSON_MQSCRIPT_BESTRESOLUTION = "BestResolution";//最优分辨率
    public static final String JSON_MQSCRIPT_BESTRESOLUTION_X = "X";//最优分辨率 X
    public static final String JSON_MQSCRIPT_BESTRESOLUTION_Y = "Y";//最优分辨率 Y
    // 字段名字
    public static final String JSON_MQSCRIPT_FILEVERSION_MQ = ".mq";
    public static final String JSON_MQSCRIPT_FILEVERSION_PROP = ".prop";
    public static final String JSON_MQSCRIPT_FILEVERSION_ATC = ".atc";
    public static final String JSON_MQSCRIPT_FILEVERSION_UI = ".ui";

    public static final String MQSCRIPT_ID = "id";
    public static final String MQSCRIPT_CHANGEFILELIST = "ChangeFileList";
    public static final String MQSCRIPT_NAME = "Name";
    public static final String MQSCRIPT_DESCRIPTION = "Description";
    public static final String MQSCRIPT_FILEVERSION = "FileVersion";
    public static final String MQSCRIPT_FORMATVERSION = "FormatVersion";
    public static final String MQSCRIPT_BESTRESOLUTION = "BestResolution";
    public static final String MQSCRIPT_BESTRESOLUTION_X = "X";
    public static final String MQSCRIPT_BESTRESOLUTION_Y = "Y";
    // 字段名字
    public static final String MQSCRIPT_FILEVERSION_MQ = ".mq";
    public static final String MQSCRIPT_FILEVERSION_PROP = ".prop";
    public static final String MQSCRIPT_FILEVERSION_ATC = ".atc";
    public static final String MQSCRIPT_FILEVERSION_UI = ".ui";
    /**
     * Only this group defines the .rtd key; parsePropJson reads the rtd version with it.
     */
    public static final String MQSCRIPT_FILEVERSION_RTD = ".rtd";

}
