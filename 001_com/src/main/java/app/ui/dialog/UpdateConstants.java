/*
 * Holds one string constant, UPDATE_PACKAGE, set to a dotted package-style name.
 */
package app.ui.dialog;

/**
 * 更新相关常量
 */
public final class UpdateConstants {

    public static final String UPDATE_PACKAGE = "com.zalrezo.mobileanjian.ipc.ui.update";
}
