package com.zalrezo.mobileanjian.otherva;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.view.floatview.va.LoadingVaDialog;
import com.zalrezo.util.ToastUtil;

/**
 * Installs a device app into the sandbox when the sandbox lacks it or holds an older version,
 * then starts it there (TYPE_INSTALL_AND_OPEN) or only reports the update (TYPE_UPDATE).
 */
public class InstallAppToVATask extends AsyncTask<Void, Void, Integer> {
    /** Install only. */
    public static final int TYPE_INSTALL = 1;
    /** Install when needed, then start the app. */
    public static final int TYPE_INSTALL_AND_OPEN = 2;
    /** Install the newer device version and tell the UpdateListener. */
    public static final int TYPE_UPDATE = 3;

    /** Result: the package is not on the device. */
    private static final int RESULT_NOT_ON_DEVICE = 3;

    private Context mContext;
    private String pkg;
    private int type;
    private UpdateListener mUpdateListener;

    /**
     * @param source the caller's page code (11, 12, 0); the task itself does not use it.
     */
    public InstallAppToVATask(Context context, String pkg, int type, int source) {
        this.mContext = context;
        this.pkg = pkg;
        this.type = type;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.mUpdateListener = updateListener;
    }

    @Override
    protected void onPreExecute() {
        if (!LoadingVaDialog.isShowingVaLoading()) {
            LoadingVaDialog.showVaLoading(mContext);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(pkg, 0);
            String appPath = info.applicationInfo.publicSourceDir != null
                    ? info.applicationInfo.publicSourceDir : info.applicationInfo.sourceDir;
            if (InstallUtil.isInstallAndLatestVersion(pkg, mContext)) {
                return InstallUtil.INSTALL_OK;
            }
            return InstallUtil.installApp(pkg, appPath);
        } catch (PackageManager.NameNotFoundException e) {
            return RESULT_NOT_ON_DEVICE;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        LoadingVaDialog.dismissVaLoading();
        if (result == InstallUtil.INSTALL_OK) {
            if (type == TYPE_UPDATE) {
                if (mUpdateListener != null) {
                    mUpdateListener.onUpdate();
                }
            } else if (type == TYPE_INSTALL_AND_OPEN) {
                InstallUtil.openApp(pkg, 0);
            }
        } else if (result == RESULT_NOT_ON_DEVICE) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.pkg_except_app));
        } else if (result == InstallUtil.INSTALL_FAIL) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.install_tips_fail));
        } else {
            ToastUtil.showToast(mContext, mContext.getString(R.string.get_installinfo_fail));
        }
    }

    public interface UpdateListener {
        void onUpdate();
    }
}
