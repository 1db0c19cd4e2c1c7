/*
 * Shows a title-less dialog with one button that opens this app's detail settings screen and then
 * closes itself. Whether settings open depends on the MIUI version read from a system property.
 * The static helper builds and shows a new instance on each call.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.util.TelephoneUtil;

public class OpenFloatDialog extends Dialog implements View.OnClickListener
{
    private Context mContext;

    public OpenFloatDialog(Context context)
    {
        super(context);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_open, null);
        TextView textView = (TextView) view.findViewById(R.id.float_open_btn);
        textView.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v)
    {
        // Only a parsed version of 5 or 6 launches settings; any other value just dismisses.
        int mIUIVersion = getMiUiVersion();
        if (5 == mIUIVersion)
        {
            mContext.startActivity(Util.getAppDetailSettingIntent(mContext, BaseApplication.getInstance().getPackageName()));
        } else if (6 == mIUIVersion)
        {

            mContext.startActivity(Util.getAppDetailSettingIntent(mContext, mContext.getPackageName()));
        }
        dismiss();
    }

    private int getMiUiVersion()
    {

        // The first character is dropped and the rest parsed as an int, so a value such as "V6"
        // yields 6. A non-numeric remainder makes Integer.valueOf throw NumberFormatException, and
        // an empty property falls back to 5.
        String version = TelephoneUtil.getSystemProperty("ro.miui.ui.version.name");

        if (!version.equals(""))
        {
            return Integer.valueOf(version.substring(1, version.length()));
        } else
        {
            return 5;
        }
    }

    public static void shoowOpenFloatDialog(Context context)
    {
        new OpenFloatDialog(context).show();
    }
}
