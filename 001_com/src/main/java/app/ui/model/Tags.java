package app.ui.model;

/**
 * Events about the click-point markers of the floating window.
 */
public class Tags {

    /** Hides every point marker. */
    public static class Event {
    }

    /** Refreshes the point markers. */
    public static class Action {
    }
}
