/*
 * Single-method listener that receives one result of type T.
 */
package app.module.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
