/*
 * Asks for a name for a configuration and, on save to local, passes the non-empty name to the
 * listener and closes. Cancel notifies the listener and closes. A release above the content view
 * rl_root, or the back key, closes the window without notifying it. The constructor makes the
 * window and root focusable for key events, wires touch and key listeners on the root, and then
 * looks up the views before attaching click listeners, which need those fields.
 */
package com.zalrezo.mobileanjian.vip.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.ToastUtils;

/**
 * 配置命名弹窗
 */
public class ConfigurationNamePopupWindow extends PopupWindow implements View.OnTouchListener,
        View.OnKeyListener, View.OnClickListener {

    private static final String TAG = ConfigurationNamePopupWindow.class.getSimpleName();
    private Context mContext;
    private View mRootView;

    private EditText mEtCloudConfigurationName;//配置名称输入框
    private TextView mTvCancel;//取消按钮
    private TextView mTvSaveToLocal;//保存到本地按钮

    private OnWindowItemClickListener mListener;//item 点击事件

    public ConfigurationNamePopupWindow(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_configuration_name, null);

        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window focus is what lets the root view receive the back key in onKey.
        setFocusable(true);  // onkey需要

        mRootView.setOnTouchListener(this);
        mRootView.setOnKeyListener(this);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);

        initView();
        initListener();
    }


    private void initView() {
        mEtCloudConfigurationName = (EditText) mRootView.findViewById(R.id.et_cloud_configuration_name);
        mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        mTvSaveToLocal = (TextView) mRootView.findViewById(R.id.tv_save_to_local);
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvSaveToLocal.setOnClickListener(this);
    }


    /**
     * With no listener set, cancel still dismisses, and a valid save only dismisses.
     */
    public void setListener(OnWindowItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        SlLog.i(TAG, "onKey --> keyCode=" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the window only while it is showing and does not call onClickCancel.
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
    public boolean onTouch(View v, MotionEvent event) {
        // The content top and the event y share the root's coordinates. With top 300, a release at
        // y 120 dismisses and one at 400 keeps the window open.
        View diyView = mRootView.findViewById(R.id.rl_root);
        int top = diyView.getTop();
        int y = (int) event.getY();
        //如果点击位置在内容区域上方则dismiss
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            dismiss();
        }
        // Returning true claims ACTION_DOWN, which is needed for the matching ACTION_UP to be
        // delivered here.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                OnWindowItemClickListener listener1 = mListener;
                if (listener1 != null) {
                    // The listener is told before the window closes.
                    listener1.onClickCancel();
                }
                dismiss();
                break;
            case R.id.tv_save_to_local://保存至本地
                // This branch does not dismiss; saveToLocal closes the window only after a valid
                // name.
                saveToLocal();
                break;
            default:
                break;
        }
    }

    private void saveToLocal() {
        String configurationName = mEtCloudConfigurationName.getText().toString();
        // Only null or zero-length text is rejected; whitespace-only names pass, because
        // TextUtils.isEmpty does not trim.
        if (TextUtils.isEmpty(configurationName)) {
            ToastUtils.showToastShort(mContext, "配置名称不能为空！");
            return;
        }
        OnWindowItemClickListener listener2 = mListener;
        if (listener2 != null) {
            listener2.onClickSaveToLocal(configurationName);
        }
        // Dismiss follows the callback, so the listener runs while the window is still showing.
        dismiss();
    }

    private void uploadToCloud() {
        String configurationName = mEtCloudConfigurationName.getText().toString();
        if (TextUtils.isEmpty(configurationName)) {
            ToastUtils.showToastShort(mContext, "配置名称不能为空！");
            return;
        }
        OnWindowItemClickListener listener2 = mListener;
        if (listener2 != null) {
            listener2.onClickUploadToCloud(configurationName);
        }
        dismiss();
    }

    /**
     * Item 点击事件
     */
    public interface OnWindowItemClickListener {
        /**
         * Called from the cancel button only, not from the back key or a tap above the content.
         */
        void onClickCancel();

        /**
         * Receives the exact text typed, untrimmed and never empty.
         */
        void onClickSaveToLocal(String configurationName);

        void onClickUploadToCloud(String configurationName);
    }

}
