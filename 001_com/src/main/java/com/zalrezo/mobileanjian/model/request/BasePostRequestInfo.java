package com.zalrezo.mobileanjian.model.request;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Post 请求基类
 */
public class BasePostRequestInfo extends BaseRequestInfo {
    private static final long serialVersionUID = 1L;

    /**
     * 将继承类中的 属性存入一个requestParames 中 ， 返回出去
     *
     * @return
     * @throws Exception
     */
    public RequestParams toPostPrames() throws Exception {
        // Must run first: it fills IMEI and r and computes sign, all of which the property walk
        // below reads.
        initDefaultData();
        RequestParams prames = getPostProperty();
        // The walk skips the sign field, so sign is added here exactly once.
        prames.put("sign", super.getSign());//添加签名的属性
        return prames;
    }

    /**
     * 将继承类中的 属性存入一个Map 中,返回出传出
     *
     * @return
     * @throws Exception
     */
    public Map<String, String> toPostMapPrames() throws Exception {
        initDefaultData();
        Map<String, String> params = getPostMapProperty();
        params.put("sign", super.getSign());//添加签名的属性
        return params;
    }

    /**
     * -- 继承类中的属性值 一 存入一个 RequestParams 中 (用于Post请求)
     *
     * @return
     * @throws Exception
     */
    private RequestParams getPostProperty() throws Exception {
        Class<?> c = getClass();

        RequestParams r = new RequestParams();
        //递归遍歷class
        r = getPostRecursion(c, r);

        return r;
    }

    /**
     * 继承类中的属性值 存入一个 RequestParams 中 (用于Post请求)
     *
     * @param clazz
     * @param r
     * @return
     * @throws Exception
     */
    private RequestParams getPostRecursion(Class clazz, RequestParams r) throws Exception {
        //取得当前class所声明的field
        Field[] field = clazz.getDeclaredFields();

        // Static fields, sign and filterList are skipped. Names registered with addFilter are
        // still sent, unlike in the signing walk. Keys keep the field's case, and a null value is
        // sent as "null".
        for (Field f : field) {
            f.setAccessible(true); // 設置些屬性是可以訪問的
            // 排除签名
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("sign") && !f.getName().equals("filterList")) {

                // Runs for the subclass first, then each superclass up to Object. This is how
                // BaseRequestInfo's IMEI, r and devicetype get sent.
                r.put(f.getName(), String.valueOf(f.get(this)));
            }
        }//end for

        //取得当前class的父class
        //如果父类的不为null，且为非Object,Object这个类不作处理
        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
            //递归处理父类
            return getPostRecursion(clazz.getSuperclass(), r);
        }

        return r;
    }

    /**
     * 将继承类中的 属性存入一个map 中 ( 用于 Post请求 )
     *
     * @return
     * @throws Exception
     */
    private Map<String, String> getPostMapProperty() throws Exception {
        Class<?> c = getClass();

        Map<String, String> params = new HashMap<>();

        params = getPostMapRecursion(c, params);

        return params;
    }

    /**
     * 递归方式存入 Map<String, String> 中
     *
     * @param clazz
     * @param params
     * @return
     * @throws Exception
     */
    private Map<String, String> getPostMapRecursion(Class clazz, Map<String, String> params) throws Exception {

        Field[] field = clazz.getDeclaredFields();

        for (Field f : field) {
            f.setAccessible(true); // 設置些屬性是可以訪問的
            // 排除签名
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("sign") && !f.getName().equals("filterList")) {

                // Unlike getPostRecursion, keys are lowercased and values URL-encoded. Two fields
                // that differ only in case overwrite each other here.
                params.put(f.getName().toLowerCase(), URLEncoder.encode(String.valueOf(f.get(this)), "UTF-8"));
            }
        }//end for

        //如果父类的不为null，且为非Object,Object这个类不作处理
        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
            //递归处理父类
            return getPostMapRecursion(clazz.getSuperclass(), params);
        }

        return params;

    }
}
