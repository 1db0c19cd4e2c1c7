/*
 * A standalone floating dialog for script settings that does not extend BaseDialogVa. The
 * constructor chooses an overlay window type. onCreate sets the layout, finds the close button,
 * sets centered gravity and the dim level, then wires the button. The close button dismisses the
 * dialog and restores the small floating control.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;

/**
 * 新版脚本设置对话框
 */
public class NewScriptSettingDialog extends Dialog {

    private static final String TAG = NewScriptSettingDialog.class.getSimpleName();
    protected ImageView mImgBottomClose;


    /**
     * O and up is checked first, then 19–23 get TYPE_TOAST; below 19 and 24–25 fall to TYPE_PHONE.
     */
    public NewScriptSettingDialog(Context context) {
        super(context);
        SlLog.i(TAG, "NewScriptSettingDialog -->\u3000");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }

    }

    public static final float SCREEN_WIDTH_PERCENTAGE = 0.9f;
    public static final float SCREEN_HEIGHT_PERCENTAGE = 0.65f;

    public static final float SCREEN_DISPLAY_TRANSPARENT = 0.8f; //黑色遮罩透明度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_script_setting_layout);

        // initView must run before initListener, which dereferences mImgBottomClose.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mImgBottomClose = (ImageView) findViewById(R.id.iv_close);
    }

    private void initData() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.dimAmount = SCREEN_DISPLAY_TRANSPARENT;
    }

    private void initListener() {
        mImgBottomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The small floating control is added and the dialog is dismissed in
                // clickCloseImg().
                clickCloseImg();
            }
        });
    }


    protected void clickCloseImg() {
        // The dialog is removed before the small floating control is added back.
        dismiss();
        FloatViewManager.getInstance().addFloatControlSmallView(ScriptRunHelp.getInstance().getmFloatType());
    }
}
