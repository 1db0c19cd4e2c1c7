package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

/**
 * 离线提示: the account was signed in on another device, so scripts of the partner area stop. The
 * message comes from the server. Shown over other apps when isFloat is true (from the floating
 * window or the script service); the OK button closes it.
 */
public class FwOffLineDialog extends Dialog implements View.OnClickListener {

    private final String message;
    private final boolean isFloat;

    public FwOffLineDialog(Context context, String message, boolean isFloat) {
        super(context, R.style.Dialog);
        this.message = message;
        this.isFloat = isFloat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFloat && getWindow() != null) {
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        setContentView(R.layout.dialog_fw_off_line);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
