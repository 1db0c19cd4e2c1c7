package com.zalrezo.mobileanjian.vip.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;
import com.zalrezo.mobileanjian.vip.utils.Util;

/**
 * 权限配置 界面: opens the system pages where the floating window and the app's other permissions are granted.
 */
public class PermissionSettingFragment extends BasicBackFragment implements View.OnClickListener {
    public View floatWindowLayout;
    public View appDetailLayout;

    @Override
    public void initTitle() {
        setResultCode(R.string.user_center_permission_setting);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.fragment_permission_setting);
        floatWindowLayout = parent.findViewById(R.id.fps_float_window);
        appDetailLayout = parent.findViewById(R.id.fps_app_detail);
        floatWindowLayout.setOnClickListener(this);
        appDetailLayout.setOnClickListener(this);
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void finishViewSetup() {
    }

    @Override
    public void onClick(View view) {
        String packageName = getActivity().getPackageName();
        if (view == floatWindowLayout) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)));
        } else if (view == appDetailLayout) {
            startActivity(Util.getAppDetailSettingIntent(getActivity(), packageName));
        }
    }
}
