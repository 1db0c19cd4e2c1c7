/*
 * Five level-named static entry points share one switch, enabled; each runs its guarded block only
 * for a non-null message while the switch is on.
 */
package app.util2;

public
/**
 * 日志工具类
 */
class DebugLog {
    /**
     * A static boolean starts false, so callers must set it before any guarded block runs.
     */
    public static boolean enabled;

    public static void logVerbose(String tag, String msg) {
        if (msg != null && enabled) {
        }
    }

    public static void logDebug(String tag, String msg) {
        if (msg != null && enabled) {
        }
    }

    public static void logInfo(String tag, String msg) {
        if (msg != null && enabled) {
        }
    }

    public static void logWarn(String tag, String msg) {
        if (msg != null && enabled) {
        }
    }

    public static void logError(String tag, String msg) {
        if (msg != null && enabled) {
        }
    }

}
