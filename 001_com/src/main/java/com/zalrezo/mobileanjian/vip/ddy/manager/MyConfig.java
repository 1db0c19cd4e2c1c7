/*
 * Process-wide static configuration. init stores the host, the app and template ids, the versions,
 * the key strings and the logging flag, and the getters return them unchanged, or null and zero
 * before init runs. getBuilderPay turns the stored authority into http Uri builders for request
 * paths.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager;

import android.net.Uri;
import android.text.TextUtils;

public class MyConfig {
    private static  String rsaPublicKey;

    private static  String rsaPrivateKey;

    private static String sAuthority;

    private static long sAppid;

    private static long sTemplateFileId;
    private static String sAppInfo;

    private static final String SCHEME = "http";

    /**
     * Public and mutable, so it can be toggled after init; isOutputLog reads it.
     */
    public static boolean sIsOpenLogger = false ;
    private static String sAppVersion;
    private static int sAppType;
    private static String sTempVersionNumber=null;

    /***二级域名***/
    public static String APP_2_DOMAIN_NAME;

    /**
     * sAuthority 为设置http域名
     */
    public static void setAuthority(String sAuthority) {
        if (!TextUtils.isEmpty(sAuthority)) {
            if (sAuthority.startsWith("http://"))
                sAuthority = sAuthority.substring(7);
            MyConfig.sAuthority = sAuthority;
        }
    }

    /**
     * 根据配置生成 一个 path
     * @param path
     * @return
     */
    public static Uri.Builder getBuilderPay(String path) {
        // The authority is used as already encoded, while appendPath encodes its segment. A path
        // of a/b therefore becomes the single segment a%2Fb, so use the two-argument form for two
        // segments.
        return new Uri.Builder()
                .scheme(SCHEME)
                .encodedAuthority(sAuthority)
                .appendPath(path);
    }

    public static Uri.Builder getBuilderPay(String path, String path2) {
        return new Uri.Builder()
                .scheme(SCHEME)
                .encodedAuthority(sAuthority)
                .appendPath(path)
                .appendPath(path2);
    }

    public static boolean isOutputLog() {
        return sIsOpenLogger ;
    }

    /**
     *
     * @param isOutput 是否打印日志
     * @param authority 域名
     * @param appId 登录id
     * @param tempId 模板id
     * @param version appVersion
     * @param appType 模板type
     * @param sTempVersionNumber 脚本版本号
     */
    public static void init(boolean isOutput,String authority,long appId,long tempId,String version,int appType,String sTempVersionNumber,
                            String rsaPublicKey,String rsaPrivateKey,String appInfo) {
        // Unlike setAuthority, the authority is stored here without stripping any scheme prefix.
        MyConfig.sAuthority = authority;
        MyConfig.sIsOpenLogger = isOutput ;
        MyConfig.sAppid = appId;
        MyConfig.sTemplateFileId = tempId;
        MyConfig.sAppVersion = version;
        MyConfig.sAppType = appType;
        MyConfig.sTempVersionNumber = sTempVersionNumber;
        MyConfig.rsaPublicKey = rsaPublicKey;
        MyConfig.rsaPrivateKey = rsaPrivateKey;
        MyConfig.sAppInfo = appInfo;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    public static long getTemplateFileId() {
        return sTemplateFileId;
    }

    public static long getAppid() {
        return sAppid;
    }

    public static int getAppType() {
        return sAppType;
    }

    public static String getTempVersionNumber() {
        return sTempVersionNumber;
    }

    public static String getRsaPublicKey() {
        return rsaPublicKey;
    }

    public static String getRsaPrivateKey() {
        return rsaPrivateKey;
    }

    public static String getAppInfo(){
        return sAppInfo ;
    }
}
