/*
 * Prompts for real-name verification with cancel and verify buttons, both handled by one onClick.
 * Verify logs and opens the real-name auth web view with an empty argument. Every click, cancel
 * included, then dismisses the dialog.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

/**
 * 实名认证提示
 */

public class RealNameVerifyDialog extends Dialog implements View.OnClickListener
{
    public static final String TAG = "RealNameVerifyDialog";
    private Context mContext;
    private TextView mTvCancel;
    private TextView mGoVerify;

    public RealNameVerifyDialog(Context context)
    {
        super(context, R.style.NoTitleDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views are looked up before setContentView and initListener runs afterwards, so both
        // fields are set by the time the listeners are attached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_real_name_verify, null);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mGoVerify = (TextView) view.findViewById(R.id.go_verify);
        setContentView(view);
        initListener();
    }

    private void initListener()
    {
        mTvCancel.setOnClickListener(this);
        mGoVerify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Cancel has no case of its own; it falls through to dismiss() below with no other action.
        switch (v.getId())
        {
            case R.id.go_verify:
                goVerify();
                break;
        }
        dismiss();
    }

    /**
     * 跳转到实名认证
     */
    private void goVerify()
    {
        SlLog.i(TAG, "goVerify --> ");
        ActivityNavigator.startRealNameAuthWebView(mContext, "");
    }
}
