/*
 * Handles a broadcast that carries a downloaded archive path and its URL. It acts only when the
 * URL matches the one the download manager currently holds. The archive is unpacked into a
 * directory named by the MD5 of the URL, or that directory is reused if it already exists, and a
 * Script is built from the first .prop file found there. The manager's run flag is set before the
 * float service is started from the top activity, so later broadcasts do nothing while that flag
 * stays true.
 */
package com.zalrezo.mobileanjian.activity.find.receive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.activity.find.manager.ScriptDownloadManager;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.util.MD5Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import app.common.core.lifecycle.LifecycleRegistry;

public class MqeScriptReceive extends BroadcastReceiver
{
    /**
     * Intent extra key for the local path of the downloaded archive.
     */
    public static final String FILE = "MqeScriptReceive.file";
    /**
     * Intent extra key for the download URL, which is compared with the manager's URL and hashed
     * to name the extraction directory.
     */
    public static final String URL  = "MqeScriptReceive.url";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only broadcasts whose action equals this class's fully qualified name are handled.
        if (intent.getAction().equals(MqeScriptReceive.class.getName())) {
            String filePath = intent.getStringExtra(FILE);
            String url = intent.getStringExtra(URL);
            // Broadcasts for any URL other than the one the manager currently tracks are ignored.
            if (url.equals(ScriptDownloadManager.getInstance().getUrl())) {
                // Each URL maps to one fixed directory, named by its MD5 hash, so the directory's
                // existence marks the archive as already unpacked.
                File f = new File(FilenameUtils.concat(PathUtil.getMobileanjianFindMqe(), MD5Util.MD5(url)));
                Script scr = null;
                // On first arrival the archive is unzipped and the first extracted path ending in
                // .prop is used. If unzipping fails, the directory is deleted so a later broadcast
                // can retry, and the empty list leaves scr null.
                if (!f.exists()) {
                    PathUtil.mkdirs(f.getPath());
                    List<String> list = unpackMpeScript(filePath, PathUtil.getMobileanjianFindMqePath(MD5Util.MD5(url)));
                    if (list == null) {
                        FileUtils.deleteQuietly(f);
                        list = new ArrayList<String>();
                    }
                    for (String str : list) {
                        if (str.endsWith(".prop")) {
                            scr = ProjectHelpUtil.getScriptFromFile(new File(str));
                            break;
                        }
                    }
                } else {
                    // On reuse, only files directly in the directory that end in .prop are
                    // considered, and the first one returned by listFiles is taken.
                    File[] listFile = f.listFiles(new FilenameFilter()
                    {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.endsWith(".prop");
                        }
                    });

                    if (listFile != null && listFile.length > 0) {
                        scr = ProjectHelpUtil.getScriptFromFile(listFile[0]);
                    }
                }

                // A script starts only if a .prop was parsed and no run is in progress, and the
                // flag is set first so a second broadcast cannot start another.
                if (scr != null && !ScriptDownloadManager.getInstance().isRun()) {
                    ScriptDownloadManager.getInstance().setIsRun(true);
                    ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
                    scriptTempInfo.setId(scr.getId());
                    scriptTempInfo.setPropPath(scr.getPROPFile().getPath());
                    scriptTempInfo.setCategoryPath(scr.getCategory().getCategoryFile().getPath());
                    scriptTempInfo.setmScriptType(ScriptType.ONOE);
                    Activity activity = LifecycleRegistry.getInstance().getTopActivity();
                    IntentUtil.toFloatService(activity, scriptTempInfo, activity.getClass());
                }
            }
        }
    }

    /**
     * Unzips the archive into unpackingPath and returns the absolute path of every extracted file.
     * Returns null if the archive does not exist or unzipping throws a ZipException.
     */
    private List<String> unpackMpeScript(String filePath, String unpackingPath)
    {
        List<String> list = null;
        File file = new File(filePath);
        if (file.exists()) {
            list = new ArrayList<String>();
            try {
                Script4Run script = new Script4Run();
                File[] arrFile = Util.unzip(file, unpackingPath, null);
                for (File f : arrFile) {
                    String path = f.getAbsolutePath();
                    if (path.endsWith(".mq")) {
                        script.lcPath = path;
                    } else if (path.endsWith(".atc")) {
                        script.atcPath = path;
                    } else if (path.endsWith(".prop")) {
                    }
                    // Every extracted file is added whatever its extension, so the caller does its
                    // own .prop filtering.
                    list.add(f.getAbsolutePath());
                }
            } catch (ZipException e) {
                e.printStackTrace();
                // Null signals a failed extraction, which the caller handles differently from an
                // empty list.
                list = null;
            }
        }
        return list;
    }

}
