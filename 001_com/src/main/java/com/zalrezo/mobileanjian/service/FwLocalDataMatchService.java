/*
 * Builds the list of games from a supplied list that are installed on the device, stores it as
 * JSON, then stops. onStartCommand takes a GameModel list from the Intent and, if it is non-empty,
 * scans installed packages on a worker thread; otherwise the service stops at once. A package
 * matches when it is not a system app, its package name contains one of the model's |-separated
 * package names, and its label contains one of the model's |-separated game names. The result,
 * minus this app's own package, goes to BaseApplication.fwLocalData and a pairs file, and then
 * isCompletePairsData is set.
 */
package com.zalrezo.mobileanjian.service;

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
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 将游戏列表与本机已安装的应用进行匹配
 */

public class FwLocalDataMatchService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The list extra is keyed by this class's name.
            final List<GameModel> parcelableArrayListExtra = intent.getParcelableArrayListExtra(FwLocalDataMatchService.class.getName());
            if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        PackageManager packageManager = getPackageManager();
                        // Only packageName and applicationInfo are read from the returned
                        // packages.
                        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(1024);
                        LogUtils.logError("fwGameInfos:过滤前的数据：" + packageInfos.size() + "---" + packageInfos.size());
                        List<PackageInfo> verifiedPackageInfos = new ArrayList<>();
                        for (int k = 0; k < packageInfos.size(); k++) {
                            PackageInfo packageInfo = packageInfos.get(k);
                            // Packages with FLAG_SYSTEM set are dropped, so system apps never
                            // match.
                            if ((packageInfos.get(k).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                verifiedPackageInfos.add(packageInfo);
                            }
                        }
                        List<FwGameListInfo> fwGameInfos = new ArrayList<>();
                        LogUtils.logError("fwGameInfos:过滤后的数据：" + parcelableArrayListExtra.size() + "---" + verifiedPackageInfos.size());
                        for (int i = 0; i < parcelableArrayListExtra.size(); i++) {
                            GameModel model = parcelableArrayListExtra.get(i);
                            // Models without package names are skipped.
                            if (TextUtils.isEmpty(model.PackageNames)) {
                                continue;
                            }
                            // Example: PackageNames "com.a|com.b" and GameNames "Foo|Bar"; an
                            // installed com.b.game labelled "Foo HD" matches com.b and then Foo,
                            // and its entry stores the device's package name and label rather than
                            // the model's.
                            for (PackageInfo mPkgInfo : verifiedPackageInfos) {
                                String mPkgName = mPkgInfo.packageName;
                                String mAppName = mPkgInfo.applicationInfo.loadLabel(packageManager).toString();
                                // split takes a regular expression, so the pipe is escaped; the
                                // split is repeated for every installed package.
                                String[] mPackageNames = model.PackageNames.split("\\|");
                                for (String mPackageName : mPackageNames) {
                                    // Substring match rather than equality: com.x also matches
                                    // com.xyz.game.
                                    if (mPkgName.contains(mPackageName)) {
                                        String[] mGameNames = model.GameNames.split("\\|");
                                        for (int j = 0; j < mGameNames.length; j++) {
                                            if (mAppName.contains(mGameNames[j])) {
                                                FwGameListInfo fwGameListInfo = new FwGameListInfo();
                                                fwGameListInfo.setTopicName(model.TopicName);
                                                fwGameListInfo.setPackageNames(mPkgName);
                                                fwGameListInfo.setIconUrl(model.IconUrl);
                                                fwGameListInfo.setGameID(model.GameID);
                                                fwGameListInfo.setGameDesc(model.GameDesc);
                                                fwGameListInfo.setGameNames(mAppName);
                                                fwGameListInfo.setScriptCount(model.ScriptCount);
                                                fwGameInfos.add(fwGameListInfo);
                                                // Stops at the first matching game name, so one
                                                // package-name match adds at most one entry.
                                                break;
                                            }
                                        }
                                        // Leaves after the first package-name match even when no
                                        // game name matched, so each model and installed package
                                        // pair yields at most one entry, while a package matching
                                        // several models appears once per model.
                                        break;
                                    }
                                }
                            }
                        }
                        LogUtils.logError("fwGameInfos:" + fwGameInfos.size());
                        // The iterator allows this app's own package entries to be removed during
                        // the loop.
                        for (Iterator iterator = fwGameInfos.iterator(); iterator.hasNext(); ) {
                            FwGameListInfo fwGameListInfo = (FwGameListInfo) iterator.next();
                            if (fwGameListInfo.getPackageNames().equals(getPackageName())) {
                                iterator.remove();
                            }
                        }

                        Gson gson = new Gson();
                        String jsonData = gson.toJson(fwGameInfos);
                        // The completion flag below is set only after the JSON is held in memory
                        // and written to the pairs file.
                        BaseApplication.getInstance().fwLocalData = jsonData;
                        LogUtils.logError("Json转化数据:Json转化数据" + jsonData);
                        FileUtil.savePairsData(FwLocalDataMatchService.this, "file_fw_pairs_data", jsonData);
                        BaseApplication.getInstance().isCompletePairsData = true;
                        // Calls stopSelf() with no start id, so the service stops even if later
                        // starts are pending.
                        stopService();
                    }
                }.start();
                // Returns at once; the worker thread stops the service when it finishes.
                return super.onStartCommand(intent, flags, startId);
            }
        }
        // A missing or empty list stops only this start id.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Public wrapper the worker thread calls to stop the service.
     */
    public void stopService() {
        stopSelf();
    }
}
