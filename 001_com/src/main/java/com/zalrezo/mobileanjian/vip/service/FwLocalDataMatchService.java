/*
 * Matches a list of known games against the apps installed on the device and saves the matches as
 * JSON. A caller fills the static sGameModels list and then starts this service. onStartCommand
 * checks that list and hands the work to a background thread. That thread keeps only the
 * non-system packages and pairs each game model with installed packages whose package name and
 * label match. It then drops this app's own package, stores the JSON in BaseApplication and in a
 * file, sets the completion flag and stops the service.
 */
package com.zalrezo.mobileanjian.vip.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.FileUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description:  FWSDK本地数据匹配
 */
public class FwLocalDataMatchService extends Service {
    public static final String TAG = "FwLocalDataMatchService";
    /**
     * Shared input that must be set before the service starts; if it is null or empty, the service
     * stops without doing anything.
     */
    public static ArrayList<GameModel> sGameModels;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SlLog.i(TAG, "onStartCommand --> flags=" + flags + ",startId=" + startId);
        if (intent != null) {
            // Copies the static reference so the thread keeps working on this list even if the
            // field is reassigned later.
            final List<GameModel> list = sGameModels;
            if (list != null && list.size() > 0) {
                SlLog.i(TAG, "onStartCommand --> list size =" + list.size());
                // Runs on a separate thread because listing packages and loading one label per
                // package is slow, and onStartCommand runs on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        SlLog.i(TAG, "");
                        PackageManager packageManager = getPackageManager();
                        List<PackageInfo> fwGameInfos = packageManager.getInstalledPackages(PackageManager.GET_SHARED_LIBRARY_FILES);
                        LogUtils.logError("fwGameInfos:过滤前的数据：" + fwGameInfos.size() + "---" + fwGameInfos.size());
                        List<PackageInfo> userPackages = new ArrayList<>();

                        // 只保留非系统应用
                        for (int i = 0; i < fwGameInfos.size(); ++i) {
                            PackageInfo packageInfo = fwGameInfos.get(i);
                            if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) == 0) {
                                userPackages.add(packageInfo);
                            }
                        }

                        List<FwGameListInfo> data = new ArrayList<>();

                        LogUtils.logError("fwGameInfos:过滤后的数据：" + list.size() + "---" + userPackages.size());

                        for (int i = 0; i < list.size(); ++i) {
                            GameModel gameModel = list.get(i);
                            if (!TextUtils.isEmpty(gameModel.PackageNames)) {
                                for (PackageInfo packageInfo : userPackages) {
                                    String packageName = packageInfo.packageName;
                                    String appLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                                    // split takes a regex, so the pipe is escaped; "com.a|game.b"
                                    // gives two fragments, and each is matched as a substring, so
                                    // "com.a" matches "com.a.x".
                                    String[] packageNames = gameModel.PackageNames.split("\\|");
                                    for (String namePart : packageNames) {
                                        // Only the first fragment that matches counts; the break
                                        // at the end of this block leaves the fragment loop
                                        // whether or not a label matched.
                                        if (packageName.contains(namePart)) {
                                            String[] gameNames = gameModel.GameNames.split("\\|");
                                            for (int j = 0; j < gameNames.length; ++j) {
                                                if (appLabel.contains(gameNames[j])) {
                                                    FwGameListInfo info = new FwGameListInfo();
                                                    info.setTopicName(gameModel.TopicName);
                                                    // Stores the installed package and its real label
                                                    // rather than the model's pipe-separated lists, so
                                                    // one package can still show up under several
                                                    // models.
                                                    info.setPackageNames(packageName);
                                                    info.setIconUrl(gameModel.IconUrl);
                                                    info.setGameID(gameModel.GameID);
                                                    info.setGameDesc(gameModel.GameDesc);
                                                    info.setGameNames(appLabel);
                                                    info.setScriptCount(gameModel.ScriptCount);
                                                    data.add(info);
                                                    // One entry per package per model, even when several
                                                    // game names occur in the label.
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }


                        }
                        LogUtils.logError("fwGameInfos:" + data.size());
                        // 过滤自身
                        Iterator<FwGameListInfo> iterator = data.iterator();
                        // Removes this app's own package in case a fragment matched it.
                        while (iterator.hasNext()) {
                            FwGameListInfo info = iterator.next();
                            if (info.getPackageNames().equals(getPackageName())) {
                                iterator.remove();
                            }
                        }

                        // An empty match list is stored as "[]".
                        String data1 = new Gson().toJson(data);

                        BaseApplication.getInstance().fwLocalData = data1;
                        LogUtils.logError("Json转化数据:Json转化数据" + data1);
                        FileUtil.savePairsData(FwLocalDataMatchService.this, "file_fw_pairs_data", data1);
                        // The flag is set only after both the in-memory copy and the file have
                        // been written.
                        BaseApplication.getInstance().isCompletePairsData = true;
                        stopService();
                    }
                }.start();
                return super.onStartCommand(intent, flags, startId);
            }
        }
        // Reached when the intent is null or the list is empty; the service stops at once for this
        // start request.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    public void stopService() {
        this.stopSelf();
    }
}
