/*
 * Holds the display data of one installed app together with a sort key, pinyin, which setAppName
 * rebuilds from the name so that compareTo can order a list of apps by it. Set the name through
 * setAppName rather than the public field, or pinyin goes stale and sorting uses the old key. The
 * static helpers test a PackageInfo's system flag and turn a byte count into megabytes.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util2.PinyinUtil;
import app.util2.ScriptFileHelper;
import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;

public class InstallAppInfo implements Comparable<InstallAppInfo> {
    /**
     * 安装应用程序的名称
     */
    public String appName;
    /**
     * 安装应用程序的包名
     */
    public String packageName;
    /**
     * 安装应用程序的版本号
     */
    public String appVersionName;
    /**
     * 安装应用程序的Code
     */
    public String appVersionCode;
    /**
     * 安装应用程序的路径
     */
    public String path;
    /**
     * 安装应用程序的Icon对象
     */
    public Drawable icon;
    /**
     * 是否选中按钮
     */
    public boolean isEnableBtn = false;
    /**
     * 安装应用程序的大小
     */
    public String appSize;
    /**
     * 排序拼音
     */
    public String pinyin = "";

    /**
     * 检查包信息是否是系统软件
     */
    public static Boolean isSystemAPP(PackageInfo pInfo) {
        //判断是否是系统app
        if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            // True only when the FLAG_SYSTEM bit is set in the application flags; every other flag
            // combination falls through to false.
            return true;
        }
        return false;
    }

    /**
     * 解析APK安装包的大小并转换单位
     */
    public static BigDecimal parseApkSize(int size) {
        // Divides by 1048576 as a double and truncates to two decimals: 1572864 gives 1.50, and
        // 1000000 gives 0.95, not 0.96.
        return new BigDecimal(size / (1024 * 1024.0)).setScale(2, BigDecimal.ROUND_DOWN);
    }

    public String getAppName() {
        return appName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setAppName(String appName) {
        this.appName = appName;
        // A null or empty name gets the fixed key "#NULL" so it still has something to sort by.
        if (TextUtils.isEmpty(this.appName)) {
            //如果为空的情况处理
            this.pinyin = "#NULL";
            return;
        } else if (!Character.isSpaceChar(this.appName.charAt(0)) && ScriptFileHelper.isChineseChar(this.appName.charAt(0))) {

            char[] nameChar = this.appName.toCharArray();
            // position counts the leading Chinese characters; for "中文Ab" it reaches 2 at 'A', and
            // the key becomes "#中文" followed by the converted "AB".
            int position = 0;
            for (int i = 0; i < nameChar.length; i++) {
                if (ScriptFileHelper.isChineseChar(nameChar[i])) {

                    position++;
                    if (position == nameChar.length) {
                        // Every character is Chinese, so the key is the name itself behind '#',
                        // with no conversion.
                        this.pinyin = "#" + appName;
                    }
                } else {

                    this.pinyin = "#" + this.appName.substring(0, position) + PinyinUtil.convertToPinyin(this.appName.substring(position, nameChar.length).toUpperCase());
                    break;
                }
            }
        } else {
            //如果不以中文开头
            if (!StringUtils.isEmpty(this.appName)) {
                // Names not starting with a Chinese character, including those starting with a
                // space, are uppercased and converted whole, without the '#' prefix.
                String s = this.appName.toUpperCase();
                this.pinyin = PinyinUtil.convertToPinyin(s);
            }
        }
    }

    @Override
    public int compareTo(@NonNull InstallAppInfo appUpgradeInfo) {
        // Plain String order on the keys; '#' (0x23) is below digits and capital letters, so
        // Chinese-led names group ahead of keys that start with those.
        return pinyin.compareTo(appUpgradeInfo.getPinyin());
    }
}
