/*
 * Lets a component take a mode, report whether it is enabled, and attempt a reload.
 */
package app.ui.state;

public interface Selectable {
    void setMode(int mode);
    boolean isEnabled();

    boolean reload();
}
