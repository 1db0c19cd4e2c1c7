/*
 * Full-width popup that asks for a configuration name and hands it to a SaveNameListener. The
 * constructor inflates the layout and makes the popup and its root view focusable, so BACK presses
 * and outside taps reach the handlers. It then finds the child views before wiring clicks, because
 * bindListeners uses those views. Cancel, BACK or a tap above the content closes the popup, and
 * save checks the name first.
 */
package app.popup.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.util2.ToastUtils2;

/**
 * Description: 保存配置（填写配置名称Popup）
 */

@SuppressWarnings("all")
public class ConfigNamePopup extends PopupWindow implements View.OnTouchListener,View.OnKeyListener,View.OnClickListener{

    public static final String TAG = ConfigNamePopup.class.getSimpleName();

    public final Context context;

    /**
     * Root of the inflated layout. This popup is registered as its touch and key listener.
     */
    public final View rootView;
    /** 配置名称 */
    public EditText nameInput;
    public TextView cancelView;
    public TextView saveToLocalView;
    /**
     * May be null, and every call site checks it before calling.
     */
    public SaveNameListener listener;

    public ConfigNamePopup(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_configuration_name, null);
        setContentView(rootView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable lets the root view receive key events, so the BACK handling
        // in onKey can run.
        setFocusable(true);
        rootView.setOnTouchListener(this);
        rootView.setOnKeyListener(this);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);

        findViews();
        bindListeners();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        saveToLocalView.setOnClickListener(this);
    }

    private void findViews() {
        nameInput = rootView.findViewById(R.id.et_cloud_configuration_name);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        saveToLocalView = rootView.findViewById(R.id.tv_save_to_local);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                // Cancel notifies the listener before dismissing. Closing through BACK or an
                // outside tap dismisses without calling onCancel.
                dismiss();
                break;
            case R.id.tv_save_to_local:
                submitSaveToLocal();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String message = "onKey --> keyCode=" + keyCode;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isShowing()) {
                dismiss();
                // BACK is consumed only while the popup is showing; otherwise it is passed on.
                return true;
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The top of rl_root within the root view marks where the visible content starts. A lift
        // above it counts as a tap outside.
        int listViewTop = rootView.findViewById(R.id.rl_root).getTop();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < listViewTop) {
                dismiss();
            }
        }
        // Consuming every event keeps the gesture on the root view, so its ACTION_UP arrives here.
        return true;
    }

    public void setListener(SaveNameListener listener) {
        this.listener = listener;
    }

    /**
     * 提交配置名称
     */
    private void submitSaveToLocal() {
        String name = nameInput.getText().toString();
        // An empty name shows a toast and leaves the popup open for correction. Only a non-empty
        // name reaches onSaveToLocal, and dismissal follows.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(context, "配置名称不能为空！");
            return ;
        }
        if (listener != null) {
            listener.onSaveToLocal(name);
        }
        dismiss();
    }

    /**
     * 提交配置名称
     */
    private void submitSaveToCloud() {
        // Applies the same emptiness check as the local path, but reports through onSaveToCloud.
        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(context, "配置名称不能为空！");
            return ;
        }
        if (listener != null) {
            listener.onSaveToCloud(name);
        }
        dismiss();
    }

    /**
     * Each callback runs before the popup is dismissed.
     */
    public interface SaveNameListener {
        void onCancel();
        void onSaveToLocal(String name);

        void onSaveToCloud(String name);
    }

}
