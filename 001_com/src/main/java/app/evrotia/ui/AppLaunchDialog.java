/*
 * Shows one overlay dialog with a loading layout while it launches a package for a given user id,
 * keeping the current dialog in the static instance field. showDialog dismisses any earlier
 * dialog, builds a new one and shows it. Showing runs onCreate, which sets the layout and calls
 * launchApp. launchApp asks ModuleHub for an intent; with none, it posts a close of the dialog.
 * Otherwise a task handed to runOnMain stops the package's module, starts a script service, starts
 * the activity for the user id and then dismisses the dialog.
 */
package app.evrotia.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.module.ModuleHub;
import app.module.game.GameItem;
import app.module.service.ServiceLauncher;
import app.module.util.ThreadUtil;

public class AppLaunchDialog extends Dialog {

    public int userId;
    public String packageName;
    public GameItem callback;



    public AppLaunchDialog(Context context,int userId, String packageName, GameItem callback) {
        super(context);
        setWindowType();
        this.userId = userId;
        this.packageName = packageName;
        this.callback = callback;
    }

    /**
     * Picks the window type by API level: TYPE_TOAST for 19 through 23, TYPE_APPLICATION_OVERLAY
     * from 26, and TYPE_PHONE otherwise, which covers below 19 and 24 to 25; it runs in the
     * constructor so the type is set before show().
     */
    public void setWindowType() {
        if(getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }

    }


    public void launchApp() {
        // A null intent means there is nothing to start, so the dialog closes. This runs
        // from onCreate during show(), so the close is posted to run once show() has finished
        // and the dialog is marked as showing.
        Intent intent = ModuleHub.getInstance().createIntent(packageName, userId);
        if (intent == null) {
            new Handler(Looper.getMainLooper()).post(AppLaunchDialog::dismissInstance);
            return;
        }
        // The steps run in a fixed order inside one task: stop the module, start the service,
        // start the activity, then dismiss the dialog, so the dialog stays up until startActivity
        // has returned.
        ThreadUtil.getExecutor().runOnMain(()->{
            ModuleHub.getInstance().stopModule(packageName);
            ServiceLauncher.startScriptService(BaseApplication.getInstance(), packageName, userId, 1011);
            ModuleHub.getInstance().startActivity(intent, userId);
            dismissInstance();
        });
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static AppLaunchDialog instance = null;
    public static String TAG = AppLaunchDialog.class.getSimpleName();

    /**
     * Clears the static field after dismissing, so the next showDialog builds a fresh dialog; with
     * no current dialog the call does nothing.
     */
    public static void dismissInstance() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }
    public void setLayout() {

        this.setContentView(R.layout.dialog_float_loading_app);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key does not close it; it closes through dismissInstance.
        this.setCancelable(false);
        setLayout();
        launchApp();
    }


    /**
     * Both branches leave a newly built dialog in instance; the else branch first dismisses and
     * clears the previous one.
     */
    static public void showDialog(Context context, int userId, String packageName, GameItem callback) {
        if (instance == null) {
            instance = new AppLaunchDialog(context, userId, packageName, callback);
        } else {
            dismissInstance();
            instance = new AppLaunchDialog(context, userId, packageName, callback);

        }
        if (!instance.isShowing()) {
            instance.show();
        }
    }
}
