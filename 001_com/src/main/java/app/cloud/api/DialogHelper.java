/*
 * Builds and shows dialogs for the app: one reusable progress dialog kept on the lazily created
 * shared helper, and alert dialogs with a custom layout over a dimmed background.
 * showVersionDialog inflates the version layout, fills in the message, then hands the dialog and a
 * click type to a ConfirmClickListener, which runs the chosen action and dismisses the dialog.
 * dismissProgress clears the stored progress dialog, so the next showProgress builds a new one.
 */
package app.cloud.api;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import d.h.g.c.f.dialog.ConfirmClickListener;

public class DialogHelper {

    public static DialogHelper instance;
    /**
     * The only progress dialog this helper shows; set back to null by dismissProgress so the next
     * show builds one against the caller's current context.
     */
    public ProgressDialog progressDialog;

    /**
     * 获取单例对象
     */
    public static DialogHelper getInstance() {
        if (null == instance) {
            instance = new DialogHelper();

        }
        return instance;
    }

    public void showProgress(Context context, int resId) {
        this.showProgressMessage(context, context.getString(resId));
    }

    /**
     * 隐藏Process Dialog
     */
    public void dismissProgress() {

        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 显示等待框提示
     */
    private void showProgressMessage(Context context, String message) {
        // A dialog that is still visible is reused and only its message changes, so repeated calls
        // do not stack dialogs; a hidden or missing one is rebuilt with the given context.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public AlertDialog createDialog(Context activity, int layoutId, int style) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, style);
        View v = LayoutInflater.from(activity).inflate(layoutId, null);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        // The window is set up before the dialog is shown: FLAG_DIM_BEHIND makes dimAmount take
        // effect, and 0.6 darkens the content behind by 60 percent.
        setupDialogWindow(dialog);
        return dialog;
    }

    private void setupDialogWindow(AlertDialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.6f; //dim the background
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }



    public void showVersionDialog(int index, String version, Context context, ConfirmClickListener listener) {
        //进行确定点击回调
        AlertDialog alertDialog = createDialog(context, R.layout.dialog_version_inspection, R.style.Theme_Dialog);
        alertDialog.setCancelable(false);
        // The dialog must be shown before findViewById, because AlertDialog installs its content
        // view only on show; an earlier lookup would find nothing.
        alertDialog.show();
        TextView tvMessage = alertDialog.findViewById(R.id.id_tv_message);
        tvMessage.setText(version);
        TextView confirm = alertDialog.findViewById(R.id.id_tv_known);
        listener.setDialog(alertDialog);
        // An index of 0 makes the listener call onConfirm on click; any other value makes it call
        // onCancel.
        listener.setClickType(index);
        confirm.setOnClickListener(listener);
    }
}
