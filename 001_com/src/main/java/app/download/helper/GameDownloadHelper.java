/*
 * Handles clicks on a game's download view in the same way as the APK helper: launch if installed,
 * else download or install the saved file. On a new click with nothing local, downloadMode chooses
 * which event is posted. Modes 1 and 2 run the optional callback first. If a file or install
 * already exists, mode 1 still posts a GameDownloadHolder with a null URL before down(). Launching
 * an installed app also records a task start with FeatureGate. Set packageName, targetName,
 * downloadView, game and mode before clicks arrive, since the events carry them.
 */
package app.download.helper;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.find.holder.GameHolders;
import app.util2.FeatureGate;
import app.util.FileUtils2;
import com.zalrezo.util.MD5Util;
import app.util2.NetworkUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;

public class GameDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    /**
     * Carried only inside the GameDownloadHolder events of mode 1.
     */
    public Game game;
    /**
     * Passed along in GameDownloadHolder events so listeners can reach the clicked view.
     */
    public GameDownloadView downloadView;
    public String packageName;
    /**
     * Label placed in every event posted from onDownloadNewClick.
     */
    public String targetName;
    /**
     * Defaults to 0, which takes the default branch of the event switch.
     */
    public int downloadMode;

    public ActionCallback callback;

    public interface ActionCallback {
        public void run();
    }

    public GameDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Same order as the APK helper: the installed check first, then the DOWNLOADING guard, then
     * the saved-file check to choose between download and install.
     */
    public void down() {
        if (PackageUtils.isAppInstalled(mContext, packageName)) {
            PackageUtils.launchApp(mContext, packageName);
            // Recorded only on the launch path, after the app has been started.
            FeatureGate.onTaskStart("GameDownloadHelper PackageUtil.lanuchApk");
        } else {
            // Blocks queuing a second task while this one is downloading.
            if (mDownloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
                return;
            }
            if (isDownload(mDownloadInfo)) {
                addNewDownloadTask();
            } else {
                PackageUtils.installApk(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
            }
        }
    }

    private void addNewDownloadTask() {
        // With no network, a toast replaces the download.
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtils2.show(mContext, "\u65e0\u7f51\u7edc\u8fde\u63a5");
        }

    }
    /**
     * True when saveDir/saveName does not exist, so a download is required.
     */
    private boolean isDownload(BaseDownloadInfo bInfo) {
        return !FileUtils2.isFileExists(bInfo.getSaveDir(), bInfo.getSaveName());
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
        // Both names come from the URL's MD5, so a URL hashing to H is checked as H.apk.temp and
        // H.apk in saveDir.
        String temp = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk.temp";
        String localFile = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk";
        boolean downloading = FileUtils2.isFileExists(mDownloadInfo.getSaveDir(), temp);
        boolean downloaded = FileUtils2.isFileExists(mDownloadInfo.getSaveDir(), localFile);
        boolean installed = PackageUtils.isAppInstalled(mContext, packageName);
        if (!downloading && !downloaded && !installed) {
            // Nothing local yet: the download mode decides which event is posted
            switch (downloadMode) {
            // Mode 1 posts the richest holder, carrying the view and the game as well as the name
            // and URL.
            case 1:
                if (callback != null) {
                    callback.run();
                }
                EventBus.getDefault().post(new GameHolders.GameDownloadHolder(targetName, mDownloadInfo.getUrl(), downloadView, game));
                break;
            case 2:
                if (callback != null) {
                    callback.run();
                }
                EventBus.getDefault().post(new GameHolders.StringPairHolder2(targetName, mDownloadInfo.getUrl()));
                break;
            // Mode 4 posts StringPairHolder and runs no callback.
            case 4:
                EventBus.getDefault().post(new GameHolders.StringPairHolder(targetName, mDownloadInfo.getUrl()));
                break;
            // Covers the unset value 0 and any other number: for example, mode 3 posts
            // StringPairHolder2 without the callback.
            default:
                EventBus.getDefault().post(new GameHolders.StringPairHolder2(targetName, mDownloadInfo.getUrl()));
                break;
            }

        } else {
            // In mode 1, listeners still get the view and game with a null URL before down()
            // launches, installs or resumes.
            if (downloadMode == 1) {
                EventBus.getDefault().post(new GameHolders.GameDownloadHolder(targetName, null, downloadView, game));
            }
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

    public void setDownloadView(GameDownloadView downloadView) {
        this.downloadView = downloadView;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Values 1, 2 and 4 have their own branches in onDownloadNewClick; every other value behaves
     * like the default.
     */
    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    /**
     * @param callback run before the download event is posted in modes 1 and 2
     */
    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
