package com.zalrezo.mobileanjian.vip.ddy.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.ddy.entity.request.DeviceInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppUtils {

    /**
     * DeviceId is the Android id; DeviceCode a UUID made from it and the model, so both stay the
     * same across launches.
     */
    public static DeviceInfo acquireDevicesId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = "unknown";
        }
        DeviceInfo info = new DeviceInfo();
        info.DeviceId = androidId;
        info.DeviceCode = UUID.nameUUIDFromBytes((androidId + Build.MODEL).getBytes(StandardCharsets.UTF_8)).toString();
        return info;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
