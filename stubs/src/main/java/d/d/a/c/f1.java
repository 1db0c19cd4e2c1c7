/* Stand-in for an obfuscated name of a served utilcode (com.blankj:utilcode) class that the code calls (no registry serves it under this name): hands on to the served class. */
package d.d.a.c;

import com.blankj.utilcode.util.TimeUtils;

public class f1 {

    /** "yyyy-MM-dd HH:mm:ss" text to milliseconds. */
    public static long l(String time) {
        return TimeUtils.string2Millis(time);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String d() {
        return TimeUtils.getNowString();
    }

    public static String k(long millis) {
        return TimeUtils.millis2String(millis);
    }
}
