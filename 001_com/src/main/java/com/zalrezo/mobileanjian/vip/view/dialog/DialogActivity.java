/*
 * Activity that shows a 220 dp tall prompt about the floating window, with no title bar. Its
 * button reads the MIUI version from a system property. For version 5 it starts the app's
 * detail-settings intent built by AndroidUtils2. After the tap the activity finishes whatever the
 * version.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.util2.AndroidUtils2;
import com.zalrezo.util.TelephoneUtil;
import app.util2.ScreenUtils;

/**
 * 自定义dialogactivity
 * 
 */
public class DialogActivity extends Activity implements android.view.View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {

        // 220 dp is converted to pixels for the current display, and the width fills the parent.
        int height = ScreenUtils.dpToPx(this, 220.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, height);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_float_open, null);
        TextView goSetButton = (TextView) view.findViewById(R.id.float_open_btn);
        goSetButton.setOnClickListener(this);
        setContentView(view, layoutParams);
    }

    @Override
    public void onClick(View v) {

        // A version such as 12 matches neither branch, so the tap only finishes the activity.
        int vierson = getMiuiVersion();
        if (5 == vierson) {
            startActivity(AndroidUtils2.getAppDetailSettingIntent(this, BaseApplication.getInstance().getPackageName()));
        } else if (6 == vierson) {
            AndroidUtils2.getAppDetailSettingIntent(this, getPackageName());
        }
        finish();

    }

    // 读取MIUI版本号（去掉首字符），读取不到时按5处理
    private int getMiuiVersion() {
        // For example, "V12" becomes substring "12" and then 12. A remainder that is not a number
        // makes Integer.valueOf throw NumberFormatException.
        String version = TelephoneUtil.getSystemProperty("ro.miui.ui.version.name");
        if (!version.equals("")) {
            return Integer.valueOf(version.substring(1, version.length()));
        } else {
            return 5;
        }
    }

}
