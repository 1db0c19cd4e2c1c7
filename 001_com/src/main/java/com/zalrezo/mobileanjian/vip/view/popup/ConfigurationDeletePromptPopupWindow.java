/*
 * Asks the user to confirm a delete, reports cancel or confirm to an optional listener, and then
 * closes itself. The back key also closes it, without telling the listener. The constructor
 * inflates the layout and makes both the window and its root view focusable so that onKey receives
 * key events. It then looks up the views before attaching click listeners, an order needed because
 * initListener uses the fields that initView fills.
 */
package com.zalrezo.mobileanjian.vip.view.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

/**
 * 配置删除提示弹窗
 */
public class ConfigurationDeletePromptPopupWindow extends PopupWindow implements View.OnKeyListener, View.OnClickListener {

    private static final String TAG = ConfigurationDeletePromptPopupWindow.class.getSimpleName();
    private Context mContext;
    private View mRootView;

    private TextView mTvContent;//文本内容
    private TextView mTvCancel;//取消按钮
    private TextView mTvConfirm;//确认按钮

    private OnWindowItemClickListener mListener;//item 点击事件

    public ConfigurationDeletePromptPopupWindow(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_configuration_delete_prompt, null);

        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without window focus the root view gets no key events, and onKey would never see the
        // back key.
        setFocusable(true);  // onkey需要

        mRootView.setOnKeyListener(this);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);

        initView();
        initListener();
    }


    private void initView() {
        mTvContent = (TextView) mRootView.findViewById(R.id.tv_content);
        mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) mRootView.findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }


    /**
     * May be set or replaced at any time before a click; with no listener set, the buttons only
     * dismiss.
     */
    public void setListener(OnWindowItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        SlLog.i(TAG, "onKey --> keyCode=" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed only while showing; otherwise the method returns false so the
                // event continues to other handlers.
                if (isShowing()) {
                    dismiss();
                    return true;
                }
                break;
            default:
                break;

        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                // The callback runs before dismiss, and dismiss runs whether or not a listener is
                // set.
                OnWindowItemClickListener listener1 = mListener;
                if (listener1 != null) {
                    listener1.onClickCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm://确认
                OnWindowItemClickListener listener2 = mListener;
                if (listener2 != null) {
                    listener2.onClickConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Item 点击事件
     */
    public interface OnWindowItemClickListener {
        void onClickCancel();

        void onClickConfirm();
    }

}
