/*
 * Installs an installed app into the dual-open environment through InstallUtil when needed, and
 * then opens it. A loading dialog covers the work from onPreExecute to onPostExecute.
 * doInBackground returns a status code, and onPostExecute turns that code into an open action or
 * an error toast.
 */
package com.zalrezo.mobileanjian.activity.find.asyn;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.otherva.InstallUtil;
import com.zalrezo.mobileanjian.view.floatview.va.LoadingVaDialog;
import com.zalrezo.util.ToastUtil;

/**
 * 双开应用程序
 */
public class VAStartTask extends AsyncTask<Void, Void, Integer> {
    private Context mContext;
    private String pkg;
    private InstallFinishListener mFinishListener;

    public VAStartTask(String pkg,Context context) {
        this.pkg = pkg;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        if(!LoadingVaDialog.isShowingVaLoading()){
            LoadingVaDialog.showVaLoading(mContext);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // 0 means ready to open, whether the app was already installed at its latest version or
        // installApp returned 0. 3 means the package is not installed on the device. 1 and 2 come
        // from installApp.
        int result = 0;

        try {
            //判断是否已经安装
            PackageInfo mPackageInfo = mContext.getPackageManager().getPackageInfo(pkg, 0);
            String appPath = mPackageInfo.applicationInfo.publicSourceDir != null ? mPackageInfo.applicationInfo.publicSourceDir : mPackageInfo.applicationInfo.sourceDir;
            // The install is skipped when InstallUtil reports the app as already installed at its
            // latest version, so result stays 0 and the app is only opened.
            if (!InstallUtil.isInstallAndLatestVersion(pkg,mContext)) {
                result = InstallUtil.installApp(pkg, appPath);
            }


        } catch (PackageManager.NameNotFoundException e) {
            result = 3;
            e.printStackTrace();
        }

        return result;
    }


    @Override
    protected void onPostExecute(Integer result) {
        // The dialog is dismissed before any result is checked, so it closes on every outcome,
        // including codes with no matching branch.
        LoadingVaDialog.dismissVaLoading();

        // Only code 0 opens the app and calls the finish listener. Codes other than 0 to 3 fall
        // through with no toast.
        if (result == 0) {
            InstallUtil.openApp(pkg,0);
            if (mFinishListener != null) {
                mFinishListener.onInstallFinish();
            }
        } else if (result == 3) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.pkg_except_app));
        } else if (result == 1) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.install_tips_fail));
        } else if (result == 2) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.get_installinfo_fail));
        }

    }

    /**
     * The listener must be set before the task reaches onPostExecute, or the success callback is
     * skipped.
     */
    public void setFinishListener(InstallFinishListener mFinishListener) {
        this.mFinishListener = mFinishListener;
    }

    public interface InstallFinishListener {
        void onInstallFinish();
    }
}
