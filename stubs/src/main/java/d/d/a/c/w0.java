/* Stand-in for an obfuscated name of a served utilcode (com.blankj:utilcode) class that the code calls (no registry serves it under this name): hands on to the served class. */
package d.d.a.c;

import com.blankj.utilcode.util.SPUtils;

public class w0 {

    private static final w0 INSTANCE = new w0();

    public static w0 c() {
        return INSTANCE;
    }

    public String f(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public String a(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }

    public void a(String key, String value, boolean commit) {
        SPUtils.getInstance().put(key, value, commit);
    }
}
