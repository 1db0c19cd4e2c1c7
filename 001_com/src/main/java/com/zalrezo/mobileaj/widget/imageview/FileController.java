/*
 * Single shared holder of the app's storage paths, all resolved under the external storage root.
 * The constructor sets the static ROOT_DIR and creates the icon folder; every getter then joins
 * ROOT_DIR with a fixed suffix. Only the icon folder is created, so the data and apk paths may not
 * exist on disk.
 */
package com.zalrezo.mobileaj.widget.imageview;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件管理类
 */
public class FileController {

    private static FileController mController;

    /**
     * Static, but assigned only in the constructor, so it stays null until getInstance has run
     * once.
     */
    private static String ROOT_DIR;

    private static final String MAIN_DIR = "/KaopuAssistant/";

    private static final String ICON_DIR = "/KaopuAssistant/.icon/";

    private static final String TEXT_DATA_DIR = "/KaopuAssistant/data/";

    private static final String APK_DOWNLOAD_DIR = "/KaopuAssistant/apk/";

    public static FileController getInstance(Context context) {
        if (mController == null) {
            mController = new FileController(context);
        }
        return mController;
    }

    private FileController(Context ctx) {
        ROOT_DIR = Environment.getExternalStorageDirectory().getPath();
        initFolder();
    }

    /**
     * 初始化基本文件目录
     */
    private static void initFolder() {
        File file = new File(ROOT_DIR + ICON_DIR);
        if (!file.exists()) {
            // The result of mkdirs is ignored; if creation fails, the folder is simply missing
            // when the image cache uses it.
            file.mkdirs();
        }
    }

    /**
     * 获得icon 图标的目录
     */
    public String getIconDir() {
        return ROOT_DIR + ICON_DIR;
    }

    /**
     * 获得sd卡的父级目录
     */
    public String getSDParentDir() {
        File file = new File(ROOT_DIR);
        // Returns null when the storage root has no parent directory.
        return file.getParent();
    }

    /**
     * 获得根目录
     */
    public String getRootDir() {
        return ROOT_DIR;
    }

    /**
     * 获取缓存的数据目录
     */
    public String getTextDataDir() {
        return ROOT_DIR + TEXT_DATA_DIR;
    }

    /**
     * 获取apk下载的目录
     */
    public String getApkDownloadDir() {
        return ROOT_DIR + APK_DOWNLOAD_DIR;
    }

}
