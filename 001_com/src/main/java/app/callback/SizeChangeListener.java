/*
 * Single hook receiving a new width and height.
 */
package app.callback;

/**
 * @Description 大小调整监听
 */
public interface SizeChangeListener {
    void onSizeChanged(int w, int h);
}
