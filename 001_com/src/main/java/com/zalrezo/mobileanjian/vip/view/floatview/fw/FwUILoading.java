/*
 * Shows a floating loading or unzip-failure panel as a single static instance, picking a landscape
 * or portrait layout from the application's recorded screen orientation. The constructor sets a
 * system window type so the dialog can sit above other apps. onCreate picks the layout, and
 * initData switches between the loading and failure states. While attached, the dialog listens on
 * EventBus: a screen-change event dismisses and rebuilds it with the same arguments, and a hide
 * event dismisses it. The show override skips showing while the script UI settings dialog is up.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatFwScriptListDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.view.RwVoidLoadingView;

import de.greenrobot.event.EventBus;

public class FwUILoading extends BaseDialog {
    private static FwUILoading mInstance;
    private RwVoidLoadingView mProgressBar;
    private TextView mTvTitle;
    private TextView mTvLoadingContent;
    private String title;
    private ImageView mImgArrow;
    private boolean isUnzipFailure;
    private int type;
    private Context mContext;

    private FwUILoading(Context context, String title, boolean isUnzipFailure, int type) {
        super(context, R.style.Theme_Dialog);
        // API levels from KITKAT up to, but not including, N get TYPE_TOAST; every other level
        // gets TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        this.title = title;
        mContext = context;
        this.isUnzipFailure = isUnzipFailure;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            setContentView(R.layout.dialog_fw_ui_land_loading);
        } else {
            setContentView(R.layout.dialog_fw_ui_loading);
        }
        setBlurEffect(0.8f);
        initView();
        initData();
    }

    private void initData() {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.GONE);
        // When isUnzipFailure is true, the panel keeps the progress view, shows the loading text
        // and leaves the arrow disabled. When it is false, the panel hides the progress view,
        // shows the failure text and turns the arrow into a clickable exit.
        if (isUnzipFailure) {
            mImgArrow.setEnabled(false);
            mTvLoadingContent.setText(getContext().getString(R.string.loading_ui));
        } else {
            mImgArrow.setEnabled(true);
            mImgArrow.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mTvLoadingContent.setText(getContext().getString(R.string.unzip_failure));
            mImgArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 reopens the script list dialog with the service's game list, and type
                    // 2 calls Util.backAPP. Any other type only dismisses.
                    if (type == 1) {
                        FloatFwScriptListDialog.showInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getScriptService().getFwGameListInfo());
                    } else if (type == 2) {
                        Util.backAPP(BaseApplication.getInstance());
                    }
                    dismiss();
                }
            });
        }
    }

    private void initView() {
        mImgArrow = (ImageView) findViewById(R.id.iv_back_arrow);
        mTvTitle = (TextView) findViewById(R.id.tv_title_float_va);
        mTvLoadingContent = (TextView) findViewById(R.id.tv_error_tips);
        mProgressBar = (RwVoidLoadingView) findViewById(R.id.float_accredit_loading);
        // The arrow starts disabled and the bottom layout hidden; initData enables the arrow only
        // in the failure state.
        mImgArrow.setEnabled(false);
        findViewById(R.id.rl_bottom_layout).setVisibility(View.INVISIBLE);
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            setDialogSizeShowRight(0.8F, 0.85F);
        } else {
            LinearLayout linearLayout = findViewById(R.id.ll_content_loading);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            // In portrait the content box is sized from the screen resolution; for example, 1080
            // by 1920 gives 972 by 1248 pixels.
            params.width = (int) (AppUtil.getResolution(getContext()).x * 0.9F);
            params.height = (int) (AppUtil.getResolution(getContext()).y * 0.65F);
            params.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(params);
        }
    }

    public void onEventMainThread(Event.ScreenChangeEvent obj) {
        // dismissFwUILoading clears mInstance, so the check below passes and showDialog builds a
        // new dialog whose onCreate picks the layout for the new orientation.
        dismissFwUILoading();
        if (!isShowingDialog()) {
            showDialog(mContext, title, isUnzipFailure, type);
        }
    }

    public void onEventMainThread(Event.HideLoadingFwUI obj) {
        dismissFwUILoading();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits event delivery to the time the
        // dialog is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param title           The title of the UI
     * @param type            1 脚本大厅  2 pick
     */
    public static void showDialog(Context context, String title, boolean isUnzipFailure, int type) {
        if (mInstance == null) {
            mInstance = new FwUILoading(context, title, isUnzipFailure, type);
            mInstance.show();
        }
    }

    @Override
    public void show() {
        boolean showingDialog = FwScriptUISettingDialogVa.isShowingDialog();
        // Showing is skipped while the settings dialog is up, and mInstance is then cleared so
        // later showDialog calls can show a new one.
        if (!showingDialog) {
            super.show();
        } else if (mInstance == this) {
            mInstance = null;
        }

    }

    /**
     * Shortcut for the loading state. isUnzipFailure is true and type is 0, so no arrow click
     * handler is set.
     */
    public static void showDialog(Context context, String title) {
        if (mInstance == null) {
            mInstance = new FwUILoading(context, title, true, 0);
            mInstance.show();
        }
    }

    public static boolean isShowingDialog() {
        return mInstance != null && mInstance.isShowing();
    }

    public void dismissFwUILoading() {
        // Acts on the tracked static instance, which may be a different object from the receiver.
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mInstance = null;
    }
}
