/*
 * Handles clicks on a script download view. A missing script file is downloaded. An existing one
 * is either run through a broadcast or answered with a CheckEvent, depending on mode. Before
 * either branch, down() stores the URL in PathState, but only when no download is in progress. The
 * new, failed and finished states all call down(); the other states defer to the base class.
 */
package app.download.helper;

import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.cache.state.PathState;
import app.event.ActionEvents;
import app.script.helper.SettingsPrefs;
import app.util2.ActivityNavigator;
import app.util2.FeatureGate;
import app.util.FileUtils2;
import app.util2.NetworkUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ScriptDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {

    /**
     * Defaults to 0, which falls in the branch that runs the script.
     */
    public int mode;

    public ScriptDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    /**
     * @param mode 1 and 2 only post a check event once the file exists; other modes run the script
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Queues the task only when a network is available; otherwise a toast is shown.
     */
    private void addNewDownloadTask() {
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtils2.show(mContext, "\u65e0\u7f51\u7edc\u8fde\u63a5");
        }

    }

    /**
     * True when saveDir/saveName is missing, meaning the script still has to be fetched.
     */
    private boolean isDownload(BaseDownloadInfo bInfo) {
        return !FileUtils2.isFileExists(bInfo.getSaveDir(), bInfo.getSaveName());
    }

    /**
     * While DOWNLOADING, nothing happens, and PathState is left untouched.
     */
    private void down() {
        if (mDownloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
            return;
        }
        // Set before the branch, so the URL is recorded for both downloading and running.
        PathState.getInstance().setPath(mDownloadInfo.getUrl());
        if (isDownload(mDownloadInfo)) {
            FeatureGate.onTaskStart("ScriptDownloadHelper:isDownload(mDownloadInfo)");
            addNewDownloadTask();
        } else {
            // Any mode other than 1 or 2, for example 0 or 3, starts the post request and
            // broadcasts the script's full path with its URL.
            if (mode != 1 &&  mode != 2) {
                    new ObtainRequestInfoUtils().startPostRequest(mContext, 1);
                    ActivityNavigator.sendMqeScriptBroadcast(mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName(), mDownloadInfo.getUrl());
            } else {
                // Modes 1 and 2 post CheckEvent(true) only when the floating-window setting is on;
                // otherwise the click has no effect.
                if (SettingsPrefs.isFloatingWindowEnabled(mContext)) {
                    EventBus.getDefault().post(new ActionEvents.CheckEvent(true));
                }
            }
        }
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

    /**
     * A new click reaches down() directly, with no temp-file checks as in the APK helpers.
     */
    @Override
    public void onDownloadNewClick() {
        down();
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

    public void cancelTask() {
    }

}
