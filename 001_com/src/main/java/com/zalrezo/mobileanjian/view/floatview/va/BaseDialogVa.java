/*
 * Abstract base for floating dialogs drawn over other apps. The constructor picks an overlay
 * window type by SDK level, and onCreate dims what is behind the window and calls setView. setView
 * registers with EventBus, builds a shared frame whose layout depends on the screen orientation,
 * and inflates the subclass layout into its container. Taps on the close, FAQ, back and setting
 * controls are routed to overridable hooks. show() and dismiss() register and unregister the
 * EventBus subscription, so screen-change events reach onScreenChange only while the dialog is up.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.kaopu.download.util.Log;

import de.greenrobot.event.EventBus;

/**
 * 后续dialog需求，统一继承该类
 */

public abstract class BaseDialogVa extends Dialog implements View.OnClickListener {
    /**
     * Log tag; the constructor writes the SDK level under it.
     */
    public static final String TAG = BaseDialogVa.class.getSimpleName();
    /**
     * Filled by initView from the shared frame layout; view holds the subclass content inflated
     * from getInflaterLayoutId().
     */
    protected ImageView mImgBottomClose;
    protected LinearLayout mLLTopRightImg;
    protected TextView mTvBottomBack;
    protected TextView mTvBottomSetting;
    protected TextView mTvTitle;
    protected RelativeLayout mRlBottomLayout;
    protected LinearLayout mLinearRootContainer;
    protected View view;

    /**
     * Assigned only in show(); the other methods call getWindow() directly.
     */
    private Window window = null;

    /**
     * Window type by API level: 19–23 get TYPE_TOAST, 26 and up get TYPE_APPLICATION_OVERLAY, and
     * all others (below 19, and 24–25) get TYPE_PHONE. For example, API 25 gets TYPE_PHONE.
     */
    public BaseDialogVa(Context context) {
        super(context, R.style.Dialog_VA_BG);
        Log.i(TAG, "BaseDialogVa --> sdk int =" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }

    }


