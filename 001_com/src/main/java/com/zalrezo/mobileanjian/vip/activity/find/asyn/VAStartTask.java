/*
 * Shows the VA loading dialog, checks on a worker thread that a package is installed, then closes
 * the dialog and reports the outcome. doInBackground returns 0 when PackageManager knows the
 * package and 3 when it throws NameNotFoundException. onPostExecute calls the finish listener on 0
 * and shows a matching toast for 1, 2 or 3. The listener runs only if setFinishListener was called
 * before the task finished.
 */
package com.zalrezo.mobileanjian.vip.activity.find.asyn;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.va.LoadingVaDialog;
import com.zalrezo.util.ToastUtil;

/**
 * 启动VA任务
 *
 */

public class VAStartTask extends AsyncTask<Void, Void, Integer> {
    //结果：0成功 1安装失败 2获取安装信息失败 3未找到该应用
    private String pkg;
    private Context mContext;
    private InstallFinishListener mFinishListener;

    public VAStartTask(String pkg, Context context) {
        this.pkg = pkg;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        // The guard keeps a second loading dialog from opening when one is already showing.
        if (!LoadingVaDialog.isShowingVaLoading()) {
            LoadingVaDialog.showVaLoading(mContext);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(pkg, 0);
            String path;
            if (packageInfo.applicationInfo.publicSourceDir != null) {
                path = packageInfo.applicationInfo.publicSourceDir;
            } else {
                path = packageInfo.applicationInfo.sourceDir;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 3;
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // The dialog is dismissed for every result code before branching.
        LoadingVaDialog.dismissVaLoading();
        if (integer == 0) {
            // With no listener set, a successful check ends silently.
            if (mFinishListener != null) {
                mFinishListener.onInstallFinish();
            }
        } else if (integer == 3) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.pkg_except_app));
        } else if (integer == 1) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.install_tips_fail));
        } else if (integer == 2) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.get_installinfo_fail));
        }
    }

    public interface InstallFinishListener {
        void onInstallFinish();
    }

    /**
     * Replaces any earlier listener; it is read only in onPostExecute.
     */
    public void setFinishListener(InstallFinishListener finishListener) {
        mFinishListener = finishListener;
    }

}
