/*
 * A download button for an APK whose installed state is checked against FEWOO_APK_PACKAGENAME,
 * built on BaseDownloadView. setDownloadInfo(String) reuses any record the download library
 * already has for the URL; otherwise it creates one, saved under the app folder with an MD5-based
 * name, and binds it. Display hooks turn states into labels: failure shows an error and deletes
 * the file, completion closes DownloadFeWooApkDialog, and the new state shows open or install
 * depending on isInstallFeWooApp. Taps pass mClickHelper, a FeWooAppDownloadHelper that init
 * creates, to the record's onClick.
 */
package com.zalrezo.mobileanjian.view.floatview.download;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.donwload.FeWooAppDownloadHelper;
import com.zalrezo.mobileanjian.donwload.RootDownloadCallBack;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.zalrezo.util.MD5Util;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

public class FeWooDownloadView extends BaseDownloadView {

    public static final String FEWOO_APK_PACKAGENAME = "com.zalrezo.gundam";

    public static final String DOWNLOAD_FEWOO_APK_PATH = "http://download.example/app.apk";

    /**
     * Set by setDownloadFeWooInfo from the installed-package check and read by
     * onDownloadNewDisplay to choose the label.
     */
    public boolean isInstallFeWooApp = false;

    public FeWooDownloadView(Context context) {
        super(context);
    }

    public FeWooDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDownloadFailedDisplay() {
        showUnDownload(R.string.download_error);
        // Rebuilds the target path from the record's directory and name, so a failed download does
        // not leave a partial file behind for the next attempt.
        File apkFile = new File(mInfo.getSaveDir() + File.separator + mInfo.getSaveName());
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    @Override
    protected void onDownloadedDisplay() {
        showUnDownload(R.string.download_comple);
        DownloadFeWooApkDialog.dismissDownloadFeWooDialog();
    }

    @Override
    protected void onDownloadNewDisplay() {
        if (isInstallFeWooApp) {
            showUnDownload(R.string.open_app);
        } else {
            showUnDownload(R.string.set_up);
        }
    }

    @Override
    protected void onClick() {
        mInfo.onClick(mClickHelper);
    }

    public void setDownloadInfo(String url) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(mContext, url);
        if (info == null) {
            // A new record is built only when the library has none for this URL; an existing one
            // keeps its stored state and progress.
            mInfo = createBaseDownloadInfo(url);
        } else {
            mInfo = info;
        }
        setDownloadInfo(mInfo);
    }

    @Override
    protected BaseDownloadInfo createBaseDownloadInfo(String downloadUrl) {
        BaseDownloadInfo baseDownloadInfo = new BaseDownloadInfo();
        // The URL doubles as the record's identification.
        baseDownloadInfo.setIdentification(downloadUrl);
        baseDownloadInfo.setUrl(downloadUrl);
        baseDownloadInfo.setSaveDir(PathUtil.getMobileAnjianPath());
        // Hashing the URL gives each URL one stable file name, and different URLs get different
        // names.
        baseDownloadInfo.setSaveName(MD5Util.MD5(downloadUrl) + ".apk");
        baseDownloadInfo.setCallBack(new RootDownloadCallBack());
        return baseDownloadInfo;
    }

    @Override
    protected void init(Context context) {
        // The FeWoo-specific click helper is put in place before the base init runs.
        mClickHelper = new FeWooAppDownloadHelper(this);
        super.init(context);
    }

    public void setDownloadFeWooInfo() {
        // Only updates the label; no record is bound here.
        isInstallFeWooApp = PackageUtils.isPackageInstalled(mContext,FEWOO_APK_PACKAGENAME);
        if (isInstallFeWooApp) {
            showUnDownload(R.string.open_app);
        } else {
            showUnDownload(R.string.set_up);
        }
    }

    public void pauseDownloadFeWooApk() {
        mClickHelper.onDownloadingClick();
    }
}
