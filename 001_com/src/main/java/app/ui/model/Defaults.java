package app.ui.model;

/**
 * Events about the root request dialogs.
 */
public class Defaults {

    /** Closes the rooting dialog. */
    public static class Empty {
    }
}
