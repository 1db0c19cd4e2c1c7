/*
 * Builds the query string used by every request. The constructor records the app version, device
 * identifier, channel and creation time. toPrames then reads every non-static field of the runtime
 * class and its superclasses by reflection. Lowercased field names become sorted keys, joined as
 * key=value with URL-encoded values, so a subclass adds parameters just by declaring fields.
 */
package com.syterex.gundam.model.request;

import android.util.Log;

import com.zalrezo.syterex.R;
import com.zalrezo.util.TelephoneUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.model.AllGamesModel;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaseRequestInfo implements Serializable {

    private String APPID = "YOUR_APP_ID";

    private int versionCode;
    private String IMEI;
    private String DeviceType;

    private String UserKey;
    private String ChannelName;
    private long time;
    private String versionName;

    public BaseRequestInfo() {
        Log.i(LoginManager.class.getSimpleName(), "211");
        // Needs SyteRexManager.initSyteRex to have run first; with no context stored, building any
        // request throws here.
        this.versionCode = SyteRexManager.getInstance().getContext().getResources().getInteger(R.integer.version_code);
        Log.i(LoginManager.class.getSimpleName(), "212");

        try {
            this.IMEI = TelephoneUtil.getIMEI(SyteRexManager.getInstance().getContext());
            Log.i(LoginManager.class.getSimpleName(), "213");
        } catch (Exception e) {
            // Any failure falls back to the same fixed value that toPrames substitutes for an
            // empty identifier.
            this.IMEI = "123456789";
        }
        try {
            Log.i(LoginManager.class.getSimpleName(), "214");
            this.ChannelName = Util.getChannel(SyteRexManager.getInstance().getContext());
        } catch (Exception e) {
            Log.i(LoginManager.class.getSimpleName(), "215");
            // toPrames serializes a null channel as channelname=null.
            this.ChannelName = null;
        }
        this.versionName = SyteRexManager.getInstance().getContext().getResources().getString(R.string.version_name);
        this.UserKey = "0";
        this.DeviceType = "Android";
        // Set once at construction and not refreshed when toPrames runs later.
        this.time = System.currentTimeMillis();
    }

    public String toPrames() throws Exception {
        Log.i(AllGamesModel.class.getSimpleName(), "-------------511");
        // A null or empty identifier becomes the fixed fallback, so the imei key never goes out
        // empty.
        if (IMEI == null || IMEI.equals("")) {
            IMEI = "123456789";
        }
        String url = getProperty();
        Log.i(AllGamesModel.class.getSimpleName(), "-------------512");
        return url;
    }

    protected String getProperty() throws Exception {
        Class beanClass = this.getClass();
        StringBuffer stringBuf = new StringBuffer();
        List<ClassInfo> classInfoList = new ArrayList<ClassInfo>();
        classInfoList = getRecursion(beanClass, classInfoList);

        if (classInfoList.size() > 0) {
            // Collections.sort is stable, so duplicate keys keep subclass-first order. Distinct
            // keys come out alphabetically, e.g. appid, channelname, devicetype, imei, time,
            // userkey.
            Collections.sort(classInfoList, new SortComparator());
        }

        for (ClassInfo field : classInfoList) {
            stringBuf.append("&");
            stringBuf.append(field.key + "=" + URLEncoder.encode(String.valueOf(field.value), "UTF-8"));

        }
        // Drops the leading &. The list always holds this class's eight instance fields, so it is
        // never empty here.
        stringBuf.deleteCharAt(0);
        return stringBuf.toString();
    }

    public class ClassInfo {
        public String key, value;
    }

    public class SortComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            return ((ClassInfo) o1).key.compareTo(((ClassInfo) o2).key);
        }
    }

    private List<ClassInfo> getRecursion(Class beanClass, List<ClassInfo> classInfoList) throws Exception {
        for (Field field : beanClass.getDeclaredFields()) {
            // Needed because the fields are private; without it, get throws
            // IllegalAccessException.
            field.setAccessible(true);

            if (!Modifier.isStatic(field.getModifiers())) {
                ClassInfo classInfo = new ClassInfo();
                // Lowercasing lets fields such as UserID and userid produce the same key, and both
                // entries stay in the list.
                classInfo.key = field.getName().toLowerCase();
                classInfo.value = String.valueOf(field.get(this));
                classInfoList.add(classInfo);
            }

        }
        // Stops before Object, so fields are gathered from the runtime class upward.
        if (beanClass.getSuperclass() != null && beanClass.getSuperclass() != Object.class) {
            return getRecursion(beanClass.getSuperclass(), classInfoList);
        } else {
            return classInfoList;
        }

    }
}
