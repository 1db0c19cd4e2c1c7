/*
 * Callback told of a cancel, or of an error given as a string.
 */
package app.ui.callback;

public interface ResultListener {

    void onCancel();

    void onError(String error);

}
