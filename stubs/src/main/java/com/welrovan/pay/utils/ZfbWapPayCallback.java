/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.utils;

import com.welrovan.pay.bean.RequestMsg;

/** The order was not created: the same answer as the WeChat order's. */
public class ZfbWapPayCallback extends WxWapPayCallback {

    public ZfbWapPayCallback(PayDialogInfo info, RequestMsg msg) {
        super(info, msg);
    }
}
