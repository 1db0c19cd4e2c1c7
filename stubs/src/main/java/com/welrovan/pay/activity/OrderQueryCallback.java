/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.activity;

import android.app.Activity;

import com.welrovan.pay.service.OrderCallback;

/** The order is not paid: the pay screen stays open for the user to pay or leave. */
public class OrderQueryCallback implements OrderCallback {

    private final Activity activity;

    public OrderQueryCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnpaid(String message) {
        if (activity instanceof BasePayActivity) {
            ((BasePayActivity) activity).dismissMyLoading();
        }
    }
}
