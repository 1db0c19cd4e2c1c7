/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay;

public class community {

    /** Trade types need no mapping here. */
    public static String SetTradeType(String tradeType) {
        return tradeType;
    }
}
