package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;

/**
 * Floating tip of the root tools that no network is available; tapping outside closes it.
 */
public class FloatSuNoNetworkDialog extends BaseDialog {
    private Context mContext;

    public FloatSuNoNetworkDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_su_no_network, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }
}
