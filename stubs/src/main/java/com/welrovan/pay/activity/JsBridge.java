/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.activity;

/** The object the pay page reaches as "local_obj"; the page has nothing to call without the pay service. */
public class JsBridge {
}
