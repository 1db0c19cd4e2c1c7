/*
 * Handles a broadcast for a downloaded script archive and launches the script only if the
 * archive's URL matches the path PathState currently tracks. Whether a directory named after the
 * MD5 of the URL exists decides whether the archive is extracted now or an existing .prop file is
 * read instead. The .prop file becomes a Script, and a launch goes ahead only while PathState's
 * flag is unset. The receiver sets that flag itself and starts the script from the activity on
 * top.
 */
package com.zalrezo.mobileanjian.vip.activity.find.receive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.entity.Script4Run;

import app.common.core.lifecycle.LifecycleRegistry;

import app.cache.state.PathState;
import app.util2.ActivityNavigator;
import app.util2.AndroidUtils2;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;

import com.zalrezo.util.MD5Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class MqeScriptReceive extends BroadcastReceiver {

    /**
     * Keys for the intent extras that hold the archive file path and its source URL; the sender
     * must also set the action to this class's name.
     */
    public static final String FILE_KEY = "MqeScriptReceive.file";
    public static final String URL_KEY = "MqeScriptReceive.url";

    /**
     * Extracts the zip at path into descFilePath and returns the absolute path of every extracted
     * file. It returns null when the archive does not exist or extraction throws ZipException.
     */
    private List<String> listScriptFiles(String path, String descFilePath) {
        File zipFile = new File(path);
        if (!zipFile.exists()) return null;

        List<String> result = new ArrayList<>();
        try {
            Script4Run script4Run = new Script4Run();
            File[] files = AndroidUtils2.extractZipFiles(zipFile, descFilePath, null);
            for (File f : files) {
                String filePath = f.getAbsolutePath();
                if (filePath.endsWith(".mq")) {
                    script4Run.lcPath = filePath;
                } else if (filePath.endsWith(".atc")) {
                    script4Run.atcPath = filePath;
                } else if (filePath.endsWith(".prop")) {

                }
                result.add(f.getAbsolutePath());
            }
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(MqeScriptReceive.class.getName())) {
            String path = intent.getStringExtra(FILE_KEY);
            String url = intent.getStringExtra(URL_KEY);
            // Broadcasts for any URL other than the one PathState currently holds are ignored.
            if (!url.equals(PathState.getInstance().getPath())) {
                return;
            }
            // Hashing the URL gives each download a stable directory name, so a repeat broadcast
            // for the same URL takes the existing-directory branch.
            File targetDir = new File(FilenameUtils.concat(PathUtils.getFindMqeDir(), MD5Util.MD5(url)));
            Script script = null;
            if (!targetDir.exists()) {//解压
                // The directory is created before extraction, so a failed extraction deletes it
                // again below. Otherwise a later broadcast would treat the failed download as
                // already unpacked.
                PathUtils.ensureDirectory(targetDir.getPath());
                List<String> fileList = listScriptFiles(path, PathUtils.getMqeChildPath(MD5Util.MD5(url)));
                if (fileList != null) {
                    // Only the first .prop file in extraction order is read.
                    for (String s : fileList) {
                        if (s.endsWith(".prop")) {
                            script = ScriptFileHelper.readScript(new File(s));
                            break;
                        }
                    }
                } else {
                    FileUtils.deleteQuietly(targetDir);
                }
            } else {
                // Only the first .prop entry that listFiles returns is used, and listFiles does
                // not promise any particular order.
                File[] files = targetDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".prop")) {
                            return true;
                        }
                        return false;
                    }
                });
                if (files != null && files.length > 0) {
                    script = ScriptFileHelper.readScript(files[0]);
                }
            }
            // The flag blocks a second launch. It is set before the activity is started, and
            // nothing in this class clears it.
            if (script != null && !PathState.getInstance().isFlag()) {
                PathState.getInstance().setFlag(true);
                ScriptTempInfo info = new ScriptTempInfo();
                info.setId(script.getId());
                info.setPropPath(script.getPROPFile().getPath());
                info.setCategoryPath(script.getCategory().getCategoryFile().getPath());
                info.setmScriptType(ScriptType.ONOE);
                // The script is started from whichever activity is currently on top, and that
                // activity's class is passed along to the navigator.
                Activity activity = LifecycleRegistry.getInstance().getTopActivity();
                ActivityNavigator.runScriptFromHome(activity, info, activity.getClass());
            }
        }
    }
}
