/*
 * Shows one Va-module loading dialog held in a static field. showVaLoading builds a dialog only
 * while none is held, and dismissVaLoading or the close image dismisses it. dismiss then clears
 * the reference, so the next show creates a fresh dialog. Back presses are ignored and the bottom
 * back text is hidden.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

/**
 * Va模块 Loading 页面
 */
public class LoadingVaDialog extends BaseDialogVa {

    /**
     * The current dialog, or null once dismissed.
     */
    private static LoadingVaDialog mInstance;

    /**
     * Private, so instances come only from showVaLoading.
     */
    private LoadingVaDialog(Context context) {
        super(context);
    }

    @Override
    protected void initAfterView() {
        mRlBottomLayout.setVisibility(View.VISIBLE);
        mTvBottomBack.setVisibility(View.GONE);
        // In landscape the root container is centred through its LinearLayout params. The cast
        // requires the container's params to be LinearLayout params.
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏需要居中显示
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            mLinearRootContainer.setLayoutParams(layoutParams);
        }
        mTvTitle.setText(R.string.user_center_script_run_no_root);
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_va_loading;
    }

    /**
     * Left empty, so back does not close the loading dialog.
     */
    @Override
    protected void backPress() {
    }

    @Override
    protected void toCallFQADialog() {

    }

    public static void showVaLoading(Context context) {
        if (mInstance == null) {
            mInstance = new LoadingVaDialog(context);
            mInstance.show();
        }
    }

    public static boolean isShowingVaLoading() {
        return mInstance != null && mInstance.isShowing();
    }

    public static void dismissVaLoading() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the reference lets showVaLoading build a new dialog later.
        mInstance = null;
    }

    @Override
    protected void clickCloseImg() {
        dismissVaLoading();
    }
}
