/*
 * Runtime switch with task lifecycle hooks; isEnabled always returns false, and each hook calls it
 * and ignores the result.
 */
package app.util2;

public class FeatureGate {
    public static final String MARKER = "xys";

    // 运行时开关
    public static boolean isEnabled() {
        return false;
    }

    public static void onTaskStart(String task) {
        isEnabled();
    }

    public static void onTaskStop(String task) {
        isEnabled();
    }

    public static void onTaskPause(String task) {
        isEnabled();
    }

    public static void onTaskResume(String task) {
        isEnabled();
    }
}
