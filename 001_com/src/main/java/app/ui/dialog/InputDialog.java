/*
 * Shows a prompt with a text field and one OK button as a full-screen window added through the
 * WindowManager. A click on OK hands the field's current text to the listener and then removes the
 * window, so show must have been called first; dismiss removes it without reporting anything.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mqsdk.R;

public final class InputDialog {

    public InputListener listener;

    public WindowManager.LayoutParams layoutParams;

    public WindowManager windowManager;

    public View dialogView;

    public EditText inputField;

    public InputDialog(Context context, String prompt, InputListener listener) {
        this.listener = listener;
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);

        TextView alertPrompt = dialogView.findViewById(R.id.prompt);
        alertPrompt.setText(prompt);

        inputField = dialogView.findViewById(R.id.et_input);

        // The click handler reads windowManager only when clicked, so assigning it below, after
        // this listener, is still in time.
        dialogView.findViewById(R.id.single_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != InputDialog.this.listener) {
                    // The text as typed, possibly empty; nothing is trimmed or checked.
                    InputDialog.this.listener.onInput(inputField.getText().toString());
                }
                windowManager.removeView(dialogView);
            }
        });

        // Must be set before show or any click, both of which use it.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
    }

    public static InputListener getListener(InputDialog inputDialog) {
        return inputDialog.listener;
    }

    public static EditText getInputField(InputDialog inputDialog) {
        return inputDialog.inputField;
    }

    /**
     * Same window setup as AlertDialog2 except for CENTER gravity; TYPE_APPLICATION_OVERLAY on 8.0
     * and later needs the draw-over-other-apps permission.
     */
    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.alpha = 1.0f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    private void removeFromWindow() {
        windowManager.removeView(dialogView);
    }

    public final void show() {
        windowManager.addView(dialogView, layoutParams);
    }

    /**
     * Throws if the view is not attached, for example after OK has already removed it.
     */
    public static void dismiss(InputDialog inputDialog) {
        inputDialog.windowManager.removeView(inputDialog.dialogView);
    }

    /**
     * Called once per OK click with the field's text.
     */
    public interface InputListener {
        void onInput(String text);
    }
}
