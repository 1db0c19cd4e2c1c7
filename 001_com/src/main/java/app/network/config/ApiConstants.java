package app.network.config;

/**
 * Codes of the app's API calls.
 */
public class ApiConstants {

    /** Reported as the error code when a call fails on this side, with no code from the server. */
    public static final int currentIndex = -1;

    /**
     * Salts appended to a request's values before they are signed, picked by the request's random
     * index (0 to 7). The API server that checks the signatures is not part of this program.
     */
    public static final String[] deviceUuids = {"", "", "", "", "", "", "", ""};
}
