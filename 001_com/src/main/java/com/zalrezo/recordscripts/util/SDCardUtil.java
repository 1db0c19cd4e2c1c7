/*
 * Reports whether external storage is mounted. Both methods compare the current storage state with
 * MEDIA_MOUNTED, so they always give the same answer.
 */
package com.zalrezo.recordscripts.util;

import android.os.Environment;

public class SDCardUtil
{
    /*****
     * 判断 SDCard 是否可用
     *
     * @return
     */
    public static boolean SDCardIsMount()
    {
        // Any state other than MEDIA_MOUNTED, including read-only mounts, gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());

    }

    /***
     * 判断sdcard是否存在
     */
    public static boolean isExistSDCard()
    {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

    }
}
