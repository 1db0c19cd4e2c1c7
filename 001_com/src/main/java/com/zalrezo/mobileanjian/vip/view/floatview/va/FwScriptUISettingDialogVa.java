package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.fw.FwScriptRunPerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.RunBtnAndFloatingStatis;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.db.dao.FwScriptRunRecordDao;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.FwScriptRunRecordInfo;
import com.zalrezo.mobileanjian.vip.service.ScriptService;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.vip.utils.RemindUtil;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.RemindDialog;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.MqRunnerLite;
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
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 脚本UI设置弹框:
 * 解析脚本的uip/ui文件,把它解析成一个layout并显示在弹框中,
 * 采集用户填写的ui信息,生成相应json配置文件
 */
public class FwScriptUISettingDialogVa extends BaseDialog implements View.OnClickListener,
        DialogInterface.OnDismissListener,FwScriptRunPerInf {

    private ScrollView mScrollViewUI;
    private LinearLayout mUipLinearLayoutUI;
    private LinearLayout mLLPayMoney;
    private RelativeLayout mRlRenewalVIP;
    private LinearLayout mLLStartScript;
    private TextView mTvOpenVip;
    private TextView mTvTryTime;
    private TextView mTvExpire;
    private TextView mTvRenewal;
    private TextView mTvRunScript;
    private TextView mTvErrorTips;
    private LinearLayout mLLRootContent;
    private RelativeLayout mRlStartRunBtn;
    private ArrayList<CheckBox> mArrayListCheckBox = new ArrayList<>();
    private ArrayList<Spinner> mArrayListSpinner = new ArrayList<>();
    private ArrayList<EditText> mArrayListEditText = new ArrayList<>();
    private LinearLayout mLLTopRightIcon;
    private TextView mTvTitle, mTvBack;
    private ImageView mImgClose;
    private FwScript mFwScript;
    private LoginResultInfo loginResultInfo;
    private IBaseModel iBaseModel;
    private FwScriptRunPerPresenter scriptRunPerPresenter;
    private MyFavoriteInfo myFavoriteInfo;
    private ScriptService mScriptService;
    private boolean isRunning = false;
    private boolean isClickBtn = false;
    private boolean isCallScriptPerm = false;
    private static final int MESSAGE_NOTICES_SCRIPT_PERM = 272;
    private boolean isDisplay = false;
    private boolean isJumpFQA = false;
    private int from;
    /**
     * Single live dialog. showDialog builds one only while this is null, dismiss() sets it back to
     * null, and hide() keeps it so showAfterHide() can show the same instance again.
     */
    public static FwScriptUISettingDialogVa mInstance;
    /**
     * Both the success and the failure of the user info request post MESSAGE_NOTICES_SCRIPT_PERM,
     * so the buttons are refreshed either way. When isCallScriptPerm is set, the first message
     * asks for script authority instead and clears the flag. The presenter callbacks then call
     * showBtnStatus().
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_NOTICES_SCRIPT_PERM) {
                loginResultInfo = MyFWConfig.get().getUserInfo();
                if (isCallScriptPerm == false) {
                    showBtnStatus();
                } else {
                    isCallScriptPerm = false;
                    scriptRunPerPresenter.acquireScriptAuthority(myFavoriteInfo.OnlyID,
                            myFavoriteInfo.ScriptID, myFavoriteInfo.TopicID);
                }
            }
        }
    };
    public Context mContext;
    private boolean isScreenChange = false;

    private FwScriptUISettingDialogVa(Context context, FwScript fwScript, boolean isCallScriptPerm,int from) {
        super(context, R.style.Theme_Dialog);
        // The dialog can be shown from a non-activity Context, so it needs a system window type.
        // TYPE_TOAST is used from KITKAT up to but not including N, and TYPE_PHONE on every other
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType((WindowManager.LayoutParams.TYPE_TOAST));
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        mFwScript = fwScript;
        mContext = context;
        this.isCallScriptPerm = isCallScriptPerm;
        this.from =from;
        // Publishes the script, entry type and permission flag to the shared FwScriptInfoManager
        // so other screens read the same values.
        FwScriptInfoManager.getInstance().setFwScript(mFwScript);
        FwScriptInfoManager.getInstance().setFwScriptUIType(this.from);
        FwScriptInfoManager.getInstance().flag = this.isCallScriptPerm;
    }

    public static void showDialog(Context context, FwScript fwScript, boolean isCallScriptPerm,int from) {
        if (null == mInstance) {
            synchronized (FwScriptUISettingDialogVa.class) {
                if (null == mInstance) {
                    mInstance = new FwScriptUISettingDialogVa(context, fwScript, isCallScriptPerm,from);
                    if (!mInstance.isShowing()) {
                        mInstance.show();
                    }
                }
            }
        }
    }

    /**
     * Expects mInstance to be non-null, as left by hideHandler(), which hides the dialog without
     * dismissing it.
     */
    public static void showAfterHide() {
        mInstance.show();
        FwScriptInfoManager.getInstance().isHide = false;
        BaseApplication.getInstance().getScriptService().setDialogType(2);
    }

    public static boolean isShowingDialog() {
        return mInstance != null && mInstance.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.dialog_fw_script_ui_land_setting);
        } else {
            setContentView(R.layout.dialog_fw_script_ui_setting);
        }
        setBlurEffect(0.8f);
        // Order matters. initUIFile needs the views from initView, and initListener disables the
        // error tips before initData. That way only the offline branch of initData leaves them
        // clickable.
        initView();
        initUIFile();
        initListener();
        initData();
    }

    /**
     * @description 初始化相关数据
     */
    private void initData() {
        // Binds this script to the service and hides the floating view while the dialog is on
        // screen. Dialog type 2 is set again in showAfterHide().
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
            mTvErrorTips.setVisibility(View.GONE);
            mRlStartRunBtn.setVisibility(View.VISIBLE);
            mUipLinearLayoutUI.setVisibility(View.VISIBLE);
            refreshUserInfo();
        } else {
            isDisplay = false;
            mTvErrorTips.setVisibility(View.VISIBLE);
            mRlStartRunBtn.setVisibility(View.GONE);
            mUipLinearLayoutUI.setVisibility(View.GONE);
            mTvErrorTips.setText(getContext().getString(R.string.no_network_error));
            mTvErrorTips.setEnabled(true);
        }
        // Reset here and set to 13 just before a run is started in scriptRunOpera.
        FwScriptInfoManager.getInstance().authBack = 0;
    }

    private void refreshUserInfo() {
        iBaseModel = MyFWConfig.get().requestUserInfoEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object obj) {
                if (mHandler != null) {
                    mHandler.obtainMessage(MESSAGE_NOTICES_SCRIPT_PERM).sendToTarget();
                }
            }

            @Override
            public void onFaulure(int falg) {
                if (mHandler != null) {
                    mHandler.obtainMessage(MESSAGE_NOTICES_SCRIPT_PERM).sendToTarget();
                }
            }
        });
    }

    /**
     * Applies the VIP and run permission state held by the service to the run, pay and renewal
     * controls.
     */
    private void showBtnStatus() {
        //第一次展示需要设置可见性
        if (!isDisplay) {
            mTvErrorTips.setVisibility(View.GONE);
            mRlStartRunBtn.setVisibility(View.VISIBLE);
            mUipLinearLayoutUI.setVisibility(View.VISIBLE);
            isDisplay = true;
        }
        VipAdResultInfo vipAdResultInfo = mScriptService.getVipInfo();
        //设置按钮状态
        if (!vipAdResultInfo.RunPerm.Try && !vipAdResultInfo.RunPerm.Run) {
            mLLStartScript.setBackgroundResource(R.drawable.bg_tv_gray);
            mLLStartScript.setEnabled(false);
        } else {
            mLLStartScript.setBackgroundResource(R.drawable.btn_loading_file);
            mLLStartScript.setEnabled(true);
            mTvRunScript.setEnabled(true);
            mTvRunScript.setBackgroundResource(R.drawable.btn_loading_file);
        }
        //试用时间大于0时显示
        if (vipAdResultInfo.EachTryTime > 0) {
            mTvTryTime.setVisibility(View.VISIBLE);
            mTvTryTime.setText(getContext().getString(R.string.script_try_time, vipAdResultInfo.
                    EachTryTime / 60));
        } else {
            mTvTryTime.setVisibility(View.GONE);
        }
        //设置运行状态的按钮
        if (vipAdResultInfo.RunPerm.Run) {
            mLLPayMoney.setVisibility(View.GONE);
            mTvRunScript.setVisibility(View.VISIBLE);
        } else if (vipAdResultInfo.RunPerm.Try) {
            mTvRunScript.setVisibility(View.GONE);
            mLLPayMoney.setVisibility(View.VISIBLE);
        } else {
            if (!myFavoriteInfo.ToolVip){
            mLLPayMoney.setVisibility(View.GONE);
            mTvRunScript.setVisibility(View.VISIBLE);
            } else {
                mTvRunScript.setVisibility(View.GONE);
                mLLStartScript.setVisibility(View.GONE);
                mLLPayMoney.setVisibility(View.VISIBLE);
            }
        }
        //续费的实现
        if (loginResultInfo != null && loginResultInfo.IsVip == 1 && vipAdResultInfo.IsShowMsg) {
            mTvExpire.setText(vipAdResultInfo.Msg);
            mRlRenewalVIP.setVisibility(View.VISIBLE);
            mTvRenewal.setText(changeBtnText(vipAdResultInfo.BtnType));
        } else {
            mRlRenewalVIP.setVisibility(View.GONE);
        }
    }

    /**
     * @description UI监听事件
     */
    private void initListener() {
        // Registered for the onEventMainThread handlers below. It is unregistered in
        // onDetachedFromWindow, so the two must stay paired.
        EventBus.getDefault().register(this);
        mLLStartScript.setOnClickListener(this);
        mTvRenewal.setOnClickListener(this);
        mTvOpenVip.setOnClickListener(this);
        mTvRunScript.setOnClickListener(this);
        setOnDismissListener(this);
        mTvErrorTips.setOnClickListener(this);
        mTvErrorTips.setEnabled(false);
        mImgClose.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mLLTopRightIcon.setOnClickListener(this);

    }

    /**
     * @description 初始化View
     */
    private void initView() {
        mScrollViewUI = (ScrollView) findViewById(R.id.scroll_view);
        mUipLinearLayoutUI = (LinearLayout) findViewById(R.id.ll_add_scipt_ui);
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
        mRlStartRunBtn = (RelativeLayout) findViewById(R.id.rl_start_run_btn);
        mTvTitle = (TextView) findViewById(R.id.tv_title_float_va);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mLLTopRightIcon = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        mLLTopRightIcon.setVisibility(View.VISIBLE);
        mImgClose = (ImageView) findViewById(R.id.iv_close);
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTvExpire.setMaxEms(30);
        } else {
            mTvExpire.setMaxEms(18);
        }
        // Records that this UI dialog has been displayed.
        SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(),
                "share_file_name", "is_display_fwui", true);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops queued MESSAGE_NOTICES_SCRIPT_PERM messages so handleMessage does not run after
        // the window is gone. The pending network request and the presenter are stopped as well.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        HoneycombPageStatisPresenter.getInstance().onCancel();
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
        EventBus.getDefault().unregister(this);
        scriptRunPerPresenter.stopCancel();
        RunBtnAndFloatingStatis.getInstance().onCancel();
    }

    /**
     * 初始化UI
     */
    private void initUIFile() {
        // A uip file wins over a ui file. The uip layout, its config read and its config save all
        // go through mUipHelper. The ui file is parsed here, and its widgets are tracked in the
        // three lists.
        MiscUtilities miscUtilities = new MiscUtilities();
        //优先加载 uip 文件
        if (this.mFwScript.getUIPFile().exists()) {
            String json = miscUtilities.LoadUIFile(this.mFwScript.getUIPFile().getAbsolutePath(), true);
            LinearLayout layout = BaseApplication.getInstance().mUipHelper.parseLayoutFromJson(json, null);
            mUipLinearLayoutUI.removeAllViews();
            mUipLinearLayoutUI.addView(layout);
            if (this.mFwScript.isDecoded()) {
                //启动LC引擎
                UisScriptRunner.getInstance().startLoop(this.mFwScript.toScript4Run().lcPath);
            }
        } else if (this.mFwScript.getUIFile().exists()) {
            String uiXmlStr = miscUtilities.LoadUIFile(this.mFwScript.getUIFile().getAbsolutePath(), true);
            LinearLayout ll = ParsUIFile(uiXmlStr);
            // Replaces the ScrollView's first child only when parsing produced at least one view.
            // An empty or failed parse keeps the layout from the resource.
            if (ll.getChildCount() > 0) {
                mScrollViewUI.removeViewAt(0);
                mScrollViewUI.addView(ll);
            }
        }

        // Must run after the widgets exist, because saved values are applied to them by tag. A key
        // missing from the config throws, and the remaining widgets keep their parsed defaults.
        try {
            this.readUIConfigFile(this.mFwScript.getUicfgFile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!isDisplay) {
            mUipLinearLayoutUI.setVisibility(View.VISIBLE);
            mRlStartRunBtn.setVisibility(View.VISIBLE);
            isDisplay = true;
        }
        initDialogSize();
    }

    private void initDialogSize() {
        // Landscape uses the BaseDialog sizing helper. Portrait takes 90% of the width and 65% of
        // the height, e.g. 1080x1920 gives 972x1248.
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setDialogSizeShowRight(0.8f, 0.85f);
        } else {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mLLRootContent.getLayoutParams();
            linearLayoutParams.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
            linearLayoutParams.height = (int) (AppUtil.getResolution(getContext()).y * 0.65f);
            linearLayoutParams.gravity = Gravity.CENTER;
            mLLRootContent.setLayoutParams(linearLayoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Posted for every click before the id is dispatched.
        EventBus.getDefault().post(new Event.ClearClickEvent(true));
        switch (v.getId()) {
            case R.id.ll_start_script:
                // When the remind dialog is shown, the run request is deferred. Its dismissal
                // posts RemindDialogDismiss, which calls runScriptPermRequset(false).
                if (RemindUtil.showRemind()) {
                    RemindDialog.showDialog(getContext());
                    return;
                }
                runScriptPermRequset(false);
                break;
            case R.id.tv_renewal:
                runScriptPermRequset(true);
                break;
            case R.id.tv_open_vip:
                runScriptPermRequset(true);
                break;
            case R.id.tv_run_script:
                if (RemindUtil.showRemind()) {
                    RemindDialog.showDialog(getContext());
                    return;
                }
                runScriptPermRequset(false);
                break;
            case R.id.tv_back:
                // from == 1 returns to the app when opened by sweep code, otherwise it reopens the
                // script list. from == 2 always returns to the app.
                if (from == 1) {
                    if (mScriptService.isSweepCodeFrom) {
                        Util.backAPP(BaseApplication.getInstance());
                        mScriptService.isSweepCodeFrom = false;
                    } else if (!AllScriptListDialogVa.isInstanceShowing()) {
                        AllScriptListDialogVa.showIfAbsent(getContext());
                    }
                } else if (from == 2) {
                    Util.backAPP(BaseApplication.getInstance());
                }
                // Set before dismissing so onDismiss -> showFloat() does not bring back the stop
                // float.
                isRunning = true;
                dismissFwUIDialog();
                break;
            case R.id.iv_close:
                hideHandler();
                break;
            case R.id.ll_call_faq_dialog_va:
                if (!FQADialog.isShowingFQA()) {
                    FQADialog.showFQA(getContext(), 5);
                    // isJumpFQA is true only during hideHandler(), so showFloat() skips the stop
                    // float while the FAQ dialog opens.
                    isJumpFQA = true;
                    hideHandler();
                    isJumpFQA = false;
                }
                break;
            case R.id.tv_error_tips:
                if (NetworkUtil.isAvailable(getContext())) {
                    mTvErrorTips.setEnabled(false);
                    mTvErrorTips.setText(getContext().getString(R.string.loading_ui));
                    refreshUserInfo();
                }
                break;
        }
    }

    /**
     * Hides without dismissing, so mInstance survives for showAfterHide(). isHide makes
     * ScreenChangeEvent a no-op while hidden. The UI config is saved in cleanOnDismissOrHide().
     */
    private void hideHandler(){
        cleanOnDismissOrHide();
        showFloat();
        FwScriptInfoManager.getInstance().isHide = true;
        isRunning = false;
        hide();
    }

    private void dismissFwUIDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    /**
     * @description 请求收藏
     */
    private void collcetScript() {
        long fwUserId = MyFWConfig.get().getFwUserId();
        iBaseModel = MyFWConfig.get().requestAddFavoriteEvent(fwUserId, myFavoriteInfo.TwitterID,
                myFavoriteInfo.OnlyID);
    }

    /**
     * @description 调取运行权限请求
     */
    private void runScriptPermRequset(final boolean isPayBtn) {
        if (NetworkUtil.isAvailable(getContext())) {
            // isClickBtn blocks repeat requests until a result arrives. It is cleared on failure,
            // after a non-kicked-out result, or by PreventDuplicationDisplayEvent. On the
            // kicked-out path it stays set until that event arrives.
            if (isClickBtn == true) {
                return;
            } else {
                isClickBtn = true;
                if (isPayBtn == false) {
                    //收藏
                    collcetScript();
                }
                iBaseModel = MyFWConfig.get().requestScriptRunPermEvent(new GetDataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        VipAdResultInfo vipAdResultInfo = (VipAdResultInfo) obj;
                        scriptRunOpera(vipAdResultInfo, isPayBtn);
                    }

                    @Override
                    public void onFaulure(int i) {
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

    private void scriptRunOpera(VipAdResultInfo vipAdResultInfo, boolean isPayBtn) {
        //被挤下线
        if (vipAdResultInfo != null && vipAdResultInfo.RunPerm.KickedOut &&
                PreferenceHelp.isOpenFloat(getContext())) {
            new FwOffLineDialog(getContext(), vipAdResultInfo.Msg, true).show();
        } else {
            //判断如果购买,不再添加 本地
            if (isPayBtn == false) {
                // Each run writes a local record. The game name and package come from the
                // favorite, or else from the current game info when its topic name is non-empty.
                FwScriptRunRecordInfo scriptRunRecordInfo = FwScriptRunRecordDao
                        .convertToFwScriptRunRecordInfo(myFavoriteInfo);
                scriptRunRecordInfo.addTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(myFavoriteInfo.GameName)) {
                    scriptRunRecordInfo.gameName = myFavoriteInfo.GameName;
                    scriptRunRecordInfo.packageName = myFavoriteInfo.PackageName;
                } else if (FwScriptInfoManager.getInstance().getFwGameInfo() != null &&
                        !TextUtils.isEmpty(FwScriptInfoManager.getInstance().getFwGameInfo().getTopicName())) {
                    scriptRunRecordInfo.gameName = FwScriptInfoManager.getInstance().getFwGameInfo().getTopicName();
                    scriptRunRecordInfo.packageName = FwScriptInfoManager.getInstance().getFwGameInfo().getPackageNames();
                }
                // The sweep-code marker is consumed by one record and then reset.
                if (FwScriptInfoManager.getInstance().isSweepCode()) {
                    scriptRunRecordInfo.type = "SWEEP";
                }
                FwScriptInfoManager.getInstance().setSweepCode(false);
                FwScriptRunRecordDao fwScriptRunRecordDao = new FwScriptRunRecordDao(getContext());
                fwScriptRunRecordDao.insertInfo(scriptRunRecordInfo);
                FwScriptInfoManager.getInstance().authBack = 13;
                // The VA entrance uses MqRunnerLite, and every other entrance uses MqRunner.
                if (FwScriptInfoManager.getInstance().isVaEntrance()) {
                    MqRunnerLite.getInstance().start();
                } else {
                    MqRunner.getInstance().start();
                }
            } else {
                //点击付费
                HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getContext(), 4);
                // Set before dismiss() so showFloat() does not show the stop float during payment.
                mScriptService.setDisplayFloatSmallView(true);
                dismiss();
                MyFWConfig.get().pay();
            }
            isClickBtn = false;
        }
    }

    /**
     * Clearing mInstance lets the next showDialog call build a fresh dialog.
     */
    @Override
    public void dismiss() {
        cleanOnDismissOrHide();
        mInstance = null;
        super.dismiss();
    }

    /**
     * During a rotation rebuild, HideLoadingFwUI is skipped once and isScreenChange is reset. Both
     * hide and dismiss save the current UI values.
     */
    private void cleanOnDismissOrHide() {
        if (!isScreenChange){
            EventBus.getDefault().post(new Event.HideLoadingFwUI());
        }
        isScreenChange = false;
        mScriptService.setRepeatedClick(false);
        EventBus.getDefault().post(new Event.ClearClickEvent(true));
        try {
            this.saveUIConfigFile(mFwScript.getUicfgFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The statistics flag is consumed: it is reported once and then reset to false.
        boolean isStatis = SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(),
                "share_file_name", "fwoo_ui_statis", false);
        if (isStatis) {
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name",
                    "fwoo_ui_statis", false);
            RunBtnAndFloatingStatis.getInstance().runBtnAndFloatingStatis(getContext(),
                    RunBtnAndFloatingStatis.FWOO_UI_FLOATING_STATIS);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showFloat();
    }

    /**
     * The stop float appears only when no run or rebuild is in progress, the small float is not
     * being shown, and the FAQ jump is not active.
     */
    private void showFloat(){
        if (!isRunning && mScriptService.isDisplayFloatSmallView() == false && !isJumpFQA) {
            mScriptService.showStopFloat();
        }
    }

    /**
     * Stores the new VIP info in the service before showBtnStatus() reads it back.
     */
    @Override
    public void acquireSuccessAuthority(VipAdResultInfo vipAdResultInfo) {
        mScriptService.setVipInfo(vipAdResultInfo);
        showBtnStatus();
    }

    @Override
    public void acquireFailureAuthority() {
        showBtnStatus();
    }

    /**
     * Ignored while hidden. Otherwise the dialog is dismissed and rebuilt so onCreate picks the
     * layout for the new orientation. isRunning and the small float flag keep the stop float from
     * appearing in between.
     */
    public void onEventMainThread(Event.ScreenChangeEvent event) {
        if (FwScriptInfoManager.getInstance().isHide) {
            return;
        }
        isScreenChange = true;
        isRunning = true;
        mScriptService.setDisplayFloatSmallView(true);
        FwScriptUISettingDialogVa.this.dismiss();
        showDialog(mContext, mFwScript, isCallScriptPerm,from);
    }

    public void onEventMainThread(Event.PreventDuplicationDisplayEvent event) {
        if (event.isRemoveClick) {
            isClickBtn = false;
        }
    }

    public void onEventMainThread(Event.FwScriptDialogDismiss fwScriptDialogDismiss) {
        // Only value 21 is handled. isRun chooses between hiding (kept for showAfterHide) and
        // dismissing.
        if (fwScriptDialogDismiss.value == 21) {
            isRunning = true;
            if (!fwScriptDialogDismiss.isRun) {
                FwScriptUISettingDialogVa.this.dismiss();
            } else {
                hideHandler();
            }
        }
    }

    /**
     * Saves the current values without closing the dialog.
     */
    public void onEventMainThread(Event.FwScriptDialogSaveUiConfig fwScriptDialogSaveUiConfig) {
        try {
            this.saveUIConfigFile(mFwScript.getUicfgFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void onEventMainThread(Event.RemindDialogDismiss remindDialogDismiss) {
        runScriptPermRequset(false);
    }



    /**
     * 解析UI文件
     *
     * @param xml 字符串
     * @return ll
     */
    private LinearLayout ParsUIFile(String xml) {
        // Only top-level keys that start with the ui_activity string are built. A later match
        // replaces an earlier one, and other keys are skipped. Any parse error is swallowed, so
        // the result may be empty.
        JsonReader jpse = new JsonReader(new StringReader(xml));
        LinearLayout ll = new LinearLayout(getContext());
        try {
            jpse.beginObject();
            while (jpse.hasNext()) {
                String name = jpse.nextName();
                if (name.startsWith(getContext().getString(R.string.ui_activity))) {
                    ll = ParMainLayout(jpse);
                } else {
                    jpse.skipValue();
                }
            }
            jpse.endObject();
            jpse.close();
        } catch (Exception e) {

        }
        return ll;
    }

    /**
     * 解析父LL
     */
    private LinearLayout ParMainLayout(JsonReader jpse) throws IOException {
        LinearLayout mainLinearLayout = new LinearLayout(getContext());
        mainLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        jpse.beginObject();
        while (jpse.hasNext()) {
            String vName = jpse.nextName();
            // Each child key selects a widget builder. The checkbox key is matched
            // case-sensitively, and the others ignore case.
            if (getContext().getString(R.string.ui_linearlayout).equalsIgnoreCase(vName)) {
                mainLinearLayout.addView(ParsHorizontalLayout(jpse));
            } else if (getContext().getString(R.string.ui_textview).equalsIgnoreCase(vName)) {
                mainLinearLayout.addView(ParsTextView(jpse));
            } else if (getContext().getString(R.string.ui_edittext).equalsIgnoreCase(vName)) {
                mainLinearLayout.addView(ParsEditText(jpse));
            } else if (getContext().getString(R.string.ui_checkbox).equalsIgnoreCase(vName)) {
                mainLinearLayout.addView(ParsCheckBox(jpse));
            } else if (getContext().getString(R.string.ui_spinner).equalsIgnoreCase(vName)) {
                mainLinearLayout.addView(ParSpinner(jpse));
            } else {
                jpse.skipValue();
            }
        }
        jpse.endObject();
        return mainLinearLayout;
    }

    /**
     * 解析横向LinearLayout
     */
    private LinearLayout ParsHorizontalLayout(JsonReader jpse) throws IOException {
        // Horizontal rows may nest further rows recursively, using the same key rules as the main
        // layout.
        LinearLayout horizontalLinearLayout = new LinearLayout(getContext());
        horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        horizontalLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        jpse.beginObject();
        while (jpse.hasNext()) {
            String vName = jpse.nextName();
            if (getContext().getString(R.string.ui_linearlayout).equalsIgnoreCase(vName)) {
                horizontalLinearLayout.addView(ParsHorizontalLayout(jpse));
            } else if (getContext().getString(R.string.ui_textview).equalsIgnoreCase(vName)) {
                horizontalLinearLayout.addView(ParsTextView(jpse));
            } else if (getContext().getString(R.string.ui_edittext).equalsIgnoreCase(vName)) {
                horizontalLinearLayout.addView(ParsEditText(jpse));
            } else if (getContext().getString(R.string.ui_checkbox).equalsIgnoreCase(vName)) {
                horizontalLinearLayout.addView(ParsCheckBox(jpse));
            } else if (getContext().getString(R.string.ui_spinner).equalsIgnoreCase(vName)) {
                horizontalLinearLayout.addView(ParSpinner(jpse));
            } else {
                jpse.skipValue();
            }
        }
        jpse.endObject();
        return horizontalLinearLayout;
    }

    private TextView ParsTextView(JsonReader jpse) throws IOException {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setTextSize(getInteger(R.integer.ui_textSize_normal));
        jpse.beginObject();
        while (jpse.hasNext()) {
            String vName = jpse.nextName();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(vName)) {
                textView.setTag(jpse.nextString());
            } else if (getContext().getString(R.string.ui_textview_textcontent).equalsIgnoreCase(vName)) {
                textView.setText(jpse.nextString());
            } else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(vName)) {
                // Sizes above ui_textsize_min are used as given. A value equal to
                // ui_textSize_default keeps ui_textSize_normal, and any other small value is
                // raised to ui_textsize_min.
                int i = jpse.nextInt();
                if (i > getInteger(R.integer.ui_textsize_min)) {
                    textView.setTextSize(i);
                } else {
                    if (i != getInteger(R.integer.ui_textSize_default)) {
                        textView.setTextSize(getInteger(R.integer.ui_textsize_min));
                    }
                }
            } else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                // Height and width are applied only when larger than the resource defaults.
                // Otherwise the view wraps its content.
                if (i > getInteger(R.integer.ui_default_height)) {
                    textView.setHeight(i);
                }
            } else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                if (i > getInteger(R.integer.ui_default_width)) {
                    textView.setWidth(i);
                }
            } else {
                jpse.skipValue();
            }
        }
        jpse.endObject();
        return textView;
    }

    private EditText ParsEditText(JsonReader jpse) throws IOException {
        EditText editText = new EditText(getContext());
        editText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.setTextSize(getInteger(R.integer.ui_textSize_normal));
        editText.setSingleLine(true);
        jpse.beginObject();
        while (jpse.hasNext()) {
            String vName = jpse.nextName();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(vName)) {
                editText.setTag(jpse.nextString());
            } else if (getContext().getString(R.string.ui_edittext_hintcontent).equalsIgnoreCase(vName)) {
                editText.setHint(jpse.nextString());
            } else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                if (i > getInteger(R.integer.ui_textsize_min)) {
                    editText.setTextSize(i);
                } else {
                    if (i != getInteger(R.integer.ui_textSize_default)) {
                        editText.setTextSize(getInteger(R.integer.ui_textsize_min));
                    }
                }
            } else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                if (i > getInteger(R.integer.ui_default_height)) {
                    editText.setHeight(i);
                }
            } else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                if (i > getInteger(R.integer.ui_default_width)) {
                    editText.setWidth(i);
                }
            } else if (getContext().getString(R.string.ui_edittext_maxlength).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                // Only a positive length installs a filter, and it replaces any existing filters.
                if (i > 0) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
                }
            } else if (getContext().getString(R.string.ui_edittext_inputnumber).equalsIgnoreCase(vName)) {
                boolean isJustInputNumber = false;
                try {
                    isJustInputNumber = jpse.nextBoolean();
                } catch (Exception ex) {
                    jpse.skipValue();
                }
                // Only a value read as true switches the field to numeric input.
                if (isJustInputNumber) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (getContext().getString(R.string.ui_edittext_defaultcontent).equalsIgnoreCase(vName)) {
                editText.setText(jpse.nextString());
            } else {
                jpse.skipValue();
            }
        }
        // Tracked for config read and save. Its ui_name tag is the JSON key.
        mArrayListEditText.add(editText);
        jpse.endObject();
        return editText;
    }

    private CheckBox ParsCheckBox(JsonReader jpse) throws IOException {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        checkBox.setTextSize(getInteger(R.integer.ui_textSize_normal));
        jpse.beginObject();
        while (jpse.hasNext()) {
            String vName = jpse.nextName();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(vName)) {
                checkBox.setTag(jpse.nextString());
            } else if (getContext().getString(R.string.ui_checkbox_hintcontent).equalsIgnoreCase(vName)) {
                checkBox.setText(jpse.nextString());
            } else if (getContext().getString(R.string.ui_checkbox_checked).equalsIgnoreCase(vName)) {
                if (jpse.nextBoolean()) {
                    checkBox.setChecked(true);
                } else  {
                    checkBox.setChecked(false);
                }
            } else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                if (i > getInteger(R.integer.ui_textsize_min)) {
                    checkBox.setTextSize(i);
                } else {
                    if (i != getInteger(R.integer.ui_textSize_default)) {
                        checkBox.setTextSize(getInteger(R.integer.ui_textsize_min));
                    }
                }
            } else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                if (i > getInteger(R.integer.ui_default_height)) {
                    checkBox.setHeight(i);
                }
            } else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(vName)) {
                int i = jpse.nextInt();
                if (i > getInteger(R.integer.ui_default_width)) {
                    checkBox.setWidth(i);
                }
            } else {
                jpse.skipValue();
            }
        }
        mArrayListCheckBox.add(checkBox);
        jpse.endObject();
        return checkBox;
    }

    private Spinner ParSpinner(JsonReader jpse) throws IOException {
        Spinner spinner = new Spinner(getContext());
        spinner.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        jpse.beginObject();
        while (jpse.hasNext()) {
            String vName = jpse.nextName();
            // A new list is used per key, so only the items array builds the adapter.
            List<String> list = new ArrayList<>();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(vName)) {
                spinner.setTag(jpse.nextString());
            } else if (getContext().getString(R.string.ui_spinner_items).equalsIgnoreCase(vName)) {
                jpse.beginArray();
                while (jpse.hasNext()) {
                    list.add(jpse.nextString());
                }
                jpse.endArray();

                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_item, list);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinnerAdapter);
            } else if (getContext().getString(R.string.ui_spinner_defaultitem).equalsIgnoreCase(vName)) {
                // An index the adapter rejects falls back to the first item.
                int i = jpse.nextInt();
                try {
                    spinner.setSelection(i, true);
                } catch (Exception ex) {
                    spinner.setSelection(0);
                }
            } else {
                jpse.skipValue();
            }
        }
        jpse.endObject();
        mArrayListSpinner.add(spinner);
        return spinner;
    }

    /**
     * @description 读取UI配置文件
     */
    private void readUIConfigFile(File uiCfgFile) throws JSONException {
        // The config is applied only when it is an existing regular file. A uip config is handed
        // to mUipHelper, and a ui config is read as UTF-8 JSON keyed by widget tag.
        if (uiCfgFile != null && uiCfgFile.exists() && !uiCfgFile.isDirectory()) {
            String configStr = null;
            if (this.mFwScript.getUIPFile().exists()) {
                try {
                    configStr = FileUtils.readFileToString(uiCfgFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BaseApplication.getInstance().mUipHelper.configViewFromJson(configStr);
            } else {
                try {
                    configStr = FileUtils.readFileToString(uiCfgFile, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                JSONObject jsonObj = new JSONObject(configStr);
                // The value types mirror saveUIConfigFile: int position for spinners, boolean for
                // checkboxes, string for edit texts.
                for (Spinner spinner : mArrayListSpinner) {
                    spinner.setSelection(jsonObj.getInt(spinner.getTag().toString()));
                }
                for (CheckBox checkBox : mArrayListCheckBox) {
                    checkBox.setChecked(jsonObj.getBoolean(checkBox.getTag().toString()));
                }
                for (EditText editText : mArrayListEditText) {
                    editText.setText(jsonObj.getString(editText.getTag().toString()));
                }
            }
        }
    }

    /**
     * @description 保存UI配置文件
     */
    private void saveUIConfigFile(File uiCfgFile) throws Exception {
        // A missing file is created by the write. A directory path is skipped.
        if (uiCfgFile != null && !uiCfgFile.isDirectory()) {
            if (this.mFwScript.getUIPFile().exists()) {
                BaseApplication.getInstance().mUipHelper.saveToConfigFile(uiCfgFile.getAbsolutePath());
            } else {
                JSONObject jsonObj = new JSONObject();
                for (CheckBox checkBox : mArrayListCheckBox) {
                    jsonObj.put(checkBox.getTag().toString(), checkBox.isChecked());
                }
                for (Spinner spinner : mArrayListSpinner) {
                    jsonObj.put(spinner.getTag().toString(), spinner.getSelectedItemPosition());
                }
                for (EditText editText : mArrayListEditText) {
                    jsonObj.put(editText.getTag().toString(), editText.getText().toString());
                }
                // Written as UTF-8 to match the read in readUIConfigFile.
                FileUtils.writeStringToFile(uiCfgFile, jsonObj.toString(), "UTF-8");
            }
        }
    }

    private int getInteger(int id) {
        return getContext().getResources().getInteger(id);
    }

    private String changeBtnText(int btnType) {
        String content = "开通VIP";
        // btnType 2 gives the renewal text, and every other value gives the open VIP text.
        if (btnType == 2) {
            content = "续费VIP";
        } else {
            content = "开通VIP";
        }
        return content;
    }
}
