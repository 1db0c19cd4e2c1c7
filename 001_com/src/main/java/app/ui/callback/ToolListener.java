/*
 * Callback told of a selection by name and of show and hide changes.
 */
package app.ui.callback;

public interface ToolListener {

    void onSelect(String name);

    void onShow();

    void onHide();

}
