/*
 * DialogController plus an integer progress display hook.
 */
package app.callback;

public interface ProgressDialogController extends DialogController {

    void showProgress(int progress);
}
