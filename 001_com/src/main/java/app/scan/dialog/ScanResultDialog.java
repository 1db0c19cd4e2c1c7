/*
 * Dialog for a scanned shared script. It shows the script's title. VIP users also see its version,
 * its icon and a download view. Other users see a confirm button that leads to the VIP page or to
 * login. onCreate inflates the layout, finds the views, then calls refreshView. setScriptDetail
 * also calls refreshView, which touches the views, so it belongs after onCreate. The cancel
 * button, and the confirm button once handled, both dismiss the dialog.
 */
package app.scan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.view.floatview.download.ScanResultDownloadView;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;
import app.util2.ImageLoader2;

public class ScanResultDialog extends BaseDialog implements View.OnClickListener {

    public TextView titleView;
    public TextView detailView;
    public ShareScriptDetail scriptDetail;
    public ImageView iconView;
    public ScanResultDownloadView downloadView;
    public TextView confirmButton;
    public TextView cancelButton;

    /**
     * The detail may be null; refreshView then only hands null to the download view.
     */
    public ScanResultDialog(Context context, ShareScriptDetail scriptDetail) {
        super(context, R.style.Theme_Dialog);
        this.scriptDetail = scriptDetail;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before refreshView, which writes to them.
        setContentView(R.layout.dialog_scan_result);
        initViews();
        refreshView();
    }

    private void initViews() {
        // The confirm button's id comes from the banner library's R class, and onClick matches the
        // same id.
        confirmButton = (TextView) findViewById(com.gan.lib.banner.R.id.tv_sure);
        downloadView = (ScanResultDownloadView) findViewById(R.id.btn_scan_result);
        iconView = (ImageView) findViewById(R.id.scan_topic);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        titleView = (TextView) findViewById(R.id.tv_scan_title);
        detailView = (TextView) findViewById(R.id.tv_scan_detail);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setScriptDetail(ShareScriptDetail scriptDetail) {
        this.scriptDetail = scriptDetail;
        refreshView();
    }

    private void refreshView() {
        // Passed even when the detail is null, before the null check below.
        downloadView.setScanDialogDialog(scriptDetail);
        if (scriptDetail != null) {
            // The download URL is set for every user, even when the download view ends up hidden.
            downloadView.setInfo(scriptDetail.getDownloadURL());
            titleView.setText(scriptDetail.getScriptName());
            // VIP users get the version text, a visible download view and a hidden confirm button.
            // The icon loads only when its URL is not empty.
            if (UserInfoManager.getInstance().isAnjianVip()) {
                detailView.setText(scriptDetail.getVersion());
                downloadView.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(scriptDetail.getScriptIconURL())) {
                    ImageLoader2.loadImage(getContext(), scriptDetail.getScriptIconURL(), iconView);
                }
            } else {
                // Non-VIP users see the confirm button with fixed text instead of the download
                // view, and the version and icon are left unset.
                confirmButton.setText("\u8d2d\u4e70\u4f1a\u5458");
                confirmButton.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_cancel:
            dismiss();
            break;
        case com.gan.lib.banner.R.id.tv_sure:
            // A VIP click just dismisses. A logged-in non-VIP user opens the VIP pay page and logs
            // click event 1064. A logged-out user goes to login. Every path dismisses afterwards.
            if (!UserInfoManager.getInstance().isAnjianVip()) {
                if (UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startWebViewForAjVipPay(getContext(), "\u4f1a\u5458\u7279\u6743");
                    AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1064, "\u4ece\u626b\u7801\u811a\u672c\u8df3\u8f6c\u81f3VIP\u7279\u6743\u9875", "");
                } else {
                    ActivityNavigator.startLoginActivityNewTask(getContext());
                }
            }
            dismiss();
            break;
        default:
            break;
        }
    }

}
