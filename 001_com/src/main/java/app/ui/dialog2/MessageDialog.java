/*
 * An overlay dialog that shows a scrollable text message with a single button that closes it. The
 * constructor fixes the window type and a 0.6 dim; onCreate sets the layout and looks up the
 * views, so setMessage works only once the dialog has been shown and created.
 */
package app.ui.dialog2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.evrotia.ui.BaseDialog;

public class MessageDialog extends BaseDialog {
    public TextView messageView;

    public MessageDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        // 设置窗口类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (getWindow() != null) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            }
        } else {
            if (getWindow() != null) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }

        // 设置全屏背景半透明效果
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Unlike LoadingDialog, the dim is applied in the constructor, before any layout exists.
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_message);

        initViews();
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        // A long message scrolls inside the TextView instead of being cut off.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The button only dismisses; no callback reports that the message was closed.
        findViewById(R.id.tv_dialog_known).setOnClickListener(v -> dismiss());
    }

    public void setMessage(String message) {
        // messageView is null until onCreate has run.
        messageView.setText(message);
    }
}
