/*
 * Shows a floating, non-cancelable loading dialog while a package is launched inside VirtualCore
 * for a given user, then closes it. showDialog keeps one static instance and replaces any earlier
 * one. onCreate sets the layout and calls initData, which looks up the cached game entry and
 * fetches the launch intent. When an intent exists, the work goes to VUiKit.defer(): optional
 * preOpt, a notice to the script service, the activity start, then dismissSelf. The static field
 * is guarded by the class lock in showDialog, dismissDialog and dismissSelf.
 */
package com.zalrezo.mobileanjian.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.gallelia.moduleva.core.ft.IntentToAssistService;
import app.module.cache.GameCache;
import app.module.game.GameEntry;
import app.module.game.GameItem;
import com.gallelia.moduleva.core.util.VUiKit;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;

/**
 * 用于处理一些加载类型的dialog
 */
public class FloatLoadingAppDialog extends Dialog {

    /**
     * Only one instance is kept. showDialog replaces it; dismissDialog, or the dialog closing
     * itself once its launch is done, clears it.
     */
    private static FloatLoadingAppDialog dialog = null;
    private GameItem appData;
    private GameEntry appModel;
    private int userId;
    private String pkg;
    private static String TAG = "FloatLoadingAppDialog";

    public FloatLoadingAppDialog(Context context, int userId, String pkg, GameItem appData) {
        super(context);
        // init runs before the fields are assigned; it only sets the window type, which has to be
        // in place before show() adds the window over other apps.
        init();
        this.userId = userId;
        this.pkg = pkg;
        this.appData = appData;
    }

    public void init() {
        if(getWindow() == null){
            return;
        }
        // Window type by API level: 19 to 23 use TYPE_TOAST, 26 and up TYPE_APPLICATION_OVERLAY,
        // and everything else, including 24 and 25, uses TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
    }

    public static synchronized void showDialog(Context context, int userId, String pkg, GameItem appData) {
        if (dialog == null) {
            dialog = new FloatLoadingAppDialog(context, userId, pkg, appData);
        } else {
            // Dismisses and clears the previous instance first, so only the new dialog stays
            // referenced.
            dismissDialog();//销毁dialog
            dialog = new FloatLoadingAppDialog(context, userId, pkg, appData);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static synchronized void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void dismissSelf() {
        synchronized (FloatLoadingAppDialog.class) {
            // Clears the static reference only if it still points here, so a newer dialog
            // installed by showDialog is not dropped.
            if (dialog == this) {
                dialog = null;
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView's setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //禁止使用返回键关闭对话框
        setCancelable(false);
        initView();
        initData();
    }

    public void initView() {
        setContentView(R.layout.dialog_float_loading_app);
    }

    public void initData() {
        appModel = GameCache.getInstance().getGame(pkg);

        final Intent lIntent = VirtualCore.get().getLaunchIntent(pkg, userId);
        if (lIntent != null) {
            VUiKit.defer().when(() -> {
                // preOpt is skipped for entries already marked checked; if it throws, the error is
                // printed and the launch still goes on.
                if (!appModel.checked) {
                    try {
                        VirtualCore.get().preOpt(appModel.packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The script service is told about the package and user before the activity is
                // started.
                IntentToAssistService.toScriptServicePKGForPxkj(BaseApplication.getInstance(), pkg, userId,
                        1011);
                VActivityManager.get().startActivity(lIntent, userId);
                dismissSelf();
            });

        } else {
            // With no launch intent nothing is started and the dialog closes once show() has
            // finished.
            new Handler().post(this::dismissSelf);
        }
    }

}
