/*
 * Callback told that loading started and that it then succeeded.
 */
package app.ui.callback;

public interface LoadListener {

    void onLoading();

    void onSuccess();

}
