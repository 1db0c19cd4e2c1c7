/*
 * Callback fired when an item's checked state changes, passing the item and its new state.
 */
package app.request.storage;

public interface ItemCheckListener {
    void onItemChecked(BaseItem item, boolean checked);
}
