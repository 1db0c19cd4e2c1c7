/*
 * Runs off the main thread to export each app's launcher icon as a PNG named after its package in
 * the image directory. When the whole list is done, it signals the handler with message 0x112.
 */
package app.loader.task;

import android.graphics.Bitmap;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.PathUtils;

import com.zalrezo.util.BitmapUtil;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class AppIconSaver implements Runnable {

    public List<AppInfo> apps;
    public ScriptType scriptType;
    public Handler handler;

    public AppIconSaver(List<AppInfo> apps, ScriptType scriptType, Handler handler) {
        this.apps = apps;
        this.scriptType = scriptType;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Entries are handled in list order, and an empty list still sends the completion message.
        for (AppInfo appInfo : apps) {
            switch (scriptType) {
                case CLICK:
                    PathUtils.getClickChildPath(appInfo.appLabel);
                    break;
                case RECORD:
                    PathUtils.getRecordChildPath(appInfo.appLabel);
                    break;
                case ONOE:
                    PathUtils.getScriptChildPath(appInfo.appLabel);
                    break;
                default:
                    break;
            }
            Bitmap bitmap = BitmapUtil.drawable2Bitmap(appInfo.appIcon);

            // The file name is pkgName plus .png, so two entries with the same package write to
            // one file and the later icon wins.
            String path = FilenameUtils.concat(PathUtils.getImageDir(), appInfo.pkgName + ".png");
            BitmapUtil.saveBitmap2filePng(bitmap, path);
            // Recycling after the save frees the pixel memory, so the bitmap must not be touched
            // afterwards; the null check covers a conversion that yields no bitmap.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        // Sent once after the loop, so the receiver gets one message for the whole batch rather
        // than one per icon.
        handler.sendEmptyMessage(0x112);
    }
}
