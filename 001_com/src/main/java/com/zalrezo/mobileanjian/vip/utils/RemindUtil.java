/*
 * Decides whether to show a phone-setting reminder by combining a master flag with per-vendor
 * flags, all read from the "share_file_name" preferences file through SharepreferenceUtil. Every
 * flag defaults to true, so until something stores false, a MIUI or vivo device gets the reminder.
 * hasKingMaster applies the same pattern to an installed-package check.
 */
package com.zalrezo.mobileanjian.vip.utils;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public class RemindUtil {

    public static final String REMIND_SAVE_CHECK_PHONE = "remind_check_phone";
    public static final String REMIND_SAVE_MIUI = "remind_miui";
    public static final String REMIND_SAVE_VIVO = "remind_vivo";
    public static final String REMIND_SAVE_KING = "remind_king";

    /**
     * Example: on a MIUI device with nothing stored, shouldCheckPhone and isMiui are both true, so
     * this returns true. After setCheckPhone(false) it returns false whatever the vendor flags
     * hold.
     */
    public static boolean showRemind() {
        return shouldCheckPhone() && (isMiui() || isVivo());
    }

    public static boolean shouldCheckPhone() {
        return SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(), "share_file_name", REMIND_SAVE_CHECK_PHONE, true);
    }

    public static void setCheckPhone(boolean value) {
        SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", REMIND_SAVE_CHECK_PHONE, value);
    }

    public static boolean isMiui() {
        // The && short-circuits, so the preference is read only when the device check passes.
        return DeviceTypeUtils.isMIUI() && SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(), "share_file_name", REMIND_SAVE_MIUI, true);
    }

    public static boolean isVivo() {
        return DeviceTypeUtils.isVIVO() && SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(), "share_file_name", REMIND_SAVE_VIVO, true);
    }

    public static boolean hasKingMaster() {
        // The "com.kingroot.master" package must be installed and the remind_king flag must not be
        // stored as false.
        return PackageUtils.isPackageInstalled(BaseApplication.getInstance(), "com.kingroot.master")
                && SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(), "share_file_name", REMIND_SAVE_KING, true);
    }
}
