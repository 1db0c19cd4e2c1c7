/*
 * Click listener for a dialog button. Subclasses supply closeApp and pass, and onClick picks one
 * by the return code, then dismisses the dialog.
 */
package com.zalrezo.mobileanjian.vip.ddy.listener;

import android.app.AlertDialog;
import android.view.View;

/**
 * 跳转控件的点击事件
 */
public abstract class BaseTextViewKnownListener implements View.OnClickListener {

    private AlertDialog mAlertDialog;
    private int      returnCode;

    public void setAlertDialog(AlertDialog p_alertDialog) {
        this.mAlertDialog = p_alertDialog;
    }

    public void setReturnCode(int p_returnCode) {
        this.returnCode = p_returnCode;
    }

    @Override
    public void onClick(View v) {
        // returnCode defaults to 0, so a click closes the app when setReturnCode was never called.
        if (returnCode == 0) {
            //点击关闭app
            closeApp();
        } else {
            //点击继续进入app
            pass();
        }
        mAlertDialog.dismiss();
    }

    public abstract void closeApp();

    public abstract void pass();
}
