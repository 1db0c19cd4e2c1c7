/*
 * Typed success callback; failure carries an int code and result string.
 */
package app.callback;

public interface RequestCallback<T> {

    void onSuccess(T t);

    void onFail(int code, String result);
}
