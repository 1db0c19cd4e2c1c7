/*
 * Asks the user to confirm a device exit and offers a checkbox to stop asking. checkAndShow reads
 * the saved choice and shows the dialog only when that choice is not set. Confirming runs the
 * caller's listener and then saves the checkbox state under the dontagain key. Neither an outside
 * touch nor the back key closes the dialog; only its buttons do.
 */
package com.zalrezo.mobileanjian.vip.ddy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;

public class DeviceExitCheckDialog extends BaseDialog {
    /**
     * SPUtils key for the saved choice; getBoolean returns false until the value is first written.
     */
    private final String KEY_DONT_ASK_AGAIN = "dontagain";
    private View.OnClickListener onPositiveClickListener;
    private CheckBox cbDontTipAgain;
    private TextView tvNegative;
    private TextView tvPositive;


    /**
     * Instantiates a new exit check dialog.
     *
     * @param context the context
     */
    public DeviceExitCheckDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.Theme_Dialog);
        onPositiveClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_exit_check);
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Skipping the default handling means the back key does not close the dialog.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListener() {
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the choice is saved, and the third argument commits the
                // write at once.
                onPositiveClickListener.onClick(v);
                SPUtils.getInstance().put(KEY_DONT_ASK_AGAIN, cbDontTipAgain.isChecked(), true);
                dismiss();
            }
        });
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling does not save the checkbox, so a tick set here is lost and the dialog
                // asks again next time.
                dismiss();
            }
        });
    }

    private void initView() {
        cbDontTipAgain = (CheckBox) findViewById(R.id.cb_dont_tip_again);
        tvNegative = (TextView) findViewById(R.id.tv_negative);
        tvPositive = (TextView) findViewById(R.id.tv_positive);
    }

    /**
     * Returns the saved flag: true means the dialog was not shown, and false means it is now
     * showing.
     */
    public boolean checkAndShow() {
        boolean dontAskAgain = SPUtils.getInstance().getBoolean(KEY_DONT_ASK_AGAIN);
        if (!dontAskAgain)
            show();
        return dontAskAgain;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the tick after closing, so the next show starts unchecked.
        cbDontTipAgain.setChecked(false);
    }
}
