/*
 * Shows the current remote debugging code and password in a themed dialog, lets the user change
 * the password, and copies both values to the clipboard. The values come from the
 * ConnectPCParamManager singleton when the dialog is created. A valid new password is written back
 * to that singleton and announced on the default EventBus as an UpdateLocalDebuggingPasswordEvent,
 * and then the dialog closes. Copying reads the singleton again, so it copies the saved password
 * and not any unsaved text in the field.
 */
package com.zalrezo.remotedebugging.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.remotedebugging.R;
import com.zalrezo.remotedebugging.event.UpdateLocalDebuggingPasswordEvent;
import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.util.SlLog;

import de.greenrobot.event.EventBus;

/**
 * 远程调试码对话框
 */

public class RemoteDebuggingCodeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "RemoteDebuggingCodeDialog";

    /**
     * Kept because the inflater, the toasts and the clipboard service all need a Context after
     * construction.
     */
    private Context mContext;
    private TextView mTvRemoteDebuggingCode;
    private EditText mEtRemoteDebuggingPassword;
    private TextView mTvCancel;
    private TextView mTvChangeRemoteDebuggingPassword;
    private TextView mTvAllCopy;


    public RemoteDebuggingCodeDialog(@NonNull Context context) {
        // The theme style is applied here at construction, and onCreate only inflates and wires
        // the layout.
        super(context, R.style.RemoteDebuggingCodeDialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_remote_debug_code, null);
        // initView must run before initData, because initData writes into the views that initView
        // looks up. Listeners are attached last, once the content view is set.
        initView(view);
        initData();
        setContentView(view);
        initListener();
    }

    /**
     * 初始化view
     *
     * @param view
     */
    private void initView(View view) {
        mTvRemoteDebuggingCode = (TextView) view.findViewById(R.id.tv_remote_debugging_code);
        // The EditText is looked up under an id named tv_, as the layout declares it, so the cast
        // depends on that view really being an EditText.
        mEtRemoteDebuggingPassword = (EditText) view.findViewById(R.id.tv_remote_debugging_password);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvChangeRemoteDebuggingPassword = (TextView) view.findViewById(R.id.tv_change_remote_debugging_password);
        mTvAllCopy = (TextView) view.findViewById(R.id.tv_all_copy);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Only the code is logged here, not the password.
        SlLog.i(TAG, "initData --> debuggingCode=" + ConnectPCParamManager.getInstance().getDebugCode());
        mTvRemoteDebuggingCode.setText(ConnectPCParamManager.getInstance().getDebugCode());
        String debugPassword = ConnectPCParamManager.getInstance().getPassword();
        // A null or empty password leaves the field blank. Otherwise the cursor is placed after
        // the last character, at position 8 for an 8-character password, so typing appends to it.
        if (!TextUtils.isEmpty(debugPassword)) {
            mEtRemoteDebuggingPassword.setText(debugPassword);
            mEtRemoteDebuggingPassword.setSelection(debugPassword.length());
        }

    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvChangeRemoteDebuggingPassword.setOnClickListener(this);
        mTvAllCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other id are ignored.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_change_remote_debugging_password) {
            changeRemoteDebuggingPassword();
        } else if (id == R.id.tv_all_copy) {
            allCopy();
        }
    }

    /**
     * 修改远程调试密码
     */
    private void changeRemoteDebuggingPassword() {
        SlLog.i(TAG, "onClick --> changeRemoteDebuggingPassword");
        String debuggingPassword = mEtRemoteDebuggingPassword.getText().toString();
        // The order of the checks decides which message appears. Empty input gets the
        // empty-password toast, and 1 to 5 characters, such as "abc12", get the length toast. Both
        // cases return with the dialog still open and nothing saved.
        if (TextUtils.isEmpty(debuggingPassword)) {
            Toast.makeText(mContext, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (debuggingPassword.length() < 6) {
            Toast.makeText(mContext, "密码长度不能少于6位！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The password is saved before the event is posted, so a subscriber that reads the
        // singleton afterwards sees the new value. The dialog is dismissed last, and only on
        // success.
        ConnectPCParamManager.getInstance().setPassword(debuggingPassword);
        EventBus.getDefault().post(new UpdateLocalDebuggingPasswordEvent(debuggingPassword));
        dismiss();
    }

    /**
     * 复制调试码和密码
     */
    private void allCopy() {
        // The two values are joined as code:password, so code 123456 and password abcdef give
        // "123456:abcdef". The password comes from the singleton, not from the edit field.
        String copyContent = ConnectPCParamManager.getInstance().getDebugCode() + ":" + ConnectPCParamManager.getInstance().getPassword();
        SlLog.i(TAG, "onClick --> allCopy debuggingCode=" + ConnectPCParamManager.getInstance().getDebugCode());
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "Label" only describes the clip; the text that is pasted is copyContent.
        ClipData clipData = ClipData.newPlainText("Label", copyContent);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(mContext, "复制成功！", Toast.LENGTH_SHORT).show();
    }


}
