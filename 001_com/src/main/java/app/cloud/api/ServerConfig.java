/*
 * Holds server and session settings in static fields shared across the process, and builds request
 * URIs from them. setConfig fills most fields at once, while setHost changes only the host.
 * buildUri joins the fixed http scheme, the stored host as authority, and the given path segments.
 * The getters return whatever was last set, which is null or 0 before any setup.
 */
package app.cloud.api;

import android.net.Uri;
import android.text.TextUtils;

public class ServerConfig {
    public static String host;
    /**
     * http
     */
    public static final String SCHEME = "http";

    /**
     * token
     */
    public static String token;

    /**
     * 过期时间
     */
    public static long endTime;

    /**
     * 开始时间
     */
    public static long startTime;

    /**
     * 端口号
     */
    public static int port;

    /**
     * 版本号
     */
    public static String appVersion;
    /**
     * 渠道号
     */
    public static String appChannel;
    /**
     * userName,用户名
     */
    public static String userName;

    /**
     * 设备id
     */
    public static String deviceId;


    /**
     * versionCode
     */
    public static String versionCode;

    /**
     * debug
     */
    public static boolean debug;

    /**
     * 根据模块相对路径创建uri
     */
    public static Uri.Builder buildUri(String path) {
        return new Uri.Builder().scheme(SCHEME).encodedAuthority(host).appendPath(path);
    }


    public static void setHost(String currentHost) {
        if (!TextUtils.isEmpty(currentHost)) {
            if (currentHost.startsWith("http://")) {
                currentHost = currentHost.substring("http://".length());
            }
            ServerConfig.host = currentHost;
        }
    }

    public static String getToken() {
        return token;
    }

    public static long getEndTime() {
        return endTime;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static String getUserName() {
        return userName;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 根据模块相对路径和子路径创建uri
     */
    public static Uri.Builder buildUri(String path, String subPath) {
        return new Uri.Builder().scheme(SCHEME).encodedAuthority(host).appendPath(path).appendPath(subPath);
    }

    public static int getPort() {
        return port;
    }

    /**
     * Unlike setHost, this stores host as given, even when it is null, empty or carries a scheme;
     * versionCode is not set here.
     */
    public static void setConfig(boolean newDebug, String newHost, long newEndTime, long newStartTime, String newToken, int pt, String mUserName, String mAppVersion, String mAppChannel, String deviceId) {
        host = newHost;
        debug = newDebug;
        endTime = newEndTime;
        startTime = newStartTime;
        token = newToken;
        // buildUri never reads port, so a port reaches the URI only as part of host.
        port = pt;
        userName = mUserName;
        appVersion = mAppVersion;
        appChannel = mAppChannel;
        ServerConfig.deviceId = deviceId;

    }

    public static String getDeviceId() {
        return deviceId;
    }

}
