/*
 * Typed result callback whose error hook carries a message string.
 */
package app.callback;

public interface ErrorResultCallback<T> {

    void onError(String msg);

    void onFinish(T result);
}
