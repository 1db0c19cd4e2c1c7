/*
 * Base for the floating dialogs: it chooses an overlay window type in the constructor, builds a
 * frame whose size and layout depend on the stored screen orientation, and inserts the subclass
 * content into it. onCreate dims the background and runs setView, which registers with EventBus
 * and then calls the build steps in a fixed order ending with listener wiring. The bottom close,
 * back and settings views and the top-right view route clicks to hooks that subclasses fill in. A
 * ScreenChangeEvent arriving while the dialog is registered calls onScreenChange, and dismiss
 * unregisters.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.kaopu.download.util.Log;

import de.greenrobot.event.EventBus;

public abstract class BaseDialogVa extends Dialog implements android.view.View.OnClickListener {

    public static final float SCREEN_WIDTH_PERCENTAGE = 0.90f; //显示窗体宽度相对于屏幕的百分比
    public static final float SCREEN_HEIGHT_PERCENTAGE = 0.65f; //窗体高度相对于屏幕高度的比值

    public static final float LAND_SCREEN_WIDTH_PERCENTAGE = 0.80f; //横屏时窗体宽度于屏幕的百分比
    public static final float LAND_SCREEN_HEIGHT_PERCENTAGE = 0.85f; //横屏时窗体高度于屏幕的百分比

    public static final String TAG = BaseDialogVa.class.getSimpleName();

    /**
     * Compared against BaseApplication's screenOrientation; any other value takes the portrait
     * layout.
     */
    public static final int SCREEN_LAND_ORIENTATION = 2;//横屏

    public static final float SCREEN_DISPLAY_TRANSPARENT = 0.8f; //控制窗体背景透明度

    private Window window = null;//定义一个window对象实例。

    protected ImageView mImgBottomClose;
    protected TextView mTvTitle;
    protected LinearLayout mLLTopRightImg;
    protected LinearLayout mLinearRootContainer;
    protected View view;

    protected TextView mTvBottomBack;
    protected TextView mTvBottomSetting;
    protected RelativeLayout mRlBottomLayout;


    public BaseDialogVa(Context context) {
        super(context, R.style.Dialog_VA_BG);
        Log.i(TAG, "BaseDialogVa --> sdk int =" + Build.VERSION.SDK_INT);
        // Window type by API level: 19 to 23 use TYPE_TOAST, 26 and up use
        // TYPE_APPLICATION_OVERLAY, and everything else, meaning below 19 or 24 and 25, uses
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.dimAmount = SCREEN_DISPLAY_TRANSPARENT;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 设置背景透明度
        setView();
    }


    protected void setView() {
        // Registered before the views are built (and again in show() on later shows), and
        // dismiss unregisters, so subclass onEventMainThread handlers receive events while the
        // dialog is up.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Subclasses may rely on the frame views only from initAfterView onward, and initListener
        // needs every bottom view found, since it sets listeners on all of them.
        initDataBeforView();
        initView();
        initAfterView();
        initListener();
    }

    protected void initDataBeforView() {

    }

    protected void initListener() {
        mImgBottomClose.setOnClickListener(this);
        mLLTopRightImg.setOnClickListener(this);
        mTvBottomBack.setOnClickListener(this);
        mTvBottomSetting.setOnClickListener(this);
    }


    protected void initView() {
        // Landscape sizes the whole window to 80% x 85% of the screen and pins it right, e.g. 1920
        // x 1080 gives 1536 x 918; the content fills the frame.
        if (BaseApplication.getInstance().screenOrientation == SCREEN_LAND_ORIENTATION) {
            setContentView(R.layout.dialog_base_land_va_layout);
            int winWidth = (int) (AppUtil.getResolution(getContext()).x * LAND_SCREEN_WIDTH_PERCENTAGE);
            int winHeight = (int) (AppUtil.getResolution(getContext()).y * LAND_SCREEN_HEIGHT_PERCENTAGE);
            WindowManager.LayoutParams p = getWindow().getAttributes();

            p.height = winHeight;
            p.width = winWidth;
            p.gravity = Gravity.RIGHT;
            getWindow().setAttributes(p); // 设置生效
            mLinearRootContainer = findViewById(R.id.ll_root_container);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
            view = LayoutInflater.from(getContext()).inflate(getInflaterLayoutId(), null, false);

            params.weight = 1;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mLinearRootContainer.addView(view, params);

        } else {
            setContentView(R.layout.dialog_base_style_va);
            // Portrait sizes the frame instead, e.g. 1080 x 1920 gives 972 x 1248; the same params
            // object then goes to addView, so the content gets that size too.
            int width = (int) (AppUtil.getResolution(getContext()).x * SCREEN_WIDTH_PERCENTAGE);
            int height = (int) (AppUtil.getResolution(getContext()).y * SCREEN_HEIGHT_PERCENTAGE);//显示窗口高度


            mLinearRootContainer = findViewById(R.id.ll_root_container);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
            params.width = width;
            params.height = height;
            mLinearRootContainer.setLayoutParams(params);
            view = LayoutInflater.from(getContext()).inflate(getInflaterLayoutId(), null, false);

            params.gravity = Gravity.CENTER;
            params.weight = 1;
            mLinearRootContainer.addView(view, params);
        }
        // Both layouts must provide these ids, because initListener calls methods on each view
        // found here.
        mTvTitle = findViewById(R.id.tv_title_float_va);
        mLLTopRightImg = findViewById(R.id.ll_call_faq_dialog_va);
        mTvBottomBack = findViewById(R.id.tv_back);
        mTvBottomSetting = findViewById(R.id.tv_setting);
        mImgBottomClose = findViewById(R.id.iv_close);
        mRlBottomLayout = findViewById(R.id.rl_bottom_layout);

        // The back key and outside taps do not close these dialogs; closing goes through the close
        // view or subclass code.
        setCancelable(false);

    }

    protected abstract int getInflaterLayoutId();

    protected abstract void initAfterView();

    protected abstract void backPress();

    protected abstract void toCallFQADialog();

    protected void clickSetting() {

    }

    /**
     * Called on a ScreenChangeEvent; it does nothing unless a subclass overrides it.
     */
    protected void onScreenChange() {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close: {
                // The dialog is dismissed, which also unregisters it from EventBus, before the
                // small floating control is added.
                this.dismiss();
                clickCloseImg();
            }
            break;
            case R.id.ll_call_faq_dialog_va: {
                toCallFQADialog();
            }
            break;
            case R.id.tv_back: {
                backPress();
            }
            break;
            case R.id.tv_setting: {
                clickSetting();
            }
            break;
        }
    }


    @Override
    public void show() {
        // On the first show, onCreate runs inside super.show and resets gravity to centre (right
        // in landscape); on a later show of the same instance onCreate does not run again, so the
        // bottom gravity set here stays.
        window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);//屏幕底部呈现
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.show();
        // Registering after super.show covers instances shown again after dismiss unregistered
        // them, since setView runs only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    protected void clickCloseImg() {
        FloatViewManager.getInstance().addFloatControlSmallView(ScriptRunHelp.getInstance().getmFloatType());
    }


    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // Any exception from unregistering is printed and swallowed, so the dismissal itself
            // still completes.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread because of the method name; it reaches the dialog
     * only while registered.
     */
    public void onEventMainThread(Event.ScreenChangeEvent screenChange) {
        onScreenChange();
    }
}
