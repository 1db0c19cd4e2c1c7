/*
 * Gathers device facts and reports them in one signed GET request from startPostRequest: model,
 * Android and build versions, kernel version, app version name, IMEI and root state.
 * startPostRequest runs on a new thread. It calls the inherited toPrames(), builds an MD5
 * signature over the values joined in a fixed order, then computes the same values again for the
 * query string and logs the response code. The static helpers share no state and mostly read Build
 * fields or system files directly. The root checks combine a scan for an su binary with the status
 * reported by EntryPoint.
 */
package com.zalrezo.mobileanjian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalrezo.mobileanjian.model.request.BaseRequestInfo;
import app.network.config.ApiConstants;
import com.zalrezo.util.MD5Util;
import com.goldcoast.sdk.domain.EntryPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发送GET请求，传输如下参数
 * telType
 * <p>
 * AndroidVersion
 * <p>
 * AnjianVersion
 * <p>
 * CoreVersion
 * <p>
 * FixedRoot
 * <p>
 * IMEI
 * <p>
 * IsOtherToolRoot
 * <p>
 * IsRoot
 * <p>
 * OpType
 * <p>
 * OSVersion
 * <p>
 */
public class ObtainRequestInfoUtils extends BaseRequestInfo {
    /**
     * 获取开始运行时间
     *
     * @return
     */
    private static String getStartTime() {
        // Formats the current time with the default locale and time zone as a 24-hour "yyyy-MM-dd
        // HH:mm:ss" string.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new java.util.Date());
        return date;
    }

    /**
     * 获取系统版本号
     *
     * @return
     */
    private static String getOSVersion() {
        // Build.VERSION.INCREMENTAL is the build's internal identifier, and it is sent as
        // OSVersion.
        String Xitong = Build.VERSION.INCREMENTAL;
        return Xitong;
    }

