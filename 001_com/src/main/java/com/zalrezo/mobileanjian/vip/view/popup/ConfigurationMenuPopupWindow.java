/*
 * Shows a small menu with two actions, save to local and manage; each tap forwards to the listener
 * and then closes the menu. A release above the content view rl_root also closes it, and so does
 * the back key. Unlike the other popups it wraps its content in width. The constructor wires key
 * and touch handling on the root view before looking up the two buttons.
 */
package com.zalrezo.mobileanjian.vip.view.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

/**
 * 配置菜单弹窗
 */
public class ConfigurationMenuPopupWindow extends PopupWindow implements View.OnTouchListener,
        View.OnKeyListener, View.OnClickListener {

    private static final String TAG = ConfigurationMenuPopupWindow.class.getSimpleName();
    private Context mContext;
    private View mRootView;

    private TextView mTvSaveToLocal;//保存到本地按钮
    private TextView mTvManager;//配置管理按钮

    private OnWindowItemClickListener mListener;//item 点击事件

    public ConfigurationMenuPopupWindow(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_configuration_menu, null);

        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);  // onkey需要

        // Touches that reach the root view itself go to onTouch, which detects releases above the
        // content.
        mRootView.setOnTouchListener(this);
        mRootView.setOnKeyListener(this);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);

        initView();
        initListener();
    }


    private void initView() {
        mTvSaveToLocal = (TextView) mRootView.findViewById(R.id.tv_save_to_local);
        mTvManager = (TextView) mRootView.findViewById(R.id.tv_manage);
    }

    private void initListener() {
        mTvSaveToLocal.setOnClickListener(this);
        mTvManager.setOnClickListener(this);
    }


    public void setListener(OnWindowItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        SlLog.i(TAG, "onKey --> keyCode=" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed only while showing, so a hidden window lets the event pass on.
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
        // The content top and the event y are both in the root view's coordinates. With top 200, a
        // release at y 150 dismisses; one at 250 does not.
        View diyView = mRootView.findViewById(R.id.rl_root);
        int top = diyView.getTop();
        int y = (int) event.getY();
        //如果点击位置在内容区域上方则dismiss
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            dismiss();
        }
        // Every event is consumed so that ACTION_DOWN is claimed; otherwise the later ACTION_UP
        // would not reach this listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_to_local://保存至本地
                OnWindowItemClickListener listener1 = mListener;
                if (listener1 != null) {
                    listener1.onClickSaveToLocal();
                }
                break;
            case R.id.tv_manage://配置管理
                OnWindowItemClickListener listener2 = mListener;
                if (listener2 != null) {
                    listener2.onClickManage();
                }
                break;
            default:
                break;
        }
        // The dismiss after the switch runs for every click, including ids not matched above.
        dismiss();
    }


    /**
     * Item 点击事件
     */
    public interface OnWindowItemClickListener {

        void onClickSaveToLocal();

        void onClickManage();
    }

}
