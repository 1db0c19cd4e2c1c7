/*
 * Adds prepare and complete hooks to ActionCallback's execute.
 */
package app.callback;

/**
 * @Description 准备开始+完成
 */
public interface ExtendedCallback extends ActionCallback {
    void onComplete();

    void onPrepare();
}
