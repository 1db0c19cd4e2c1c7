/*
 * Lets the user rename a configuration: the field opens filled with the current name, and confirm
 * passes the typed text to the listener only when it is non-empty. Cancel notifies the listener
 * and closes; the back key closes without notifying it. The constructor calls initView before
 * initData and initListener because both read the views it looks up. Window and root focus are set
 * so that onKey receives the back key.
 */
package com.zalrezo.mobileanjian.vip.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.ToastUtils;

/**
 * 配置编辑弹窗
 */
public class ConfigurationEditPopupWindow extends PopupWindow implements View.OnKeyListener, View.OnClickListener {

    private static final String TAG = ConfigurationEditPopupWindow.class.getSimpleName();
    private Context mContext;
    private View mRootView;

    private EditText mEtCloudConfigurationName;//配置名称输入框
    private TextView mTvCancel;//取消按钮
    private TextView mTvConfirm;//确认按钮

    private OnWindowItemClickListener mListener;//item 点击事件

    public ConfigurationEditPopupWindow(Context context, String configurationName) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_configuration_edit, null);

        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);  // onkey需要

        mRootView.setOnKeyListener(this);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);

        initView();
        initData(configurationName);
        initListener();
    }


    private void initView() {
        mEtCloudConfigurationName = (EditText) mRootView.findViewById(R.id.et_cloud_configuration_name);
        mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) mRootView.findViewById(R.id.tv_confirm);
    }

    private void initData(String configurationName) {
        // A null or empty name leaves the field as the layout defines it. Otherwise the cursor is
        // placed after the last character, at 3 for "abc", so typing appends.
        if (!TextUtils.isEmpty(configurationName)) {
            mEtCloudConfigurationName.setText(configurationName);
            mEtCloudConfigurationName.setSelection(configurationName.length());
        }
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }


    public void setListener(OnWindowItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        SlLog.i(TAG, "onKey --> keyCode=" + keyCode);
        switch (keyCode) {
            // Back closes the window without calling onClickCancel, so the listener is not told
            // about this way of leaving.
            case KeyEvent.KEYCODE_BACK:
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
                // The listener is notified before the window closes.
                OnWindowItemClickListener listener1 = mListener;
                if (listener1 != null) {
                    listener1.onClickCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm://确认
                // This branch does not dismiss; confirm() decides, so an empty name keeps the
                // window open for another try.
                confirm();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        String configurationName = mEtCloudConfigurationName.getText().toString();
        // Only null or zero-length text is rejected. A name of spaces passes, because
        // TextUtils.isEmpty does not trim.
        if (TextUtils.isEmpty(configurationName)) {
            ToastUtils.showToastShort(mContext, "配置名称不能为空！");
            return;
        }
        OnWindowItemClickListener listener2 = mListener;
        if (listener2 != null) {
            listener2.onClickConfirm(configurationName);
        }
        // Closes only after the listener has received the name.
        dismiss();
    }

    /**
     * Item 点击事件
     */
    public interface OnWindowItemClickListener {
        void onClickCancel();

        void onClickConfirm(String configurationName);
    }

}
