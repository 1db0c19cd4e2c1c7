/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.activity;

import android.app.Activity;
import android.app.ProgressDialog;

public class BasePayActivity extends Activity {

    private ProgressDialog loading;

    public void showMyLoading(String message) {
        dismissMyLoading();
        loading = ProgressDialog.show(this, null, message, true, false);
    }

    public void dismissMyLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
