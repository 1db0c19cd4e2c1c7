/*
 * Makes sure a host app is installed inside the VirtualCore container, then reports to a
 * PermissionCallback whether it can be launched. checkVAApp runs the install decision as a
 * deferred task that returns an integer code. The done callback maps that code either to onError,
 * or to onStatus followed by a lookup of the virtual app, a GameCache update and a permission
 * check. VAManager holds no state besides its lazily created singleton.
 */
package com.zalrezo.mobileanjian.vip.activity.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import app.module.callback.PermissionCallback;
import app.module.game.GameItem;
import app.module.game.AppEntry;
import com.gallelia.moduleva.core.models.AppInfoLite;
import com.gallelia.moduleva.core.models.PXKJGameInfo;
import app.module.game.GameEntry;
import com.gallelia.moduleva.core.repo.AppRepository;
import app.module.cache.GameCache;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.gallelia.moduleva.core.util.VUiKit;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VPackageManager;
import com.lody.virtual.helper.compat.PermissionCompat;
import com.lody.virtual.remote.InstallOptions;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class VAManager {

    private static final String TAG = "VAManager";

    private static VAManager manager;

    private VAManager() {
    }
    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from each building a manager.
     */
    public static VAManager getInstance() {
        if (manager == null) {
            synchronized (VAManager.class) {
                if (manager == null) {
                    manager = new VAManager();
                }
            }
        }
        return manager;
    }

    /**
     * When appInfoLite is given it is installed as is, and packageName is used only for the later
     * lookup. When it is null, the app is read from the host by packageName. Outcomes are
     * onError(0) for no host package, onError(1) for a failed install or a thrown task, and
     * onError(3) when the virtual app lookup fails. Otherwise the callback gets onStatus(0) and
     * then onRequestPermissionsResult.
     */
    public void checkVAApp(Context mContext,final String packageName,@Nullable final AppInfoLite appInfoLite, final PermissionCallback appCallback) {
        final AppRepository mRepo = new AppRepository(mContext);
        // Result codes: 0 no package info, 1 install failed, 2 installed, 5 installed outside
        VUiKit.defer()
            .when(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    SlLog.i(TAG, "checkVAApp --> 1");
                    if (appInfoLite != null) {
                        InstallResult result = mRepo.addVirtualApp(appInfoLite);
                        SlLog.i(TAG, "checkVAApp --> 2 error="+result.error);
                        if (result.isSuccess) {
                            return 2;
                        }
                        return 1;
                    }

                    // A null entry means packageName could not be resolved to app data on the
                    // host, which ends the task with 0.
                    AppEntry info = mRepo.convertPackageInfoToSingleAppData(BaseApplication.getInstance(),packageName,true);
                    if (info==null){
                        SlLog.i(TAG, "checkVAApp --> 3");
                        return 0;
                    }
                    SlLog.i(TAG, "checkVAApp --> 4");
                    boolean isInstall=  VirtualCore.get().isAppInstalled(packageName);
                    SlLog.i(TAG, "checkVAApp --> 4 isInstall="+isInstall);
                    // An app already in the container is not added again. It returns 5 when
                    // VirtualCore reports it as outside-installed, and otherwise it is reinstalled
                    // from the host APK.
                    if (isInstall){

                        if (VirtualCore.get().isOutsideInstalled(packageName)){
                            return 5;
                        }else {
                            // The unhooked package manager gives the real host ApplicationInfo,
                            // whose sourceDir is the APK path passed to installPackageSync.
                            ApplicationInfo targetApplicationInfo = VirtualCore.get().getUnHookPackageManager().getApplicationInfo(packageName,0);

                            InstallOptions options = InstallOptions.makeOptions(true, false,
                                    InstallOptions.UpdateStrategy.COMPARE_VERSION);
                            InstallResult result = VirtualCore.get().installPackageSync(targetApplicationInfo.sourceDir, options);
                            SlLog.i(TAG, "checkVAApp --> 5 error="+result.error);
                            if (result.isSuccess) {
                                return 2;
                            }
                            return 1;
                        }
                    }

                    // Not yet in the container, so the resolved entry is wrapped as an AppInfoLite
                    // and added through the repository, the same path used when the caller
                    // supplies appInfoLite.
                    AppInfoLite newAppInfoLite = new AppInfoLite(info);

                    InstallResult result = mRepo.addVirtualApp(newAppInfoLite);
                    SlLog.i(TAG, "checkVAApp --> 6 error="+result.error);
                    if (result.isSuccess) {
                        return 2;
                    }
                    return 1;
                }
            })
            .fail(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable throwable) {
                    SlLog.i(TAG, "checkVAApp --> onFail  msg="+throwable.getMessage());
                    appCallback.onError(1);

                }
            })
            .done(new DoneCallback<Integer>() {
                @Override
                public void onDone(Integer result) {
                    SlLog.i(TAG, "checkVAApp --> onDone  result="+result);
                    if (result==0){
                        appCallback.onError(result);

                    }else if (result==1){
                        appCallback.onError(result);
                        //拷贝失败 或者 虚拟安装失败
                    }else if (result==2||result==5){
                        //拷贝成功并且安装成功 不然无法运行

                        appCallback.onStatus(0);

                        mRepo.getVirtualApp(packageName).done(new DoneCallback<GameItem>() {
                            @Override
                            public void onDone(final GameItem data) {

                                // The cached entry is disabled and given a PXKJGameInfo pointing
                                // back at packageName, so the object handed to the callback
                                // carries the local package name.
                                GameEntry packageAppData = GameCache.getInstance().getGame(data.getPackageName());
                                packageAppData.enabled = false;
                                PXKJGameInfo gameInfo= new PXKJGameInfo();
                                gameInfo.localGamePackage = packageName;
                                packageAppData.setGameInfo(gameInfo);


                                String appPackageName = data.getPackageName();
                                if (appPackageName != null) {
                                    boolean canRun = true;
                                    // Dangerous permissions are checked only from Android M on,
                                    // and below that canRun stays true. If the check fails, the
                                    // callback gets status 2 with the permission list and status 1
                                    // is skipped.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        InstalledAppInfo info = VirtualCore.get().getInstalledAppInfo(appPackageName, 0);
                                        ApplicationInfo ai = info.getApplicationInfo(0);
                                        boolean is64bit=VirtualCore.get().isRun64BitProcess(info.packageName);
                                        if (PermissionCompat.isCheckPermissionRequired(ai)) {
                                            String[] permissions = VPackageManager.get().getDangrousPermissions(info.packageName);
                                            if (!PermissionCompat.checkPermissions(permissions,is64bit)) {
                                                canRun = false;
                                                appCallback.onRequestPermissionsResult(0,permissions,packageAppData,2);
                                            }
                                        }
                                    }
                                    if (canRun) {
                                        appCallback.onRequestPermissionsResult(0,null,packageAppData,1);
                                    }
                                }
                            }
                        }).fail(new FailCallback<Throwable>() {
                            @Override
                            public void onFail(Throwable throwable) {
                                appCallback.onError(3);

                            }
                        });
                    }
                }
            });
    }

}
