/*
 * Keeps at most one loading dialog in the static instance. The show overloads create and show a
 * dialog only while instance is null, and dismiss clears it so the next show builds a new one.
 * onCreate picks a landscape or portrait layout from the application's screenOrientation, then
 * finds and fills the views, which must come after setContentView.
 */
package app.floatview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.view.RwVoidLoadingView;

import app.ui.dialog3.SizedDialog;
import app.util2.ScreenUtils;

public class LoadingDialog extends SizedDialog {

    public TextView titleView;
    public ImageView backArrow;
    public TextView errorView;
    public String title;
    public RwVoidLoadingView loadingView;
    public static LoadingDialog instance;
    public Context context;

    public LoadingDialog(Context context, String tips, int mode) {
        super(context, R.style.Theme_Dialog);
        title = tips;
        this.context = context;
    }

    /**
     * Runs after initViews has found the views. The title is set but hidden, the back arrow stays
     * disabled, and the error view shows the loading tips string.
     */
    private void bindContent() {

        titleView.setText(title);
        titleView.setVisibility(View.GONE);
        backArrow.setEnabled(false);
        errorView.setText(getContext().getString(R.string.library_ui_loading_tips));
    }

    /**
     * Copies the static instance into a local before testing it, and returns false when no dialog
     * exists or when it is no longer showing.
     */
    public static boolean isLoadingShowing() {
        Dialog dialog = instance;
        return null != dialog && dialog.isShowing();
    }

    private void initViews() {

        backArrow = (ImageView) findViewById(R.id.iv_back_arrow);
        titleView = (TextView) findViewById(R.id.tv_title_float_va);
        errorView = (TextView) findViewById(R.id.tv_error_tips);
        loadingView = (RwVoidLoadingView) findViewById(R.id.float_accredit_loading);
        backArrow.setEnabled(false);
        findViewById(R.id.rl_bottom_layout).setVisibility(View.INVISIBLE);
        //横屏改窗口比例不改窗口属性
        if (BaseApplication.getInstance().screenOrientation == 2) {
            setRightSize(0.8f, 0.85f);
        } else {
            LinearLayout loading_layout = (LinearLayout) findViewById(R.id.ll_content_loading);
            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) loading_layout.getLayoutParams();
            // Portrait content is sized from the screen: on a 1080 x 2340 screen the loading area
            // becomes 972 x 1521 pixels, centred.
            lps.width = (int) (ScreenUtils.getScreenSize(getContext()).x * .9f);
            lps.height = (int) (ScreenUtils.getScreenSize(getContext()).y * .65f);
            lps.gravity = Gravity.CENTER;
            loading_layout.setLayoutParams(lps);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.getInstance().screenOrientation == 2) {
            setContentView(R.layout.dialog_library_ui_land_loading);
        } else {
            setContentView(R.layout.dialog_library_ui_loading);
        }
        setDimAmount(0.8f);
        initViews();
        bindContent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss so that isLoadingShowing reports false and show can create a
        // new dialog.
        instance = null;
    }

    /**
     * Ignored while a dialog exists, so a second call with different tips keeps the first text.
     */
    public static void show(Context context, String tips) {
        if (null == instance) {
            instance = new LoadingDialog(context, tips, 0);
            instance.show();
        }
    }

    public static void show(Context context, String tips, int mode) {
        if (null == instance) {
            instance = new LoadingDialog(context, tips, mode);
            instance.show();
        }
    }

    /**
     * Does nothing when no dialog exists; otherwise dismiss also resets instance.
     */
    public static void dismissLoading() {
        if (null != instance) {
            instance.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
