package com.zalrezo.mobileanjian.view.floatview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.zalrezo.mobileanjian.R;

/**
 * Shown when the floating window is not allowed: its button opens the system page that grants the
 * overlay permission, as the splash screen's guide does.
 */
public class GuideEnableFloatWindowDialog extends Dialog {

    public GuideEnableFloatWindowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_enable_float_window);
        findViewById(R.id.buttonOpenAppSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }
}
