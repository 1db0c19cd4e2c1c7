/*
 * Dialog contract to show or hide loading, show a message by resource id or text with a cancel
 * listener, and dismiss.
 */
package app.callback;

import android.content.DialogInterface;

public interface DialogController {

    void showLoading();

    void hideLoading();

    void showMessageRes(int msgRes, DialogInterface.OnCancelListener listener);

    void showMessage(String msg, DialogInterface.OnCancelListener listener);

    void dismiss();
}
