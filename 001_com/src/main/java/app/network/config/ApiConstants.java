package app.network.config;

/**
 * Codes of the app's API calls.
 */
public class ApiConstants {

    /** Reported as the error code when a call fails on this side, with no code from the server. */
    public static final int currentIndex = -1;
}
