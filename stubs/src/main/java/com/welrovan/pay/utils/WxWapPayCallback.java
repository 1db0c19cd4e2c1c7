/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.utils;

import android.app.Activity;
import android.widget.Toast;

import com.welrovan.pay.ProgressInfoDialog;
import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.service.OrderCallback;

/** The order was not created: the progress closes and the user is told. */
public class WxWapPayCallback implements OrderCallback {

    private final PayDialogInfo info;

    public WxWapPayCallback(PayDialogInfo info, RequestMsg msg) {
        this.info = info;
    }

    @Override
    public void onUnpaid(String message) {
        ProgressInfoDialog progress = PayDialogInfo.progressInfoDialogOf(info);
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        Activity activity = PayDialogInfo.activityOf(info);
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
