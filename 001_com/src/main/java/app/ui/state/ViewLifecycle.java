package app.ui.state;

/**
 * Lifecycle callbacks that a view relays from its host.
 */
public interface ViewLifecycle {
    void initView();
    void onStart2();
    void onResume2();
    void onStop2();
}
