/*
 * Page for entering, scanning and binding a registration code through the
 * ShareScriptRegCodeManager singleton. initViewData registers bindCallback and fills the input
 * with the stored code. The bind button binds the typed code, or asks the user to unbind first
 * when a code is already bound, and a scanned code returned through onActivityResult fills the
 * input and is bound. finishViewSetup sets the action bar texts, shows the stored expiry time and
 * lays out purchase buttons from the manager's buy-info list, each opening its link in a browser.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.model.bean.RegCodeBuyInfo;

import app.callback.ResultCallback;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;

import java.util.List;

public class BindRegCodeFragment extends BasicFragment implements View.OnClickListener {
    public TextView regCodeButton;
    public TextView scanButton;
    public EditText regCodeInput;
    public TextView expireTipsText;
    public TextView emptyMsgText;
    public LinearLayout buyLayout;
    public TextView dayText;
    public TextView weekText;
    public TextView monthText;
    public TextView permanentCardText;

    public View lineDay;
    public View lineWeek;
    public View lineMonth;

    /**
     * Registered in initViewData and removed in onDestroyView under the same key. The result is cast
     * to String, and an empty expiry time leaves the tip text unchanged. Errors are ignored.
     */
    public final ResultCallback bindCallback = new ResultCallback() {


        @Override
        public void onFinish(Object key) {
            String expireTime = (String) key;
            if (!TextUtils.isEmpty(expireTime)) {
                expireTipsText.setText(expireTime);
            }
        }

        @Override
        public void onError() {
        }
    };

    @Override
    public void finishViewSetup() {
        super.finishViewSetup();
        // The second text goes to the right action-bar view, which showUnbindDialog clicks to
        // unbind.
        pageCallback.broadcast("注册码激活", "解绑");
        // Shows the stored expiry at once; bindCallback replaces it after a later bind.
        String expireTime = ShareScriptRegCodeManager.getInstance().getExpireTime();
        if (!TextUtils.isEmpty(expireTime)) {
            expireTipsText.setText(expireTime);
        }
        showBuyInfo();
    }

    @Override
    public void initViewData() {
        // The class simple name is the key, and onDestroyView removes the callback under that same
        // key.
        ShareScriptRegCodeManager.getInstance().addCallback(BindRegCodeFragment.class.getSimpleName(), bindCallback);
        regCodeInput.setText(ShareScriptRegCodeManager.getInstance().getRegCode());
    }

    @Override
    public void setupListeners() {
        this.regCodeButton.setOnClickListener(this);
        this.scanButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Only request code 99 with result code 100 is taken, and the code is read from the
        // "RegCode" extra.
        if (requestCode == 99 && resultCode == 100) {
            String regCode = data.getStringExtra("RegCode");
            if (!TextUtils.isEmpty(regCode)) {
                regCodeInput.setText(regCode);

                // Binds the text now in the input, which is the scanned code just set.
                ShareScriptRegCodeManager.getInstance().bindRegCode(regCodeInput.getText().toString());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_share_script_reg_code:
                // A bound code is not replaced directly; the dialog points the user to unbind
                // first.
                if (ShareScriptRegCodeManager.getInstance().isBinded()) {
                    showUnbindDialog();
                } else {
                    ShareScriptRegCodeManager.getInstance().bindRegCode(regCodeInput.getText().toString());
                }
                break;
            case R.id.tv_share_script_scan_reg_code:
                ActivityNavigator.startSweepCodeActivityForResult(getActivity(), 1);
                break;


        }
    }

    private void showUnbindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示：");
        builder.setMessage("您当前已有正在使用的注册码，如需使用新注册码请先解绑当前注册码");
        builder.setCancelable(true);
        builder.setPositiveButton("去解绑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clicking the action bar's right view reuses its unbind handling instead of
                // unbinding here.
                getActivity().findViewById(R.id.ab_text_right).callOnClick();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ShareScriptRegCodeManager.getInstance().removeCallback(BindRegCodeFragment.class.getSimpleName());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View content = inflater.inflate(R.layout.fragment_bind_reg_code, container, false);
        regCodeButton = (TextView) content.findViewById(R.id.tv_share_script_reg_code);
        scanButton = (TextView) content.findViewById(R.id.tv_share_script_scan_reg_code);
        expireTipsText = (TextView) content.findViewById(R.id.tv_share_script_tips);
        regCodeInput = (EditText) content.findViewById(R.id.et_share_script_reg_code);
        emptyMsgText = (TextView) content.findViewById(R.id.tv_empty_msg);
        buyLayout = (LinearLayout) content.findViewById(R.id.ll_registration_buy);
        dayText = (TextView) content.findViewById(R.id.tv_day);
        weekText = (TextView) content.findViewById(R.id.tv_week);
        monthText = (TextView) content.findViewById(R.id.tv_month);
        lineDay = content.findViewById(R.id.line_day);
        lineWeek = content.findViewById(R.id.line_week);
        lineMonth = content.findViewById(R.id.line_month);
        permanentCardText = (TextView) content.findViewById(R.id.tv_permanent_card);
        return content;
    }

    /**
     * Fills the day, week, month and permanent buttons in list order, one per buy-info entry, and
     * the list may hold no more than four entries because index i addresses the fixed button
     * array. A null or empty list shows the empty message instead.
     */
    private void showBuyInfo() {
        if (ShareScriptRegCodeManager.getInstance().getRegCodeBuyInfoList() != null && ShareScriptRegCodeManager.getInstance().getRegCodeBuyInfoList().size() > 0) {
            TextView[] textViews = {dayText, weekText, monthText, permanentCardText};
            View[] lineViews = {lineDay, lineWeek, lineMonth};
            buyLayout.setVisibility(View.VISIBLE);
            emptyMsgText.setVisibility(View.GONE);
            List<RegCodeBuyInfo> regCodeBuyInfoList = ShareScriptRegCodeManager.getInstance().getRegCodeBuyInfoList();
            for (int i = 0; i < regCodeBuyInfoList.size(); i++) {
                // Final so each button's click listener keeps its own entry.
                final RegCodeBuyInfo regCodeBuyInfo = regCodeBuyInfoList.get(i);
                textViews[i].setVisibility(View.VISIBLE);
                textViews[i].setText(regCodeBuyInfo.getButtonName());
                if (lineViews.length < regCodeBuyInfoList.size() - 1) {
                    lineViews[i].setVisibility(View.VISIBLE);
                }
                textViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(regCodeBuyInfo.getBuyLinkUrl()));
                            // When several apps can open the link and none is the default,
                            // resolveActivity returns the system chooser, whose package is
                            // "android"; the intent is then pinned to the stock browser.
                            if (!isHandledByOtherApp(BaseApplication.getInstance(), intent)) {
                                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.invalid_url_address));
                        }

                    }
                });
            }
        } else {
            emptyMsgText.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHandledByOtherApp(Context context, Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !"android".equals(info.activityInfo.packageName);
    }

}
