/*
 * Callback pair reporting whether an action was confirmed or cancelled.
 */
package app.script.listener;

//操作回调
public interface ActionCallback {

    void onConfirm();

    void onCancel();
}
