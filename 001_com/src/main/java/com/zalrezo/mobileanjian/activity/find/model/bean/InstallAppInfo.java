/*
 * Describes one installed app for display and sorting. setAppName builds a pinyin sort key that
 * compareTo uses, isSystemAPP tests a PackageInfo for the system flag, and parseApkSize turns a
 * byte count into megabytes. The other fields are public and are set directly by callers.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.PinYinUtils;

import java.math.BigDecimal;

public class InstallAppInfo implements Comparable<InstallAppInfo> {

    /*************
     * 应用图标
     **************/
    public Drawable icon;
    /****************
     * 应用名
     ****************/
    private String appName;
    /*****************
     * 应用包名
     **************/
    public String packageName;
    /****************
     * apk版本号
     ****************/
    public String appVersionCode;
    /****************
     * 应用版本号
     ****************/
    public String appVersionName;
    /**************
     * apk大小
     ***************/
    public String appSize;
    /*****************
     * 应用 apk 路径
     ****************/
    public String path;

    /********************
     * 获取应用的名称和其对应的首字母
     ******************/
    private String pinyin = "";

    public boolean isEnableBtn = false;

    /*****************************************************************
     * 判断是否为系统应用
     *******************************************************************/
    public static Boolean isSystemAPP(PackageInfo packageInfo) {
        // 是系统应用
        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            // Any app whose flags include ApplicationInfo.FLAG_SYSTEM counts as a system app. Both
            // packageInfo and its applicationInfo must be non-null, or the flag read throws.
            return true;
        }
        // 是第三方应用
        else {
            return false;
        }
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
        // Follows the same key rules as FwGameListInfo's topic. An empty or null name gives
        // "#NULL". A leading run of chars that pass AppUtil.isLetterOrChinese is kept after "#",
        // and the remainder is converted. Here a first char that is a space char also takes the
        // else branch.
        if (TextUtils.isEmpty(this.appName)) {
            pinyin = "#" + "NULL";
        } else {
            if (!Character.isSpaceChar(this.appName.charAt(0)) && AppUtil.isLetterOrChinese(this.appName.charAt(0))) {
                char[] c = this.appName.toCharArray();
                int num = 0;
                for (int i = 0; i < c.length; i++) {
                    if (!AppUtil.isLetterOrChinese(c[i])) {
                        // Example: "QQ2" gives "#QQ" followed by PinYinUtils.getPinYin("2"). A
                        // name made only of passing chars gives "#" followed by the name.
                        pinyin = "#" + this.appName.substring(0, num) + PinYinUtils.getPinYin(this.appName.substring(num, c.length).toUpperCase());
                        break;
                    } else {
                        num++;
                        if (num == c.length)
                            pinyin = "#" + appName;
                    }
                }
            } else {
                pinyin = PinYinUtils.getPinYin(this.appName.toUpperCase());
            }
        }
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(@NonNull InstallAppInfo appInfo) {
        // pinyin starts as "", so objects whose name was never set still compare without error and
        // sort before any non-empty key.
        return pinyin.compareTo(appInfo.getPinyin());
    }

    /********
     * 将字节 b 换算成 MB
     *********/
    public static BigDecimal parseApkSize(int b) {
        // Divides by 1048576 as a double, then truncates to two decimals. For example, 5,000,000
        // bytes is 4.768... MB and becomes 4.76. Because the input is an int, the result stays
        // just under 2048.
        double sumM = b / ((double) (1024 * 1024));
        BigDecimal bigDecimal = new BigDecimal(sumM).setScale(2, BigDecimal.ROUND_DOWN);
        return bigDecimal;
    }
}
