/*
 * Shows one floating loading window that shows either a progress view with loading text or,
 * depending on isUnzipFailure, an error text with a back arrow that closes it. The arrow can also
 * open the script list or return to the app. The static mInstance holds the live window:
 * showDialog builds and shows one only when none exists, and dismiss clears it so a later call can
 * build a fresh one. While attached, the window listens on the default EventBus. A screen-change
 * event rebuilds it with the same arguments, and a hide event dismisses it.
 */
package com.zalrezo.mobileanjian.view.floatview.fw;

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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatFwScriptListDialog;
import com.zalrezo.mobileanjian.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.view.RwVoidLoadingView;

import de.greenrobot.event.EventBus;

/**
 * 飞蛙UI资源的加载
 */

public class FwUILoading extends BaseDialog {

    private Context mContext;
    private String title;
    private int type;//0代表不做其他操作，1代表弹出脚本列表，2代表返回APP
    /**
     * The one live window: set by showDialog, cleared by dismiss, and also cleared by show when
     * the window is held back.
     */
    private static FwUILoading mInstance;
    private TextView mTvTitle;
    private RwVoidLoadingView mProgressBar;
    private ImageView mImgArrow;
    private TextView mTvLoadingContent;
    /**
     * When true, initData keeps the progress view and loading text with the arrow disabled. When
     * false, it hides the progress view and shows the error text with a clickable arrow.
     */
    private boolean isUnzipFailure;

    private FwUILoading(Context context, String title, boolean isUnzipFailure,int type) {
        super(context, R.style.Theme_Dialog);
        // These are system window types, so the dialog can appear with a non-activity context;
        // below KitKat and from N up, TYPE_PHONE is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 适配 android 4.4 ~ 7.0 设置 window type
            getWindow().setType((WindowManager.LayoutParams.TYPE_TOAST));
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        this.title = title;
        this.mContext = context;
        this.isUnzipFailure = isUnzipFailure;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView repeats the same orientation check for sizing, so the layout chosen here and
        // the sizing branch always match.
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setContentView(R.layout.dialog_fw_ui_land_loading);
        } else {
            this.setContentView(R.layout.dialog_fw_ui_loading);
        }

        setBlurEffect(0.8f);
        // initView must run first, because initData reads the view fields it fills in.
        initView();
        initData();
    }

    private void initData() {
        mTvTitle.setText(this.title);
        // The title text is stored in the view but kept hidden.
        mTvTitle.setVisibility(View.GONE);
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
                public void onClick(View v) {
                    //1代表关闭dialog并弹出脚本列表，0代表常规类型
                    if (type == 1) {
                        FloatFwScriptListDialog.showInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getScriptService().getFwGameListInfo());
                    } else if (type == 2) {
                        Util.backAPP(BaseApplication.getInstance());
                    }
                    // Runs for every type, including 0; dismiss also clears mInstance.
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

        // The arrow starts disabled and is turned on again only in initData's error branch.
        mImgArrow.setEnabled(false);
        findViewById(R.id.rl_bottom_layout).setVisibility(View.INVISIBLE);

        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setDialogSizeShowRight(0.8f, 0.85f);
        } else {
            LinearLayout mLinearRootContainer = (LinearLayout) findViewById(R.id.ll_content_loading);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mLinearRootContainer
                    .getLayoutParams();
            // Portrait sizing example: a 1080x1920 resolution gives a 972x1248 container.
            linearLayoutParams.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
            linearLayoutParams.height = (int) (AppUtil.getResolution(getContext()).y * 0.65f);
            linearLayoutParams.gravity = Gravity.CENTER;
            mLinearRootContainer.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * 屏幕改变回调
     * @param event 事件通知类
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Event.ScreenChangeEvent event) {
        // Dismissing first clears mInstance, so the showDialog call below builds a new window with
        // the layout for the new orientation.
        dismissFwUILoading();
        if (!FwUILoading.isShowingDialog()) {
            FwUILoading.showDialog(mContext, title, isUnzipFailure,type);
        }
    }

    /**
     * 隐藏加载浮窗
     * @param event 事件通知类
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Event.HideLoadingFwUI event){
        dismissFwUILoading();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts from attach to detach, so a dismissed window stops getting screen and
        // hide events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public static void showDialog(Context context, String title, boolean isUnzipFailure,int type) {
        // A second call while an instance exists is ignored, even if its arguments differ.
        if (mInstance == null) {
            mInstance = new FwUILoading(context, title, isUnzipFailure,type);
            mInstance.show();
        }
    }

    @Override
    public void show() {
        // 脚本UI界面不显示加载浮窗
        if (!FwScriptUISettingDialogVa.isShowingDialog()) {
            super.show();
        } else if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * 默认的页面无法加载资源
     * @param context 上下文
     * @param title 标题
     */
    public static void showDialog(Context context, String title) {
        if (mInstance == null) {
            // Uses isUnzipFailure true and type 0: the loading text with a disabled arrow.
            mInstance = new FwUILoading(context, title, true,0);
            mInstance.show();
        }
    }

    public static boolean isShowingDialog() {
        // Returns false both when no instance exists and when the instance is not yet or no longer
        // showing.
        return mInstance == null ? false : mInstance.isShowing();
    }

    /**
     * 关闭当前浮窗
     */
    public void dismissFwUILoading() {
        // Acts on the static instance, which is not necessarily the object this method is called
        // on.
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    /**
     * 关闭浮窗
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after super.dismiss lets the next showDialog build a new window.
        mInstance = null;
    }
}
