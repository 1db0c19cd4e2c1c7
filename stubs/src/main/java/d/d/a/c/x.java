/* Stand-in for an obfuscated name of a served utilcode (com.blankj:utilcode) class that the code calls (no registry serves it under this name): hands on to the served class. */
package d.d.a.c;

import com.blankj.utilcode.util.NetworkUtils;

public class x {

    /** Whether the device is online: the anti-detection switch offer (a download) needs it. */
    public static boolean r() {
        return NetworkUtils.isConnected();
    }
}
