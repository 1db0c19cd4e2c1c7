/*
 * Decides whether ROM-specific or app-specific reminders should appear by combining device checks
 * with boolean flags in the share_file_name preferences. Each flag defaults to true, so a reminder
 * shows until false is stored.
 */
package app.util2;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;

public class RemindSettings {

    public static final String REMIND_MIUI_KEY = "remind_miui";
    public static final String REMIND_VIVO_KEY = "remind_vivo";
    public static final String REMIND_KING_KEY = "remind_king";
    public static final String REMIND_CHECK_PHONE_KEY = "remind_check_phone";

    /**
     * Of the four keys, only the check-phone flag is written by this class.
     */
    public static void setCheckPhoneRemind(boolean remind) {
        PrefsUtil.putBoolean(BaseApplication.getInstance(), "share_file_name", REMIND_CHECK_PHONE_KEY, remind);
    }

    public static boolean shouldRemindMiui() {
        return AlertWindowUtil.isMiuiRom() && PrefsUtil.getBoolean(BaseApplication.getInstance(),
                "share_file_name", REMIND_MIUI_KEY, true);
    }

    public static boolean shouldRemindVivo() {
        return AlertWindowUtil.isVivo() && PrefsUtil.getBoolean(BaseApplication.getInstance(),
                "share_file_name", REMIND_VIVO_KEY, true);
    }

    public static boolean isCheckPhoneRemindEnabled() {
        return PrefsUtil.getBoolean(BaseApplication.getInstance(),
                "share_file_name", REMIND_CHECK_PHONE_KEY, true);
    }

    /**
     * Needs the check-phone flag and at least one ROM reminder; when the flag is false, the ROM
     * checks are skipped by short-circuit.
     */
    public static boolean shouldRemindPhone() {
        return isCheckPhoneRemindEnabled() && (shouldRemindMiui() || shouldRemindVivo());
    }

    /**
     * The install check runs first, and the preference is read only when that package is
     * installed.
     */
    public static boolean shouldRemindKing() {
        return PackageUtils.isAppInstalled(
                BaseApplication.getInstance(), "com.kingroot.master")
                && PrefsUtil.getBoolean(BaseApplication.getInstance(),
                "share_file_name", REMIND_KING_KEY, true);
    }
}
