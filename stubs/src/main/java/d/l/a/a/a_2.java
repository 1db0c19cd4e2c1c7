/*
 * Stand-in for an obfuscated third-party SDK entry (no registry serves it) that the splash
 * initialises with the Application once the privacy policy is accepted: a plain stand-in that
 * accepts the initialisation and does nothing, so the app's own start runs on.
 */
package d.l.a.a;

import android.app.Application;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        return INSTANCE;
    }

    public a_2 a() {
        return this;
    }

    public void a(Application application) {
    }
}
