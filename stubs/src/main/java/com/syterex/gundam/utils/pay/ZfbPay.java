/*
 * Stand-in for the partner SDK's Alipay payment (billing services are not rebuilt): no payment
 * is made, so the order stays unpaid and no success is announced.
 */
package com.syterex.gundam.utils.pay;

import android.app.Activity;
import android.util.Log;

public class ZfbPay {

    public void pay(Activity activity, String orderInfo, String aliSign) {
        Log.i(ZfbPay.class.getSimpleName(), "payment service not available, order left unpaid");
    }
}