    /**
     * Dim level behind the dialog, from 0 (none) to 1 (opaque black).
     */
    public static final float SCREEN_DISPLAY_TRANSPARENT = 0.8f; //黑色遮罩透明度


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The attributes are edited and written back as a whole. dimAmount only has an effect once
        // FLAG_DIM_BEHIND is added below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.dimAmount = SCREEN_DISPLAY_TRANSPARENT;
        getWindow().setAttributes(lp);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // onCreate runs once per Dialog instance, on its first show, so the content is built only
        // once.
        setView();
    }

    /**
     * 设置控件
     */
    protected void setView() {
        // Registered here on first show and again in show() on later shows, and unregistered in
        // dismiss(), so screen-change events reach onEventMainThread only while the dialog is up.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initDataBeforView();
        initView();
        // initView returns early without the overlay permission, leaving the view fields unset.
        if (mImgBottomClose == null) {
            return;
        }
        // Runs only after initView has assigned the shared frame fields.
        initAfterView();
        initListener();
    }

    /**
     * 初始化view之后调用
     */
    protected abstract void initAfterView();

    /**
     * 在setView之前需要处理的事情
     */
    protected void initDataBeforView() {

    }

    /**
     * 设置监听器
     */
    protected void initListener() {
        // All four ids must exist in whichever frame layout initView chose; otherwise findViewById
        // returns null and this call throws.
        mImgBottomClose.setOnClickListener(this);
        mLLTopRightImg.setOnClickListener(this);
        mTvBottomBack.setOnClickListener(this);
        mTvBottomSetting.setOnClickListener(this);
    }

    /**
     * 子类需要现实的布局id
     *
     * @return
     */
    protected abstract int getInflaterLayoutId();

    /**
     * Fractions of the screen resolution. Portrait on 1080x1920 gives a 972x1248 container, and
     * landscape on 1920x1080 gives a 1536x918 window. The int casts truncate.
     */
    public static final float SCREEN_HEIGHT_PERCENTAGE = 0.65f;
    public static final float SCREEN_WIDTH_PERCENTAGE = 0.9f;

    public static final float LAND_SCREEN_WIDTH_PERCENTAGE = 0.8f;
    public static final float LAND_SCREEN_HEIGHT_PERCENTAGE = 0.85f;

    /**
     * Any value other than 2 takes the portrait branch of initView.
     */
    public static final int SCREEN_LAND_ORIENTATION = 2; //1 为竖屏 2 为横屏


    /**
     * 初始化view
     */
    protected void initView() {

        //这里判断是否是横竖屏
        if (BaseApplication.getInstance().screenOrientation == SCREEN_LAND_ORIENTATION) {
            setContentView(R.layout.dialog_base_land_va_layout);
            int mScreenWidth = (int) (AppUtil.getResolution(getContext()).x * LAND_SCREEN_WIDTH_PERCENTAGE);
            int mScreenHeight = (int) (AppUtil.getResolution(getContext()).y * LAND_SCREEN_HEIGHT_PERCENTAGE);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.height = mScreenHeight;
            p.width = mScreenWidth;
            // On the first show, show() sets BOTTOM before super.show() runs onCreate. onCreate
            // then sets CENTER, and this line makes the landscape window RIGHT.
            p.gravity = Gravity.RIGHT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without overlay permission, the system settings screen is opened and the method
                // returns before any view lookup, so this show gets no content.
                if (!Settings.canDrawOverlays(getContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    ActivityUtils.startActivity(intent);
                    return;
                } else {
                    // The type chosen here replaces the constructor's choice in landscape. For
                    // example, API 24 with permission moves from TYPE_PHONE to TYPE_TOAST.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        p.type = WindowManager.LayoutParams.TYPE_TOAST;
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    p.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    p.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
            getWindow().setAttributes(p);
            mLinearRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
            // The cast needs the container's parent in the frame layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
            view = LayoutInflater.from(getContext()).inflate(getInflaterLayoutId(), null, false);
            params.weight = 1.0f;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            // The same params object goes to the child, so the content fills the container with
            // weight 1.
            mLinearRootContainer.addView(view, params);

        } else {
            setContentView(R.layout.dialog_base_style_va);
            // In portrait, the container is sized, not the window. The same params, with CENTER
            // gravity and weight 1, are then passed to the inflated content.
            int mScreenWidth = (int) (AppUtil.getResolution(getContext()).x * SCREEN_WIDTH_PERCENTAGE);
            int mScreenHeight = (int) (AppUtil.getResolution(getContext()).y * SCREEN_HEIGHT_PERCENTAGE);
            mLinearRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
            params.width = mScreenWidth;
            params.height = mScreenHeight;
            mLinearRootContainer.setLayoutParams(params);
            view = LayoutInflater.from(getContext()).inflate(getInflaterLayoutId(), null, false);
            params.gravity = Gravity.CENTER;
            params.weight = 1.0f;
            mLinearRootContainer.addView(view, params);
        }


        mTvTitle = (TextView) findViewById(R.id.tv_title_float_va);
        mLLTopRightImg = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        mTvBottomBack = (TextView) findViewById(R.id.tv_back);
        mTvBottomSetting = (TextView) findViewById(R.id.tv_setting);
        mImgBottomClose = (ImageView) findViewById(R.id.iv_close);
        mRlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);

        // The back key and outside taps no longer close the dialog; only the frame's buttons or an
        // explicit dismiss() do.
        setCancelable(false);
    }


    @Override
    public void onClick(View v) {
        // Ids not listed are ignored, so subclasses that reuse this listener must handle their own
        // ids.
        switch (v.getId()) {
            case R.id.iv_close:
                // dismiss() also unregisters from EventBus before clickCloseImg restores the small
                // floating control.
                dismiss();
                clickCloseImg();
                break;
            case R.id.ll_call_faq_dialog_va:
                toCallFQADialog();
                break;
            case R.id.tv_back:
                backPress();
                break;
            case R.id.tv_setting:
                clickSetting();
                break;
        }
    }

    @Override
    public void show() {
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // super.show() triggers onCreate on the first call, so setView has already registered; the
        // check below then skips a second registration.
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //点击设置，默认不处理
    protected void clickSetting() {
    }

    protected void clickCloseImg() {
        // Brings back the small floating control, using the float type currently held by
        // ScriptRunHelp.
        FloatViewManager.getInstance().addFloatControlSmallView(ScriptRunHelp.getInstance().getmFloatType());
    }

    /**
     * 打开 常见问题
     */
    protected abstract void toCallFQADialog();


    //点击返回
    protected abstract void backPress();

    @Override
    public void dismiss() {
        super.dismiss();
        // Any exception from unregister is printed and swallowed, so callers of dismiss() never
        // see it.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread, so
     * onScreenChange may touch views.
     */
    public void onEventMainThread(Event.ScreenChangeEvent event) {
        onScreenChange();
    }

    /*
    用户旋转屏幕时调用，需要在这里实现changeUi
     */
    protected void onScreenChange() {

    }

}
