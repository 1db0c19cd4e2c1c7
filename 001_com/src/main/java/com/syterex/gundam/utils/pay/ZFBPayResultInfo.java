/*
 * Plain data holder whose nested response object carries one string, out_trade_no.
 */
package com.syterex.gundam.utils.pay;

public class ZFBPayResultInfo {

    public AlipayTradePayResponse alipay_trade_app_pay_response;

    public static class AlipayTradePayResponse {
        public String out_trade_no;
    }
}
