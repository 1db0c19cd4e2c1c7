package app.ui.model;

/**
 * Events about the run settings of the floating window.
 */
public class Codes {

    /** The run settings dialog has closed. */
    public static class Status {
    }
}
