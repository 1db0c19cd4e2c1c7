/*
 * Stand-in for an obfuscated name of a JSON helper that the code calls (no registry serves it
 * under this name): hands on to the served Gson.
 */
package d.d.a.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class e0 {

    private static final Gson GSON = new Gson();

    public static String a(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T a(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T a(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
