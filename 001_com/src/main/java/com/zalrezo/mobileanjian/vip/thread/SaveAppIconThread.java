/*
 * Saves app icons as PNG files on a worker thread. For each AppInfo, run first calls the PathUtil
 * path getter for the script type with the app label. It then writes the icon to the image
 * directory as pkgName plus .png. A single empty message with what 274 is sent after the whole
 * list is done, not once per icon.
 */
package com.zalrezo.mobileanjian.vip.thread;

import android.graphics.Bitmap;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.util.BitmapUtil;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class SaveAppIconThread implements Runnable {

    private List<AppInfo> appInfos;
    private ScriptType type;
    private Handler myHandler;

    public SaveAppIconThread(List<AppInfo> appInfos, ScriptType type, Handler myHandler) {
        super();
        this.appInfos = appInfos;
        this.type = type;
        this.myHandler = myHandler;
    }

    @Override
    public void run() {
        for (AppInfo appInfo : appInfos) {
            switch (type) {
                // The returned path is not kept. Types other than ONOE, RECORD and CLICK skip this
                // step but still save the icon.
                case ONOE:
                    PathUtil.getMobileAnjianScriptPath(appInfo.appLabel);
                    break;
                case RECORD:
                    PathUtil.getMobileanjianRecordPath(appInfo.appLabel);
                    break;
                case CLICK:
                    PathUtil.getMobileanjianClickPath(appInfo.appLabel);
                    break;
                default:
                    break;
            }
            Bitmap bitmap = BitmapUtil.drawable2Bitmap(appInfo.appIcon);
            String fname = FilenameUtils.concat(PathUtil.getMobileanjianImage(), appInfo.pkgName
                    + ".png");
            BitmapUtil.saveBitmap2filePng(bitmap, fname);
            // The bitmap is recycled only after saving, because the save reads its pixels. A null
            // bitmap from drawable2Bitmap is still passed to the save but is not recycled.
            if (bitmap != null)
                bitmap.recycle();
        }
        myHandler.sendEmptyMessage(274);
    }

}
