/*
 * A download button for the root tool package, built on BaseDownloadView. setInfo reuses the
 * stored download for a URL or creates a new one. State changes then update the button text
 * through showUnDownload. A finished download also closes the attached root download dialog if it
 * is showing.
 */
package com.zalrezo.mobileanjian.view.floatview.download;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.donwload.RootDownloadCallBack;
import com.zalrezo.mobileanjian.donwload.RootToolsDownloadHelper;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.view.floatview.dialog.RootDownDialog;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class RootToolsDownloadView extends BaseDownloadView{

    public static final String ROOT_TOOLS_DOWNLOAD_PATH = "http://help.vendor.example/root.apk";

    private RootDownDialog mRootDownDialog;

    public RootToolsDownloadView(Context context) {
        super(context);
    }


    public RootToolsDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDownloadFailedDisplay() {
        showUnDownload(R.string.download_error);
    }

    @Override
    protected void onDownloadedDisplay() {
        showUnDownload(R.string.download_comple);
        // The dialog is optional; it is dismissed only when one was set and is still on screen.
        if(mRootDownDialog!=null&&mRootDownDialog.isShowing()){
            mRootDownDialog.dismiss();
        }
    }

    @Override
    protected void onDownloadNewDisplay() {
        showUnDownload(R.string.btn_tool_download);
    }

    @Override
    protected void onClick() {
        mInfo.onClick(mClickHelper);
    }

    @Override
    protected BaseDownloadInfo createBaseDownloadInfo(String downloadUrl) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setIdentification(downloadUrl);
        info.setUrl(downloadUrl);
        info.setSaveDir(PathUtil.getMobileAnjianPath());
        // The save name is fixed, so any URL passed here writes the same root.apk in the app's
        // directory.
        info.setSaveName("root.apk");
        info.setCallBack(new RootDownloadCallBack());
        return info;
    }

    @Override
    protected void init(Context context) {
        // Puts the root-tool click helper in place before the base init runs.
        mClickHelper = new RootToolsDownloadHelper(this);
        super.init(context);
    }

    public void setRootDownDialog(RootDownDialog mRootDownDialog) {
        this.mRootDownDialog = mRootDownDialog;
    }

    public void setInfo(String downloadUrl) {
        // A stored record for this URL is reused so its download state carries over; otherwise a
        // new one is built.
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(mContext, downloadUrl);
        if (info != null) {
            mInfo = info;
        } else {
                mInfo = createBaseDownloadInfo(downloadUrl);
        }
        setDownloadInfo(mInfo);
    }
}
