/*
 * Lets the user unbind a registration code through the ShareScriptRegCodeManager singleton. The
 * code is prefilled from the manager, typed in by hand, or returned by a scanning activity. The
 * fragment registers a callback under its simple class name; on success the callback shows a toast
 * and finishes the host activity. finishViewSetup shows how many hours an unbind deducts, with the
 * number coloured red.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;

import app.callback.ResultCallback;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;

public class UnBindRegCodeFragment extends BasicFragment implements View.OnClickListener{
    public TextView unbindRegCodeButton;
    public TextView scanRegCodeButton;
    public TextView unbindTimeText;
    public EditText regCodeEdit;

    /**
     * Registered with the manager under the class's simple name in initViewData and removed by the
     * same key in onDestroyView. onError does nothing, so a failed unbind leaves the screen
     * unchanged.
     */
    public ResultCallback regCodeCallback = new ResultCallback() {
        @Override
        public void onFinish(Object data) {
            ToastUtils2.show(BaseApplication.getInstance(), "解绑成功");
            UnBindRegCodeFragment.this.getActivity().finish();
        }

        @Override
        public void onError() {

        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_unbind_reg_code, container, false);
        unbindRegCodeButton = (TextView) root.findViewById(R.id.tv_share_script_unbind_reg_code);
        scanRegCodeButton = (TextView) root.findViewById(R.id.tv_share_script_scan_reg_code);
        regCodeEdit = (EditText) root.findViewById(R.id.et_share_script_reg_code);
        unbindTimeText = (TextView) root.findViewById(R.id.tv_share_script_unbind_time);
        return root;
    }

    @Override
    public void initViewData() {
        // Registered here and removed in onDestroyView under the same key, so one registration
        // exists per shown view.
        ShareScriptRegCodeManager.getInstance().addCallback(UnBindRegCodeFragment.class.getSimpleName(), regCodeCallback);
        // Prefills the field with the code the manager already holds.
        regCodeEdit.setText(ShareScriptRegCodeManager.getInstance().getRegCode());
    }

    @Override
    public void setupListeners() {

        unbindRegCodeButton.setOnClickListener(this);
        scanRegCodeButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Only requestCode 99 combined with resultCode 100 is handled; any other result is
        // ignored. The intent is read without a null check in that case.
        if (requestCode == 99 && resultCode == 100) {
            String regCode = data.getStringExtra("RegCode");
            // A missing or empty scanned code changes nothing; a valid one is shown in the field
            // and then unbound from the field's text.
            if (!TextUtils.isEmpty(regCode)) {
                regCodeEdit.setText(regCode);
                ShareScriptRegCodeManager.getInstance().unBindRegCode(regCodeEdit.getText().toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_script_unbind_reg_code:
                // Sends the field text as typed, with no check for empty input; the outcome
                // arrives through regCodeCallback.
                ShareScriptRegCodeManager.getInstance().unBindRegCode(regCodeEdit.getText().toString());
                break;
            case R.id.tv_share_script_scan_reg_code:
                // Starts the scan screen through the host activity with request code 1.
                ActivityNavigator.startSweepCodeActivityForResult(getActivity(), 1);
                break;
        }
    }

    @Override
    public void finishViewSetup() {
        super.finishViewSetup();
        pageCallback.broadcast("解绑注册码", "激活");
        // For example, 24 deduct hours becomes the string "24", which is inserted into the
        // formatted resource text.
        String time =  String.valueOf(ShareScriptRegCodeManager.getInstance().getUnbindDeductHours());
        String timeMessage = "time:" + time;
        String format = String.format(getString(R.string.unbind_app_buckle_time), time);
        SpannableString spanText = new SpannableString(format);
        // indexOf finds the first occurrence of the number, so the span starts there even if the
        // same digits also appear earlier in the template.
        int start = format.indexOf(time);
        // The span covers the number plus the two characters after it. For example, with "24" at
        // index 5, it colours indices 5 to 8. INCLUSIVE_EXCLUSIVE means text inserted at the start
        // takes the colour and text inserted at the end does not.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4948")), start, start + time.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String spanMessage = "spanText:" + spanText;
        unbindTimeText.setText(spanText);
        unbindTimeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing by the same key stops the manager from calling back into a fragment whose views
        // are destroyed.
        ShareScriptRegCodeManager.getInstance().removeCallback(UnBindRegCodeFragment.class.getSimpleName());
    }
}
