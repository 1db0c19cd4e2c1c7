package com.zalrezo.mobileanjian.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalrezo.mobileanjian.R;

/**
 * Asks for the permission to change system settings; the confirming button opens the system page
 * that grants it to this app.
 */
public class OpenWriteSettingDialog extends AlertDialog {

    public OpenWriteSettingDialog(final Context context) {
        super(context);
        setTitle(R.string.open_write_setting_title);
        setMessage(context.getString(R.string.open_write_setting_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.open_write_setting_go), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
    }
}
