/*
 * Builds the dialog from an inflated layout, fills it from RemoteDebuggingManager and routes the
 * three buttons through one onClick. A password change is validated, saved through
 * ConnectPCParamManager and announced with an UpdateLocalDebuggingPasswordEvent. The success toast
 * waits for a later SocketMessageEvent, and the passwordChanged flag carries the state between the
 * click and that event. EventBus registration lasts from onCreate or window attach until detach.
 */
package remote.debugging.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalrezo.remotedebugging.R;
import com.zalrezo.remotedebugging.event.SocketMessageEvent;
import com.zalrezo.remotedebugging.event.UpdateLocalDebuggingPasswordEvent;
import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;

import app.remotedebug.upload.RemoteDebuggingManager;
import remote.debugging.util.LogUtil;

import de.greenrobot.event.EventBus;

/**
 * Dialog that shows the debugging code and the password that RemoteDebuggingManager keeps. It
 * lets the user change the password or copy both as "code:password".
 */
public class PasswordDialog extends Dialog implements View.OnClickListener {
    public static final String tag = PasswordDialog.class.getSimpleName();

    public TextView remoteCodeView;
    public EditText passwordInput;
    public TextView cancelView;
    public TextView changePasswordView;
    public TextView copyAllView;

    public Context context;

    //密码是否修改成功
    public boolean passwordChanged = false;

    public PasswordDialog(@NonNull Context context) {
        super(context, R.style.RemoteDebuggingCodeDialogTheme);
        this.context = context;
    }

    /**
     * Must run before initData and bindListeners, which use these fields.
     */
    private void bindViews(View rootView) {
        remoteCodeView = rootView.findViewById(R.id.tv_remote_debugging_code);
        passwordInput = rootView.findViewById(R.id.tv_remote_debugging_password);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        changePasswordView = rootView.findViewById(R.id.tv_change_remote_debugging_password);
        copyAllView = rootView.findViewById(R.id.tv_all_copy);
    }

    private void changePassword() {
        LogUtil.print(tag, "onClick --> changeRemoteDebuggingPassword");
        String passWord = passwordInput.getText().toString();
        // Checks run in order: empty text first, then fewer than 6 characters, each showing a
        // toast; for example, "abc" fails the length check. A valid password equal to the current
        // one does nothing and shows nothing.
        if (TextUtils.isEmpty(passWord)) {
            Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (passWord.length() < 6) {
            Toast.makeText(context, "密码长度不能少于6位！", Toast.LENGTH_SHORT).show();
            return;
        } else if (!passWord.equals(RemoteDebuggingManager.getInstance().getDebugPassword(context))) {
            // Only a different password is saved and broadcast. The flag set here is read when the
            // confirming event arrives.
            ConnectPCParamManager.getInstance().setScriptSetting(passWord);
            EventBus.getDefault().post(new UpdateLocalDebuggingPasswordEvent(passWord));
            //修改成功弹框提示
            passwordChanged = true;
        }
    }

    private void initData() {
        LogUtil.print(tag, "initData --> debuggingCode=" + RemoteDebuggingManager.getInstance().getDebugCode(context) + ",debuggingPassword=***");
        remoteCodeView.setText(RemoteDebuggingManager.getInstance().getDebugCode(context));
        String password = RemoteDebuggingManager.getInstance().getDebugPassword(context);
        // An empty stored password leaves the field blank; otherwise the cursor is placed at the
        // end of the prefilled text.
        if (!TextUtils.isEmpty(password)) {
            passwordInput.setText(password);
            passwordInput.setSelection(password.length());
        }
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        changePasswordView.setOnClickListener(this);
        copyAllView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons are ignored.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_change_remote_debugging_password) {
            changePassword();
        } else if (id == R.id.tv_all_copy) {
            copyAllToClipboard();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, then set as the content view only after the views are bound
        // and filled.
        View rootView = inflater.inflate(R.layout.dialog_remote_debug_code, null);
        // Registers before the views exist; onAttachedToWindow checks isRegistered so the dialog
        // is not registered twice.
        EventBus.getDefault().register(this);
        bindViews(rootView);
        initData();
        setContentView(rootView);
        bindListeners();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on detach, so events posted after the dialog leaves the window are not
        // delivered to it. Showing it again re-registers in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 密码修改提示
     */
    public void onEventMainThread(SocketMessageEvent event) {
        // Shows the success toast once per change, because the flag is cleared on the first
        // matching event. Events of type 10002 with no pending change are ignored. EventBus
        // delivers this method on the main thread because of its name.
        if (event.getType() == 10002 && passwordChanged) {
            passwordChanged = false;
            Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyAllToClipboard() {
        // Reads the code and password fresh from RemoteDebuggingManager rather than from the edit
        // field, so unsaved text in the input is not copied. The log masks the password.
        String copyContent = RemoteDebuggingManager.getInstance().getDebugCode(context) + ":" + RemoteDebuggingManager.getInstance().getDebugPassword(context);
        LogUtil.print(tag, "onClick --> allCopy copyContent=" + RemoteDebuggingManager.getInstance().getDebugCode(context) + ":***");
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //参数1：标签,参数2：复制到剪切板的内容
        ClipData clipData = ClipData.newPlainText("Label", copyContent);
        clip.setPrimaryClip(clipData);
        Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
    }


}
