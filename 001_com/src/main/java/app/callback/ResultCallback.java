/*
 * Typed result callback whose error hook carries no detail.
 */
package app.callback;

public interface ResultCallback<T> {

    void onError();

    void onFinish(T result);
}
