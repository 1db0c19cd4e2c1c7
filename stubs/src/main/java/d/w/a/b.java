/*
 * Stand-in for an obfuscated name of the served Logger (com.orhanobut:logger 1.11) that the code
 * calls (no registry serves it under this name): a(tag) starts the settings, b(msg, args) logs a
 * debug message; both hand on to the served Logger.
 */
package d.w.a;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;

public class b {

    public static class Init {

        private final Settings settings;

        Init(Settings settings) {
            this.settings = settings;
        }

        public Init a(LogLevel level) {
            settings.setLogLevel(level);
            return this;
        }
    }

    public static Init a(String tag) {
        return new Init(Logger.init(tag));
    }

    public static void b(String message, Object... args) {
        Logger.d(message, args);
    }
}
