/*
 * Turns a request object into a signed query string by reflection. toPrames calls initDefaultData,
 * which sets IMEI to a device identifier and r to a random index from 0 to 7. It then gathers the
 * non-static fields of the runtime class and its superclasses as lowercase-key pairs sorted by
 * key, and hashes their values with ApiConstants.deviceUuids[r] into sign. It returns the
 * URL-encoded pairs, and toPrames appends sign to them. Fields named sign or filterList, and names
 * passed to addFilter, are left out of both the hash and the query.
 */
package com.zalrezo.mobileanjian.model.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import app.network.config.ApiConstants;
import com.zalrezo.util.MD5Util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BaseRequestInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String sign;
    private int r;
    /**
     * Defaults to 1 and is sent as the devicetype pair.
     */
    private int devicetype=1;
    private String IMEI;
    public int getDeviceType(){
        return devicetype;
    }
    public void setDeviceType(int devicetype){
        this.devicetype = devicetype;
    }


    public  String getIMEI(){
        return IMEI;
    }
    public  void  setIMEI(String IMEI){
        this.IMEI = IMEI;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
    }

    /**
     * initDefaultData must run first because it assigns sign, which is then logged and appended;
     * the sign pair itself is never part of the signed text.
     */
    public String toPrames() throws Exception {
        String a= initDefaultData();
        Log.d("baserequestinfo",sign);
        return a + "&sign=" + sign;
    }

    @SuppressLint("MissingPermission")
    protected String initDefaultData() throws Exception {

        try {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // From API 29 on, the ANDROID_ID setting is read instead of the telephony device id;
            // an exception on either path is swallowed and leaves IMEI unchanged.
            if (Build.VERSION.SDK_INT >= 29) {
                IMEI = Settings.System.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                IMEI = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When neither source yields an id, the MAC address from DeviceUtils is used instead.
        if(IMEI==null||IMEI.equals(""))
        IMEI = DeviceUtils.getMacAddress();
        // r is set before the fields are collected, so the chosen index is part of both the signed
        // text and the query.
        r = getRandomInt();

        String pro = getPropertyNotLowercase();

        Log.d("TEMP_ROOT","s param: " + pro);
        // deviceUuids needs at least eight entries, since r can be as high as 7.
        pro = pro + ApiConstants.deviceUuids[r];
        // Prefixing "&" lets the pattern strip every "&key=" marker, leaving only the values
        // joined in key order. Example: "devicetype=1&imei=abc&r=3" with suffix X becomes
        // "1abc3X", and its MD5 becomes sign. A key containing a digit or underscore does not
        // match [a-z]+ and stays in the text.
        pro = ("&" + pro).replaceAll("&([a-z]+)=",
                "");
        sign = MD5Util.MD5(pro);
        // The fields are collected a second time with URL-encoded values, so the hash covers the
        // raw values while the query carries the encoded ones.
        return getPropertyUTF();
    }

    private int getRandomInt() {
        Random random = new Random();
        return random.nextInt(8);
    }

    /**
     * Same walk as getPropertyNotLowercase, but values are lowercased too, so a value such as
     * "AbC" becomes "abc".
     */
    protected String getProperty() throws Exception {
        Class<?> clazz = this.getClass();
        StringBuffer sb = new StringBuffer();
        List<ClassInfo> dataList = new ArrayList<ClassInfo>();
        dataList = getRecursion(clazz, dataList);

        if (dataList.size() > 0) {
            Comparator comp = new SortComparator();
            Collections.sort(dataList, comp);
        }
        for (ClassInfo m : dataList) {
            sb.append("&");
            sb.append(m.key + "=" + m.value);
        }
        // Removes the leading "&"; an empty field list would make this call throw.
        sb.deleteCharAt(0);
        return sb.toString();
    }

    protected String getPropertyNotLowercase() throws Exception {
        Class<?> clazz = this.getClass();
        StringBuffer sb = new StringBuffer();
        List<ClassInfo> dataList = new ArrayList<ClassInfo>();
        dataList = getRecursionNotLowercase(clazz, dataList);

        if (dataList.size() > 0) {
            Comparator comp = new SortComparator();
            Collections.sort(dataList, comp);
        }
        for (ClassInfo m : dataList) {
            sb.append("&");
            sb.append(m.key + "=" + m.value);
        }
        sb.deleteCharAt(0);
        return sb.toString();
    }

    protected String getPropertyUTF() throws Exception {
        Class<?> clazz = this.getClass();
        StringBuffer sb = new StringBuffer();
        List<ClassInfo> dataList = new ArrayList<ClassInfo>();
        dataList = getRecursionNotLowercase(clazz, dataList);

        if (dataList.size() > 0) {
            Comparator comp = new SortComparator();
            Collections.sort(dataList, comp);
        }
        for (ClassInfo m : dataList) {
            sb.append("&");
            // A null field becomes the text "null" through String.valueOf, so encode never
            // receives null.
            sb.append(m.key + "=" + URLEncoder.encode(m.value, "UTF-8"));
        }
        sb.deleteCharAt(0);
        return sb.toString();
    }

    private List<ClassInfo> getRecursion(Class clazz, List<ClassInfo> dataList)
            throws Exception {
        // getDeclaredFields includes private fields, and setAccessible lets f.get read them.
        Field[] field = clazz.getDeclaredFields();
        for (Field f : field) {
            f.setAccessible(true);
            if (!Modifier.isStatic(f.getModifiers())) {
                if (f.getName().equals("sign")) {
                    continue;
                }
                if (isFilter(f.getName())) {
                    continue;
                }
                if (f.getName().equals("filterList")) {
                    continue;
                }
                ClassInfo dataInfo = new ClassInfo();
                // Keys are lowercased before sorting, so IMEI sorts as imei, between devicetype
                // and r.
                dataInfo.key = f.getName().toLowerCase();
                dataInfo.value = String.valueOf(f.get(this)).toLowerCase();
                dataList.add(dataInfo);
            }
        }
        // Recursion adds subclass fields before superclass fields, but the later sort makes that
        // order irrelevant.
        if (clazz.getSuperclass() != null
                && clazz.getSuperclass() != Object.class) {
            return getRecursion(clazz.getSuperclass(), dataList);
        }
        return dataList;
    }

    private List<ClassInfo> getRecursionNotLowercase(Class clazz, List<ClassInfo> dataList)
            throws Exception {
        Field[] field = clazz.getDeclaredFields();
        for (Field f : field) {
            f.setAccessible(true);
            if (!Modifier.isStatic(f.getModifiers())) {
                if (f.getName().equals("sign")) {
                    continue;
                }
                if (isFilter(f.getName())) {
                    continue;
                }
                if (f.getName().equals("filterList")) {
                    continue;
                }
                ClassInfo dataInfo = new ClassInfo();
                dataInfo.key = f.getName().toLowerCase();
                // Values keep their case here, unlike in getRecursion.
                dataInfo.value = String.valueOf(f.get(this));
                dataList.add(dataInfo);
            }
        }
        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
            return getRecursionNotLowercase(clazz.getSuperclass(), dataList);
        }
        return dataList;
    }

    public class ClassInfo {
        protected String key;
        protected String value;
    }

    public class SortComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            ClassInfo a = (ClassInfo) lhs;
            ClassInfo b = (ClassInfo) rhs;
            // Uses plain String order on lowercase keys, so the hash order depends only on field
            // names.
            return a.key.compareTo(b.key);
        }
    }

    /**
     * Created on the first addFilter call; while it is null, nothing is filtered.
     */
    private List<String> filterList;

    public void addFilter(String name) {
        if (filterList == null) {
            filterList = new ArrayList<String>();
        }
        filterList.add(name);
    }

    /**
     * Matching is exact and case-sensitive against the Java field name before lowercasing, so
     * addFilter("IMEI") drops IMEI but addFilter("imei") does not.
     */
    private boolean isFilter(String name) {
        if (filterList != null) {
            Iterator<String> iterator = filterList.iterator();
            while (iterator.hasNext()) {
                String string = iterator.next();
                if (string.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
