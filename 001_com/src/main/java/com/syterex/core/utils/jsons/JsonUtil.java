/*
 * Wraps Gson to convert between JSON text and Java objects. Each method builds a fresh Gson and
 * converts. On any exception it prints the stack trace and returns null, so callers must cast the
 * Object result and check it for null.
 */
package com.syterex.core.utils.jsons;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {

    /**
     * 将json字符串转换成bean对象
     * 
     * @param json
     * @param clazz
     * @return
     */
    public static Object parsData(String json, Class clazz) {
        Object obj = null;
        try {
            Gson gson = new Gson();
            // Maps JSON keys onto the fields of clazz by name; input whose value types do not fit
            // those fields lands in the catch below and yields null.
            obj = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;

    }

    /**
     * 解析复杂json字符串
     * 
     * @param jsonStr
     * @return
     */
    public static Object parsData(String jsonStr, TypeToken type) {
        Object object = null;
        try {
            Gson gson = new Gson();
            // The TypeToken carries generic arguments that a plain Class loses to erasure, so
            // nested results such as a list of beans keep their element type.
            object = gson.fromJson(jsonStr, type.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 将对象转换成json字符串
     * 
     * @param obj
     * @return
     */
    public static String objectToString(Object obj) {
        String str = null;
        try {
            Gson gson = new Gson();
            str = gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

	/**
	 * 将json字符串转换成bean对象
	 * 
	 * @param json
	 * @param clazz
	 * @return
	 */
	public static <T> Object parsListData(String json, Class clazz) {
		Object obj = null;
		try {
			Gson gson = new Gson();
			// type要传入实际类型.
			Type type = TypeToken.getParameterized(List.class, clazz).getType();
			// With clazz set to SZScriptInfo, text holding an array of two objects parses into a
			// List of two SZScriptInfo; passing List.class alone would leave the elements as
			// Gson's generic maps.
			obj = gson.fromJson(json,type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;

	}
}
