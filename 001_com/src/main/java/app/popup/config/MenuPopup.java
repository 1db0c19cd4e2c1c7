/*
 * Wrap-content menu with two entries, save-to-local and manage, each forwarded to a MenuListener
 * without arguments. Any click handled here dismisses the menu after the callback. A lift above
 * rl_root or a BACK press closes it without a callback. Construction inflates the layout, finds
 * the views, then wires clicks, in that order.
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
 * Description: 云配置菜单popup
 */

public class MenuPopup extends PopupWindow implements View.OnTouchListener,View.OnKeyListener,View.OnClickListener {

    public static final String TAG = MenuPopup.class.getSimpleName();

    public Context context;

    public View rootView;
    public TextView saveToLocalView;
    public TextView manageView;
    public MenuListener listener;

    public MenuPopup(Context context) {
        this.context = context;
        initPopupWindow();
        findViews();
        bindListeners();
    }

    private void initPopupWindow() {
        rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_configuration_menu, null);
        setContentView(rootView);
        setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        rootView.setOnTouchListener(this);
        rootView.setOnKeyListener(this);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }

    private void bindListeners() {
        saveToLocalView.setOnClickListener(this);
        manageView.setOnClickListener(this);
    }

    private void findViews() {
        saveToLocalView = rootView.findViewById(R.id.tv_save_to_local);
        manageView = rootView.findViewById(R.id.tv_manage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_to_local:
                if (listener != null) {
                    listener.onSaveToLocal();
                }
                break;
            case R.id.tv_manage:
                if (listener != null) {
                    listener.onManage();
                }
                break;
        }
        // Dismissal sits outside the switch, so it runs for any view routed here, even one
        // matching neither id.
        dismiss();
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
        // The top of rl_root within the root view is the boundary, and an ACTION_UP above it
        // counts as outside the menu. Example: with a top of 40, a lift at y 12 dismisses, while a
        // lift at y 60 does not.
        int listViewTop = rootView.findViewById(R.id.rl_root).getTop();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < listViewTop) {
                dismiss();
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }


    /**
     * Both callbacks run before the menu dismisses itself.
     */
    public interface MenuListener {
        void onSaveToLocal();
        void onManage();
    }

}
