package app.callback;

/**
 * @Description 刷新
 */
public interface RefreshCallback {
    void refresh();
}
