/*
 * Shows a prompt with one to three buttons as a window added straight to the WindowManager. The
 * constructor inflates the layout, builds the window parameters, hides the button rows the chosen
 * type does not use, and wires each remaining button to report a state to the callback and then
 * remove the window. show makes it visible; a button click or dismiss takes it away, and each
 * removal needs a preceding show.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mqsdk.R;

/**
 * 自定义弹出框
 */
public final class AlertDialog2 {

    /**
     * 只有一个确定按钮
     */
    public static final int BUTTON_TYPE_0 = 0;

    /**
     * positive、negative两个按钮
     */
    public static final int BUTTON_TYPE_1 = 1;

    /**
     * positive、negative两个按钮，文字为"是"、"否"
     */
    public static final int BUTTON_TYPE_2 = 2;

    /**
     * 是、否、取消三个按钮
     */
    public static final int BUTTON_TYPE_3 = 3;

    /**
     * BUTTON_TYPE_0/1 的确定按钮
     */
    public static final int BUTTON_STATE_0 = 0;

    /**
     * BUTTON_TYPE_1 的negative按钮，或取消按钮
     */
    public static final int BUTTON_STATE_1 = 1;

    /**
     * 其他类型的positive/是按钮
     */
    public static final int BUTTON_STATE_2 = 2;

    /**
     * 其他类型的negative/否按钮
     */
    public static final int BUTTON_STATE_3 = 3;

    /**
     * May be null; clicks then skip reporting but still remove the window.
     */
    public ResultCallback callback;

    /**
     * Built once by initLayoutParams in the constructor and passed to addView in show.
     */
    public WindowManager.LayoutParams layoutParams;

    public WindowManager windowManager;

    public View dialogView;

    /**
     * Which of these are set depends on the button type: type 0 sets only positiveButton, types 1
     * and 2 set positive and negative, and type 3 sets all three; unset ones stay null and get no
     * listener.
     */
    public Button positiveButton, negativeButton, cancelButton;

    public LinearLayout typeTwoLayout, typeThreeLayout;

    public int dragStartX, dragStartY;

    /**
     * @param buttonType 按钮类型，见 BUTTON_TYPE_*
     */
    public AlertDialog2(Context context, String prompt, final int buttonType, ResultCallback callback) {
        this.callback = callback;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent; its window placement comes from layoutParams when show adds it.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);

        TextView previewTable = dialogView.findViewById(R.id.prompt);
        previewTable.setText(prompt);

        // Must run before show, which passes layoutParams to addView.
        initLayoutParams();

        // Types 1 and 2 share the two-button row, type 2 only relabelling it, while type 3 uses a
        // separate row whose yes and no buttons fill the positive and negative slots.
        switch (buttonType) {
            case BUTTON_TYPE_1:
                dialogView.findViewById(R.id.single_ok_button).setVisibility(View.GONE);
                dialogView.findViewById(R.id.layout_type3).setVisibility(View.GONE);
                positiveButton = dialogView.findViewById(R.id.positive_button);
                negativeButton = dialogView.findViewById(R.id.negative_button);
                break;
            case BUTTON_TYPE_2:
                dialogView.findViewById(R.id.single_ok_button).setVisibility(View.GONE);
                dialogView.findViewById(R.id.layout_type3).setVisibility(View.GONE);
                positiveButton = dialogView.findViewById(R.id.positive_button);
                negativeButton = dialogView.findViewById(R.id.negative_button);
                positiveButton.setText(R.string.dialog_yes_button);
                negativeButton.setText(R.string.dialog_no_button);
                break;
            case BUTTON_TYPE_3:
                dialogView.findViewById(R.id.single_ok_button).setVisibility(View.GONE);
                dialogView.findViewById(R.id.layout_type2).setVisibility(View.GONE);
                positiveButton = dialogView.findViewById(R.id.yes_button);
                negativeButton = dialogView.findViewById(R.id.no_button);
                cancelButton = dialogView.findViewById(R.id.cancel_button);
                break;
            // Any unknown type, for example 7, falls through here and shows the single OK button.
            case BUTTON_TYPE_0:
            default:
                dialogView.findViewById(R.id.layout_type2).setVisibility(View.GONE);
                dialogView.findViewById(R.id.layout_type3).setVisibility(View.GONE);
                positiveButton = dialogView.findViewById(R.id.single_ok_button);
        }

        // Null checks cover the types that leave a slot unset, such as negativeButton for type 0.
        if (null != positiveButton) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != AlertDialog2.this.callback) {
                        // Types 0 and 1 report 0; type 2, type 3 and any other value report 2.
                        switch (buttonType) {
                            case BUTTON_TYPE_0:
                            case BUTTON_TYPE_1:
                                AlertDialog2.this.callback.onResult(BUTTON_STATE_0);
                                break;
                            case BUTTON_TYPE_2:
                            case BUTTON_TYPE_3:
                            default:
                                AlertDialog2.this.callback.onResult(BUTTON_STATE_2);
                                break;
                        }
                    }
                    // Reporting happens before removal, so the callback runs while the dialog is
                    // still on screen.
                    dismiss(AlertDialog2.this);
                }
            });
        }

        if (null != negativeButton) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != AlertDialog2.this.callback) {
                        // Only type 1 reports 1; every other type reports 3.
                        switch (buttonType) {
                            case BUTTON_TYPE_1:
                                AlertDialog2.this.callback.onResult(BUTTON_STATE_1);
                                break;
                            case BUTTON_TYPE_0:
                            case BUTTON_TYPE_2:
                            case BUTTON_TYPE_3:
                            default:
                                AlertDialog2.this.callback.onResult(BUTTON_STATE_3);
                                break;
                        }
                    }
                    dismiss(AlertDialog2.this);
                }
            });
        }

        if (null != cancelButton) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != AlertDialog2.this.callback) {
                        // Every type reports 1, so a cancel click always maps to the same state.
                        switch (buttonType) {
                            case BUTTON_TYPE_3:
                            case BUTTON_TYPE_0:
                            case BUTTON_TYPE_1:
                            case BUTTON_TYPE_2:
                            default:
                                AlertDialog2.this.callback.onResult(BUTTON_STATE_1);
                                break;
                        }
                    }
                    dismiss(AlertDialog2.this);
                }
            });
        }
    }

    /**
     * Static accessor for the callback passed to the constructor.
     */
    public static ResultCallback getCallback(AlertDialog2 alertDialog) {
        return alertDialog.callback;
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // Android 8.0 and later use TYPE_APPLICATION_OVERLAY, which needs the draw-over-other-apps
        // permission; 4.4 through 6.x use TYPE_TOAST; all other versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.alpha = 1.0f;
        // No flags are set, so the window takes focus and receives touches; with both dimensions
        // MATCH_PARENT it covers the whole screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Calling this again while the view is attached makes WindowManager throw, since a view can
     * only be added once.
     */
    public final void show() {
        windowManager.addView(dialogView, layoutParams);
    }

    /**
     * Removing a view that is not attached throws, so this must not follow a button click, which
     * already removed it.
     */
    public static void dismiss(AlertDialog2 alertDialog) {
        alertDialog.windowManager.removeView(alertDialog.dialogView);
    }

    /**
     * Same removal as dismiss, on this instance.
     */
    private void removeFromWindow() {
        windowManager.removeView(dialogView);
    }

    /**
     * Receives one of the BUTTON_STATE_* values after a click.
     */
    public interface ResultCallback {
        void onResult(int state);
    }
}
