/*
 * Shows a centered script-settings dialog in an overlay window whose only wired control is a close
 * button. Closing shows the float type chosen by ScriptRunHelper, then dismisses.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gan.lib.banner.R;

import app.lorrivik.FloatWindowManager;
import app.script.helper.ScriptRunHelper;

/**
 * 脚本设置
 */
public class ScriptSettingDialog extends Dialog {
    public static final float WIDTH_RATIO = .9f;
    public static final float HEIGHT_RATIO = .65f;
    public static final float DIM_AMOUNT = .8f;
    public ImageView closeButton;
    public static final String TAG = ScriptSettingDialog.class.getSimpleName();

    public ScriptSettingDialog(Context context) {
        super(context);
        // Window type by API level: 26 and up use TYPE_APPLICATION_OVERLAY, and 19 to 23 use
        // TYPE_TOAST. Everything else, including 24 and 25, uses TYPE_PHONE.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT && sdkVersion < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come first so that findViewById finds iv_close. The listener is
        // bound only after closeButton is assigned.
        super.onCreate(savedInstanceState);
        setContentView(com.zalrezo.mobileanjian.R.layout.dialog_new_script_setting_layout);
        initViews();
        configureWindow();
        bindCloseListener();
    }
    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
    }
    private void configureWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Dim amount 0.8 is written into the window's attributes object, and gravity is set to
        // center.
        params.dimAmount = DIM_AMOUNT;

    }
    private void bindCloseListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
    }
    /**
     * Shows the float chosen by ScriptRunHelper and closes the dialog.
     */
    public void onCloseClicked() {
        FloatWindowManager.getInstance().showFloatByType(ScriptRunHelper.getInstance().getFloatType());
        dismiss();
    }


}
