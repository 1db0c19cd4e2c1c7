/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.activity;

import android.app.Activity;
import android.webkit.WebViewClient;

public class WapPayWebViewClient extends WebViewClient {

    public WapPayWebViewClient(Activity activity) {
    }
}
