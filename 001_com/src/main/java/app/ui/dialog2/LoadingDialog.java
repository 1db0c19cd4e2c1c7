/*
 * A dimmed loading dialog that picks a portrait or landscape layout from the screen orientation
 * stored on BaseApplication, not from the current configuration. The constructor chooses the
 * window type. onCreate then inflates the layout, binds its views, sizes the window or the
 * content, and applies a 0.8 dim. Views are bound only in onCreate, so the public view fields stay
 * null until the dialog has been created by showing it.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.view.RwVoidLoadingView;

import app.util2.ScreenUtils;

public class LoadingDialog extends Dialog {
    public static final String TAG = LoadingDialog.class.getSimpleName();
    public Context context;
    public TextView errorTips;
    public RwVoidLoadingView loadingView;
    public LinearLayout contentLayout;
    public ImageView backArrow;
    public TextView titleView;
    public RelativeLayout bottomLayout;

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_Dialog);

        this.context = context;

        // Window type depends on API level: O and above use the application overlay type; KitKat
        // up to but not including N use the toast type; anything else, below KitKat or N through
        // N_MR1, uses the phone type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (getWindow() != null) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            }
        } else {
            if (getWindow() != null) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
    }

    private void bindViews(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content_loading);
        backArrow = (ImageView) view.findViewById(R.id.iv_back_arrow);
        titleView = (TextView) view.findViewById(R.id.tv_title_float_va);
        errorTips = (TextView) view.findViewById(R.id.tv_error_tips);
        loadingView = (RwVoidLoadingView) view.findViewById(R.id.float_accredit_loading);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom_layout);

        // The back arrow is disabled and the bottom bar hidden, so neither can be used while this
        // dialog is up.
        backArrow.setEnabled(false);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A landscape value selects the land layout; any other value selects the portrait one.
        int windowOrientation = BaseApplication.getInstance().screenOrientation;

        int layoutId = (Configuration.ORIENTATION_LANDSCAPE == windowOrientation)
                ? R.layout.dialog_library_ui_land_loading : R.layout.dialog_library_ui_loading;
        View dialogLayout = LayoutInflater.from(context).inflate(layoutId, null);


        // 绑定控件
        bindViews(dialogLayout);

        setContentView(dialogLayout);


        // adjustSize reads contentLayout, so it must come after bindViews; called earlier, it
        // would fail in portrait.
        adjustSize();
        init();

        // 设置全屏背景半透明效果
        setDimAmount(0.8f);
    }

    /**
     * 横屏按屏幕比例设置窗口大小，竖屏设置内容布局大小
     */
    private void adjustSize() {
        if (Configuration.ORIENTATION_LANDSCAPE == BaseApplication.getInstance().screenOrientation) {
            // Sizes the whole window as a fraction of the screen; on a 2400x1080 screen this gives
            // 1920x918.
            setSize(0.80f, 0.85f);
        } else {
            // The cast assumes the content sits in a LinearLayout; on a 1080x2400 screen this
            // gives width 972 (0.90 x 1080) and height 1560 (0.65 x 2400).
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            params.width = (int) (0.90f * ScreenUtils.getScreenSize(getContext()).x);
            params.height = (int) (0.65f * ScreenUtils.getScreenSize(getContext()).y);
            params.gravity = Gravity.CENTER;
            contentLayout.setLayoutParams(params);
        }
    }

    /**
     * 设置背景透明度
     *
     * @param dimAmount 透明度(0.0f~1.0f)
     */
    public void setDimAmount(float dimAmount) {
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // onCreate calls this after adjustSize, so this CENTER gravity is applied after the RIGHT
        // gravity from setSize.
        getWindow().setGravity(Gravity.CENTER);

        params.dimAmount = dimAmount;

        window.setAttributes(params);
        // FLAG_DIM_BEHIND is what makes dimAmount take effect; without it the background would not
        // be dimmed.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置弹窗大小
     *
     * @param width  宽占屏幕百分比
     * @param height 高占屏幕百分比
     */
    public void setSize(float width, float height) {
        Point screenSize = ScreenUtils.getScreenSize(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Fractions multiply the screen size and are truncated by the int cast; for example, 0.85
        // of 1080 gives 918.
        params.width = (int) (screenSize.x * width);
        params.height = (int) (screenSize.y * height);
        params.gravity = Gravity.RIGHT;
        getWindow().setAttributes(params);
    }

    private void init() {
    }
}
