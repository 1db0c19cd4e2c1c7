/* Stand-in for an obfuscated name of a served utilcode (com.blankj:utilcode) class that the code calls (no registry serves it under this name): hands on to the served class. */
package d.d.a.c;

import com.blankj.utilcode.util.RegexUtils;

public class r0 {

    public static boolean b(String regex, CharSequence input) {
        return RegexUtils.isMatch(regex, input);
    }
}
