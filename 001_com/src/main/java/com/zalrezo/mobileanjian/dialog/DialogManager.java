/*
 * Builds and shows alert, edit text, progress and script run option dialogs from one shared
 * instance. Each alert method creates a fresh AlertDialog.Builder, stores it in mBuilder and then
 * adds buttons, so the builder always belongs to the dialog built last. The progress dialog is
 * kept and reused while the same context asks for it. The run options dialog reads its radio
 * buttons and edit texts into fields after showing. Its OK handler turns them into a repeat count
 * or a duration for MqAgent, then calls the caller's listener.
 */
package com.zalrezo.mobileanjian.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.MqAgent;

/**
 * Dialog管理类
 */

public class DialogManager {

    protected ProgressDialog progressDialog;
    private AlertDialog.Builder mBuilder;
    private RadioButton mRadioButtonTime;
    private RadioButton mRadioButtonMinute;
    private EditText editTextTimes;
    private EditText editTextMinute;
    /**
     * mTimes is at most 65536 and mMinute at most 1440; each is -1 when its option is not chosen
     * or its field is empty.
     */
    private int mTimes;
    private int mMinute;
    private RadioButton mRadioButtonInfiniteLoop;
    /**
     * A layout id meaning the dialog has no custom view; initAlertDialog skips inflation for it.
     */
    public static final int NO_VIEWRES = -1;

    public static interface ScriptRunOptionsOnClickListener {

        void onClick();

    }

