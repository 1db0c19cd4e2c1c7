/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.service;

/** What the pay service answers about an order. */
public interface OrderCallback {

    void onUnpaid(String message);
}
