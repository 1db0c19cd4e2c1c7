/*
 * Decides whether to show device-specific reminders. Each decision joins a device or
 * installed-package check with a boolean flag in the preference file share_file_name. Every flag
 * is read with a default of true, so a reminder keeps showing until its flag is stored as false.
 * Of the four keys, only REMIND_SAVE_CHECK_PHONE has a setter shown here.
 */
package com.zalrezo.mobileanjian.utils;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public class RemindUtil
{
    public static final String REMIND_SAVE_KING = "remind_king";
    public static final String REMIND_SAVE_MIUI = "remind_miui";
    public static final String REMIND_SAVE_VIVO = "remind_vivo";
    public static final String REMIND_SAVE_CHECK_PHONE = "remind_check_phone";

    public static boolean showRemind()
    {
        // Both the global check-phone flag and at least one of the two device checks must be true.
        // With the flag off, this returns false on any device.
        if (shouldCheckPhone() && (isMiui() || isVivo()))
        {
            return true;
        }
        return false;
    }

    public static boolean shouldCheckPhone()
    {
        // This reads the flag that setCheckPhone writes. It stays true until setCheckPhone(false)
        // stores false.
        return SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(), "share_file_name",
                REMIND_SAVE_CHECK_PHONE, true);
    }

    public static void setCheckPhone(boolean check)
    {
        SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name",
                REMIND_SAVE_CHECK_PHONE, check);
    }

    public static boolean isMiui()
    {
        boolean isMiui = DeviceTypeUtils.isMIUI();
        // The device test runs first. Because && stops early, the preference is only read on a
        // matching device.
        return isMiui
                && SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(),
                        "share_file_name", REMIND_SAVE_MIUI, true);
    }

    public static boolean isVivo()
    {
        boolean isVivo = DeviceTypeUtils.isVIVO();
        return isVivo
                && SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(),
                        "share_file_name", REMIND_SAVE_VIVO, true);
    }

    public static boolean hasKingMaster()
    {
        // This is a fixed package name. The method returns true only when that package is
        // installed and its reminder flag is still true.
        String str = "com.kingroot.master";
        boolean isInstalled = PackageUtils.isPackageInstalled(BaseApplication.getInstance(), str);
        return isInstalled
                && SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(),
                        "share_file_name", REMIND_SAVE_KING, true);
    }
}
