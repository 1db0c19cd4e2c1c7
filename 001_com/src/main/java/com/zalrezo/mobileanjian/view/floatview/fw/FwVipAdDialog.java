/*
 * Floating prompt for a script whose trial (type 1) or VIP (type 2) time has run out, titled with
 * the script's name. Its three actions are: go back to the script's UI settings, close, or pay.
 * Building the view records the dialog and expiry types on the script service and then calls its
 * hide. The isDismiss flag marks dismissals that lead somewhere else; the dismiss listener calls
 * showStopFloat only while the flag is still false. The dialog registers on the default EventBus
 * in setView and unregisters on detach, and a screen change rebuilds it with the same script and
 * type.
 */
package com.zalrezo.mobileanjian.view.floatview.fw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.view.floatview.va.FwScriptUISettingDialogVa;
import com.syterex.gundam.sdkcallback.SyteRexManager;

import de.greenrobot.event.EventBus;

/**
 * 飞蛙广告弹框
 */

public class FwVipAdDialog extends com.zalrezo.mobileanjian.view.floatview.dialog.BaseDialog implements View.OnClickListener {

    private LinearLayout mLLBackArrow;
    private TextView mTvOpenVip;
    private FwScript mFwScript;
    private TextView mTvTitle;
    private TextView mTvBackApp;
    private ImageView mImgBackArrow;
    private LinearLayout mLLCloseRight;
    private TextView mTvAdHint;
    private RelativeLayout mRlAdContent;
    private int type;
    /**
     * Set to true just before a dismiss that opens something else, so the dismiss listener does
     * not restore the stop float.
     */
    private boolean isDismiss = false;

    public FwVipAdDialog(Context context, FwScript fwScript,int type) {
        super(context);
        this.mFwScript = fwScript;
        this.type = type;
    }

    @Override
    protected void setView() {
        this.setContentView(R.layout.dialog_open_vip);
        // Registered here, not on attach; onDetachedFromWindow pairs it with an unregister.
        EventBus.getDefault().register(this);
        initView();
        initListener();
    }

    private void initListener() {
        mLLBackArrow.setOnClickListener(this);
        mTvOpenVip.setOnClickListener(this);
        mLLCloseRight.setOnClickListener(this);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isDismiss) {
                    // Reached by the right-close button and by any dismissal that did not set the
                    // flag first.
                    BaseApplication.getInstance().getScriptService().showStopFloat();
                }
            }
        });
    }

    private void initView() {
        mTvOpenVip = (TextView) findViewById(R.id.tv_open_vip);
        mTvBackApp = (TextView) findViewById(R.id.tv_back_app);
        mImgBackArrow = (ImageView) findViewById(R.id.iv_back_arrow);
        mLLCloseRight = (LinearLayout) findViewById(R.id.ll_right_close);
        mLLBackArrow = (LinearLayout) findViewById(R.id.ll_left_arrow);
        mTvAdHint = (TextView) findViewById(R.id.tv_ad_text_hint);
        mRlAdContent = (RelativeLayout) findViewById(R.id.rl_ad_content);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setTextSize(16f);
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.black_2c));
        mTvTitle.setText(mFwScript.getMyFavoriteInfo().ScriptName);
        mTvBackApp.setVisibility(View.GONE);
        mImgBackArrow.setVisibility(View.VISIBLE);
        // Any type other than 1 or 2 leaves the hint text as the layout defines it.
        if (type == 1) {
            mTvAdHint.setText(getContext().getString(R.string.trial_time_expires));
        } else if (type == 2) {
            mTvAdHint.setText(getContext().getString(R.string.vip_time_expires));
        }

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mRlAdContent
                .getLayoutParams();
        // Both orientations use 90% of the resolution's x value; for example, x=1080 gives 972.
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayoutParams.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
        } else {
            linearLayoutParams.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
        }
        mRlAdContent.setLayoutParams(linearLayoutParams);
        // Sets the script service's state before hiding it; the rebuild on a screen change runs
        // these calls again.
        BaseApplication.getInstance().getScriptService().setDialogType(3);
        BaseApplication.getInstance().getScriptService().setExpiresType(type);
        BaseApplication.getInstance().getScriptService().setRepeatedClick(false);
        BaseApplication.getInstance().getScriptService().hide();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_arrow:
                //返回上级：显示加载框后打开脚本UI设置界面
                isDismiss = true;
                dismiss();
                // When floating windows are off in preferences, this action only closes the
                // dialog.
                if (PreferenceHelp.isOpenFloat(getContext())) {
                    if (!FwUILoading.isShowingDialog()) {
                        FwUILoading.showDialog(getContext(), (mFwScript.getMyFavoriteInfo().ScriptName), true,0);
                    }
                    // The settings dialog is posted 100 ms after the loading window is requested,
                    // on the looper of the thread that handles the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                                FwScriptUISettingDialogVa.showDialog(getContext(), mFwScript, true,BaseApplication.getInstance().getScriptService().getFrom());
                            }
                        }
                    }, 100);
                }
                break;
            case R.id.ll_right_close:
                //隐藏并显示停止按钮
                dismiss();
                break;
            case R.id.tv_open_vip:
                LogUtils.logError("FwVipAdDialog onclick ad pay");
                // 蜂窝统计付费数据
                HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getContext(), 4);
                isDismiss = true;
                dismiss();
                SyteRexManager.getInstance().pay();
                break;
            default:
                break;
        }
    }

    /**
     * 屏幕改变回调
     *
     * @param event 事件通知类
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Event.ScreenChangeEvent event) {
        // The flag keeps the listener from restoring the stop float; the new dialog registers
        // again and hides the service again.
        isDismiss = true;
        dismiss();
        FwVipAdDialog fwOpenVipDialog = new FwVipAdDialog(getContext(), mFwScript, type);
        fwOpenVipDialog.show();
    }

    @Override
    public void onDetachedFromWindow() {
        // Also cancels the page statistics started for this dialog.
        EventBus.getDefault().unregister(this);
        // 蜂窝取消页面的统计
        HoneycombPageStatisPresenter.getInstance().onCancel();
    }

}
