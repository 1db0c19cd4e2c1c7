/*
 * Shared strings and codes for the SDK callback and pay/download broadcasts: action names, intent
 * extra keys, callback type names and integer result codes. Some result codes reuse the same
 * numbers across event kinds, so a receiver must check the callback type before reading a code.
 */
package com.syterex.gundam.sdkcallback;

public class WConstants {
    /**
     * 所有的回调的响应action动作
     */
    public static final String ACTION_SYTEREX_CALLBACK = ".syterex.callback";
    /**
     * 默认的传递消息Key
     */
    public static final String KEY_INTENT_DEFAULT_ACTION = "key_intent_default_action";
    /**回调类型key */
    public static final String KEY_SYTEREX_CALLBACK_TYPE = "key_syterex_callback_type";
    /**回调结果key */
    public static final String KEY_SYTEREX_CALLBACK_CONTENT = "key_syterex_callback_content";

    /**
     * Pay result broadcast: the action plus extra keys for result type and message.
     */
    public static final String PAY_BROADCAST_ACTION = "PAY_BROADCAST_ACTION";
    public static final String PAY_BROADCAST_RESULT_TYPE_KEY = "PAY_BROADCAST_RESULT_TYPE_KEY";
    public static final String PAY_BROADCAST_RESULT_MSG_KEY = "PAY_BROADCAST_RESULT_MSG_KEY";

    /**发送下载广播*/
    public static final String BROADCAST_DOWN_APK_ACTION = "BROADCAST_DOWN_APK_ACTION";
    /**
     * Extra key carrying the APK URL for the download broadcast.
     */
    public static final String BROADCAST_DOWN_APK_URL_KEY = "BROADCAST_DOWN_APK_URL_KEY";

    public static final String PAY_BROADCAST_BACK_ACTION = "PAY_BROADCAST_BACK_ACTION";

    public static final String PAY_BROADCAST_SHOW_ACTION = "PAY_BROADCAST_SHOW_ACTION";
    public static final String PAY_BROADCAST_SHOW_ACTION_MSG_KEY = "PAY_BROADCAST_SHOW_ACTION_MSG_KEY";

    /**
     * Distinct type names, so a receiver can switch on them.
     */
    public static final String  FW_CALLBACK_TYPE_LOGIN_RESULT="FwLoginResult";
    public static final String  FW_CALLBACK_TYPE_LOGIN_OUT="FwLoginOut";
    public static final String  FW_CALLBACK_TYPE_BROADCAST_SWITCH_ACCOUNT="FwSwitchAccount";
    public static final String  FW_CALLBACK_TYPE_PAY_RESULT="FwPayResult";
    public static final String  FW_CALLBACK_TYPE_BROADCAST_EXCHANGE="FwExchangeResult";
    public static final String FW_CALLBACK_TYPE_VIP_DATE_TIME="FwVipDateTime";
    /**
     * Login codes 1 and 2 overlap the logout codes, which add 3 for mutual kick.
     */
    public static final int FW_CALLBACK_TYPE_LOGIN_SUCCESS=1;
    public static final int FW_CALLBACK_TYPE_LOGIN_FAILD=2;
    public static final int FW_CALLBACK_TYPE_LOGIN_LOGINOUT_SUCCESS=1;
    public static final int FW_CALLBACK_TYPE_LOGIN_LOGINOUT_FAILD=2;
    public static final int FW_CALLBACK_TYPE_LOGIN_LOGINOUT_MUTUALKICK=3;
    public static final int FW_CALLBACK_TYPE_EXCHANGE=1;
    /**
     * Kept as strings, so compare them with equals.
     */
    public static final String FWLogin="1";
    public static final String FWPay="2";
    /**
     * Error fallback: message "数据为空" (data is empty), code -1.
     */
    public static final String GMAE_GET_ERROR_MSG="数据为空";
    public static final int GMAE_GET_ERROR_CODE=-1;
}
