/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay;

import android.app.Dialog;
import android.content.Context;

public class ProgressInfoDialog extends Dialog {

    public ProgressInfoDialog(Context context) {
        super(context);
    }
}
