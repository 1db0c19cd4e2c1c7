/*
 * Collects device and app descriptors (Android release, app version name, kernel version from
 * /proc/version, IMEI, model, build incremental and a root probe) and reports them in one
 * background GET request. startPostRequest first runs the inherited toPrames. It then builds an
 * MD5 sign over the same values plus getR() and the matching ApiConstants.deviceUuids entry, and
 * sends everything as query parameters. The static helpers can be used on their own; most of them
 * print failures and return an empty string, null or 0 instead of throwing.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

import app.network.config.ApiConstants;
import com.zalrezo.util.MD5Util;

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

public class ObtainRequestInfoUtils extends BaseRequestInfo {


    /**
     * Maps the root probe to 1 when su is found and to 2 otherwise; because tag is -1, isRoot
     * always checks the file system here.
     */
    public static int IsOtherToolRoot() {
        if (isRoot(-1, 0, 1, -1) == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Constant 0, sent as FixedRoot and included in the sign.
     */
    public static int FixedRoot() {
        return 0;
    }

    /**
     * 获取内核版本
     *
     */
    public static String getCoreVersion() {
        // Reads all of /proc/version, joining its lines without separators, and returns the token
        // that follows the first "version ". For example, "Linux version 4.14.116 (builder@host)
        // ..." gives "4.14.116". The result is "" when the file cannot be opened, and also when no
        // space follows the version, because the IndexOutOfBoundsException is caught.
        String result = "";

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return result;
        }

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8 * 1024);
        String info = "";
        String line = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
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

        if (info != "") {
            try {
                String keyword = "version ";
                line = info.substring(info.indexOf(keyword) + keyword.length());
                result = line.substring(0, line.indexOf(" "));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 安卓版本
     *
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns versionName, not versionCode. It dereferences the result of getPackageInfo, so it
     * relies on the lookup for this app's own package succeeding.
     */
    public static String getVersionCode(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static PackageInfo getPackageInfo(Context context) {

        // Stays null when the lookup throws, and callers receive that null.
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 获取手机通信标识
     */
    public static String getIMEI(TelephonyManager telephonyManager) {
        // getDeviceId throws SecurityException when the phone-state permission is missing; that
        // case returns null, which the request later writes as the text "null".
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }

    }

    /***
     * 用户设备类型
     */
    public static String getTelType() {
        return Build.MODEL;

    }

    /**
     * 当前系统版本
     */
    public static String getOSVersion() {
        return Build.VERSION.INCREMENTAL;

    }

    /**
     * HH is the 24-hour field, so 13:05 and 01:05 format differently.
     */
    public static String getStartTime() {
        // Uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(
                System.currentTimeMillis()));

    }

    /**
     * All work runs on a new thread, because Android throws on network calls made from the main
     * thread; the caller gets no result or callback.
     */
    public void startPostRequest(final Context context, final int type) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Errors from toPrames are printed and the report is still sent.
                    toPrames();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                //拼接参数
                HttpURLConnection connection = null;
                String name;


				// The sign covers the same values as the query, in a fixed order, with the model
				// trimmed and its spaces removed as in TelType (so "Pixel 7" becomes "Pixel7").
				// Changing the order or the formatting of a value on only one side makes the sign
				// stop matching the query.
				String sign;
				// 签名：拼接请求参数与按 r 选取的常量
				sign = MD5Util.MD5(getAndroidVersion() + getVersionCode(context) + getCoreVersion()
						+ FixedRoot() + getIMEI(telephonyManager) + IsOtherToolRoot()
						+ isRoot(-1, 0, 1, -1) + type + getOSVersion() + getR() + getTelType().trim().replace(" ", "") + ApiConstants.deviceUuids[getR()]);


                URL getUrl = null;
                try {
                    // Each helper is called again here instead of reusing the signed values, so
                    // /proc/version is read again and the su paths are probed again.
                    String json_test = "http://stats.example/api/RootData?"
                            + "TelType=" + URLEncoder.encode(getTelType().trim().replace(" ", ""), "utf-8")//用户设备类型
                            + "&IMEI=" + URLEncoder.encode(String.valueOf(getIMEI(telephonyManager)), "utf-8") //用户通讯标识
                            + "&AndroidVersion=" + URLEncoder.encode(getAndroidVersion(), "utf-8")//安卓版本
                            + "&OSVersion=" + URLEncoder.encode(getOSVersion(), "utf-8") // 当前系统版本
                            + "&CoreVersion=" + URLEncoder.encode(getCoreVersion(), "utf-8")//内核版本
                            + "&AnJianVersion=" + URLEncoder.encode(String.valueOf(getVersionCode(context)), "utf-8") //应用版本号
                            + "&IsRoot=" + isRoot(-1, 0, 1, -1) // root权限1代表有0代表木有
                            + "&OpType=" + type//操作类型
                            + "&FixedRoot=" + FixedRoot() //永久root
                            + "&IsOtherToolRoot=" + IsOtherToolRoot()
                            + "&r=" + getR()
                            + "&sign=" + sign;

                    getUrl = new URL(json_test);
                    connection = (HttpURLConnection) getUrl.openConnection();
                    connection.setRequestMethod("GET");
                    // The connect timeout is 10 s and the read timeout 5 s. Any failure, including
                    // a timeout, is printed, and the connection is released in finally.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(5000);
                    connection.connect();
                    int statusCode = connection.getResponseCode();

                    if (statusCode != 200) {
                        name = "get请求失败 返回码是：" + statusCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();

    }


    /**
     * 返回值：1 代表有ROOT 0代表木有
     *
     */
    public static int isRoot(int value, int valueNo, int valueYes, int tag) {
        // The tag short-circuits the probe: a tag equal to valueYes gives 1 and one equal to
        // valueNo gives 0. For example, isRoot(-1, 0, 1, -1) matches neither, so it goes on to
        // probe.
        if (tag == valueYes)
            return 1;

        if (tag == valueNo)
            return 0;

        String binPath = "/system/bin/";
        String xBinPath = "/system/xbin/";
        String sBinPath = "/system/sbin/";
        String sbinPath = "/sbin/";
        String vBinPath = "/vendor/bin/";
        String suPath = "su";
        try {
            // Returns 1 when su exists in any of the five directories, and 0 when none has it or
            // when a check throws, as a SecurityException would.
            if (!new File(new StringBuilder().append(binPath).append(suPath)
                    .toString()).exists()
                    && !new File(new StringBuilder().append(xBinPath)
                    .append(suPath).toString()).exists()
                    && !new File(new StringBuilder().append(sBinPath)
                    .append(suPath).toString()).exists()
                    && !new File(new StringBuilder().append(sbinPath)
                    .append(suPath).toString()).exists()
                    && !new File(new StringBuilder().append(vBinPath)
                    .append(suPath).toString()).exists()) {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
        return 1;

    }

}
