/*
 * Tells the user that trial or paid access to a script has expired, and offers to open VIP, go
 * back to the script settings, or close. Building the view pushes state into the script service:
 * dialog type 3, the expiry type, repeated clicks off, and its control hidden. A dismiss listener
 * restores the stop float unless isDismiss was set first. The back and pay actions and the
 * screen-change rebuild set that flag before dismissing. The dialog registers with EventBus in
 * setView and unregisters on detach, where it also ends the page-statistics session.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.vip.view.floatview.va.FwScriptUISettingDialogVa;

import de.greenrobot.event.EventBus;

public class FwVipAdDialog extends com.zalrezo.mobileanjian.vip.view.floatview.dialog.BaseDialog
        implements View.OnClickListener {
    private TextView mTvOpenVip;
    private LinearLayout mLLBackArrow;
    private TextView mTvBackApp;
    private ImageView mImgBackArrow;
    private LinearLayout mLLCloseRight;
    private TextView mTvTitle;
    private TextView mTvAdHint;
    private RelativeLayout mRlAdContent;
    /**
     * 1 表示扫码过期，2表示付费过期
     */
    private int type;
    private FwScript mFwScript;
    /**
     * Set to true before dismissals that hand off to another screen, so that the dismiss listener
     * skips showStopFloat; the right-close button leaves it false.
     */
    private boolean isDismiss = false;

    public FwVipAdDialog(Context context, FwScript fwScript, int type) {
        super(context);
        mFwScript = fwScript;
        this.type = type;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.dialog_open_vip);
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
            public void onDismiss(DialogInterface dialogInterface) {
                // Only dismissals without isDismiss set, such as the right-close button, bring
                // back the stop float.
                if (!isDismiss) {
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
        mTvTitle.setTextSize(16);
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.black_2c));
        mTvTitle.setText(mFwScript.getMyFavoriteInfo().ScriptName);
        mTvBackApp.setVisibility(View.GONE);
        mImgBackArrow.setVisibility(View.VISIBLE);
        // Type 1 shows the trial-expired hint and type 2 the VIP-expired hint; any other value
        // leaves the layout's own text.
        if (type == 1) {
            mTvAdHint.setText(getContext().getString(R.string.trial_time_expires));
        } else if (type == 2) {
            mTvAdHint.setText(getContext().getString(R.string.vip_time_expires));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlAdContent.getLayoutParams();
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            layoutParams.width = ((int) (AppUtil.getResolution(getContext()).x * 0.9F));
        } else {
            layoutParams.width = ((int) (AppUtil.getResolution(getContext()).x * 0.9F));
        }
        mRlAdContent.setLayoutParams(layoutParams);

        // These service calls run each time the view is built, including on the dialog recreated
        // after a screen change.
        BaseApplication.getInstance().getScriptService().setDialogType(3);
        BaseApplication.getInstance().getScriptService().setExpiresType(type);
        BaseApplication.getInstance().getScriptService().setRepeatedClick(false);//不允许用户重复点击了
        BaseApplication.getInstance().getScriptService().hide();//隐藏暂停按钮
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_arrow: {//返回箭头
                isDismiss = true;
                dismiss();
                // The back arrow reopens screens only when the float preference is on. It shows
                // the loading panel and then, 100 ms later, the script UI settings dialog for the
                // same script; each is skipped if it is already showing.
                if (PreferenceHelp.isOpenFloat(getContext())) {
                    if (!FwUILoading.isShowingDialog()) {
                        FwUILoading.showDialog(getContext(), mFwScript.getMyFavoriteInfo().ScriptName, true, 0);
                    }
                    // The settings dialog is posted after the loading panel is shown.
                    // FwUILoading.show skips itself while the settings dialog is up, so reversing
                    // the order would leave the loading panel unshown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                                FwScriptUISettingDialogVa.showDialog(getContext(), mFwScript, true
                                        , BaseApplication.getInstance().getScriptService().getFrom());
                            }
                        }
                    }, 100);
                }
            }
            break;
            case R.id.tv_open_vip: { //开通vip
                LogUtils.logError("FwVipAdDialog onclick ad pay");
                // Reports the pay click to the statistics presenter before dismissing and starting
                // payment.
                HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getContext(), 4);
                isDismiss = true;
                dismiss();
                MyFWConfig.get().pay();
            }
            break;
            case R.id.ll_right_close: {
                dismiss();
            }
            break;
        }
    }

    public void onEventMainThread(Event.ScreenChangeEvent obj) {
        // isDismiss is set so the dismiss listener does not restore the stop float. The
        // replacement dialog is built with the same script and type for the new orientation.
        isDismiss = true;
        dismiss();
        new FwVipAdDialog(getContext(), mFwScript, type).show();
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        //页面关闭，将调用onCancel()方法。
        HoneycombPageStatisPresenter.getInstance().onCancel();
    }
}
