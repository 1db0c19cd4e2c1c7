package com.zalrezo.mobileanjian.vip.view.floatview.download;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.donwload.RootDownloadCallBack;
import com.zalrezo.mobileanjian.vip.donwload.RootToolsDownloadHelper;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * Download button of the root tool (root.apk) in a root download dialog; closes the dialog once
 * the file is in.
 */
public class RootToolsDownloadView extends BaseDownloadView {

    public static final String ROOT_TOOLS_DOWNLOAD_PATH = "http://help.vendor.example/root.apk";

    private Dialog mRootDownDialog;

    public RootToolsDownloadView(Context context) {
        super(context);
    }

    public RootToolsDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        // Called from the super constructor, so the helper exists before the base setup runs.
        downloadHelper = new RootToolsDownloadHelper(this);
        super.initView(context);
    }

    @Override
    public void showFailed() {
        showTextResource(R.string.download_error);
    }

    @Override
    public void showCompleted() {
        showTextResource(R.string.download_comple);
        if (mRootDownDialog != null && mRootDownDialog.isShowing()) {
            mRootDownDialog.dismiss();
        }
    }

    @Override
    public void showNew() {
        showTextResource(R.string.btn_tool_download);
    }

    @Override
    public void performDownloadClick() {
        downloadInfo.onClick(downloadHelper);
    }

    @Override
    public BaseDownloadInfo createDownloadInfo(String downloadUrl) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setIdentification(downloadUrl);
        info.setUrl(downloadUrl);
        info.setSaveDir(PathUtil.getMobileAnjianPath());
        info.setSaveName("root.apk");
        info.setCallBack(new RootDownloadCallBack());
        return info;
    }

    public void setRootDownDialog(Dialog mRootDownDialog) {
        this.mRootDownDialog = mRootDownDialog;
    }

    public void setInfo(String downloadUrl) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context, downloadUrl);
        setDownloadInfo(info != null ? info : createDownloadInfo(downloadUrl));
    }
}