    private static DialogManager mAlertDialogManager;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (mAlertDialogManager == null) {
            mAlertDialogManager = new DialogManager();
        }
        return mAlertDialogManager;
    }

    public void messageDilaog(Context context, int titleId, int messageId,
                              DialogInterface.OnClickListener positiveButtonOnClickListener) {
        messageDilaog(context, context.getString(titleId), context.getString(messageId), positiveButtonOnClickListener);
    }

    public void messageDilaog(Context context, String title, String message,
                              DialogInterface.OnClickListener positiveButtonOnClickListener) {
        // Builds the title, the OK button and the message, then adds a cancel button with no
        // listener, which just closes the dialog.
        initAlertDialog(context, NO_VIEWRES, title, positiveButtonOnClickListener);
        mBuilder.setMessage(message);
        AlertDialog alertDialog = mBuilder.setNegativeButton(R.string.cancel, null).create();
        alertDialog.show();
        blackBlueButton(context, alertDialog);
    }

    public void whitEditTextDilaog(Context context, int titleId, DialogInterface.OnClickListener positiveButtonOnClickListener) {
        whitEditTextDilaog(context, context.getString(titleId), positiveButtonOnClickListener);
    }

    public void whitEditTextDilaog(Context context, String title, DialogInterface.OnClickListener positiveButtonOnClickListener) {
        // Inflates dialog_edittext as the body; no reference to the edit text is kept here.
        initAlertDialog(context, R.layout.dialog_edittext, title, positiveButtonOnClickListener);
        AlertDialog alertDialog = mBuilder.setNegativeButton(R.string.cancel, null).create();
        // Set before show() so the soft keyboard opens together with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();
        blackBlueButton(context, alertDialog);
    }

    /**
     * Starts a new builder on every call and overwrites mBuilder, so a builder from an earlier
     * dialog is no longer reachable here. The NO_VIEWRES id skips the custom body.
     */
    private AlertDialog.Builder initAlertDialog(Context context, int ViewRes, String title,
                                               DialogInterface.OnClickListener positiveButtonOnClickListener) {
        mBuilder = new AlertDialog.Builder(context);
        if (ViewRes != NO_VIEWRES) {
            mBuilder.setView(LayoutInflater.from(context).inflate(ViewRes, null));
        }
        mBuilder.setTitle(title);
        mBuilder.setPositiveButton(R.string.ok, positiveButtonOnClickListener);
        return mBuilder;
    }

    /**
     * Works like the layout-id variant but takes a view the caller already built, so the caller
     * can keep references to its children.
     */
    private AlertDialog.Builder initAlertDialog(Context context, View view, String title,
                                               DialogInterface.OnClickListener positiveButtonOnClickListener) {
        mBuilder = new AlertDialog.Builder(context);
        mBuilder.setView(view);
        mBuilder.setTitle(title);
        mBuilder.setPositiveButton(R.string.ok, positiveButtonOnClickListener);
        return mBuilder;
    }

    /**
     * Returns the builder unshown, so callers can add more buttons or settings before creating the
     * dialog.
     */
    public AlertDialog.Builder customAlertDialog(Context context, int ViewRes, String title,
                                                 DialogInterface.OnClickListener positiveButtonOnClickListener) {
        return initAlertDialog(context, ViewRes, title, positiveButtonOnClickListener);
    }

    public AlertDialog.Builder customAlertDialog(Context context, View view, String title,
                                                 DialogInterface.OnClickListener positiveButtonOnClickListener) {
        return initAlertDialog(context, view, title, positiveButtonOnClickListener);
    }

    /**
     * Runs after show(), since AlertDialog creates its buttons while showing; only the negative
     * button is recolored.
     */
    private void blackBlueButton(Context context, AlertDialog alertDialog) {
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black));
    }

    public void showProgressDialog(Context context, int Id, DialogInterface.OnCancelListener onCancelListener) {
        showProgressDialog(context, context.getString(Id), onCancelListener);
    }

    public ProgressDialog showProgressDialog(Context context, String message, DialogInterface.OnCancelListener onCancelListener) {
        // A new ProgressDialog is made when none exists or the stored one belongs to another
        // context. Otherwise the same dialog is updated, so repeated calls change its message and
        // cancel listener instead of stacking dialogs.
        if (progressDialog == null || !context.equals(progressDialog.getContext())) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.setOnCancelListener(onCancelListener);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public void progressDialogDismiss() {
        // Does nothing if no progress dialog was ever created or if it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 设置执行脚本选项对话框
     *
     * @param scriptRunOptionsOnClickListener 点击监听
     */
    public void showScriptRunOptionsDialog(Context context,
                                           final ScriptRunOptionsOnClickListener scriptRunOptionsOnClickListener) {
        mBuilder = new AlertDialog.Builder(context);
        mBuilder.setView(R.layout.dialog_run_script_options);
        mBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Times mode counts only if its radio button is checked and its field has text.
                // Unparsable input, including numbers too large for an int, becomes 65536, and
                // values above 65536 are clamped; e.g. "70000" gives 65536 and "12" gives 12.
                if (!TextUtils.isEmpty(editTextTimes.getText()) && mRadioButtonTime.isChecked()) {
                    try {
                        mTimes = Integer.parseInt(editTextTimes.getText().toString());
                    } catch (NumberFormatException e) {
                        mTimes = 65536;
                    }
                    if (mTimes > 65536) {
                        mTimes = 65536;
                    }
                } else {
                    mTimes = -1;
                }
                // Minute mode follows the same rules with a ceiling of 1440; e.g. "2000" gives
                // 1440 and an empty field gives -1.
                if (!TextUtils.isEmpty(editTextMinute.getText()) && mRadioButtonMinute.isChecked()) {
                    try {
                        mMinute = Integer.parseInt(editTextMinute.getText().toString());
                    } catch (NumberFormatException e) {
                        mMinute = 1440;
                    }
                    if (mMinute > 1440) {
                        mMinute = 1440;
                    }
                } else {
                    mMinute = -1;
                }
                // Trace: times "5" with minutes unused gives 5 and -1, so setScriptRepeat(5).
                // Minutes "30" with times unused gives setScriptDuration(30). Infinite loop sends
                // repeat 0, the same value a times entry of 0 sends. A typed "-3" matches no
                // branch. The caller's listener runs in every case.
                if (mTimes >= 0 && mMinute <= 0 && !mRadioButtonInfiniteLoop.isChecked()) {
                    MqAgent.getInstance().setScriptRepeat(mTimes);
                } else if (mTimes <= 0 && mMinute >= 0 && !mRadioButtonInfiniteLoop.isChecked()) {
                    MqAgent.getInstance().setScriptDuration(mMinute);
                } else if (mRadioButtonInfiniteLoop.isChecked()) {
                    MqAgent.getInstance().setScriptRepeat(0);
                }
                scriptRunOptionsOnClickListener.onClick();
            }
        });
        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();


        // These views are looked up only after show(), because AlertDialog installs its content
        // when shown. The OK handler above reads these fields, so it depends on this lookup having
        // run first.
        mRadioButtonTime = (RadioButton) alertDialog
                .findViewById(R.id.radiobutton_run_script_options_times);
        mRadioButtonMinute = (RadioButton) alertDialog
                .findViewById(R.id.radiobutton_run_script_options_minute);
        mRadioButtonInfiniteLoop = (RadioButton) alertDialog
                .findViewById(R.id.radiobutton_run_script_options_infinite_loop);
        editTextTimes = (EditText) alertDialog.findViewById(R.id.edittext_run_script_options_times);
        editTextMinute = (EditText) alertDialog.findViewById(R.id.edittext_run_script_options_minute);
        // Moves the cursor to the end of any text already in the times field.
        editTextTimes.setSelection(editTextTimes.getText().length());
        // Focusing a field checks its radio button, so typing a count or a duration also selects
        // that mode; losing focus changes nothing.
        editTextTimes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRadioButtonTime.setChecked(hasFocus);
                }
            }
        });
        editTextMinute.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRadioButtonMinute.setChecked(hasFocus);
                }
            }
        });


    }

}
