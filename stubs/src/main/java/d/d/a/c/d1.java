/* Stand-in for an obfuscated name of a served utilcode (com.blankj:utilcode) class that the code calls (no registry serves it under this name): hands on to the served class. */
package d.d.a.c;

import com.blankj.utilcode.util.StringUtils;

public class d1 {

    public static boolean a(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
