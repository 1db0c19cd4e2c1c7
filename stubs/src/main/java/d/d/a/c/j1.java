/* Stand-in for an obfuscated name of a served utilcode (com.blankj:utilcode) class that the code calls (no registry serves it under this name): hands on to the served class. */
package d.d.a.c;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class j1 {

    public static void a(Application app) {
        Utils.init(app);
    }
}
