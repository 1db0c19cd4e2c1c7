/*
 * Full-width popup that confirms a delete and reports the user's choice to a
 * DeleteConfirmListener. The constructor runs initPopupWindow, then findViews, then bindListeners,
 * because each step uses views set by the one before. Either button calls its callback and then
 * dismisses, while BACK dismisses without a callback. No touch listener is registered, so taps on
 * the content get no special handling here.
 */
package app.popup.config;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

/**
 * Description: 删除提示弹窗
 */

public class DeleteConfirmPopup extends PopupWindow implements View.OnKeyListener,View.OnClickListener{

    public static final String TAG = DeleteConfirmPopup.class.getSimpleName();

    public Context context;

    public View rootView;
    /**
     * This class never sets the message text, so callers can set it through this public field.
     */
    public TextView contentText;
    public TextView cancelView;
    public TextView confirmView;
    public DeleteConfirmListener listener;

    public DeleteConfirmPopup(Context context) {
        this.context = context;
        // Inflating first is required because findViews reads from rootView.
        initPopupWindow();
        findViews();
        bindListeners();
    }

    private void initPopupWindow() {
        rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_configuration_delete_prompt, null);
        setContentView(rootView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        rootView.setOnKeyListener(this);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void findViews() {
        contentText = rootView.findViewById(R.id.tv_content);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        confirmView = rootView.findViewById(R.id.tv_confirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                // Both buttons notify the listener before dismissing, so the popup is still
                // showing inside the callback.
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String message = "onKey --> keyCode=" + keyCode;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isShowing()) {
                // BACK closes the popup while it is showing and is consumed. onCancel is not
                // called on this path.
                dismiss();
                return true;
            }
        }
        return false;
    }

    public void setListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    public interface DeleteConfirmListener {
        void onCancel();
        void onConfirm();
    }
}
