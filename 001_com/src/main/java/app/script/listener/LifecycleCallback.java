/*
 * Callback pair fired when a component is shown or hidden.
 */
package app.script.listener;

//生命周期回调
public interface LifecycleCallback {

    void onShow();

    void onHide();
}
