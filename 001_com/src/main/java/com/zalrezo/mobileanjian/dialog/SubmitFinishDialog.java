package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;

import com.zalrezo.mobileanjian.R;

/**
 * Tells the user that the feedback was submitted; a touch outside closes it.
 */
public class SubmitFinishDialog extends BaseDialog {

    public SubmitFinishDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_finish);
        setCanceledOnTouchOutside(true);
    }
}
