/*
 * Download button for a single apk, built on BaseDownloadView with its own click helper and a
 * record whose file name comes from the url's MD5 hash. checkInstalled asks whether the package in
 * GUNDAM_PACKAGE is installed and picks the idle label, and showNew reuses the stored result.
 * Completion closes the shared download dialog, and failure removes the saved file.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.download;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.donwload.FeWooAppDownloadHelper;
import com.zalrezo.mobileanjian.vip.donwload.RootDownloadCallBack;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.util2.PathUtils;
import app.ui.dialog4.DownloadDialog;
import com.zalrezo.util.MD5Util;

import java.io.File;

public class FeWooDownloadView extends BaseDownloadView {
    public static final String DOWNLOAD_URL = "http://down.mirror.example/fengwocps.apk";
    public static final String GUNDAM_PACKAGE = "com.zalrezo.gundam";
    /**
     * Set only by checkInstalled; until that runs, showNew shows the set-up label.
     */
    public boolean installed = false;

    public FeWooDownloadView(Context context) {
        super(context);
    }

    public FeWooDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void performDownloadClick() {
        downloadInfo.onClick(downloadHelper);
    }

    @Override
    public void showNew() {
        if (installed) {
            showTextResource(R.string.open_app);
        } else {
            showTextResource(R.string.set_up);
        }
    }

    @Override
    public void showFailed() {
        showTextResource(R.string.download_error);
        // The path is rebuilt from the save dir and name on the record, and any file left there is
        // removed.
        File file = new File(downloadInfo.getSaveDir() + File.separator + downloadInfo.getSaveName());
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void showCompleted() {
        showTextResource(R.string.download_comple);
        // Also closes the shared download dialog instance once the file is complete.
        DownloadDialog.dismissInstance();
    }

    @Override
    public void initView(Context context) {
        // Called from the super constructor, so the helper must exist before the base setup runs
        downloadHelper = new FeWooAppDownloadHelper(this);
        super.initView(context);
    }

    public void startDownload() {
        // Calls the helper's downloading action directly instead of going through the record's
        // onClick, so downloadInfo must be bound first.
        downloadHelper.onDownloadingClick();
    }

    public void checkInstalled() {
        installed = PackageUtils.isInstalled(context, GUNDAM_PACKAGE);
        if (installed) {
            showTextResource(R.string.open_app);
        } else {
            showTextResource(R.string.set_up);
        }
    }

    public void setDownloadInfo(String url) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context, url);
        if (info != null) {
            downloadInfo = info;
        } else {
            downloadInfo = createDownloadInfo(url);
        }
        // Resolves to the inherited BaseDownloadInfo overload, not this String one, because of the
        // argument type.
        setDownloadInfo(downloadInfo);
    }

    @Override
    public BaseDownloadInfo createDownloadInfo(String url) {
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        downloadInfo.setIdentification(url);
        downloadInfo.setUrl(url);
        downloadInfo.setSaveDir(PathUtils.getAppRootDir());
        // The MD5 hash of the url gives each url its own fixed apk name in the app root directory.
        downloadInfo.setSaveName(MD5Util.MD5(url) + ".apk");
        downloadInfo.setCallBack(new RootDownloadCallBack());
        return downloadInfo;
    }
}
