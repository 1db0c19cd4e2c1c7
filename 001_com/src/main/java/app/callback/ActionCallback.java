/*
 * Minimal callback with one argumentless execute hook; ExtendedCallback builds on it.
 */
package app.callback;

public interface ActionCallback {

    void execute();
}
