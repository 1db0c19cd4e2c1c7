/*
 * Checks off the main thread whether a package is installed, showing a shared loading dialog
 * meanwhile. The background step yields 0 when the package is found and 3 when the lookup throws
 * NameNotFoundException. On the main thread, 0 calls the optional listener and 3 shows a toast.
 * Codes 1 and 2 also map to toasts.
 */
package app.scan.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.R;

import app.ui.dialog4.LoadingDialog2;
import app.util2.ToastUtils2;

public class PackageCheckTask extends AsyncTask<Void, Void, Integer> {

    public String packageName;
    public Context context;

    public PackageCheckTask(String packageName, Context context) {
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public Integer doInBackground(Void... params) {
        // Starts at 0 and changes only when the package lookup throws.
        int resultCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo.applicationInfo.publicSourceDir != null) {
                String targetAppPath = packageInfo.applicationInfo.publicSourceDir;
            } else {
                String targetAppPath = packageInfo.applicationInfo.sourceDir;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            resultCode = 3;
        }
        return resultCode;
    }

    @Override
    public void onPreExecute() {
        // Skips showing when a loading dialog is already up, so dialogs do not stack.
        if (!LoadingDialog2.isInstanceShowing()) {
            LoadingDialog2.showLoading(context);
        }
    }

    @Override
    public void onPostExecute(Integer integer) {
        // The dialog is dismissed before any result is handled.
        LoadingDialog2.dismissCurrent();
        if (integer == 0) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (integer == 3) {
            ToastUtils2.show(context, context.getString(R.string.pkg_except_app));
        } else if(integer == 1){
            ToastUtils2.show(context,context.getString(R.string.install_tips_fail));
        } else if(integer == 2){
            ToastUtils2.show(context,context.getString(R.string.get_installinfo_fail));
        }
    }

    public interface CheckCallback {

        void onSuccess();
    }

    public CheckCallback listener;

    /**
     * Optional; when null, a successful check shows nothing.
     */
    public void setListener(CheckCallback listener) {
        this.listener = listener;
    }

}
