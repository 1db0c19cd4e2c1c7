/*
 * Click handler for dialog buttons that calls onConfirm when its click type is 0 and onCancel
 * otherwise, then dismisses the dialog it was given. setDialog must be called before any click, or
 * dismiss throws NullPointerException.
 */
package d.h.g.c.f.dialog;

import android.app.AlertDialog;
import android.view.View;

public abstract class ConfirmClickListener implements View.OnClickListener {
    public AlertDialog dialog;
    public int clickType;

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (clickType == 0) {
            onConfirm();
        } else {
            onCancel();
        }
        dialog.dismiss();
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public abstract void onConfirm();

    public abstract void onCancel();
}
