package com.zalrezo.mobileanjian.vip.constants;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

import app.config.AppConstants;

/**
 * App-wide constants: the api host, shared-preference keys and file paths.
 */
public class Constants {

    public static String SCHEME = "http";

    public static String API_AUTHORITY = "app.service.example";

    /** 最近运行的脚本列表, 按脚本类型分: the run-list files that the script lists read */
    public static final String KEY_SHARE_NEW_RUN_LIST_CLICK = AppConstants.SHARE_CLICK_RUN_LIST_PATH;
    public static final String KEY_SHARE_NEW_RUN_LIST_RECORD = AppConstants.SHARE_RECORD_RUN_LIST_PATH;
    public static final String KEY_SHARE_NEW_RUN_LIST_MY_SCRIPT = AppConstants.SHARE_MY_SCRIPT_RUN_LIST_PATH;
    public static final String KEY_SHARE_NEW_RUN_LIST_QUICK_DEV = AppConstants.SHARE_QUICK_DEV_RUN_LIST_PATH;

    private static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "MobileAnJian";

    /** 已选择应用的列表文件(json) */
    public static final String SHARE_SELECT_APP_FILE = APP_DIR + File.separator + "select_app.json";

    /** 日志文件 */
    public static final String log_save = APP_DIR + File.separator + "Log" + File.separator + "log.txt";

    /** 发现页全部游戏工具的名字(按拼音首字母索引); 名单不在源码中, 为空 */
    public static final String[] NAMES = {};

    /** 接口地址: api/{path} */
    public static Uri.Builder getBuilder(String path) {
        return new Uri.Builder().scheme(SCHEME).encodedAuthority(API_AUTHORITY).appendPath("api").appendPath(path);
    }
}
