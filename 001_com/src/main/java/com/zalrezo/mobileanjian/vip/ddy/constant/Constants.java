/*
 * Shared values: the SDK type, a contact key, an install request code and delays, plus mutable
 * static fields for an app key, its init flag and UCID.
 */
package com.zalrezo.mobileanjian.vip.ddy.constant;

public class Constants {

    public static String DDY_SDK_APP_KEY = "";
    public static boolean DDY_SDK_APP_KEY_HAS_INIT = false;

    /***
     * SDK 类型
     */
    public static final String DDY_SDK_TYPE = "yunphone";

    /***
     * 联系QQ
     */
    public static final String DDY_CONTACT_QQ_KEY = "ddy_contact_qq_key";

    public static final int REQUEST_CODE_APP_INSTALL = 10000;

    /***
     * 退出Activity的延时
     */
    public static final int EXIT_ACTIVITY_DELAY = 300;

    /***
     * 截屏图片的默认延时
     */
    public static final int DEVICE_SCREEN_SHOT_DEFAULT_DELAY = 2 * 1000;

    public static String UCID = "";

}
