/*
 * Base for signed requests. It stores the device id, versions, a random index and the device type,
 * and builds query strings from the instance fields of whichever subclass it is. initDefaultData
 * fills those values and takes a key-sorted key=value string of all fields. It appends the entry
 * of ApiConstants.deviceUuids picked by r, strips the &key= prefixes, and stores the MD5 in sign.
 * It then returns a URL-encoded query. The reflective walks go from the runtime class up to just
 * below Object, skipping static fields, sign, filterList and any name added through addFilter.
 */
package com.zalrezo.mobileanjian.vip.model.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import com.blankj.utilcode.util.DeviceUtils;
import app.network.config.ApiConstants;
import com.zalrezo.util.MD5Util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * 功能：签名的基础参数
 */
public class BaseRequestInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Index from 0 to 7 into ApiConstants.deviceUuids. It is redrawn on each initDefaultData call
     * and, as an instance field, is itself sent and signed.
     */
    public int r;

    public String IMEI;

    public int versionCode;

    public String versionName;
    /**
     * Exact field names to leave out of the signed and returned strings; this field itself is
     * always skipped too.
     */
    public List<String> filterList;
    /**
     * 设备类型 1为安卓
     */
    public int devicetype = 1;

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String iMEI) {
        IMEI = iMEI;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeviceType(int tpe) {
        this.devicetype = tpe;
    }

    public int getDeviceType() {
        return devicetype;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    @SuppressLint("MissingPermission")
    public String initDefaultData() throws Exception {

        try {
            TelephonyManager tel = (TelephonyManager) BaseApplication.getInstance().getSystemService(
                    Context.TELEPHONY_SERVICE);
            // On API 29 and up, ANDROID_ID is read in place of the telephony device id; older
            // versions call getDeviceId. Any exception is printed and swallowed, so signing still
            // goes ahead.
            if (Build.VERSION.SDK_INT >= 29) {
                //读取android_id作为Android设备的 IMEI
                IMEI = Settings.System.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                IMEI = tel.getDeviceId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty id falls back to the MAC address from DeviceUtils.
        if (IMEI == null || IMEI.equals("")) {
            IMEI = DeviceUtils.getMacAddress();
        }
        versionCode = BaseApplication.versionCode;
        versionName = BaseApplication.versionName;

        // r is drawn before the field walk below, so the new index is part of the signed string.
        r = getRandomInt();

        String s = getPropertyNotLowercase();
        String logMessage = "s param1: " + s;
        // This indexes with r from 0 to 7, so the array needs at least eight entries or it throws
        // ArrayIndexOutOfBoundsException.
        String signs1 = s + ApiConstants.deviceUuids[r];
        // The leading & lets the pattern strip the first key too. For example, a=1&b=x plus suffix
        // U becomes &a=1&b=xU, which reduces to 1xU. Keys holding digits, such as ex1, do not
        // match [a-z]+ and stay in the hashed text.
        signs1 = "&" + signs1;
        // 去掉所有 "&key=" 前缀，只保留值参与签名
        signs1 = signs1.replaceAll("&([a-z]+)=", "");
        // sign is kept in a field that every walker skips, so the hash never covers itself.
        sign = MD5Util.MD5(signs1);

        // The returned query has the same sorted order but URL-encoded values, while the hash
        // above used the raw values.
        String prames = getPropertyUTF();
        return prames;
    }

    /**
     * Returns 0 to 7 inclusive, using a new Random on each call.
     */
    private int getRandomInt() {
        Random rand = new Random();

        int index = rand.nextInt(8);
        return index;
    }

    /**
     * Reading sign right after initDefaultData pairs the query with the hash computed in that same
     * run.
     */
    public String toPrames() throws Exception {
        String prames = initDefaultData();
        return prames + "&sign=" + getSign();
    }

    /**
     * Filters apply to getProperty, getPropertyNotLowercase and getPropertyUTF. Duplicates are
     * harmless because isFilter stops at the first match.
     */
    public void addFilter(String filter) {
        if (filterList == null) {
            filterList = new ArrayList<String>();
        }
        filterList.add(filter);
    }

    /**
     * Exact, case-sensitive comparison against declared field names: "Mobile" filters the field
     * Mobile, but "mobile" does not.
     */
    private boolean isFilter(String name) {
        if (filterList == null) {
            return false;
        }
        for (String string : filterList) {
            if (string.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private List<ClassInfo> getRecursion(Class userCla, List<ClassInfo> maps) throws Exception {
        // 得到类中的所有属性集合
        Field[] fs = userCla.getDeclaredFields();
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            f.setAccessible(true); // 设置些属性是可以访问的

            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }

            if (f.getName().equals("sign")) {
                continue;
            }

            if (isFilter(f.getName())) {
                continue;
            }

            if (f.getName().equals("filterList")) {
                continue;
            }
            ClassInfo cinfo = new ClassInfo();
            cinfo.key = f.getName().toLowerCase();
            // The value is lower-cased as well as the key, and a null field becomes "null".
            cinfo.value = String.valueOf(f.get(this)).toLowerCase();
            maps.add(cinfo);

        }
        // Subclass fields are added first and then each superclass; the order does not matter
        // because the list is sorted afterwards.
        if (userCla.getSuperclass() != null && userCla.getSuperclass() != Object.class) {
            return getRecursion(userCla.getSuperclass(), maps);
        } else {
            return maps;
        }
    }

    private List<ClassInfo> getRecursionNotLowercase(Class userCla, List<ClassInfo> maps) throws Exception {
        // 得到类中的所有属性集合
        Field[] fs = userCla.getDeclaredFields();
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            f.setAccessible(true); // 设置些属性是可以访问的

            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }

            if (f.getName().equals("sign")) {
                continue;
            }

            if (isFilter(f.getName())) {
                continue;
            }

            if (f.getName().equals("filterList")) {
                continue;
            }

            ClassInfo cinfo = new ClassInfo();
            cinfo.key = f.getName().toLowerCase();
            cinfo.value = String.valueOf(f.get(this));
            maps.add(cinfo);
        }
        if (userCla.getSuperclass() != null && userCla.getSuperclass() != Object.class) {
            return getRecursionNotLowercase(userCla.getSuperclass(), maps);
        } else {
            return maps;
        }
    }

    public String getProperty() throws Exception {
        // 得到类对象
        Class userCla = this.getClass();
        StringBuffer parames = new StringBuffer();
        List<ClassInfo> maps = new ArrayList<ClassInfo>();
        List<ClassInfo> list = getRecursion(userCla, maps);
        if (list.size() > 0)
            Collections.sort(list, new SortComparator());

        for (ClassInfo classInfo : list) {
            parames.append("&");
            parames.append(classInfo.key + "=" + classInfo.value);
        }
        // Drops the leading &. If no field survives the filters, deleteCharAt(0) on the empty
        // buffer throws StringIndexOutOfBoundsException.
        parames.deleteCharAt(0);
        return parames.toString();
    }

    public String getPropertyNotLowercase() throws Exception {
        Class userCla = this.getClass();
        StringBuffer parames = new StringBuffer();
        List<ClassInfo> maps2 = new ArrayList<ClassInfo>();
        List<ClassInfo> list = getRecursionNotLowercase(userCla, maps2);
        if (list.size() > 0)
            Collections.sort(list, new SortComparator());

        for (ClassInfo classInfo : list) {
            parames.append("&");
            parames.append(classInfo.key + "=" + classInfo.value);
        }

        parames.deleteCharAt(0);
        return parames.toString();
    }

    /**
     * Same order and keys as getPropertyNotLowercase, but each value is URL-encoded as UTF-8, so a
     * space becomes +.
     */
    public String getPropertyUTF() throws Exception {
        Class userCla = this.getClass();
        StringBuffer parames = new StringBuffer();
        List<ClassInfo> maps2 = new ArrayList<ClassInfo>();
        List<ClassInfo> list = getRecursionNotLowercase(userCla, maps2);
        if (list.size() > 0)
            Collections.sort(list, new SortComparator());

        for (ClassInfo classInfo : list) {
            parames.append("&");
            parames.append(classInfo.key + "=" + URLEncoder.encode(classInfo.value, "UTF-8"));
        }
        parames.deleteCharAt(0);
        return parames.toString();
    }

    /**
     * Orders entries by lower-cased key with String.compareTo, that is by UTF-16 code unit. Equal
     * keys keep their relative order because Collections.sort is stable.
     */
    public class SortComparator implements Comparator {

        @Override
        public int compare(Object object1, Object object2) {

            ClassInfo cinfo1 = (ClassInfo) object1;
            ClassInfo cinfo2 = (ClassInfo) object2;
            return cinfo1.key.compareTo(cinfo2.key);
        }
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {

    }

    /**
     * Holds the MD5 from the last initDefaultData call; it is null before that call.
     */
    public String sign;

    /**
     * Non-static inner class, so each instance is tied to the enclosing request.
     */
    public class ClassInfo {
        public String key;
        public String value;
    }

}
