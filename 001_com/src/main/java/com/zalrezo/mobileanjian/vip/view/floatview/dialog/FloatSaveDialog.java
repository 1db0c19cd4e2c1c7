/*
 * Confirmation dialog with sure and cancel buttons and optional message text. Each button notifies
 * IFloatPointDialogCallBack through sure or cancle, when a callback is set, and closes the dialog.
 * Both constructors inflate view_float_save, wire the buttons and hand the view to setView(View).
 * The overridden setView() inflates another copy, applies content only when it is non-empty, sets
 * that copy as the content view and widens the window to the screen width. content is kept so that
 * a configuration-change rebuild shows the same text.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.inf.IFloatPointDialogCallBack;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

public class FloatSaveDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private TextView mSureBtn;
    private TextView mCancleBtn;
    /**
     * Stays null when the first constructor is used, so setView() then leaves the layout's own
     * text.
     */
    private String content;

    private IFloatPointDialogCallBack mIFloatPointSetViewCallBack;
    private TextView tvContent;

    public FloatSaveDialog(Context context, IFloatPointDialogCallBack iFloatPointSetViewCallBack) {
        super(context);
        mContext = context;
        mIFloatPointSetViewCallBack = iFloatPointSetViewCallBack;

        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_float_save, null);
        mSureBtn = (TextView) mView.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) mView.findViewById(R.id.p_cancel_btn);
        tvContent = (TextView) mView.findViewById(R.id.tv_save_content);

        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        setView(mView);
    }

    public FloatSaveDialog(Context context, String content, IFloatPointDialogCallBack iFloatPointSetViewCallBack) {
        super(context);
        mContext = context;
        mIFloatPointSetViewCallBack = iFloatPointSetViewCallBack;

        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_float_save, null);
        mSureBtn = (TextView) mView.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) mView.findViewById(R.id.p_cancel_btn);
        tvContent = (TextView) mView.findViewById(R.id.tv_save_content);

        // content is stored here so that setView() and the configuration rebuild can reapply it.
        this.content = content;
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);

        setView(mView);

        // This sets the text on the constructor's copy of the layout. setView() sets it again on
        // its own copy when content is non-empty.
        tvContent.setText(content);
    }

    public static void showDialg(Context mCotext, IFloatPointDialogCallBack iFloatPointSetViewCallBack) {
        FloatSaveDialog saveDialog = new FloatSaveDialog(mCotext, iFloatPointSetViewCallBack);
        saveDialog.show();
    }

    public static void showDialg(Context mCotext, String content, IFloatPointDialogCallBack iFloatPointSetViewCallBack) {
        FloatSaveDialog saveDialog = new FloatSaveDialog(mCotext, content, iFloatPointSetViewCallBack);
        saveDialog.show();
    }

    @Override
    protected void setView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_float_save, null);
        // The fields are reassigned to this copy's views. Both copies come from the same layout,
        // so the ids compared in onClick match either way.
        mSureBtn = (TextView) mView.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) mView.findViewById(R.id.p_cancel_btn);
        tvContent = (TextView) mView.findViewById(R.id.tv_save_content);
        // Null or empty content leaves the layout's default text.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        setContentView(mView);
        // Stretches the window to the current screen width.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtil.getCurrentScreenWidth(mContext);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (mSureBtn.getId() == id) {
            // The callback is optional, and with null the buttons just close the dialog.
            if (mIFloatPointSetViewCallBack != null)
                mIFloatPointSetViewCallBack.sure();
            dismiss();
        } else if (mCancleBtn.getId() == id) {
            // Cancel notifies the callback too, through cancle, before closing.
            if (mIFloatPointSetViewCallBack != null)
                mIFloatPointSetViewCallBack.cancle();
            dismiss();
        }
    }

    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        // Empty content goes through the form without text, which gives the same default layout
        // text. The callback carries over in both cases.
        dismiss();
        // 重建时保留自定义的提示内容
        if (!TextUtils.isEmpty(content)) {
            showDialg(getContext(), content, mIFloatPointSetViewCallBack);
        } else {
            showDialg(getContext(), mIFloatPointSetViewCallBack);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Registers while attached so the configuration event can reach this instance, and
        // unregisters on detach.
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
