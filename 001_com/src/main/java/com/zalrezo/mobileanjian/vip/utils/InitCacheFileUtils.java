/*
 * Lazily created singleton that manages a crash-log directory under the SD card root, at
 * FILE_DIR_NAME/CRASH_LOG_NAME. initCrashLogDir makes sure the root folder exists, then deletes
 * and recreates the crash-log folder, so each call leaves it empty. clearAll deletes that folder
 * without recreating it, and getCrashLogDir only builds the path. All paths come from
 * SdcardUtils.getSDPATH().
 */
package com.zalrezo.mobileanjian.vip.utils;

import java.io.File;

public class InitCacheFileUtils {
    /**
     * Created on the first getInstance call, with the null check repeated inside the lock.
     */
    private static InitCacheFileUtils instance;
    public static final String FILE_DIR_NAME = "com.zalrezo.mobileanjian";
    public static final String CRASH_LOG_NAME = "crashLog";
    public static final String FILE_APK_NAME = "apk";
    public static final String FILE_VIDEO_NAME = "video";

    SdcardUtils sdcardUtils = new SdcardUtils();

    private InitCacheFileUtils() {
    }

    public static InitCacheFileUtils getInstance() {
        if (instance == null) {
            synchronized (InitCacheFileUtils.class) {
                if (instance == null) {
                    instance = new InitCacheFileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 删除老的崩溃日志目录，并重新创建崩溃日志目录
     */
    public void initCrashLogDir() {
        // Nothing is created or deleted when no SD card is present.
        if (SdcardUtils.existSdcard()) { //判断是否存在SD卡
            //判断并创建文件目录
            if (sdcardUtils.isFileExist(FILE_DIR_NAME) == false) {
                sdcardUtils.creatSDDir(FILE_DIR_NAME);
            }

            //先删除crashLog 目录
            if (sdcardUtils.fileExit(sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + CRASH_LOG_NAME)) {
                SdcardUtils.deleteFolder(sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + CRASH_LOG_NAME);
            }

            //再创建crashLog 目录
            sdcardUtils.creatFileDir(sdcardUtils.getSDPATH() + FILE_DIR_NAME, CRASH_LOG_NAME);
        }
    }

    /**
     * 获取CrashLog存储目录
     */
    public String getCrashLogDir() {

        // Builds the path only; the folder exists only after initCrashLogDir has run.
        return sdcardUtils.getSDPATH() + FILE_DIR_NAME + File.separator + CRASH_LOG_NAME;
    }

    /**
     * 清除崩溃日志目录
     * apk暂不删除
     */
    public void clearAll() {
        // After this call the crash-log folder is gone until initCrashLogDir recreates it.
        if (SdcardUtils.existSdcard()) {
            //判断是否存在创建根目录
            if (sdcardUtils.isFileExist(FILE_DIR_NAME) == false) {
                //如果不存在则返回
                return;
            }
            //先删除crashLog 目录
            if (sdcardUtils.fileExit(sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + CRASH_LOG_NAME)) {
                SdcardUtils.deleteFolder(sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + CRASH_LOG_NAME);
            }
        }
    }
}
