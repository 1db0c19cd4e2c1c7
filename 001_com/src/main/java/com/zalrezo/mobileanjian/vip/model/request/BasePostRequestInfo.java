/*
 * Turns a request object's instance fields into POST parameters by reflection and adds a
 * signature. The parameters come out either as a Map or as a loopj RequestParams. Both public
 * entry points first call initDefaultData, which refreshes the device id, versions and the random
 * index r and computes sign. They then walk the class chain from the runtime subclass up to just
 * below Object, skipping static fields, sign and filterList. Last, they add the stored sign under
 * the key "sign".
 */
package com.zalrezo.mobileanjian.vip.model.request;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述:这个类用来自动生成属性参数
 */
public class BasePostRequestInfo extends BaseRequestInfo {

    public static final long serialVersionUID = 1L;

    private Map<String, String> getPostMapProperty() throws Exception {
        // 得到类对象
        Class userCla = this.getClass();
        Map<String, String> maps = new HashMap<String, String>();
        return getPostMapRecursion(userCla, maps);
    }

    private Map<String, String> getPostMapRecursion(Class userCla,
                                                    Map<String, String> maps) throws Exception {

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

            if (f.getName().equals("filterList")) {
                continue;
            }

            // Keys are lower-cased and values are URL-encoded as UTF-8; a null field becomes the
            // text "null". If a superclass declares a field whose lower-cased name matches one
            // already collected, that later entry overwrites the earlier one. Names added through
            // addFilter are not skipped here; they are left out only of the signature.
            maps.put(f.getName().toLowerCase(), URLEncoder.encode(String.valueOf(f.get(this)), "UTF-8"));
        }
        // Recursion stops before Object, so the fields of every class in between, including
        // BaseRequestInfo, are collected.
        if (userCla.getSuperclass() != null && userCla.getSuperclass() != Object.class) {
            return getPostMapRecursion(userCla.getSuperclass(), maps);
        } else {
            return maps;
        }
    }

    private RequestParams getPostProperty() throws Exception {
        // 得到类对象
        Class userCla = this.getClass();
        // 返回的参数
        RequestParams parames = new RequestParams();
        return getPostRecursion(userCla, parames);
    }

    private RequestParams getPostRecursion(Class userCla,
                                           RequestParams parames) throws Exception {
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

            if (f.getName().equals("filterList")) {
                continue;
            }
            // Unlike the map form, keys keep their declared case and values are not pre-encoded
            // here; a null field still becomes "null".
            parames.put(f.getName(), String.valueOf(f.get(this)));
        }

        if (userCla.getSuperclass() != null && userCla.getSuperclass() != Object.class) {
            // 继续处理父类的属性
            return getPostRecursion(userCla.getSuperclass(), parames);
        } else {
            return parames;
        }
    }

    /**
     * initDefaultData must run before the fields are read, so the r, IMEI and version values sent
     * are the same ones hashed into sign.
     */
    public Map<String, String> toPostMapPrames() throws Exception {
        initDefaultData();
        Map<String, String> params = getPostMapProperty();
        String sign = getSign();
        params.put("sign", sign);
        return params;
    }

    public RequestParams toPostPrames() throws Exception {
        initDefaultData();
        RequestParams params = getPostProperty();
        String sign = getSign();
        params.put("sign", sign);
        return params;
    }
}
