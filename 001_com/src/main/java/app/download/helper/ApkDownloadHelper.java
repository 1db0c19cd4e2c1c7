/*
 * Turns clicks on an APK download view into actions. If the package is already installed, the app
 * is launched. Otherwise the helper starts a download or installs the file it has already saved.
 * Failed and finished states go straight to down(). The new state first looks for temp or finished
 * files named after the URL's MD5. If none exist and the app is not installed, it posts a
 * StringPairHolder2 event instead of downloading. The remaining states defer to
 * BaseDownloadClickHelper.
 */
package app.download.helper;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.find.holder.GameHolders;
import app.util.FileUtils2;
import com.zalrezo.util.MD5Util;
import app.util2.NetworkUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ApkDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    /**
     * Package checked for an existing install; set it before clicks reach down() or
     * onDownloadNewClick.
     */
    public String packageName;

    /**
     * Label carried in the StringPairHolder2 event posted by onDownloadNewClick.
     */
    public String displayName;

    public ApkDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Order matters: an installed app wins, then a running download blocks a second task, then the
     * saved file's presence picks download or install. Example: not installed, state paused,
     * saveDir/saveName missing, so a new task is queued.
     */
    public void down() {
        if (PackageUtils.isAppInstalled(mContext, packageName)) {
            PackageUtils.launchApp(mContext, packageName);
        } else {
            // Returning here while the state is DOWNLOADING stops a duplicate task from being
            // queued.
            if (mDownloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
                return;
            }
            if (isDownload(mDownloadInfo)) {
                addNewDownloadTask();
            } else {
                // The install path is saveDir joined to saveName with the platform separator.
                PackageUtils.installApk(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
            }
        }
    }

    private void addNewDownloadTask() {
        // Without a network connection, only a toast is shown and no task is queued.
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtils2.show(mContext, "\u65e0\u7f51\u7edc\u8fde\u63a5");
        }

    }
    /**
     * Returns true when the saved file is absent, meaning a download is still needed.
     */
    private boolean isDownload(BaseDownloadInfo bInfo) {
        return !FileUtils2.isFileExists(bInfo.getSaveDir(),bInfo.getSaveName());
    }

    @Override
    public void onDownloadCancelingClick() {
        super.onDownloadCancelingClick();
    }

    @Override
    public void onDownloadConnectingClick() {
        super.onDownloadConnectingClick();
    }

    @Override
    public void onDownloadFailedClick() {
        down();
    }

    @Override
    public void onDownloadNewClick() {
        // Both names come from the MD5 of the URL: for a URL hashing to H, the checks look for
        // H.apk.temp and H.apk in saveDir.
        String temp = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk.temp";
        String localFile = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk";
        boolean downloading = FileUtils2.isFileExists(mDownloadInfo.getSaveDir(), temp);
        boolean downloaded = FileUtils2.isFileExists(mDownloadInfo.getSaveDir(), localFile);
        boolean installed = PackageUtils.isAppInstalled(mContext, packageName);
        // Only a clean slate posts the event; a partial file, a finished file or an install falls
        // back to down().
        if (!downloading && !downloaded && !installed) {
            EventBus.getDefault().post(new GameHolders.StringPairHolder2(displayName, mDownloadInfo.getUrl()));

        } else {
            down();
        }

    }

    @Override
    public void onDownloadNoneClick() {

    }

    @Override
    public void onDownloadPausedClick() {
        super.onDownloadPausedClick();
    }

    @Override
    public void onDownloadPausingClick() {
        super.onDownloadPausingClick();
    }

    @Override
    public void onDownloadWaitClick() {
        super.onDownloadWaitClick();
    }

    @Override
    public void onDownloadedClick() {
        down();
    }

    @Override
    public void onDownloadingClick() {
        super.onDownloadingClick();
    }
}
