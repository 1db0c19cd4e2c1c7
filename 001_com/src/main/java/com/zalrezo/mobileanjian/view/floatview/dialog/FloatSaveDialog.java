/*
 * Shows a confirm dialog with a sure button and a cancel button, and reports the choice to an
 * IFloatPointDialogCallBack before it closes. The constructor and setView both inflate
 * view_float_save and route both buttons to onClick. onClick calls sure or cancle on the callback,
 * when one was given, and then dismisses. While the dialog is attached to a window it is
 * registered on the default EventBus, so a configuration-change event closes it and opens a new
 * one with the same callback.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.inf.IFloatPointDialogCallBack;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

/**
 * 描述: 保存确认弹框
 */
public class FloatSaveDialog extends BaseDialog implements View.OnClickListener {

    private TextView mSureBtn;
    private TextView mCancleBtn;
    private Context mContext;
    private IFloatPointDialogCallBack mIFloatPointSetViewCallBack;

    public FloatSaveDialog(Context context, IFloatPointDialogCallBack mIFloatPointDialogCallBack) {
        super(context);
        mContext = context;
        this.mIFloatPointSetViewCallBack = mIFloatPointDialogCallBack;
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.view_float_save, null);
        mSureBtn = (TextView) v.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) v.findViewById(R.id.p_cancel_btn);
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        setView(v);
    }

    /**
     * 描述:弹出保存确认弹框
     */
    public static void showDialg(Context context, IFloatPointDialogCallBack mIFloatPointDialogCallBack) {
        FloatSaveDialog floatsavedialog = new FloatSaveDialog(context, mIFloatPointDialogCallBack);
        floatsavedialog.show();
    }

    @Override
    protected void setView() {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.view_float_save, null);
        mSureBtn = (TextView) v.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) v.findViewById(R.id.p_cancel_btn);
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        this.setContentView(v);


        // Setting the window width to the current screen width makes the dialog fill the screen
        // horizontally in either orientation.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ScreenUtil.getCurrentScreenWidth(mContext);
        this.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        int currentId = v.getId();
        // Buttons are told apart by view id; a click from any other view falls through and leaves
        // the dialog open.
        if (mSureBtn.getId() == currentId) {
            if (mIFloatPointSetViewCallBack != null) {
                mIFloatPointSetViewCallBack.sure();
            }
            dismiss();

        } else if (mCancleBtn.getId() == currentId) {

            if (mIFloatPointSetViewCallBack != null) {
                mIFloatPointSetViewCallBack.cancle();
            }
            dismiss();
        }
    }

    /**
     * EventBus picks this method by its name and calls it on the main thread; a fresh instance
     * measures the screen width again for the new configuration.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        dismiss();
        FloatSaveDialog.showDialg(this.getContext(), this.mIFloatPointSetViewCallBack);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registering on attach and unregistering on detach limits event delivery to the time the
        // dialog is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
