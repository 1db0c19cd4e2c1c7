/*
 * Dialog base that gives its window a type able to sit over other apps, inflates
 * dialog_new_script_setting_layout and wires its close image to clickCloseImg. onCreate runs
 * initView, initData and initListener in that order, since the listener needs the image that
 * initView finds. The class also holds the size and dim fractions that DownloadFeWooApkDialog
 * uses.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;

/**
 * <p>ClassName：NewScriptSettingDialog</p>
 * <p>ClassDescription：脚本循环和设置父类</p>
 */

public class NewScriptSettingDialog extends Dialog {

    private static final String TAG = "NewScriptSettingDialog";

    /**
     * 屏幕宽度的百分比
     **/
    public static final float SCREEN_WIDTH_PERCENTAGE = 0.9f;

    /**
     * 屏幕高度的百分比
     **/
    public static final float SCREEN_HEIGHT_PERCENTAGE = 0.65f;

    /**
     * 屏幕暗显示传递
     **/
    public static final float SCREEN_DISPLAY_TRANSPARENT = 0.8f;
    /**
     * 底部关闭图片
     **/
    protected ImageView mImgBottomClose;

    public NewScriptSettingDialog(Context context) {
        super(context);
        SlLog.i(TAG, "NewScriptSettingDialog -->\u3000");
        // Window type by API level: 26 and up use TYPE_APPLICATION_OVERLAY, 19 to 23 use
        // TYPE_TOAST, and the rest, below 19 or 24 and 25, use TYPE_PHONE; it is set in the
        // constructor, before the window is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initView calls findViewById, which would otherwise return
        // null.
        setContentView(R.layout.dialog_new_script_setting_layout);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化View 控件
     *
     */
    private void initView() {
        mImgBottomClose = (ImageView) findViewById(R.id.iv_close);
    }

    /**
     * 初始化一些必要的数据
     *
     */
    private void initData() {
        // Centres the window and sets 0.8 as the dim amount on the window's attributes object.
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        p.dimAmount = 0.8f;
    }

    /**
     * 初始化View 点击事件
     *
     */
    private void initListener() {
        mImgBottomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to clickCloseImg so that subclasses can change what the close image
                // does without rewiring the listener.
                clickCloseImg();
            }
        });
    }

    /**
     * 点击关闭按钮处理逻辑
     *
     */
    protected void clickCloseImg() {
        // Base close action: it closes the dialog and brings back the small float control for the
        // float type held by ScriptRunHelp. Subclasses may override it.
        dismiss();
        FloatViewManager.getInstance().addFloatControlSmallView(ScriptRunHelp.getInstance().getmFloatType());
    }
}
