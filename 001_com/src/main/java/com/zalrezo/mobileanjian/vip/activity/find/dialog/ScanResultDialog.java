/*
 * Shows a dialog for a scanned shared script that either offers its download or pushes the user
 * toward membership, depending on whether the user's VIP time is nonzero. onCreate inflates the
 * layout, binds the views in initView and then fills them in initData. setScriptDetail swaps the
 * script detail and re-runs initData. Clicks are handled by the dialog itself: cancel just closes
 * it, while the confirm button opens the membership payment page or the login screen before
 * closing.
 */
package com.zalrezo.mobileanjian.vip.activity.find.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.view.floatview.download.ScanResultDownloadView;

/**
 * 扫描结果下载
 */

public class ScanResultDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvSure;

    private ScanResultDownloadView scanResultView;

    private TextView tvCancel;

    private TextView tvTitle;

    private TextView tvDetail;

    /**
     * Script shown by the dialog; may be null, in which case initData leaves the views as the
     * layout defines them.
     */
    private ShareScriptDetail mDetail;

    public ScanResultDialog(Context context, ShareScriptDetail detail) {
        super(context, R.style.Theme_Dialog);
        this.mDetail = detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_result);
        initView();
        initData();
    }

    private void initView() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        scanResultView = (ScanResultDownloadView) findViewById(R.id.btn_scan_result);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_scan_title);
        tvDetail = (TextView) findViewById(R.id.tv_scan_detail);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Uses the views bound in initView, so it needs onCreate to have run first, including when
     * reached through setScriptDetail.
     */
    private void initData() {
        // The download view gets the detail before the null check, so it receives null as well
        // when no detail is set.
        scanResultView.setScanDialogDialog(mDetail);
        if (mDetail != null) {
            scanResultView.setInfo(mDetail.getDownloadURL());
            tvTitle.setText(mDetail.getScriptName());
            // A nonzero VIP time counts as membership: the download view is shown and the confirm
            // button hidden. With a VIP time of 0, the detail text and the purchase button show
            // and the download view is removed.
            if (UserInfoManager.getInstance().getAjVipTime() != 0) {
                // INVISIBLE rather than GONE keeps the text's space in the layout, so the dialog's
                // height does not collapse.
                tvDetail.setVisibility(View.INVISIBLE);
                scanResultView.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.GONE);
            } else {
                tvDetail.setVisibility(View.VISIBLE);
                tvSure.setText("购买会员");
                tvSure.setVisibility(View.VISIBLE);
                scanResultView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Acts only for users with zero VIP time; both the user manager and the
                // floating-window config must report a login before the payment page opens,
                // otherwise the login screen is started.
                if (UserInfoManager.getInstance().getAjVipTime() == 0) {
                    if (UserInfoManager.getInstance().isLogin() && MyFWConfig.get().isLogin()) {
                        ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                        AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1064, "从扫码脚本跳转至VIP特权页", "");
                    } else {
                        ActivityNavigator.startLoginActivityNewTask(getContext());
                    }
                }
                // The dialog closes after the confirm click whichever branch ran, including when
                // nothing was opened.
                dismiss();
                break;
        }
    }


    public void setScriptDetail(ShareScriptDetail detail) {
        this.mDetail = detail;
        initData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
