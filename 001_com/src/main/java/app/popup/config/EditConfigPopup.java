/*
 * Full-width popup for creating or renaming a configuration. It shows a name field, optionally
 * pre-filled, and hands the confirmed name to an EditNameListener. The constructor inflates the
 * layout, finds the views, pre-fills the name, then wires clicks, in that order. Confirm requires
 * non-empty text, cancel notifies and then closes, and BACK closes silently.
 */
package app.popup.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.util2.ToastUtils2;

/**
 * 新建/编辑-配置popup
 */

public class EditConfigPopup extends PopupWindow implements View.OnKeyListener,View.OnClickListener{

    public static final String TAG = EditConfigPopup.class.getSimpleName();

    public Context context;

    public View rootView;
    /** 配置名称 */
    public EditText nameInput;
    public TextView cancelView;
    public TextView confirmView;
    public EditNameListener listener;

    public EditConfigPopup(Context context,String name) {
        this.context = context;
        initPopupWindow();
        findViews();
        // Pre-filling uses nameInput, so it must come after findViews.
        prefillName(name);
        bindListeners();
    }

    private void initPopupWindow() {
        rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_configuration_edit, null);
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
        nameInput = rootView.findViewById(R.id.et_cloud_configuration_name);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        confirmView = rootView.findViewById(R.id.tv_confirm);
    }

    /**
     * A null or empty name leaves the field as inflated. Otherwise the cursor moves to the end of
     * the text, so "abc" gives selection 3.
     */
    private void prefillName(String name){
        if(!TextUtils.isEmpty(name)){
            nameInput.setText(name);
            nameInput.setSelection(name.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String message = "onKey --> keyCode=" + keyCode;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isShowing()) {
                // BACK is consumed only while the popup is showing, and this path skips onCancel.
                dismiss();
                return true;
            }
        }
        return false;
    }

    public void setListener(EditNameListener listener) {
        this.listener = listener;
    }

    /**
     * 提交配置名称
     */
    private void submit() {
        String name = nameInput.getText().toString();
        // Empty input shows a toast and keeps the popup open. TextUtils.isEmpty tests only for
        // zero length, so whitespace-only text passes and reaches onNameSubmitted before dismiss.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(context, "配置名称不能为空！");
            return ;
        }
        if (listener != null) {
            listener.onNameSubmitted(name);
        }
        dismiss();
    }


    public interface EditNameListener {
        void onCancel();
        void onNameSubmitted(String name);
    }

}