    /**
     * 获取Android版本号
     *
     * @return
     */
    private static String getAndroidVersion() {
        String AndroidVersion = Build.VERSION.RELEASE;
        return AndroidVersion;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getTelType() {
        String mobile = Build.MODEL;
        return mobile;
    }

    /**
     * 获取手机的唯一编码
     */
    public static String getIMEI(TelephonyManager telephonyManager) {
        // Returns null instead of throwing when the phone-state permission is missing. Callers
        // concatenate the result, so a null becomes the text "null" in both the signed string and
        // the query.
        String IMEI = null;
        try {
            IMEI = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return IMEI;
    }

    /**
     * 获取应用版本名
     *
     * @return
     */
    public static String getVersionCode(Context context) {
        // Returns versionName, not versionCode. If getPackageInfo fails and returns null, this
        // dereference throws NullPointerException.
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取应用的信息
     *
     * @param context
     * @return
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Null when the lookup throws; there is no fallback value.
        return pi;
    }

    /**
     * 获取当前内核版本号
     *
     * @return
     */
    public static String getCoreVersion() {
        // Stays empty whenever /proc/version cannot be opened or parsed.
        String kernelVersion = "";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return kernelVersion;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                inputStream), 8 * 1024);
        String info = "";
        String line = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator; /proc/version is a single line, so this
                // keeps it intact.
                info += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {

            // Takes the text after the first "version " up to the next space. For "Linux version
            // 4.9.186-perf (builder@host) ..." this gives "4.9.186-perf". If no space follows,
            // substring(0, -1) throws, and the catch leaves the result empty.
            if (info != "") {
                final String keyWord = "version ";
                int index = info.indexOf(keyWord);
                line = info.substring(index + keyWord.length());
                index = line.indexOf(" ");
                kernelVersion = line.substring(0, index);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return kernelVersion;
    }

    /**
     * 检测设备是否ROOT
     */
    public static int isRoot(int kSystemRootStateUnknow, int kSystemRootStateDisable,
                             int kSystemRootStateEnable, int systemRootState) {
        // The three k* arguments say which values mean unknown, disabled and enabled. A known
        // state is returned at once as 1 or 0, and only an unknown one falls through to the file
        // scan. Every caller in this class passes (-1, 0, 1, -1), so the state is unknown and the
        // scan always runs.
        int isRoot = 0;
        if (systemRootState == kSystemRootStateEnable
                || systemRootState == kSystemRootStateDisable) {
            return (systemRootState == kSystemRootStateEnable) ? 1 : 0;
        }

        // An su file in any of these five directories counts as rooted. Exceptions during the
        // checks are swallowed and leave the result at 0.
        String[] kSuSearchPaths = new String[]{"/system/bin/", "/system/xbin/",
                "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (int i = 0; i < kSuSearchPaths.length; i++) {
                File file = new File(kSuSearchPaths[i] + "su");
                if (file != null && file.exists()) {
                    isRoot = 1;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return isRoot;

    }

    /**
     * 蔷薇云SDK是否Root
     */
    public static int FixedRoot() {
        // 1 when EntryPoint reports its status as true, otherwise 0.
        return EntryPoint.instance().getStatus()? 1: 0;
    }
    /**
     * 其他工具是否Root
     */
    public static int IsOtherToolRoot(){
        // Result codes: 0 whenever EntryPoint's status is true, 1 when su was found but the status
        // is false, and 2 when neither holds. For example, a device with /system/xbin/su and a
        // false status gives 1.
        int isotherroot = 0;
        if(isRoot(-1, 0, 1, -1) == 1){
            //有root
            if(EntryPoint.instance().getStatus()){//蔷薇云也root了
                isotherroot = 0;
            }else{
                isotherroot = 1;
            }
        }else{
            //没root
            if(EntryPoint.instance().getStatus()){
                isotherroot = 0;
            }else{
                isotherroot = 2;
            }
        }
        return isotherroot;
    }

    /**
     * 发送GET请求
     *
     * @param context
     * @param OpenType 上报数据的状态
     */

    public void startPostRequest(final Context context, final int OpenType) {
        // Each call starts a fresh thread and returns at once; the outcome is never passed back to
        // the caller.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Failures here are printed and ignored, so the request is still built and
                    // sent.
                    toPrames();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The signed string joins values with no separators, in an order that differs from
                // the query string. Reordering, adding a field or changing a value's formatting
                // changes the digest. getR() is both signed as a value and used as an index into
                // ApiConstants.deviceUuids, so it must be in range.
                String szSourceCode = getAndroidVersion() + getVersionCode(context) + getCoreVersion() + FixedRoot() + getIMEI(telephonyManager)+IsOtherToolRoot() + isRoot(-1, 0, 1, -1) + OpenType + getOSVersion() + getR() + getTelType().trim().replace(" ", "") + ApiConstants.deviceUuids[getR()];
                // The digest of the concatenated values is sent as the sign parameter.
                String strMD5 = MD5Util.MD5(szSourceCode);
                try {
                    // Every value is computed again here. Text values are URL-encoded in the query
                    // but signed raw above.
                    URL url = new URL("http://stats.example/api/RootData?TelType=" + URLEncoder.encode(getTelType().trim().replace(" ", ""), "utf-8") + "&IMEI=" + URLEncoder.encode(String.valueOf(getIMEI(telephonyManager)), "utf-8") + "&AndroidVersion=" + URLEncoder.encode(getAndroidVersion(), "utf-8") + "&OSVersion=" + URLEncoder.encode(getOSVersion(), "utf-8") + "&CoreVersion=" + URLEncoder.encode(getCoreVersion(), "utf-8") + "&AnJianVersion=" + URLEncoder.encode(String.valueOf(getVersionCode(context)), "utf-8") + "&IsRoot=" + isRoot(-1, 0, 1, -1) + "&OpType=" + OpenType + "&FixedRoot=" + FixedRoot() + "&IsOtherToolRoot="+IsOtherToolRoot()+"&r=" + getR() + "&sign=" + strMD5);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Connect timeout is 10 s and read timeout 5 s. A timeout throws into the
                    // catch below, which only prints the stack trace.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(5000);
                    conn.connect();
                    int code = conn.getResponseCode();
                    // The response body is never read. Only the status code is logged, and a
                    // non-200 code is not retried.
                    if (code == 200) {
                        Log.d("ObtainRequestInfoUtils", "get请求成功");
                    } else {
                        Log.d("ObtainRequestInfoUtils", "get请求失败 返回码是：" + code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // disconnect runs whenever a connection was opened, on success or failure.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        thread.start();
    }
}
