/*
 * Callback that reports loaded data as a string on success, or an error string on failure.
 */
package d.h.g.c.f.callback;

public interface DataCallback {

    void onSuccess(String data);

    void onFail(String error);
}
