/*
 * Asks whether to overwrite an existing configuration, naming it in the message and labelling the
 * confirm button for either a local or a cloud sync. The target code chosen at construction
 * decides both that label and which ReplaceListener callback confirm fires, so the two stay
 * consistent. Cancel notifies and closes, while BACK or a lift above rl_root closes without a
 * callback. The constructor sets configName and syncTarget before initViews, which reads both.
 */
package app.popup.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

/**
 * Description: 是否覆盖配置 弹窗
 */
@SuppressWarnings("all")
public class ReplacePromptPopup extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, View.OnClickListener {

    public static final String TAG = ReplacePromptPopup.class.getSimpleName();
    /**
     * 100 selects the local path and any other value selects cloud. The constructor argument
     * always replaces this default.
     */
    public int syncTarget = 100;
    public Context context;
    public View rootView;
    public String configName;
    public TextView contentText;
    public TextView cancelView;
    public TextView confirmView;
    public ReplaceListener listener;

    public ReplacePromptPopup(Context context, String configName, int target) {
        this.context = context;
        this.configName = configName;
        this.syncTarget = target;
        // Because the layout is inflated with a null parent, the width and height come from the
        // popup settings that follow.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_replace_prompt, null);
        setContentView(rootView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        rootView.setOnTouchListener(this);
        rootView.setOnKeyListener(this);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);

        initViews();
        bindListeners();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void initViews() {
        contentText = rootView.findViewById(R.id.tv_content);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        confirmView = rootView.findViewById(R.id.tv_synchronize_to_cloud_or_local);

        // configName is passed as the single format argument to the resource's pattern.
        contentText.setText(String.format(context.getString(R.string.popup_window_replace_prompt_content), configName));

        // 100 表示同步到本地，其他值表示同步到云端
        if (syncTarget == 100) {
            confirmView.setText(R.string.popup_window_replace_prompt_replace_and_synchronize_to_local);
        } else {
            confirmView.setText(R.string.popup_window_replace_prompt_replace_and_synchronize_to_cloud);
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
            case R.id.tv_synchronize_to_cloud_or_local:
                // Confirm goes through confirmReplace, which picks the callback by syncTarget.
                confirmReplace();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String message = "onKey --> keyCode=" + keyCode;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isShowing()) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The top of rl_root marks the content boundary, and an ACTION_UP above it dismisses
        // without notifying the listener.
        int listViewTop = rootView.findViewById(R.id.rl_root).getTop();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < listViewTop) {
                dismiss();
            }
        }
        // Consuming every event keeps the gesture on the root view until its ACTION_UP.
        return true;
    }

    public void setListener(ReplaceListener listener) {
        this.listener = listener;
    }

    /**
     * 覆盖配置
     */
    private void confirmReplace() {
        // With no listener, the popup still dismisses. With one, syncTarget 100 calls
        // onReplaceAndSyncLocal and any other value calls onReplaceAndSyncCloud, which matches the
        // button label set in initViews.
        if (listener != null) {
            if (syncTarget == 100) {
                listener.onReplaceAndSyncLocal();
            } else {
                listener.onReplaceAndSyncCloud();
            }
        }
        dismiss();
    }

    /**
     * Exactly one of the two replace callbacks fires per confirm, chosen by syncTarget.
     */
    public interface ReplaceListener {
        void onCancel();

        void onReplaceAndSyncLocal();

        void onReplaceAndSyncCloud();
    }


}
