/*
 * Shows a notice built from dialog_float_root_no_auth_layout and keeps one instance in a static
 * field. show() creates an instance only when none is held and opens it if it is not showing.
 * dismiss() clears the field, so the next show() builds a new one. When RomUtils.getMUIUVersion()
 * returns 8, the constructor also inflates the layout, passes it to setView(View) and makes the
 * back key close the dialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.mobileanjian.ipc.utils.RomUtils;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;

import de.greenrobot.event.EventBus;

public class FloatRootNoSAuthDialog extends BaseDialog {
    /**
     * 当前显示的实例
     */
    private static FloatRootNoSAuthDialog mFloatRootNosAuthDialog;
    private Context mContext;

    public FloatRootNoSAuthDialog(Context context) {
        super(context);
        mContext = context;

        int version = RomUtils.getMUIUVersion();
        // Only for version 8 is a separate copy of the layout inflated and given a key listener
        // here.
        if(version == 8){
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_root_no_auth_layout, null);
            setView(view);

            view.setFocusableInTouchMode(true);
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }
                    // Returning true consumes every key that reaches this view, not only back.
                    return true;
                }
            });
        }
    }

    public static void show(Context context) {
        // An instance that is already held is reused, even if it was created with another context.
        if (mFloatRootNosAuthDialog == null) {
            mFloatRootNosAuthDialog = new FloatRootNoSAuthDialog(context);
        }
        if (!mFloatRootNosAuthDialog.isShowing())
            mFloatRootNosAuthDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static field means a later show() creates a fresh dialog instead of
        // reopening this one.
        if (mFloatRootNosAuthDialog != null) {
            mFloatRootNosAuthDialog = null;
        }
    }

    @Override
    protected void setView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_root_no_auth_layout, null);
        setContentView(mView);
    }

    /**
     * After a configuration change this dialog is replaced by a new instance of this class.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        // dismiss() runs first and clears the static field, so the following show() builds a new
        // instance.
        dismiss();
        FloatRootNoSAuthDialog.show(mContext);
    }

    @Override
    public void onAttachedToWindow() {
        // Events reach this dialog only between attach and detach.
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
