/*
 * Downloads a shared script ZIP for a ShareScriptDetail, unpacks it into the library root and
 * stores the detail through ShareScriptDao. startDownload keeps the detail, reuses or builds the
 * record for its download URL, binds it and queues it unless it is already downloading. When the
 * download finishes, ShareScriptDisplayHelper unzips, cleans up and renames the files on
 * ThreadUtil's executor. It then shows a toast, posts a ConnectEvent and unregisters the receiver.
 * The detail, the record and the helper are fields that the background task reads.
 */
package app.download.script;

import android.content.Context;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.download.ShareScriptCallBackImpl;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.event.ActionEvents;
import app.module.util.ThreadUtil;
import app.util2.AndroidUtils2;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;
import app.util2.ZipUtils;
import app.util.FileUtils2;
import com.zalrezo.util.MD5Util;
import app.util2.NetworkUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ShareScriptDownloadView implements IDownloadView<BaseDownloadInfo> {
    public ShareScriptDisplayHelper displayHelper;

    public BaseDownloadInfo downloadInfo;

    /**
     * Set by startDownload before any record is built, because createDownloadInfo hands it to
     * ShareScriptCallBackImpl and the completion task reads it.
     */
    public ShareScriptDetail scriptDetail;


    public ShareScriptDownloadView() {
        this.displayHelper = new ShareScriptDisplayHelper(this);

    }

    public void unregisterReceiver() {
        displayHelper.unregisterDownloadReceiver();
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo downloadInfo) {
        if (this.downloadInfo == null) {
            return false;
        }

        return this.downloadInfo.getIdentification().equals(downloadInfo.getIdentification());
    }

    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
    }

    @Override
    public void cancel() {

    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return downloadInfo.getState().getState();
    }

    @Override
    public void pause() {

    }

    /**
     * Only displayHelper receives the record, before display runs with it.
     */
    @Override
    public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        displayHelper.setDownloadInfo(this.downloadInfo);
        this.downloadInfo.display(displayHelper);
    }

    public static final String SHARE_ZIP_KEY = "DownloadShareScriptZip";


    public void registerReceiver() {
        displayHelper.registerDownloadReceiver();
    }


    /**
     * With no network this returns quietly: nothing is queued and no message is shown here.
     */
    private void enqueueDownload() {

        boolean networkAvailable = NetworkUtils2.isNetworkAvailable(BaseApplication.getInstance());

        if (!networkAvailable) {
            return;
        }

        BaseDownloadOperate.addNewDownloadTask(BaseApplication.getInstance(), downloadInfo);
    }

    /**
     * This method does not register the receiver, so callers call registerReceiver themselves. The
     * helper removes the receiver again after failure or completion.
     */
    public void startDownload(ShareScriptDetail scriptDetail) {

        this.scriptDetail = scriptDetail;

        BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), this.scriptDetail.getDownloadURL());

        if (downloadInfo != null) {
            this.downloadInfo = downloadInfo;
        } else {
            this.downloadInfo = createDownloadInfo(this.scriptDetail.getDownloadURL());
        }

        setDownloadInfo(this.downloadInfo);

        enqueueIfIdle();
    }

    /**
     * Only DOWNLOADING is skipped, compared by int value; any other state, including paused,
     * failed or finished, goes to enqueueDownload.
     */
    private void enqueueIfIdle() {

        if (downloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
            return;
        }

        enqueueDownload();
    }

    /**
     * Saves into the library root, the same root the completion task unzips into and resolves
     * entries against through saveDir.
     */
    private BaseDownloadInfo createDownloadInfo(String url) {

        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        downloadInfo.setIdentification(url);
        downloadInfo.setUrl(url);
        downloadInfo.setSaveDir(PathUtils.getLibraryRootDir());
        downloadInfo.setSaveName(MD5Util.MD5(url) + ".zip");
        ShareScriptCallBackImpl callBack = new ShareScriptCallBackImpl(scriptDetail);
        downloadInfo.setCallBack(callBack);

        return downloadInfo;
    }

    /**
     * True when no file named saveName exists in saveDir.
     */
    private boolean isFileMissing(BaseDownloadInfo downloadInfo) {

        return !FileUtils2.isFileExists(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
    }

    /**
     * Canonical paths resolve .. and symbolic links before comparing. The added separator stops
     * sibling prefixes: with base /data/lib, /data/lib/x passes but /data/library/x fails. The
     * directory itself fails, and an IOException counts as outside, so the caller skips the
     * rename.
     */
    private static boolean isWithinDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void reset() {
    }

    public class ShareScriptDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public ShareScriptDisplayHelper(IDownloadView<BaseDownloadInfo> view) {
            super(view);
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return downloadInfo;
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
            ShareScriptDownloadView.this.downloadInfo = downloadInfo;
        }

        /**
         * Failure only shows the toast and removes the receiver; the ZIP and the database are left
         * as they are.
         */
        @Override
        public void onDownloadFailedDisplay() {
            AndroidUtils2.showToast(BaseApplication.getInstance().getString(R.string.loading_fail));
            if (displayHelper != null) {
                displayHelper.unregisterDownloadReceiver();
            }
        }

        @Override
        public void onDownloadedDisplay() {
            ThreadUtil.getExecutor().submit(() -> {
                    //文件压缩包
                    File srcRawFile = new File(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
                    //脚本目录文件
                    File scriptDir = new File(downloadInfo.getSaveDir());


                    //将压缩文件解压到脚本文件夹目录
                    List<String> scriptFileList = ZipUtils.unzipFileList(srcRawFile, new File(PathUtils.getLibraryRootDir()));
                    // Without a detail the archive is still unpacked and deleted, but nothing is
                    // renamed or stored.
                    if (scriptDetail != null) {

                        Script script = null;
                        // Only the first entry whose name contains .prop is read. If none exists,
                        // script stays null, so the clean-up and renaming below do nothing while
                        // the DAO insert still runs.
                        for (String file : scriptFileList) {
                            if (file.contains(".prop")) {
                                File prop = new File(downloadInfo.getSaveDir() + "/" + file);
                                script = ScriptFileHelper.readScript(prop);
                                break;
                            }
                        }
                        // This is a substring test on file names: with id 42, both Run(42).lc and
                        // x420.txt match.
                        for (File tempFile : scriptDir.listFiles()) {

                            if (script != null && tempFile.getName().contains(script.getId())) {
                                //删除script 目录下文件名里面包含了相同Id的文件
                                FileUtils2.deleteFile(tempFile);
                            }
                        }

                        for (String file : scriptFileList) {

                            if (script != null) {
                                File scriptFile = new File(downloadInfo.getSaveDir() + "/" + file);
                                // Entries no longer on disk, or without a dot, keep their names.
                                // The suffix starts at the last dot: entry demo.lc with name Run
                                // and id 42 becomes Run(42).lc in the entry's own folder.
                                if (scriptFile.exists() && file.lastIndexOf(".") >= 0) {
                                    String fileSuffix = file.substring(file.lastIndexOf("."));
                                    File renameFile = new File(scriptFile.getParentFile(), script.getName() + "(" + script.getId() + ")" + fileSuffix);
                                    // Keeps a script name that contains separators or .. from
                                    // moving the file out of the save directory.
                                    if (isWithinDir(scriptDir, renameFile)) {
                                        scriptFile.renameTo(renameFile);
                                        // The renamed path of the .lc entry becomes the detail's
                                        // save path, so the stored row points at the new name.
                                        if (file.contains(".lc")) {
                                            scriptDetail.setSavePath(renameFile.getAbsolutePath());
                                        }
                                    }
                                }
                            }
                        }

                        ShareScriptDao scriptDao = ShareScriptDao.getInstance();
                        scriptDao.insertOrUpdate(scriptDetail);
                    }
                    // The archive is deleted whether or not a detail was set.
                    FileUtils2.deleteFile(srcRawFile);


                    return true;
            }).onComplete(isCopyOk -> {
                    // Runs after the background task returns, and reads the script name from
                    // scriptDetail.
                    ToastUtils2.show(BaseApplication.getInstance(), scriptDetail.getScriptName() + "脚本下载成功");
                    EventBus.getDefault().post(new ActionEvents.ConnectEvent());
                    if (displayHelper != null) {
                        displayHelper.unregisterDownloadReceiver();
                    }
            });
        }

        @Override
        public void onDownloadPausingDisplay() {

        }

        @Override
        public void onDownloadPausedDisplay() {

        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadingDisplay() {
        }

        @Override
        public void onDownloadWaitDisplay() {

        }

        @Override
        public void onDownloadConnectDisplay() {

        }

        @Override
        public void onDownloadNewDisplay() {

        }

        @Override
        public void onDownloadCancelingDisplay() {

        }
    }
}
