/*
 * Compile-time constants for a release, non-debug build: library package, empty flavor, version
 * code and version name.
 */
package app.config2;

public final class AppConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String LIBRARY_PACKAGE = "com.kyleduo.switchbutton";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 23;
    public static final String VERSION_NAME = "2.0.0";
}
