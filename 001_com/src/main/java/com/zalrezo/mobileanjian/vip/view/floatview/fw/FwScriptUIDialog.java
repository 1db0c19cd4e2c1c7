/*
 * Shows a floating dialog for one script: it builds the script's settings form from a UI file,
 * restores and saves the user's choices in a config file, and enables the run and pay controls
 * from run permission held by the shared ScriptService. onCreate finds the views, parses the UI,
 * reads the saved config, wires listeners and EventBus, and then requests user info. Both outcomes
 * of that request post one handler message, which either redraws the buttons or asks the presenter
 * for script authority; the presenter's callbacks redraw them too. Clicks reach
 * runScriptPermRequset, where a flag allows one permission request at a time, and dismiss saves
 * the config before closing.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.JsonReader;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.fw.FwScriptRunPerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.RunBtnAndFloatingStatis;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.service.ScriptService;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.vip.utils.RemindUtil;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatFwScriptListDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.RemindDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mqm.MiscUtilities;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.model.LoginResultInfo;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FwScriptRunPerInf so the presenter built in initData can report the result of
 * acquireScriptAuthority back through acquireSuccessAuthority and acquireFailureAuthority.
 */
public class FwScriptUIDialog extends BaseDialog implements View.OnClickListener,
        DialogInterface.OnDismissListener, FwScriptRunPerInf {
    /**
     * Message code posted by both callbacks of refreshUserInfo, so the follow-up work runs on the
     * handler's thread whether the request succeeded or failed.
     */
    private static final int MESSAGE_NOTICES_SCRIPT_PERM = 0x110;

    /**
     * Made visible at most once, together with hiding the error tips, under the isDisplay guard in
     * initUIFile or showBtnStatus.
     */
    private LinearLayout mLLRootContent;
    private LinearLayout mUipLinearLayoutUI;
    private ScrollView mScrollViewUI;
    private TextView mTvTitle;
    private TextView mTvBackApp;
    private LinearLayout mLeftArrow;
    private LinearLayout mRightClose;
    private ImageView mImgArrow;
    private LinearLayout mLLStartScript;
    private LinearLayout mLLPayMoney;
    private RelativeLayout mRlRenewalVIP;
    private TextView mTvOpenVip;
    private TextView mTvTryTime;
    private TextView mTvExpire;
    private TextView mTvRunScript;
    private TextView mTvRenewal;
    private TextView mTvErrorTips;
    public Context mContext;
    /**
     * These three lists are filled only by the JsonReader parsers below, so they stay empty when a
     * UIP file drives the form. Each control's tag is its key in the config JSON read by
     * readUIConfigFile and written by saveUIConfigFile.
     */
    private ArrayList<CheckBox> mArrayListCheckBox = new ArrayList<>();
    private ArrayList<Spinner> mArrayListSpinner = new ArrayList<>();
    private ArrayList<EditText> mArrayListEditText = new ArrayList<>();

    /**
     * Set true before dismissing on paths that hand control elsewhere (back arrow, screen change,
     * dismiss event), so onDismiss does not call showStopFloat.
     */
    private boolean isRunning = false;
    /**
     * Guards runScriptPermRequset so only one permission request runs at a time. It is reset on
     * failure, on a non-kicked-out success, and by PreventDuplicationDisplayEvent when
     * isRemoveClick is set.
     */
    private boolean isClickBtn = false;
    /**
     * When true, the first handler message asks for script authority instead of redrawing; it is
     * cleared there, so later user-info refreshes only redraw the buttons.
     */
    private boolean isCallScriptPerm = false;
    /**
     * 1 and 2 pick the back-arrow icon or the back-to-app label in initView and the back action in
     * onClick; other values keep the layout defaults and only dismiss on back.
     */
    private int from;

    private FwScript mFwScript;
    private FwScriptRunPerPresenter scriptRunPerPresenter;
    private ScriptService mScriptService;
    private MyFavoriteInfo myFavoriteInfo;
    private LoginResultInfo loginResultInfo;
    /**
     * Holds the most recently started request, and every new request overwrites it;
     * onDetachedFromWindow stops whatever request it holds at that point.
     */
    private IBaseModel iBaseModel;
    /**
     * Makes the swap from error tips to content happen only once, whichever of initUIFile or
     * showBtnStatus gets there first.
     */
    private boolean isDisplay = false;

    /**
     * The window type must be set before show(). It is TYPE_TOAST from API 19 up to, but not
     * including, API 24, and TYPE_PHONE otherwise, so the dialog uses a system window type rather
     * than an activity token.
     */
    public FwScriptUIDialog(Context context, FwScript fwScript, boolean isCallScriptPerm, int from) {
        super(context, R.style.Theme_Dialog);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }

        mFwScript = fwScript;
        mContext = context;
        this.isCallScriptPerm = isCallScriptPerm;
        this.from = from;
    }

    /**
     * The order matters. initView must run first because the other steps use the views it finds.
     * initListener disables the error tips before initData, which re-enables them only when there
     * is no network, so tapping them can trigger a retry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_fw_scriptui);
        setBlurEffect(0.1f);
        setDialogSize(0.9f, 0.8f);

        initView();
        initUIFile();
        initListener();
        initData();
    }

    /**
     * Hands this script to the shared ScriptService, with dialog type 2, the caller's from value
     * and no small float view, and hides the service's own view. It then starts the user-info
     * request, or shows the no-network message when offline.
     */
    private void initData() {
        myFavoriteInfo = mFwScript.getMyFavoriteInfo();
        mScriptService = BaseApplication.getInstance().getScriptService();
        mScriptService.setScript(mFwScript);
        mTvTitle.setText(myFavoriteInfo.ScriptName);

        mScriptService.setDialogType(2);
        mScriptService.setDisplayFloatSmallView(false);
        mScriptService.setFrom(from);
        mScriptService.hide();

        scriptRunPerPresenter = new FwScriptRunPerPresenter(this);
        if (NetworkUtil.isAvailable(getContext())) {
            refreshUserInfo();
        } else {
            mTvErrorTips.setText(getContext().getString(R.string.no_network_error));
            mTvErrorTips.setEnabled(true);
        }
    }

    /**
     * Failure posts the same message as success, so the buttons are still drawn from whatever
     * getUserInfo and the service's VIP info hold when the request fails.
     */
    private void refreshUserInfo() {
        iBaseModel = MyFWConfig.get().requestUserInfoEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                mHandler.obtainMessage(MESSAGE_NOTICES_SCRIPT_PERM).sendToTarget();
            }

            @Override
            public void onFaulure(int i) {
                mHandler.obtainMessage(MESSAGE_NOTICES_SCRIPT_PERM).sendToTarget();
            }
        });
    }

    /**
     * Ignores a second show while the dialog is already visible.
     */
    @Override
    public void show() {
        if (isShowing()) return;
        super.show();
    }

    /**
     * Created with the no-argument constructor, so the handler is bound to the looper of the
     * thread that builds the dialog; network callbacks are moved onto that thread here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_NOTICES_SCRIPT_PERM:
                    // User info is reloaded on every message so the VIP check in showBtnStatus
                    // sees the latest login result.
                    loginResultInfo = MyFWConfig.get().getUserInfo();
                    if (!isCallScriptPerm) {
                        showBtnStatus();
                    } else {
                        isCallScriptPerm = false;
                        // The flag is cleared first so a later retry through the error tips only
                        // redraws the buttons. The presenter answers through
                        // acquireSuccessAuthority or acquireFailureAuthority, and both of them
                        // call showBtnStatus.
                        scriptRunPerPresenter.acquireScriptAuthority(myFavoriteInfo.OnlyID, myFavoriteInfo.ScriptID, myFavoriteInfo.TopicID);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Draws the buttons from the VIP info stored in the service. The start control is enabled only
     * if Try or Run is set. With Run, the run text shows and pay is hidden; with only Try, pay
     * shows instead. With neither, the run text shows if ToolVip is false; otherwise run and start
     * are hidden and pay shows.
     */
    private void showBtnStatus() {
        if (!isDisplay) {
            mTvErrorTips.setVisibility(View.GONE);
            mLLRootContent.setVisibility(View.VISIBLE);
            isDisplay = true;
        }

        VipAdResultInfo vipAdResultInfo = mScriptService.getVipInfo();
        if (vipAdResultInfo.RunPerm.Try || vipAdResultInfo.RunPerm.Run) {
            mLLStartScript.setBackgroundResource(R.drawable.btn_loading_file);
            mLLStartScript.setEnabled(true);
            mTvRunScript.setEnabled(true);
            mTvRunScript.setBackgroundResource(R.drawable.btn_loading_file);
        } else {
            mLLStartScript.setBackgroundResource(R.drawable.bg_tv_gray);
            mLLStartScript.setEnabled(false);
        }
        if (vipAdResultInfo.EachTryTime > 0) {
            mTvTryTime.setVisibility(View.VISIBLE);
            // Integer division by 60: EachTryTime 150 shows 2, and a value from 1 to 59 passes the
            // check above but shows 0.
            mTvTryTime.setText(getContext().getString(R.string.script_try_time, vipAdResultInfo.EachTryTime / 60));
        } else {
            mTvTryTime.setVisibility(View.GONE);
        }

        if (vipAdResultInfo.RunPerm.Run) {
            mLLPayMoney.setVisibility(View.GONE);
            mTvRunScript.setVisibility(View.VISIBLE);
        } else if (vipAdResultInfo.RunPerm.Try) {

            mTvRunScript.setVisibility(View.GONE);
            mLLPayMoney.setVisibility(View.VISIBLE);
        } else {
            if (!myFavoriteInfo.ToolVip) {
                mLLPayMoney.setVisibility(View.GONE);
                mTvRunScript.setVisibility(View.VISIBLE);
            } else {
                mTvRunScript.setVisibility(View.GONE);
                mLLStartScript.setVisibility(View.GONE);
                mLLPayMoney.setVisibility(View.VISIBLE);
            }
        }

        // The renewal banner needs loaded user info with IsVip equal to 1 and the server's
        // IsShowMsg set; its button label comes from changeBtnText.
        if (loginResultInfo != null && loginResultInfo.IsVip == 1 &&
                vipAdResultInfo.IsShowMsg
                ) {
            mTvExpire.setText(vipAdResultInfo.Msg);
            mRlRenewalVIP.setVisibility(View.VISIBLE);
            mTvRenewal.setText(changeBtnText(vipAdResultInfo.BtnType));
        } else {
            mRlRenewalVIP.setVisibility(View.GONE);
        }
    }

    /**
     * Registration here is paired with the unregister in onDetachedFromWindow. The
     * onEventMainThread methods below follow the greenrobot EventBus naming convention for
     * delivery on the main thread.
     */
    private void initListener() {
        EventBus.getDefault().register(this);
        mLLStartScript.setOnClickListener(this);
        mTvRenewal.setOnClickListener(this);
        mTvOpenVip.setOnClickListener(this);
        mTvRunScript.setOnClickListener(this);
        mLeftArrow.setOnClickListener(this);
        mRightClose.setOnClickListener(this);
        setOnDismissListener(this);
        mTvErrorTips.setOnClickListener(this);
        mTvErrorTips.setEnabled(false);
    }

    /**
     * Shows exactly one of the back arrow and the back-to-app label for from values 1 and 2. The
     * expire hint is limited to 30 ems in landscape and 18 in portrait, which is why a screen
     * change rebuilds the dialog. The is_display_fwui preference is set to true on every build.
     */
    private void initView() {
        mImgArrow = (ImageView) findViewById(R.id.iv_back_arrow);
        mScrollViewUI = (ScrollView) findViewById(R.id.scroll_view);
        mUipLinearLayoutUI = (LinearLayout) findViewById(R.id.ll_add_scipt_ui);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLeftArrow = (LinearLayout) findViewById(R.id.ll_left_arrow);
        mRightClose = (LinearLayout) findViewById(R.id.ll_right_close);
        mTvBackApp = (TextView) findViewById(R.id.tv_back_app);

        mLLPayMoney = (LinearLayout) findViewById(R.id.ll_pay_btn);
        mRlRenewalVIP = (RelativeLayout) findViewById(R.id.rl_vip_hint);
        mTvOpenVip = (TextView) findViewById(R.id.tv_open_vip);
        mTvTryTime = (TextView) findViewById(R.id.tv_try_time);
        mTvExpire = (TextView) findViewById(R.id.tv_expire_hint);
        mTvRenewal = (TextView) findViewById(R.id.tv_renewal);
        mLLStartScript = (LinearLayout) findViewById(R.id.ll_start_script);
        mTvRunScript = (TextView) findViewById(R.id.tv_run_script);
        mTvErrorTips = (TextView) findViewById(R.id.tv_error_tips);
        mLLRootContent = (LinearLayout) findViewById(R.id.ll_root_container);
        if (this.from == 1) {
            mTvBackApp.setVisibility(View.GONE);
            mImgArrow.setVisibility(View.VISIBLE);
        } else if (from == 2) {
            mImgArrow.setVisibility(View.GONE);
            mTvBackApp.setVisibility(View.VISIBLE);
        }

        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTvExpire.setMaxEms(30);
        } else {
            mTvExpire.setMaxEms(18);
        }

        SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "is_display_fwui", true);
    }

    /**
     * Teardown that matches setup: stops the last request, unregisters from EventBus, stops the
     * presenter and cancels both statistics helpers.
     */
    @Override
    public void onDetachedFromWindow() {
        HoneycombPageStatisPresenter.getInstance().onCancel();
        if (iBaseModel != null) iBaseModel.stopRequest();
        EventBus.getDefault().unregister(this);
        scriptRunPerPresenter.stopCancel();
        RunBtnAndFloatingStatis.getInstance().onCancel();
    }

    /**
     * A UIP file takes priority. The shared mUipHelper builds its page, which replaces the
     * children of mUipLinearLayoutUI, and a decoded script also starts the UisScriptRunner loop on
     * its lc path. Otherwise the plain UI file is parsed by ParsUIFile.
     */
    private void initUIFile() {
        MiscUtilities miscUtilities = new MiscUtilities();
        if (mFwScript.getUIPFile().exists()) {
            String json = miscUtilities.LoadUIFile(mFwScript.getUIPFile().getAbsolutePath(), true);
            LinearLayout uiPage = BaseApplication.getInstance().mUipHelper.parseLayoutFromJson(json, null);
            mUipLinearLayoutUI.removeAllViews();
            mUipLinearLayoutUI.addView(uiPage);
            if (mFwScript.isDecoded()) {
                UisScriptRunner.getInstance().startLoop(mFwScript.toScript4Run().lcPath);
            }
        } else if (mFwScript.getUIFile().exists()) {
            String str = miscUtilities.LoadUIFile(mFwScript.getUIFile().getAbsolutePath(), true);
            LinearLayout linearLayout = ParsUIFile(str);
            // ParsUIFile returns an empty layout when no activity node is found or parsing fails,
            // so the existing scroll content is kept in that case.
            if (linearLayout.getChildCount() > 0) {
                // A ScrollView accepts only one direct child, so the old child must be removed
                // before the new one is added.
                mScrollViewUI.removeViewAt(0);
                mScrollViewUI.addView(linearLayout);
            }
        }

        try {
            // A malformed or incomplete config is only logged here, so controls it did not reach
            // keep the values from the UI file.
            readUIConfigFile(mFwScript.getUicfgFile());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Makes the content visible at once when a network is available, so the same block in
        // showBtnStatus only acts if this one did not run.
        if (!isDisplay && NetworkUtil.isAvailable(getContext())) {
            mTvErrorTips.setVisibility(View.GONE);
            mLLRootContent.setVisibility(View.VISIBLE);
            isDisplay = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Posted on every click, including ids that fall through to default, before the switch
        // acts.
        EventBus.getDefault().post(new Event.ClearClickEvent(true));
        switch (v.getId()) {
            case R.id.ll_left_arrow:
                if (from == 1) {
                    // When the dialog was opened from a code scan, back returns to the app and
                    // clears that origin; otherwise the script list dialog is reopened.
                    if (mScriptService.isSweepCodeFrom) {
                        Util.backAPP(BaseApplication.getInstance());
                        mScriptService.isSweepCodeFrom = false;
                    } else {
                        FloatFwScriptListDialog.showInstance(BaseApplication.getInstance(), mScriptService.getFwGameListInfo());
                    }
                } else if (from == 2) {
                    Util.backAPP(BaseApplication.getInstance());
                }
                isRunning = true;
                dismiss();
                break;
            case R.id.ll_right_close:
                dismiss();
                break;
            // Retries only with a network; the tips are disabled and show loading text while
            // refreshUserInfo runs.
            case R.id.tv_error_tips:
                if (NetworkUtil.isAvailable(getContext())) {
                    mTvErrorTips.setEnabled(false);
                    mTvErrorTips.setText(getContext().getString(R.string.loading_ui));
                    refreshUserInfo();
                }
                break;
            case R.id.tv_renewal:
                runScriptPermRequset(true);
                break;
            case R.id.tv_open_vip:
                runScriptPermRequset(true);
                break;
            case R.id.ll_start_script:
                // When a reminder is due, the RemindDialog is shown instead, and the request
                // resumes when its RemindDialogDismiss event arrives.
                boolean isShowRemind = RemindUtil.showRemind();
                if (isShowRemind) {
                    RemindDialog.showDialog(getContext());
                    return;
                }
                runScriptPermRequset(false);
                break;

            case R.id.tv_run_script:
                boolean isShowRemindDialog = RemindUtil.showRemind();
                if (isShowRemindDialog) {
                    RemindDialog.showDialog(getContext());
                    return;
                }
                runScriptPermRequset(false);
                break;
            default:
                break;
        }
    }

    /**
     * Sends an add-favorite request for this script under the current user id. Its model is stored
     * in iBaseModel, and the permission request that follows overwrites it.
     */
    private void collcetScript() {
        long fwUserId = MyFWConfig.get().getFwUserId();
        iBaseModel = MyFWConfig.get().requestAddFavoriteEvent(fwUserId, myFavoriteInfo.TwitterID, myFavoriteInfo.OnlyID);
    }

    /**
     * With isPayBtn false, it marks the script as a favorite and starts MqRunner once permission
     * arrives. With true, it records purchase statistics, marks the small float view as displayed,
     * closes the dialog and starts payment. Without a network, it only shows a toast.
     */
    private void runScriptPermRequset(final boolean isPayBtn) {
        if (NetworkUtil.isAvailable(getContext())) {
            if (!isClickBtn) {
                isClickBtn = true;
                if (!isPayBtn) collcetScript(); //收藏脚本
                iBaseModel = MyFWConfig.get().requestScriptRunPermEvent(new GetDataListener() {
                    @Override
                    public void onSuccess(Object o) {
                        VipAdResultInfo vipAdResultInfo = (VipAdResultInfo) o;
                        // Shows the offline dialog only when the result says KickedOut and the
                        // float permission is open; a null result skips this check. isClickBtn is
                        // not reset on this branch.
                        if (vipAdResultInfo != null && vipAdResultInfo.RunPerm.KickedOut &&
                                PreferenceHelp.isOpenFloat(getContext())) {
                            FwOffLineDialog fwOffLineDialog = new FwOffLineDialog(getContext(), vipAdResultInfo.Msg, true);
                            fwOffLineDialog.show();
                        } else {
                            if (!isPayBtn) {
                                MqRunner.getInstance().start();
                            } else {
                                //蜂窝页面统计(购买会员统计)
                                HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getContext(), 4);
                                // Set before dismiss so that onDismiss does not show the stop
                                // float view while payment runs.
                                mScriptService.setDisplayFloatSmallView(true);
                                dismiss();
                                MyFWConfig.get().pay();
                            }
                            isClickBtn = false;
                        }
                    }

                    @Override
                    public void onFaulure(int i) {//获取权限失败
                        LogUtils.logError(" FwScriptUIDialog onFaulure int i=0 " + i);
                        isClickBtn = false;
                        Util.showToast(getContext().getString(R.string.get_run_perm_fail));
                    }
                }, myFavoriteInfo.OnlyID, myFavoriteInfo.ScriptID, myFavoriteInfo.TopicID);
            }
        } else {
            Util.showToast(getContext().getString(R.string.no_network_error));
        }
    }

    /**
     * Saving errors are only logged, so the dialog always reaches super.dismiss. The FWOO
     * statistics flag is cleared before the report is sent, so each time the flag is set it
     * produces at most one report.
     */
    @Override
    public void dismiss() {
        EventBus.getDefault().post(new Event.HideLoadingFwUI());
        mScriptService.setRepeatedClick(false);
        EventBus.getDefault().post(new Event.ClearClickEvent(true));
        try {
            saveUIConfigFile(mFwScript.getUicfgFile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //FWOO自定义UI运行界面:
        boolean isStatis = SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(),
                "share_file_name", "fwoo_ui_statis", false);
        LogUtils.logError("FwScriptUIDialog isStatis=" + isStatis);
        if (isStatis) {
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(),
                    "share_file_name", "fwoo_ui_statis", false);
            RunBtnAndFloatingStatis.getInstance().runBtnAndFloatingStatis(getContext(), RunBtnAndFloatingStatis.FWOO_UI_FLOATING_STATIS);
        }
        super.dismiss();
    }

    /**
     * The stop float view appears only on a plain close: not when isRunning marks a hand-off, and
     * not when the small float view is set to be displayed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!isRunning && !mScriptService.isDisplayFloatSmallView()) {
            mScriptService.showStopFloat();
        }
    }

    /**
     * The service must hold the new info first, because showBtnStatus reads it back through
     * getVipInfo.
     */
    @Override
    public void acquireSuccessAuthority(VipAdResultInfo vipAdResultInfo) {
        mScriptService.setVipInfo(vipAdResultInfo);
        showBtnStatus();
    }

    /**
     * Redraws from whatever VIP info the service already holds.
     */
    @Override
    public void acquireFailureAuthority() {
        showBtnStatus();
    }

    /**
     * Dismissing first saves the current config, so the new instance built for the new orientation
     * reads it back. isCallScriptPerm is usually already false by now, so the new dialog only
     * redraws its buttons.
     */
    public void onEventMainThread(Event.ScreenChangeEvent screenChangeEvent) {
        LogUtils.logError("FwScriptUIDialog == Event.ScreenChangeEvent");
        isRunning = true;
        mScriptService.setDisplayFloatSmallView(true);
        dismiss();
        new FwScriptUIDialog(mContext, mFwScript, isCallScriptPerm, from).show();
    }

    /**
     * Releases the one-at-a-time guard so a new permission request can start.
     */
    public void onEventMainThread(Event.PreventDuplicationDisplayEvent preventDuplicationDisplayEvent) {
        if (preventDuplicationDisplayEvent.isRemoveClick) {
            isClickBtn = false;
        }
    }

    /**
     * Only this exact value closes the dialog; any other value is ignored.
     */
    public void onEventMainThread(Event.FwScriptDialogDismiss fwScriptDialogDismiss) {
        if (fwScriptDialogDismiss.value == 0x15) {
            isRunning = true;
            dismiss();
        }
    }

    /**
     * Saves the current form values without closing the dialog.
     */
    public void onEventMainThread(Event.FwScriptDialogSaveUiConfig fwScriptDialogSaveUiConfig) {
        try {
            saveUIConfigFile(mFwScript.getUicfgFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues the run request that was paused in onClick while the reminder was showing.
     */
    public void onEventMainThread(Event.RemindDialogDismiss remindDialogDismiss) {
        runScriptPermRequset(false);
    }

    /**
     * 解析UI文件
     *
     * @param jsonData json数据
     */
    private LinearLayout ParsUIFile(String jsonData) {
        // Keys at the top level that start with the ui_activity string are parsed into the main
        // layout, and a later match replaces an earlier one. Any exception is swallowed, so the
        // result is either the empty default or the last layout completed. Controls parsed before
        // a failure stay in the lists anyway.
        JsonReader jsonReader = new JsonReader(new StringReader(jsonData));
        LinearLayout mainLLayout = new LinearLayout(getContext());
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nodeValue = jsonReader.nextName();
                if (nodeValue.startsWith(getContext().getString(R.string.ui_activity))) {
                    mainLLayout = ParMainLayout(jsonReader);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            jsonReader.close();
        } catch (Exception e) {
        }
        return mainLLayout;
    }

    /**
     * Keys are matched case-insensitively against string resources, and each recognised key
     * consumes its object and adds one child in document order. Unknown keys are skipped, so extra
     * fields do not break parsing.
     */
    private LinearLayout ParMainLayout(JsonReader reader) throws IOException {
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        reader.beginObject();
        while (reader.hasNext()) {
            String nodeValue = reader.nextName();
            if (getContext().getString(R.string.ui_linearlayout).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParsHorizontalLayout(reader));
            } else if (getContext().getString(R.string.ui_textview).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParsTextView(reader));
            } else if (getContext().getString(R.string.ui_edittext).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParsEditText(reader));
            } else if (getContext().getString(R.string.ui_checkbox).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParsCheckBox(reader));
            } else if (getContext().getString(R.string.ui_spinner).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParSpinner(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return layout;
    }

    /**
     * Uses the same dispatch as ParMainLayout but lays children out in a row, vertically centred.
     * Nested layout keys recurse, so the nesting depth follows the JSON.
     */
    private LinearLayout ParsHorizontalLayout(JsonReader reader) throws IOException {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reader.beginObject();
        while (reader.hasNext()) {
            String nodeValue = reader.nextName();
            if (getContext().getString(R.string.ui_linearlayout).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParsHorizontalLayout(reader));
            } else if (getContext().getString(R.string.ui_textview).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParsTextView(reader));
            } else if (getContext().getString(R.string.ui_edittext).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParsEditText(reader));
            } else if (getContext().getString(R.string.ui_checkbox).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParsCheckBox(reader));
            } else if (getContext().getString(R.string.ui_spinner).equalsIgnoreCase(nodeValue)) {
                layout.addView(ParSpinner(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return layout;
    }

    /**
     * The name becomes the tag. For text size with minimum M, a value of M+4 is applied as given;
     * a value of M or less becomes M, unless it equals the default resource, in which case the
     * normal size is kept. Height and width apply only above their default resources; otherwise
     * the view wraps its content.
     */
    private TextView ParsTextView(JsonReader reader) throws IOException {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv.setTextSize(getInteger(R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            String nodeValue = reader.nextName();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(nodeValue)) {
                tv.setTag(reader.nextString());
            } else if (getContext().getString(R.string.ui_textview_textcontent).equalsIgnoreCase(nodeValue)) {
                tv.setText(reader.nextString());
            } else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_textsize_min)) {
                    tv.setTextSize(value);
                } else if (value != getInteger(R.integer.ui_textSize_default)) {
                    tv.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_default_height)) {
                    tv.setHeight(value);
                }
            } else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_default_width)) {
                    tv.setWidth(value);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return tv;
    }

    /**
     * Single-line input with the same tag and size rules as ParsTextView. A max length above 0
     * installs a LengthFilter, and a boolean input-number key switches to numeric input. The field
     * is added to the list so its text can be saved and restored.
     */
    private EditText ParsEditText(JsonReader reader) throws IOException {
        EditText et = new EditText(getContext());
        et.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        et.setTextSize(getInteger(R.integer.ui_textSize_normal));
        et.setSingleLine(true);

        reader.beginObject();
        while (reader.hasNext()) {
            String nodeValue = reader.nextName();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(nodeValue)) {
                et.setTag(reader.nextString());
            } else if (getContext().getString(R.string.ui_edittext_hintcontent).equalsIgnoreCase(nodeValue)) {
                et.setHint(reader.nextString());
            } else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_textsize_min)) {
                    et.setTextSize(value);
                } else if (value != getInteger(R.integer.ui_textSize_default)) {
                    et.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_default_height)) {
                    et.setHeight(value);
                }
            } else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_default_width)) {
                    et.setWidth(value);
                }
            } else if (getContext().getString(R.string.ui_edittext_maxlength).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > 0) {
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(value)});
                }
            } else if (getContext().getString(R.string.ui_edittext_inputnumber).equalsIgnoreCase(nodeValue)) {
                boolean isResult = false;
                try {
                    // A value that is not a boolean is skipped instead of aborting the whole
                    // parse, and numeric input stays off.
                    isResult = reader.nextBoolean();
                } catch (Exception e) {
                    reader.skipValue();
                }
                if (isResult) {
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (getContext().getString(R.string.ui_edittext_defaultcontent).equalsIgnoreCase(nodeValue)) {
                et.setText(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        mArrayListEditText.add(et);
        reader.endObject();
        return et;
    }

    /**
     * The checked key sets the initial state and size rules match ParsTextView; the box is added
     * to the list so its state can be saved and restored.
     */
    private CheckBox ParsCheckBox(JsonReader reader) throws IOException {
        CheckBox cb = new CheckBox(getContext());
        cb.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cb.setTextSize(getInteger(R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            String nodeValue = reader.nextName();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(nodeValue)) {
                cb.setTag(reader.nextString());
            } else if (getContext().getString(R.string.ui_checkbox_hintcontent).equalsIgnoreCase(nodeValue)) {
                cb.setText(reader.nextString());
            } else if (getContext().getString(R.string.ui_checkbox_checked).equalsIgnoreCase(nodeValue)) {
                if (reader.nextBoolean()) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
            } else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_textsize_min)) {
                    cb.setTextSize(value);
                } else if (value != getInteger(R.integer.ui_textSize_default)) {
                    cb.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_default_height)) {
                    cb.setHeight(value);
                }
            } else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(nodeValue)) {
                int value = reader.nextInt();
                if (value > getInteger(R.integer.ui_default_width)) {
                    cb.setWidth(value);
                }
            } else {
                reader.skipValue();
            }
        }
        mArrayListCheckBox.add(cb);
        reader.endObject();
        return cb;
    }

    /**
     * The items array becomes a simple ArrayAdapter. A failing default selection falls back to
     * index 0. The spinner joins the list only after its object closes, unlike the EditText, which
     * joins before endObject.
     */
    private Spinner ParSpinner(JsonReader reader) throws IOException {
        Spinner sp = new Spinner(getContext());
        sp.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reader.beginObject();
        while (reader.hasNext()) {
            String nodeValue = reader.nextName();
            ArrayList<String> spinnerItems = new ArrayList<String>();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(nodeValue)) {
                sp.setTag(reader.nextString());
            } else if (getContext().getString(R.string.ui_spinner_items).equalsIgnoreCase(nodeValue)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    spinnerItems.add(reader.nextString());
                }
                reader.endArray();

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, spinnerItems);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp.setAdapter(adapter);
            } else if (getContext().getString(R.string.ui_spinner_defaultitem).equalsIgnoreCase(nodeValue)) {
                int selection = reader.nextInt();
                try {
                    sp.setSelection(selection, true);
                } catch (Exception e) {
                    sp.setSelection(0);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        mArrayListSpinner.add(sp);
        return sp;
    }

    /**
     * With no config file, or a directory in its place, the parsed defaults are kept. The UIP
     * branch hands the raw text to mUipHelper. Otherwise each control reads the value stored under
     * its tag, in the order spinners, checkboxes, then edit texts. A missing key throws, which
     * stops the remaining assignments, including the later groups.
     */
    private void readUIConfigFile(File configFile) throws JSONException {
        if (configFile == null || !configFile.exists() || configFile.isDirectory())
            return;

        if (mFwScript.getUIPFile().exists()) {
            String str = null;
            try {
                str = FileUtils.readFileToString(configFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            BaseApplication.getInstance().mUipHelper.configViewFromJson(str);
        } else {
            String str = null;
            try {
                str = FileUtils.readFileToString(configFile, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }

            JSONObject jsonObject = new JSONObject(str);

            for (Spinner sp : mArrayListSpinner) {
                sp.setSelection(jsonObject.getInt(sp.getTag().toString()));
            }

            for (CheckBox cb : mArrayListCheckBox) {
                cb.setChecked(jsonObject.getBoolean(cb.getTag().toString()));
            }

            for (EditText et : mArrayListEditText) {
                et.setText(jsonObject.getString(et.getTag().toString()));
            }
        }
    }

    /**
     * Unlike reading, this does not require the file to exist; commons-io writeStringToFile
     * creates it. Each control writes its tag as the key, for example {"a":true,"b":2,"c":"x"} for
     * a checked box, a third spinner item and the text x. Controls with the same tag keep only the
     * last value.
     */
    private void saveUIConfigFile(File configFile) throws Exception {
        if (configFile == null || configFile.isDirectory())
            return;

        if (mFwScript.getUIPFile().exists()) {
            BaseApplication.getInstance().mUipHelper.saveToConfigFile(configFile.getAbsolutePath());
        } else {
            JSONObject jsonObject = new JSONObject();
            for (CheckBox cb : mArrayListCheckBox) {
                jsonObject.put(cb.getTag().toString(), cb.isChecked());
            }
            for (Spinner sp : mArrayListSpinner) {
                jsonObject.put(sp.getTag().toString(), sp.getSelectedItemPosition());
            }
            for (EditText et : mArrayListEditText) {
                jsonObject.put(et.getTag().toString(), et.getText().toString());
            }
            FileUtils.writeStringToFile(configFile, jsonObject.toString(), "UTF-8");
        }
    }

    /**
     * Reads an integer resource; the parsers use it for their size limits and defaults.
     */
    private int getInteger(int id) {
        return getContext().getResources().getInteger(id);
    }


    /**
     * btnType 2 selects the first label; any other value, including 0 or a negative, selects the
     * second.
     */
    private String changeBtnText(int btnType) {
        if (btnType == 2) {
            return "续费VIP";
        } else {
            return "开通VIP";
        }
    }

}
