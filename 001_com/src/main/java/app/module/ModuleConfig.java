package app.module;

/**
 * Build configuration constants of the module.
 */
public final class ModuleConfig {
    /**
     * Debug flag.
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * Fully qualified application identifier (package).
     */
    public static final String APPLICATION_ID = "com.gallelia.moduleva";

    /**
     * Deprecated duplicate of the application identifier.
     */
    @Deprecated
    public static final String APPLICATION_ID_LEGACY = "com.gallelia.moduleva";

    /**
     * Build type identifier.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Product flavor label, empty when no flavor is set.
     */
    public static final String FLAVOR = "";

    /**
     * Version code.
     */
    public static final int VERSION_CODE = 2026000312;

    /**
     * Version name.
     */
    public static final String VERSION_NAME = "4.2.4";

    /**
     * Unresolved manifest placeholder for the application id.
     */
    public static final String APPLICATION_ID_PLACEHOLDER = "${applicationId}";
}
