package app.ui.state;

/**
 * Set-up steps that a screen, view or dialog runs on itself when its content is built: preInitView
 * (not every caller runs it), then initView, initViewData and setupListeners. They are not tied to
 * the host's lifecycle.
 */
public interface ViewLifecycle {
    void initView();
    void initViewData();
    void setupListeners();
    void preInitView();
}
