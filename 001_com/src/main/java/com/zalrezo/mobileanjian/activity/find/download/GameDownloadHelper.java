/*
 * Turns clicks on a game's download view into actions chosen by the current download state. A
 * click in the new state either posts an EventBus dialog event, picked by dataComeFromToGame, or
 * goes straight to down() when a partial file, a finished file or the installed package already
 * exists. Clicks in the downloaded and failed states call down(), and clicks in most other states
 * are passed to the base helper. down() launches the package if it is installed. Otherwise it
 * queues a download when the saved file is missing and installs the existing file when it is
 * present. The setters must run before clicks arrive, since these handlers read the fields they
 * fill.
 */
package com.zalrezo.mobileanjian.activity.find.download;

import android.util.Log;

import com.zalrezo.mobileanjian.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

public class GameDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    private Game game;
    private GameDownloadView gameDownloadView;
    private String appName;
    private String packageName;
    /**
     * Picks which dialog event a new-state click posts. The values 1, 2 and 4 have their own
     * branches, and any other value, including the default 0, takes the fallback branch.
     */
    private int dataComeFromToGame;
    public GameDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadedClick() {
        // Clicking an already downloaded item launches or installs through down() instead of
        // downloading again.
        Log.e("zzz", "onDownloadedClick--");
        down();
    }

    @Override
    public void onDownloadNewClick() {
        Log.e("zzz", "onDownloadNewClick--");
        // Both names come from the MD5 of the URL: for a hash h the partial file is h.apk.temp and
        // the finished one is h.apk, both looked up in the download info's save directory.
        String tempFileName = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk.temp";
        String appFileName = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk";
        boolean isFileExits = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), tempFileName);
        boolean isAppFileExits = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), appFileName);
        boolean isInstall = PackageUtils.isPackageInstalled(mContext, packageName);
        // A confirmation dialog is posted only when neither file exists and the package is not
        // installed. Otherwise the click goes directly to down().
        if (!isFileExits && !isAppFileExits && !isInstall) {
            switch (dataComeFromToGame) {
                // Source 1 notifies onClickerCallback if one is set, then posts a dialog event
                // that also carries the download view and the game.
                case 1:
                    if (onClickerCallback != null) {
                        onClickerCallback.onClicker();
                    }
                    EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDialogEventFormAbGame(appName, mDownloadInfo.getUrl(), gameDownloadView,game));
                    break;
                // Source 2 notifies the callback like source 1 but posts the plain download dialog
                // event with only the name and the URL.
                case 2:
                    if (onClickerCallback != null) {
                        onClickerCallback.onClicker();
                    }
                    EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDownloadDialogEvent(appName, mDownloadInfo.getUrl()));
                    break;
                // Source 4 posts a different dialog event and does not notify onClickerCallback.
                case 4:
                    EventBus.getDefault().post(new FindToolBoxAppInfoEvent.FindPopDialogEvent(appName, mDownloadInfo.getUrl()));
                    break;
                // The fallback posts the same event as source 2 but without notifying the
                // callback.
                default:
                    EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDownloadDialogEvent(appName, mDownloadInfo.getUrl()));
                    break;
            }

        } else {
            // For source 1 the game dialog event is still posted, with a null URL, before down()
            // runs.
            if (dataComeFromToGame == 1) {
                EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDialogEventFormAbGame(appName, null, gameDownloadView, game));
            }
            down();
        }
    }

    @Override
    public void onDownloadConnectingClick() {
        Log.e("zzz", "onDownloadConnectingClick--");
        super.onDownloadConnectingClick();
    }

    @Override
    public void onDownloadWaitClick() {
        Log.e("zzz", "onDownloadWaitClick--");
        super.onDownloadWaitClick();
    }

    @Override
    public void onDownloadingClick() {
        Log.e("zzz", "onDownloadingClick--");
        super.onDownloadingClick();
    }

    @Override
    public void onDownloadPausingClick() {
        Log.e("zzz", "onDownloadPausingClick--");
        super.onDownloadPausingClick();
    }

    @Override
    public void onDownloadPausedClick() {
        Log.e("zzz", "onDownloadPausedClick--");
        super.onDownloadPausedClick();
    }

    @Override
    public void onDownloadCancelingClick() {
        Log.e("zzz", "onDownloadCancelingClick--");
        super.onDownloadCancelingClick();
    }

    @Override
    public void onDownloadFailedClick() {
        Log.e("zzz", "onDownloadFailedClick--");
        // A failed download is retried through down(), which starts a new task when no saved file
        // exists.
        down();
    }

    @Override
    public void onDownloadNoneClick() {
        // Clicks in the none state are logged and do nothing else.
        Log.e("zzz", "onDownloadNoneClick--");

    }


    /**
     * A download is queued only when the network is available. Otherwise the user sees a toast and
     * nothing is queued.
     */
    private void addNewDownloadTask() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }

    public void down() {
        // An installed package takes priority over any downloaded file, so the app is launched and
        // no download or install happens.
        if (PackageUtils.isPackageInstalled(mContext, packageName)) {
            PackageUtils.lanuchApk(mContext, packageName);
            LogUtils.logError("GameDownloadHelper PackageUtil.lanuchApk");
        } else {
            // While the state is DOWNLOADING the call does nothing, so repeated clicks cannot
            // queue a second task.
            if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
                if (isDownload(mDownloadInfo)) {
                    addNewDownloadTask();
                } else {
                    // The install path is the save directory, the platform file separator and the
                    // save name joined together, the same file that isDownload checked.
                    PackageUtils.installApplicationNormal(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
                }
            }
        }
    }

    /**
     * Returns true when the file named by the info's save directory and save name is absent,
     * meaning it still has to be downloaded.
     */
    private boolean isDownload(BaseDownloadInfo baseDownloadInfo) {
        boolean isFileExits = FileUtils.isFileExits(baseDownloadInfo.getSaveDir(), baseDownloadInfo.getSaveName());
        return !isFileExits;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setGameDownloadView(GameDownloadView gameDownloadView) {
        this.gameDownloadView = gameDownloadView;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDataComeFromToGame(int dataComeFromToGame) {
        this.dataComeFromToGame = dataComeFromToGame;
    }

    /**
     * Public and null until set. Only the source 1 and source 2 branches of onDownloadNewClick
     * call it, and both check for null first.
     */
    public OnClickerCallback onClickerCallback;

    public void setOnClickerCallback(OnClickerCallback onClickerCallback) {
        this.onClickerCallback = onClickerCallback;
    }

    public interface OnClickerCallback {
        void onClicker();
    }
}
