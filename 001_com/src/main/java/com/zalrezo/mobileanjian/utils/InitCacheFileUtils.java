/*
 * A lazily created singleton that manages a crash log folder inside the app's folder on the SD
 * card. initCrashLogDir recreates that folder empty, getCrashLogDir builds its path, and clearAll
 * deletes it. Each of these does nothing when SdcardUtils.existSdcard() is false.
 */
package com.zalrezo.mobileanjian.utils;

import java.io.File;

public class InitCacheFileUtils {
    private static InitCacheFileUtils instance;
    public final static String FILE_DIR_NAME="com.zalrezo.mobileanjian";
    public final static String CRASH_LOG_NAME="crashLog";
    public final static String FILE_VIDEO_NAME="video";
    public final static String FILE_APK_NAME="apk";
    SdcardUtils sdcardUtils=new SdcardUtils();
    private InitCacheFileUtils(){
    }
    public static InitCacheFileUtils getInstance(){
        // The lock is taken only while no instance exists, and the second null check stops two
        // racing threads from both creating one.
        if (instance==null){
            synchronized (InitCacheFileUtils.class){
                if (instance==null){
                    instance=new InitCacheFileUtils();
                }
            }
        }
        return instance;
    }
    public void initCrashLogDir(){
        if (SdcardUtils.existSdcard()){
            if (!sdcardUtils.isFileExist(FILE_DIR_NAME)){
                sdcardUtils.creatSDDir(FILE_DIR_NAME);
            }
            // An existing crash log folder is deleted before being recreated, so each call starts
            // with an empty folder and earlier logs are lost.
            if (sdcardUtils.fileExit(sdcardUtils.getSDPATH()+FILE_DIR_NAME+"/"+CRASH_LOG_NAME)){
                sdcardUtils.deleteFolder(sdcardUtils.getSDPATH()+FILE_DIR_NAME+"/"+CRASH_LOG_NAME);
            }
                sdcardUtils.creatFileDir(sdcardUtils.getSDPATH()+FILE_DIR_NAME,CRASH_LOG_NAME);
        }

    }
    public String  getCrashLogDir(){
        return sdcardUtils.getSDPATH()+FILE_DIR_NAME+ File.separator+CRASH_LOG_NAME;
    }
    /**
     * Removes only the crash log folder and leaves the FILE_DIR_NAME base folder in place.
     */
    public void clearAll(){
        if (SdcardUtils.existSdcard()){
            if (sdcardUtils.isFileExist(FILE_DIR_NAME)){
                if (sdcardUtils.fileExit(sdcardUtils.getSDPATH()+FILE_DIR_NAME+"/"+CRASH_LOG_NAME)){
                    sdcardUtils.deleteFolder(sdcardUtils.getSDPATH()+FILE_DIR_NAME+"/"+CRASH_LOG_NAME);
                }
            }

        }
    }

}
