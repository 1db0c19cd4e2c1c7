/* Stand-in for the missing part of the device-id (utdid) SDK, which no registry serves: its string check. */
package com.ta.utdid2.a.a;

public class f_2 {

    /** True for a null or empty string. */
    public static boolean a(String str) {
        return str == null || str.length() == 0;
    }
}
