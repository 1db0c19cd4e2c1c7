/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.service;

import android.os.Handler;
import android.os.Looper;

import com.welrovan.pay.bean.RequestMsg;

/** The pay service is not available: every order answers unpaid, on the main thread. */
public class OrderService {

    private static final OrderService INSTANCE = new OrderService();
    private static final String UNPAID = "pay service not available: unpaid";

    public static OrderService getInstance() {
        return INSTANCE;
    }

    private void unpaid(final OrderCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onUnpaid(UNPAID);
            }
        });
    }

    public void unfiedQueryOrder(RequestMsg msg, OrderCallback callback) {
        unpaid(callback);
    }

    public void zfbWapPay(RequestMsg msg, String appType, OrderCallback callback) {
        unpaid(callback);
    }

    public void qqWapPay(RequestMsg msg, String appType, OrderCallback callback) {
        unpaid(callback);
    }
}
