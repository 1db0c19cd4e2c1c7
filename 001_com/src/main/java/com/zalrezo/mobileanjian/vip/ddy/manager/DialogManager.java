/*
 * Singleton that manages two kinds of dialog: one reusable progress dialog held in a field, and
 * custom alert dialogs inflated from a layout over a dimmed background. displayDialogMessage
 * builds a non-cancelable dialog from the dialog_version_inspection layout and fills in its
 * message. It then hands the dialog and the return code to a BaseTextViewKnownListener, whose
 * click chooses closeApp or pass and dismisses the dialog.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.listener.BaseTextViewKnownListener;

/**
 * description：弹框控制类
 */

public class DialogManager {

    private static DialogManager dialogManager;
    private ProgressDialog progressDialog;

    private DialogManager() {
    }

    /**
     * Created lazily on the first call and then kept, so the progress dialog field outlives any
     * single screen.
     */
    public static DialogManager getInstance() {
        if (dialogManager == null)
            dialogManager = new DialogManager();
        return dialogManager;
    }

    private void showProgressDialog(Context context, String message) {
        // Reused while non-null, so a later call keeps the context of the first one; any
        // dismissal, including a cancel with back, clears it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (progressDialog == dialog)
                        progressDialog = null;
                }
            });
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Resolves the string resource id through the given context before showing.
     */
    public void showProgressDialog(Context context, int id) {
        showProgressDialog(context, context.getString(id));
    }

    /**
     * Only a showing dialog is dismissed. The dismiss listener also clears the field, but it is
     * dispatched later, so setting null here makes the reset immediate.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 显示全屏弹框方法
     */
    public AlertDialog showMessageDialog(Context context, int layoutId, int themeId) {
        // The dialog is created but not shown; the caller shows it, and themeId styles its window.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);
        final View view = LayoutInflater.from(context).inflate(layoutId, null);
        builder.setView(view);
        AlertDialog mDialog = builder.create();
        setBackgroundShadow(mDialog);
        return mDialog;
    }

    /**
     * 设置背景阴影
     *
     * @param mDialog
     */
    private void setBackgroundShadow(AlertDialog mDialog) {
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0.6 of full darkness is applied behind the dialog, and FLAG_DIM_BEHIND makes the window
        // use that amount.
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 显示自定义弹框
     *
     * @param returncode 0 表示需要关闭APP 1表示通过
     * @param version    提示信息
     * @param context    上下文环境
     * @param listener   点击事件
     */
    public void displayDialogMessage(final int returncode, String version, Context context,
                                     BaseTextViewKnownListener listener) {
        AlertDialog mVersionInspectionDialog = showMessageDialog(context, R.layout.dialog_version_inspection,
                                                                 R.style.Theme_Dialog);
        mVersionInspectionDialog.setCancelable(false);
        // show() comes before the findViewById lookups because AlertDialog installs the inflated
        // view only when it is first shown; looked up earlier, the TextViews would be null.
        mVersionInspectionDialog.show();
        TextView tv_message = (TextView) mVersionInspectionDialog.findViewById(R.id.id_tv_message);
        tv_message.setText(version);
        TextView textView = (TextView) mVersionInspectionDialog.findViewById(R.id.id_tv_known);
        // The listener needs the dialog and the code before it can be clicked. Code 0 leads to
        // closeApp and any other value to pass.
        listener.setAlertDialog(mVersionInspectionDialog);
        listener.setReturnCode(returncode);
        textView.setOnClickListener(listener);
    }
}
