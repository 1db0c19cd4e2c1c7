/*
 * Builds and shows styled custom dialogs. Some are yes/no or single-button message dialogs that
 * report the tapped button as a boolean through ResultCallback; two are text-input dialogs that
 * report through InputCallback with a Bundle. The many overloads resolve string resource ids and
 * fill in default arguments, then pass everything to showCommonDialog or showConfirmDialog. Each
 * dialog is shown first and only then given its layout. A button tap reports to the callback, if
 * one was given, before dismissing. Closing a cancelable dialog by back press reports nothing,
 * because no cancel listener is set.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.util2.ToastUtil;

public class AlertDialogs {

    public String title;
    public String message;
    public InputCallback inputCallback;
    public Bundle extras;
    public boolean isConfirm = false;

    /**
     * Shows a one-button message dialog; passing null for the button text keeps the label defined
     * in the confirm layout.
     */
    public static void showMessageDialog(Context mContext, String title, String message, final ResultCallback callback) {
        showConfirmDialog(mContext, title, message, null, callback);
    }

    /**
     * Resolves both resource ids with getString, so each must name an existing string. Both
     * buttons keep the layout's labels and the dialog stays cancelable.
     */
    public static void showCommonDialogByResId(Context mContext, int title, int message, final ResultCallback callback) {
        showCommonDialog(mContext, mContext.getString(title), mContext.getString(message), null, null, true, callback);
    }

    public static void showCommonDialog(Context mContext, String title, String message, ResultCallback callback) {
        showCommonDialog(mContext, title, message, null, null, true, callback);
    }

    public static void showCommonDialogByResId(Context mContext, int title, int message, int okButton, final ResultCallback callback) {
        showCommonDialog(mContext, mContext.getString(title), mContext.getString(message), mContext.getString(okButton), null, true, callback);
    }

    public static void showCommonDialogByResId(Context mContext, int title, int message, int okButton, int cancelButton, final ResultCallback callback) {
        showCommonDialog(mContext, mContext.getString(title), mContext.getString(message), mContext.getString(okButton), mContext.getString(cancelButton), true, callback);
    }

    /**
     * This is the most complete resource-id overload: every id, including both button labels, is
     * resolved before the dialog is built, and isCanCancelable is passed through unchanged.
     */
    public static void showCommonDialogByResId(Context mContext, int title, int message, int okButton, int cancelButton, boolean isCanCancelable, final ResultCallback callback) {
        showCommonDialog(mContext, mContext.getString(title), mContext.getString(message), mContext.getString(okButton), mContext.getString(cancelButton), isCanCancelable, callback);
    }

    /**
     * Shows a two-button dialog where cancel reports false and confirm reports true, and both then
     * dismiss. A null or empty title, message or button text leaves whatever the layout already
     * shows, so callers can pass null to keep the defaults.
     */
    public static void showCommonDialog(Context mContext, String title, String message, String okButton, String cancelButton, boolean isCanCancelable, final ResultCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.My_Dialog)
                .create();

        // Passing false blocks dismissal by back press, so the only way out is one of the two
        // buttons.
        dialog.setCancelable(isCanCancelable);
        // AlertDialog installs its own content when first shown, so show() must come before
        // setContentView or the custom layout would be replaced.
        dialog.show();
        dialog.setContentView(R.layout.sl_alert_dialog_common);
        // Clears the window background so that only the custom layout's own drawing is visible
        // around its edges.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_title = (TextView) dialog.findViewById(com.zalrezo.mobileanjian.R.id.tv_title);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);


        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }

        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(cancelButton)) {

            tv_cancel.setText(cancelButton);
        }
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(okButton)) {
            tv_confirm.setText(okButton);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; when it is null the button only closes the dialog.
                if (callback != null) {
                    callback.onResult(false);
                }
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult(true);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Single-button variant that uses the confirm layout. Its only button reports true and
     * dismisses, so a callback never receives false from this dialog.
     */
    public static void showConfirmDialog(Context mContext, String title, String message, String okButton, final ResultCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.My_Dialog)
                .create();
        dialog.show();
        dialog.setContentView(R.layout.sl_alert_dialog_confirm);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_title = (TextView) dialog.findViewById(com.zalrezo.mobileanjian.R.id.tv_title);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);


        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }

        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(okButton)) {
            tv_confirm.setText(okButton);
        }


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult(true);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the result of a message dialog; isConfirm is true only when the confirm button was
     * tapped.
     */
    public interface ResultCallback {
        void onResult(boolean isConfirm);
    }  /*
     * 输入对话框
     * */
    public static void showGroupNameDialog(Context mContext, InputCallback callback) {
        // Keeps the layout's own title and leaves the input field empty.
        showGroupNameDialog(mContext, null, null, callback);
    }


    /*
    * 输入对话框
    * */
    public static void showGroupNameDialog(final Context mContext, String title, String message, InputCallback callback) {
        // Prefills the input with message and, on confirm, returns the text under the Bundle key
        // "device_group_name". Unlike the message dialogs it uses the default AlertDialog theme
        // instead of My_Dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .create();
        dialog.show();
        // AlertDialog marks its window FLAG_ALT_FOCUSABLE_IM when it has no text field at
        // creation, which keeps the soft keyboard away. Clearing the flag lets the EditText added
        // below receive the keyboard, and SOFT_INPUT_STATE_VISIBLE opens the keyboard at once.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setContentView(R.layout.sl_alert_dialog_create_group);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_title = (TextView) dialog.findViewById(com.zalrezo.mobileanjian.R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        final EditText et_group_name = (EditText) dialog.findViewById(R.id.et_group_name);

        if (!TextUtils.isEmpty(message)) {
            et_group_name.setText(message);
            // Places the caret after the prefilled text; for example "Home" gives a selection
            // index of 4.
            et_group_name.setSelection(message.length());
        }


        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onInput(false, null);
                }
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation only runs when a callback exists; without one, a confirm tap just
                // dismisses the dialog.
                if (callback != null) {
                    String groupName = et_group_name.getText().toString();
                    // An empty name shows a toast and returns before dismiss, which leaves the
                    // dialog open for another try.
                    if (TextUtils.isEmpty(groupName)) {
                        ToastUtil.showToastRes(mContext, R.string.device_group_name_can_not_empty);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("device_group_name", groupName);
                    callback.onInput(true, bundle);
                }
                dialog.dismiss();
            }
        });
    }


    /*
      * 输入对话框
      * */
    public static void showRemarkDialog(Context mContext, String title, String message, InputCallback callback) {
        // Follows the same flow as the group-name input but uses the remark layout. A non-empty
        // entry is returned under the key "remark", and an empty one keeps the dialog open with a
        // toast.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .create();
        dialog.show();
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setContentView(R.layout.sl_alert_dialog_edit_device_remark);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_title = (TextView) dialog.findViewById(com.zalrezo.mobileanjian.R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        final EditText et_remark = (EditText) dialog.findViewById(R.id.et_remark);

        if (!TextUtils.isEmpty(message)) {
            et_remark.setText(message);
            et_remark.setSelection(message.length());
        }


        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onInput(false, null);
                }
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    String remark = et_remark.getText().toString();
                    if (TextUtils.isEmpty(remark)) {
                        ToastUtil.showToastRes(mContext, R.string.device_remark_can_not_empty);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("remark", remark);
                    callback.onInput(true, bundle);
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Receives the result of an input dialog. On cancel isConfirm is false and extras is null; on
     * confirm, extras holds the entered text.
     */
    public interface InputCallback {
        void onInput(boolean isConfirm, Bundle extras);
    }
}
