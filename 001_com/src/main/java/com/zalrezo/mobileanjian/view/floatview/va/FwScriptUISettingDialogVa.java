/*
 * Shows a floating dialog for one script: it builds the script's settings form, checks whether the
 * script may run, and then starts it or opens payment. showDialog creates the single instance.
 * onCreate binds the views, builds the form and restores saved values, registers click and
 * EventBus listeners, and prepares the script service. When online, initData asks the SDK for user
 * info; the handler then refreshes the buttons or asks the presenter for run authority, and both
 * paths end in showBtnStatus. A click on run or pay calls runScriptPermRequset, and its answer
 * reaches scriptRunOpera. Hiding or dismissing goes through cleanOnDismissOrHide, which writes the
 * form values back to the config file.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwScriptRunPerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.RunBtnAndFloatingStatis;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.db.dao.FwScriptRunRecordDao;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.model.bean.FwScriptRunRecordInfo;
import com.zalrezo.mobileanjian.vip.service.ScriptService;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.utils.RemindUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.dialog.RemindDialog;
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
import com.syterex.gundam.sdkcallback.SyteRexManager;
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

public class FwScriptUISettingDialogVa extends BaseDialog implements View
        .OnClickListener, DialogInterface.OnDismissListener, FwScriptRunPerInf {

    /**
     * Views bound by findViewById in initView; every later method assumes initView has already
     * run.
     */
    private LinearLayout mLLTopRightIcon;
    private FwScriptRunPerPresenter scriptRunPerPresenter;
    private TextView mTvRenewal;
    private TextView mTvExpire;
    private TextView mTvTryTime;
    private TextView mTvOpenVip;
    private LinearLayout mLLStartScript;
    private RelativeLayout mRlRenewalVIP;
    private TextView mTvRunScript;
    private LinearLayout mUipLinearLayoutUI;
    private TextView mTvErrorTips;
    private ImageView mImgClose;
    private TextView mTvBack;
    private TextView mTvTitle;
    private RelativeLayout mRlStartRunBtn;
    private LinearLayout mLLRootContent;
    private LinearLayout mLLPayMoney;
    private ScrollView mScrollViewUI;


    /**
     * The only message code mHandler handles; both callbacks of refreshUserInfo post it, so
     * success and failure lead to the same UI refresh.
     */
    private static final int MESSAGE_NOTICES_SCRIPT_PERM = 0x0110;

    /**
     * Filled by ParsCheckBox, ParsSpinner and ParsEditText while the JSON UI file is parsed;
     * readUIConfigFile and saveUIConfigFile walk these lists and use each widget's tag as the JSON
     * key. They stay empty when the script has a UIP file, because the helper builds that form.
     */
    private ArrayList<CheckBox> mArrayListCheckBox = new ArrayList<CheckBox>();
    private ArrayList<Spinner> mArrayListSpinner = new ArrayList<Spinner>();
    private ArrayList<EditText> mArrayListEditText = new ArrayList<EditText>();

    /**
     * Reloaded from the SDK each time the user-info message arrives; when it is null,
     * showBtnStatus hides the renewal hint.
     */
    private LoginResultInfo loginResultInfo;
    private MyFavoriteInfo myFavoriteInfo;
    private ScriptService mScriptService;
    private FwScript mFwScript;
    /**
     * Set by showDialog and cleared by dismiss; hide leaves it set, which is what showAfterHide
     * depends on.
     */
    public static FwScriptUISettingDialogVa mInstance;
    public Context mContext;
    /**
     * Entry type given to showDialog; the back click handles the values 1 and 2, and the value is
     * also passed to the script service and the info manager.
     */
    private int from;

    /**
     * When true, showFloat does not show the stop float. The back click, the screen-change event
     * and the dismiss event set it; hideHandler resets it after its own showFloat call.
     */
    private boolean isRunning = false;
    /**
     * Blocks a second permission request while one is pending. It is cleared on request failure,
     * after a result that is not a kick-out, or by PreventDuplicationDisplayEvent.
     */
    private boolean isClickBtn = false;
    /**
     * If true, the first user-info reply asks the presenter for authority instead of refreshing
     * the buttons. The flag is then reset, so later replies only refresh the buttons.
     */
    private boolean isCallScriptPerm = false;
    /**
     * Records that the error tip is hidden and the form and run button are shown, so showBtnStatus
     * and initUIFile switch these views only once.
     */
    private boolean isDisplay = false;
    /**
     * True only during the hideHandler call made from the FAQ click, so that call's showFloat
     * skips the stop float.
     */
    private boolean isJumpFQA = false;

    /**
     * Holds the most recent SDK request; each new request replaces it, and onDetachedFromWindow
     * stops whichever is stored last.
     */
    private IBaseModel iBaseModel;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the dialog; SDK callbacks hand their results over through it. onDetachedFromWindow
     * sets it to null, and the callbacks check for null before posting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_NOTICES_SCRIPT_PERM:
                    // Reads the user info the SDK holds after the refresh, whether the request
                    // succeeded or failed.
                    loginResultInfo = SyteRexManager.getInstance().getUserInfo();
                    if (!isCallScriptPerm) {
                        showBtnStatus();
                    } else {
                        isCallScriptPerm = false;
                        //初始化脚本的权限对象
                        scriptRunPerPresenter.acquireScriptAuthority
                                (myFavoriteInfo.OnlyID, myFavoriteInfo.ScriptID, myFavoriteInfo.TopicID);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Double-checked creation of the single dialog. If an instance already exists, even a hidden
     * one, the call does nothing, so a hidden dialog must be shown again with showAfterHide.
     */
    public static void showDialog(Context context, FwScript script, boolean flag, int type) {
        if (mInstance == null) {
            synchronized (FwScriptUISettingDialogVa.class) {
                if (mInstance == null) {
                    mInstance = new FwScriptUISettingDialogVa(context, script, flag, type);
                    if (!mInstance.isShowing()) {
                        mInstance.show();
                    }
                }
            }
        }
    }

    /**
     * Requires a live instance: after dismiss has cleared mInstance, this call throws
     * NullPointerException. Clears the shared hide flag and sets the service's dialog type back to
     * 2, as initData does.
     */
    public static void showAfterHide() {
        mInstance.show();
        FwScriptInfoManager.getInstance().isHide = false;
        BaseApplication.getInstance().getScriptService().setDialogType(2);
    }

    public static boolean isShowingDialog() {
        return mInstance != null && mInstance.isShowing();
    }

    /**
     * Private; only showDialog builds instances. API 19 up to but not including 24 uses a toast
     * window type, and other levels use a phone window type. The script, flag and type are also
     * copied into the shared info manager, where other code can read them.
     */
    private FwScriptUISettingDialogVa(Context context, FwScript script, boolean flag, int type) {
        super(context, R.style.Theme_Dialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        mFwScript = script;
        mContext = context;
        isCallScriptPerm = flag;
        from = type;
        FwScriptInfoManager.getInstance().setFwScript(mFwScript);
        FwScriptInfoManager.getInstance().setFwScriptUIType(from);
        FwScriptInfoManager.getInstance().flag = isCallScriptPerm;
    }

    /**
     * Order matters: initView binds the views that initUIFile fills. initListener disables the
     * error tip, and initData enables it again only on the offline path. initData also creates the
     * presenter that the handler and onDetachedFromWindow use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.getInstance().screenOrientation == Configuration
                .ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.dialog_fw_script_ui_land_setting);
        } else {
            setContentView(R.layout.dialog_fw_script_ui_setting);
        }
        setBlurEffect(0.8f);
        initView();
        initUIFile();
        initListener();
        initData();
    }

    /**
     * Hands the script and entry type to the shared script service and hides its floating view
     * while the dialog is up. When online, it shows the form and requests user info. When offline,
     * it hides the form and run button and makes the error tip clickable so the user can retry.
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
        // Reset here; scriptRunOpera sets it to 13 when a run starts.
        FwScriptInfoManager.getInstance().authBack = 0;
    }

    /**
     * Both outcomes post the same message, so the buttons are redrawn from whatever user info and
     * VIP info are held even when the request fails.
     */
    private void refreshUserInfo() {
        iBaseModel = SyteRexManager.getInstance().requestUserInfoEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                if (mHandler != null) {
                    mHandler.obtainMessage(MESSAGE_NOTICES_SCRIPT_PERM).sendToTarget();
                }
            }

            @Override
            public void onFaulure(int i) {
                if (mHandler != null) {
                    mHandler.obtainMessage(MESSAGE_NOTICES_SCRIPT_PERM).sendToTarget();
                }
            }
        });
    }

    /**
     * Derives the button state from the service's VipAdResultInfo, which must be non-null here.
     * Start is enabled when Try or Run is set. Run shows the run text; Try alone shows the pay
     * area; with neither, the ToolVip flag chooses. For example, Try=true and Run=false enables
     * start, hides the run text and shows the pay area.
     */
    private void showBtnStatus() {
        if (!isDisplay) {
            mTvErrorTips.setVisibility(View.GONE);
            mRlStartRunBtn.setVisibility(View.VISIBLE);
            mUipLinearLayoutUI.setVisibility(View.VISIBLE);
            isDisplay = true;
        }
        final VipAdResultInfo info = mScriptService.getVipInfo();
        if (!info.RunPerm.Try && !info.RunPerm.Run) {
            mLLStartScript.setBackgroundResource(R.drawable.bg_tv_gray);
            mLLStartScript.setEnabled(false);
        } else {
            mLLStartScript.setBackgroundResource(R.drawable.btn_loading_file);
            mLLStartScript.setEnabled(true);
            mTvRunScript.setEnabled(true);
            mTvRunScript.setBackgroundResource(R.drawable.btn_loading_file);
        }
        // Integer division by 60, so an EachTryTime of 150 is shown as 2 and a value of 0 or less
        // hides the label.
        if (info.EachTryTime > 0) {
            mTvTryTime.setVisibility(View.VISIBLE);
            mTvTryTime.setText(getContext().getString(R.string.script_try_time, info.EachTryTime / 60));
        } else {
            mTvTryTime.setVisibility(View.GONE);
        }
        if (info.RunPerm.Run) {
            mLLPayMoney.setVisibility(View.GONE);
            mTvRunScript.setVisibility(View.VISIBLE);
        } else if (info.RunPerm.Try) {
            mTvRunScript.setVisibility(View.GONE);
            mLLPayMoney.setVisibility(View.VISIBLE);
        } else {
            // Neither Try nor Run: without ToolVip the grey, disabled start layout stays visible
            // with the run text; with ToolVip the start layout is hidden and only the pay area
            // shows.
            if (!myFavoriteInfo.ToolVip) {
                mLLPayMoney.setVisibility(View.GONE);
                mTvRunScript.setVisibility(View.VISIBLE);
            } else {
                mTvRunScript.setVisibility(View.GONE);
                mLLStartScript.setVisibility(View.GONE);
                mLLPayMoney.setVisibility(View.VISIBLE);
            }
        }
        if (loginResultInfo != null) {
            //isVip 1代表是vip  IsShowMsg 代表是否提示过期时间
            if (loginResultInfo.IsVip == 1 && info.IsShowMsg) {
                mTvExpire.setText(info.Msg);
                mRlRenewalVIP.setVisibility(View.VISIBLE);
                mTvRenewal.setText(changeBtnText(info.BtnType));
            } else {
                mRlRenewalVIP.setVisibility(View.GONE);
            }
        } else {
            mRlRenewalVIP.setVisibility(View.GONE);
        }
    }

    /**
     * Registering here lets the onEventMainThread methods receive events; onDetachedFromWindow
     * unregisters. The error tip starts disabled and becomes clickable only through the offline
     * path of initData.
     */
    private void initListener() {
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
        // The expiry hint gets a wider limit in landscape, 30 ems against 18 in portrait.
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTvExpire.setMaxEms(30);
        } else {
            mTvExpire.setMaxEms(18);
        }
        // Records in shared preferences that this settings UI has been displayed.
        SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(),
                "share_file_name", "is_display_fwui", true);
    }

    /**
     * Undoes what the setup steps started. After the handler is nulled, late SDK callbacks skip
     * posting. It relies on initData having created scriptRunPerPresenter.
     */
    @Override
    public void onDetachedFromWindow() {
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
     * Supports two form formats. A UIP file is preferred and handed to the application's UIP
     * helper. Otherwise a plain UI file is parsed by ParsUIFile, and its widgets are registered in
     * the three lists. After building the form, saved values are restored from the config file.
     * This runs before initData, so on the offline path initData hides again the views shown here.
     */
    private void initUIFile() {
        final MiscUtilities miscUtilities = new MiscUtilities();
        final LinearLayout linearLayout;
        if (mFwScript.getUIPFile().exists()) {
            final String JsonUI = miscUtilities.LoadUIFile(mFwScript.getUIPFile()
                    .getAbsolutePath(), true);
            linearLayout = BaseApplication.getInstance().mUipHelper.parseLayoutFromJson(JsonUI, null);
            mUipLinearLayoutUI.removeAllViews();
            mUipLinearLayoutUI.addView(linearLayout);
            if (mFwScript.isDecoded()) {
                // The UIS runner loop starts only for a decoded script, using the run path the
                // script provides.
                UisScriptRunner.getInstance().startLoop(mFwScript.toScript4Run().lcPath);
            }
        } else if (mFwScript.getUIFile().exists()) {
            final String JsonUI = miscUtilities.LoadUIFile(mFwScript.getUIFile()
                    .getAbsolutePath(), true);
            linearLayout = ParsUIFile(JsonUI);
            // An empty result means parsing failed early or found no activity key; the scroll
            // view's existing first child is then kept.
            if (linearLayout.getChildCount() > 0) {
                mScrollViewUI.removeViewAt(0);
                mScrollViewUI.addView(linearLayout);
            }
        }
        // A JSONException from readUIConfigFile, such as a key missing for one widget tag, stops
        // the restore at that widget. Widgets restored before it keep their values.
        try {
            readUIConfigFile(mFwScript.getUicfgFile());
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

    /**
     * Portrait sizes the root content from the screen resolution. For example, 1080x1920 gives 972
     * px wide (0.9) and 1248 px high (0.65), centred.
     */
    private void initDialogSize() {
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setDialogSizeShowRight(0.8f, 0.85f);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLLRootContent.getLayoutParams();
            params.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
            params.height = (int) (AppUtil.getResolution(getContext()).y * 0.65f);
            params.gravity = Gravity.CENTER;
            mLLRootContent.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        // Posted before any click is handled, whichever view was clicked.
        EventBus.getDefault().post(new Event.ClearClickEvent(true));
        switch (view.getId()) {
            case R.id.iv_close:
                hideHandler();
                break;
            // Both VIP buttons take the pay path (isPayBtn true); run and start take the run path.
            case R.id.tv_renewal:
                runScriptPermRequset(true);
                break;
            case R.id.tv_open_vip:
                runScriptPermRequset(true);
                break;
            case R.id.tv_run_script:
                // When the remind dialog is shown the run waits; RemindDialogDismiss later calls
                // runScriptPermRequset(false).
                if (RemindUtil.showRemind()) {
                    RemindDialog.showDialog(getContext());
                    break;
                }
                runScriptPermRequset(false);
                break;
            // Retry for the offline tip: it disables itself, shows the loading text and requests
            // user info again. Nothing happens while still offline.
            case R.id.tv_error_tips:
                if (NetworkUtil.isAvailable(getContext())) {
                    mTvErrorTips.setEnabled(false);
                    mTvErrorTips.setText(getContext().getString(R.string.loading_ui));
                    refreshUserInfo();
                }
                break;
            case R.id.ll_start_script:
                if (RemindUtil.showRemind()) {
                    RemindDialog.showDialog(getContext());
                    break;
                }
                runScriptPermRequset(false);
                break;
            // Type 1 returns to the app when the script came from a code scan, otherwise opens the
            // script list if it is not showing. Type 2 always returns to the app. isRunning is set
            // so the dismiss does not show the stop float.
            case R.id.tv_back:
                if (from == 1) {
                    if (mScriptService.isSweepCodeFrom) {
                        Util.backAPP(BaseApplication.getInstance());
                        mScriptService.isSweepCodeFrom = false;
                    } else if (!AllScriptListDialogVa.isShowingDialog()) {
                        AllScriptListDialogVa.showDialog(getContext());
                    }
                } else if (from == 2) {
                    Util.backAPP(BaseApplication.getInstance());
                }
                isRunning = true;
                dismissFwUIDialog();
                break;
            // isJumpFQA is true only while hideHandler runs, so the stop float stays hidden while
            // the FAQ dialog is open.
            case R.id.ll_call_faq_dialog_va:
                if (!FQADialog.isShowingFQA()) {
                    FQADialog.showFQA(getContext(), 5);
                    isJumpFQA = true;
                    hideHandler();
                    isJumpFQA = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides rather than dismisses, so mInstance stays set and showAfterHide can show it again. The
     * form values are saved on hide too. showFloat runs before isRunning is reset, so a caller
     * that set isRunning first, like the dismiss event with isRun, keeps the stop float hidden.
     */
    private void hideHandler() {
        cleanOnDismissOrHide();
        showFloat();
        FwScriptInfoManager.getInstance().isHide = true;
        isRunning = false;
        hide();
    }

    /**
     * Goes through the static instance, so it does nothing once mInstance has been cleared.
     */
    private void dismissFwUIDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    /***
     * 收藏脚本的方法
     */
    private void collcetScript() {
        // Passes no listener, so its result is not observed here; the stored request is replaced
        // at once by the permission request in runScriptPermRequset.
        final long userId = SyteRexManager.getInstance().getFwUserId();
        iBaseModel = SyteRexManager.getInstance().requestAddFavoriteEvent(userId,
                myFavoriteInfo.TwitterID, myFavoriteInfo.OnlyID);
    }

    /***
     * 获取脚本运行的权限
     *
     * @param isPayBtn
     */
    private void runScriptPermRequset(final boolean isPayBtn) {
        // Offline, it only shows a toast and leaves isClickBtn unchanged. Online, isClickBtn lets
        // just one request be pending at a time.
        if (NetworkUtil.isAvailable(getContext())) {
            if (isClickBtn) {
                return;
            }
            isClickBtn = true;
            // Only the run path adds the script to favourites; the pay buttons skip it.
            if (!isPayBtn) {
                collcetScript();
            }
            iBaseModel = (SyteRexManager.getInstance().requestScriptRunPermEvent(new GetDataListener() {
                @Override
                public void onSuccess(Object o) {
                    // The SDK delivers the run-permission result as a VipAdResultInfo.
                    VipAdResultInfo info = (VipAdResultInfo) o;
                    scriptRunOpera(info, isPayBtn);
                }

                @Override
                public void onFaulure(int i) {
                    LogUtils.logError(" FwScriptUIDialog onFaulure int i=0 " + i);
                    // Clearing the guard on failure lets the user try the click again.
                    isClickBtn = false;
                    Util.showToast(FwScriptUISettingDialogVa.this.getContext().getString(R.string.get_run_perm_fail));
                }
            }, myFavoriteInfo.OnlyID, myFavoriteInfo.ScriptID, myFavoriteInfo.TopicID));
        } else {
            Util.showToast(getContext().getString(R.string.no_network_error));
        }
    }

    /**
     * A kick-out result opens the offline dialog, but only when the float permission is open. Any
     * other result, including null, goes on: the run path records the run and starts a runner, and
     * the pay path closes the dialog and opens payment.
     */
    private void scriptRunOpera(VipAdResultInfo info, boolean isPayBtn) {
        if (info != null && info.RunPerm.KickedOut && PreferenceHelp.isOpenFloat(getContext())) {
            final FwOffLineDialog fwOffLineDialog = new FwOffLineDialog
                    (this.getContext(), info.Msg, true);
            fwOffLineDialog.show();
        } else {
            if (!isPayBtn) {
                final FwScriptRunRecordInfo fwScriptRunRecordInfo = FwScriptRunRecordDao
                        .convertToFwScriptRunRecordInfo(myFavoriteInfo);
                // Stamped with the current time in milliseconds; the game name and package come
                // from the script, or else from the shared game info when it has a topic name.
                fwScriptRunRecordInfo.addTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(myFavoriteInfo.GameName)) {
                    fwScriptRunRecordInfo.gameName = myFavoriteInfo.GameName;
                    fwScriptRunRecordInfo.packageName = myFavoriteInfo.PackageName;
                } else if (FwScriptInfoManager.getInstance().getFwGameInfo() != null &&
                        !TextUtils.isEmpty(FwScriptInfoManager.getInstance().getFwGameInfo().getTopicName())) {
                    fwScriptRunRecordInfo.gameName = FwScriptInfoManager.getInstance().getFwGameInfo().getTopicName();
                    fwScriptRunRecordInfo.packageName = FwScriptInfoManager.getInstance().getFwGameInfo().getPackageNames();
                }
                // The scan flag marks this record only; it is cleared straight after so the next
                // run is not tagged.
                if (FwScriptInfoManager.getInstance().isSweepCode()) {
                    fwScriptRunRecordInfo.type = "SWEEP";
                }
                FwScriptInfoManager.getInstance().setSweepCode(false);
                final FwScriptRunRecordDao fwScriptRunRecordDao = new FwScriptRunRecordDao(getContext());
                fwScriptRunRecordDao.insertInfo(fwScriptRunRecordInfo);
                FwScriptInfoManager.getInstance().authBack = 13;
                // The lite runner is used for the VA entrance; every other entrance uses the full
                // runner.
                if (FwScriptInfoManager.getInstance().isVaEntrance()) {
                    MqRunnerLite.getInstance().start();
                } else {
                    MqRunner.getInstance().start();
                }
            } else {
                HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getContext(), 4);
                // Set before dismiss so showFloat in onDismiss does not show the stop float during
                // payment.
                mScriptService.setDisplayFloatSmallView(true);
                dismiss();
                SyteRexManager.getInstance().pay();
            }
            isClickBtn = false;
        }
    }

    /**
     * Cleanup runs before super.dismiss, because the framework then calls onDismiss and showFloat.
     * Clearing mInstance lets the next showDialog build a new dialog.
     */
    @Override
    public void dismiss() {
        cleanOnDismissOrHide();
        mInstance = null;
        super.dismiss();
    }

    /**
     * Shared by dismiss and hideHandler. HideLoadingFwUI is skipped only for the dismiss caused by
     * a screen change, and the flag is reset right after. The form values are saved, and errors
     * are only printed.
     */
    private void cleanOnDismissOrHide() {
        if (!isScreenChange) {
            EventBus.getDefault().post(new Event.HideLoadingFwUI());
        }
        isScreenChange = false;
        mScriptService.setRepeatedClick(false);
        EventBus.getDefault().post(new Event.ClearClickEvent(true));
        try {
            saveUIConfigFile(mFwScript.getUicfgFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //点击运行或者悬浮 统计
        boolean isStatis = SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(),
                "share_file_name", "fwoo_ui_statis", false);
        if (isStatis) {
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(),
                    "share_file_name", "fwoo_ui_statis", false);
            RunBtnAndFloatingStatis.getInstance().runBtnAndFloatingStatis(getContext(),
                    RunBtnAndFloatingStatis.FWOO_UI_FLOATING_STATIS);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showFloat();
    }

    /**
     * The stop float appears only when no run is in progress, the service is not showing its small
     * float view, and the FAQ jump is not active.
     */
    private void showFloat() {
        if (!isRunning && !mScriptService.isDisplayFloatSmallView() && !isJumpFQA) {
            mScriptService.showStopFloat();
        }
    }

    /**
     * Set by the screen-change handler just before its dismiss so cleanup skips the loading-hide
     * event; cleanup resets it.
     */
    private boolean isScreenChange = false;

    /**
     * Type 2 gives the "renew VIP" label; any other value gives "open VIP".
     */
    private String changeBtnText(int type) {
        String btnName = "开通VIP";
        if (type == 2) {
            btnName = "续费VIP";
        }
        return btnName;
    }

    @Override
    public void acquireSuccessAuthority(VipAdResultInfo info) {
        mScriptService.setVipInfo(info);
        showBtnStatus();
    }

    @Override
    public void acquireFailureAuthority() {
        showBtnStatus();
    }


    /**
     * Rebuilds the dialog so onCreate picks the layout for the new orientation, but only when it
     * is not hidden. isRunning and the small-view flag keep the stop float hidden during the swap.
     * The new dialog gets the current isCallScriptPerm, which is false once authority has been
     * requested, so it only refreshes the buttons.
     */
    public void onEventMainThread(Event.ScreenChangeEvent event) {
        if (!FwScriptInfoManager.getInstance().isHide) {
            isScreenChange = true;
            isRunning = true;
            mScriptService.setDisplayFloatSmallView(true);
            dismiss();
            showDialog(mContext, mFwScript, isCallScriptPerm, from);
        }
    }

    /**
     * 防重复点击
     *
     * @param event
     */
    public void onEventMainThread(Event.PreventDuplicationDisplayEvent event) {
        if (event.isRemoveClick) {
            isClickBtn = false;
        }
    }

    /**
     * Reacts only to value 21. isRun false dismisses; isRun true hides. Both first set isRunning,
     * so no stop float appears.
     */
    public void onEventMainThread(Event.FwScriptDialogDismiss event) {
        if (event.value == 21) {
            isRunning = true;
            if (!event.isRun) {
                dismiss();
            } else {
                hideHandler();
            }
        }
    }

    /**
     * Lets other code ask for the current form values to be written to the config file without
     * closing the dialog.
     */
    public void onEventMainThread(Event.FwScriptDialogSaveUiConfig event) {
        try {
            saveUIConfigFile(mFwScript.getUicfgFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues the run that was deferred when the remind dialog was shown.
     */
    public void onEventMainThread(Event.RemindDialogDismiss event) {
        runScriptPermRequset(false);
    }

    /**
     * Reads an integer resource; the parsers use it for their size limits and defaults.
     */
    private int getInteger(int id) {
        return getContext().getResources().getInteger(id);
    }

    /**
     * Expects one top-level object. A key starting with the activity prefix is parsed into the
     * form, and other keys are skipped. If several keys match, the last one wins, although widgets
     * from earlier ones stay registered. Errors are only printed, and an empty layout is returned
     * when parsing failed before any match.
     */
    private LinearLayout ParsUIFile(String JsonUI) {
        final JsonReader reader = new JsonReader(new StringReader(JsonUI));
        String UIActivityName;

        LinearLayout verticalLayout = new LinearLayout(getContext());

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                UIActivityName = reader.nextName();
                if (UIActivityName.startsWith(getContext().getString(R.string.ui_activity))) {
                    verticalLayout = ParMainLayout(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return verticalLayout;
    }

    /**
     * 解析主界面
     */
    private LinearLayout ParMainLayout(JsonReader reader) throws IOException {
        String UIWidgetName;
        LinearLayout verticalLayout = new LinearLayout(getContext());
        verticalLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        verticalLayout.setOrientation(LinearLayout.VERTICAL);

        reader.beginObject();

        while (reader.hasNext()) {
            UIWidgetName = reader.nextName();
            if (getContext().getString(R.string.ui_linearlayout)
                    .equalsIgnoreCase(UIWidgetName)) {
                LinearLayout horizontalLayout = ParsHorizontalLayout(reader);
                verticalLayout.addView(horizontalLayout);
            } else if (getContext().getString(R.string.ui_textview)
                    .equalsIgnoreCase(UIWidgetName)) {
                TextView textView = ParsTextView(reader);
                verticalLayout.addView(textView);
            } else if (getContext().getString(R.string.ui_edittext)
                    .equalsIgnoreCase(UIWidgetName)) {
                EditText editText = ParsEditText(reader);
                verticalLayout.addView(editText);
            } else if (getContext().getString(R.string.ui_checkbox)
                    .equalsIgnoreCase(UIWidgetName)) {
                CheckBox checkBox = ParsCheckBox(reader);
                verticalLayout.addView(checkBox);
            } else if (getContext().getString(R.string.ui_spinner)
                    .equalsIgnoreCase(UIWidgetName)) {
                Spinner spinner = ParSpinner(reader);
                verticalLayout.addView(spinner);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        return verticalLayout;
    }

    /**
     * 解析HorizontalLayout
     */
    private LinearLayout ParsHorizontalLayout(JsonReader reader) throws IOException {
        String UIWidgetName;
        LinearLayout horizontalLayout = new LinearLayout(getContext());
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        horizontalLayout.setLayoutParams(layoutParams);

        reader.beginObject();
        while (reader.hasNext()) {
            UIWidgetName = reader.nextName();
            if (getContext().getString(R.string.ui_linearlayout)
                    .equalsIgnoreCase(UIWidgetName)) {
                LinearLayout horizontalLayoutInside = ParsHorizontalLayout(reader);
                horizontalLayout.addView(horizontalLayoutInside);
            } else if (getContext().getString(R.string.ui_textview)
                    .equalsIgnoreCase(UIWidgetName)) {
                TextView textView = ParsTextView(reader);
                horizontalLayout.addView(textView);
            } else if (getContext().getString(R.string.ui_edittext)
                    .equalsIgnoreCase(UIWidgetName)) {
                EditText editText = ParsEditText(reader);
                horizontalLayout.addView(editText);
            } else if (getContext().getString(R.string.ui_checkbox)
                    .equalsIgnoreCase(UIWidgetName)) {
                CheckBox checkBox = ParsCheckBox(reader);
                horizontalLayout.addView(checkBox);
            } else if (getContext().getString(R.string.ui_spinner)
                    .equalsIgnoreCase(UIWidgetName)) {
                Spinner spinner = ParSpinner(reader);
                horizontalLayout.addView(spinner);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();

        return horizontalLayout;
    }

    /**
     * 解析TextView
     */
    private TextView ParsTextView(JsonReader reader) throws IOException {
        String UIAttributeName;
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(getInteger(R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            UIAttributeName = reader.nextName();
            // The name becomes the view tag; for this view type it only labels the view.
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(UIAttributeName)) {
                final String control_name = reader.nextString();
                textView.setTag(control_name);
            } else if (getContext().getString(R.string.ui_textview_textcontent)
                    .equalsIgnoreCase(UIAttributeName)) {
                final String textContent = reader.nextString();
                textView.setText(textContent);
            } else if (getContext().getString(R.string.ui_textsize)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int textSize = reader.nextInt();
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    textView.setTextSize(textSize);
                } else if (textSize != getInteger(R.integer.ui_textSize_default)) {
                    textView.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(R.string.ui_layout_height)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int height = reader.nextInt();
                if (height > getInteger(R.integer.ui_default_height)) {
                    textView.setHeight(height);
                }
            } else if (getContext().getString(R.string.ui_layout_width)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int width = reader.nextInt();
                if (width > getInteger(R.integer.ui_default_width)) {
                    textView.setWidth(width);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return textView;
    }

    /**
     * 解析EditText
     */
    private EditText ParsEditText(JsonReader reader) throws IOException {
        String UIAttributeName;
        EditText editText = new EditText(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(layoutParams);
        editText.setTextSize(getInteger(R.integer.ui_textSize_normal));
        editText.setSingleLine(true);
        reader.beginObject();
        while (reader.hasNext()) {
            UIAttributeName = reader.nextName();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(UIAttributeName)) {
                final String control_name = reader.nextString();
                editText.setTag(control_name);
            } else if (getContext().getString(R.string.ui_edittext_hintcontent)
                    .equalsIgnoreCase(UIAttributeName)) {
                final String hintContent = reader.nextString();
                editText.setHint(hintContent);
            } else if (getContext().getString(R.string.ui_textsize)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int textSize = reader.nextInt();
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    editText.setTextSize(textSize);
                } else if (textSize != getInteger(R.integer.ui_textSize_default)) {
                    editText.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(R.string.ui_layout_height)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int height = reader.nextInt();
                if (height > getInteger(R.integer.ui_default_height)) {
                    editText.setHeight(height);
                }
            } else if (getContext().getString(R.string.ui_layout_width)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int width = reader.nextInt();
                if (width > getInteger(R.integer.ui_default_width)) {
                    editText.setWidth(width);
                }
            } else if (getContext().getString(R.string.ui_edittext_maxlength)
                    .equalsIgnoreCase(UIAttributeName)) {
                // Zero or a negative value leaves input length unlimited; a positive value such as
                // 8 installs a LengthFilter of 8 characters.
                final int maxLenth = reader.nextInt();
                if (maxLenth > 0) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(maxLenth)};
                    editText.setFilters(filters);
                }
            } else if (getContext().getString(R.string.ui_edittext_inputnumber)
                    .equalsIgnoreCase(UIAttributeName)) {
                boolean onlyNumber = false;
                // A value that is not a JSON boolean, such as the string "true", makes nextBoolean
                // throw. The value is then skipped, and the input type stays unchanged.
                try {
                    onlyNumber = reader.nextBoolean();
                } catch (Exception e) {
                    reader.skipValue();
                }
                if (onlyNumber) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (getContext().getString(R.string.ui_edittext_defaultcontent)
                    .equalsIgnoreCase(UIAttributeName)) {
                final String defaultText = reader.nextString();
                editText.setText(defaultText);
            } else {
                reader.skipValue();
            }
        }
        // Registered only after all attributes are read; an IOException in between propagates and
        // leaves this widget out of the list.
        mArrayListEditText.add(editText);
        reader.endObject();

        return editText;
    }

    /**
     * 解析CheckBox
     */
    private CheckBox ParsCheckBox(JsonReader reader) throws IOException {
        String UIAttributeName;
        CheckBox checkBox = new CheckBox(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setTextSize(getInteger(R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            UIAttributeName = reader.nextName();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(UIAttributeName)) {
                final String control_name = reader.nextString();
                checkBox.setTag(control_name);
            } else if (getContext().getString(R.string.ui_checkbox_hintcontent)
                    .equalsIgnoreCase(UIAttributeName)) {
                final String hintContent = reader.nextString();
                checkBox.setText(hintContent);
            } else if (getContext().getString(R.string.ui_checkbox_checked)
                    .equalsIgnoreCase(UIAttributeName)) {
                final boolean check = reader.nextBoolean();
                if (check) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else if (getContext().getString(R.string.ui_textsize)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int textSize = reader.nextInt();
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    checkBox.setTextSize(textSize);
                } else if (textSize != getInteger(R.integer.ui_textSize_default)) {
                    checkBox.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(R.string.ui_layout_height)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int height = reader.nextInt();
                if (height > getInteger(R.integer.ui_default_height)) {
                    checkBox.setHeight(height);
                }
            } else if (getContext().getString(R.string.ui_layout_width)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int width = reader.nextInt();
                if (width > getInteger(R.integer.ui_default_width)) {
                    checkBox.setWidth(width);
                }
            } else {
                reader.skipValue();
            }
        }
        mArrayListCheckBox.add(checkBox);
        reader.endObject();

        return checkBox;
    }

    /**
     * 解析Spinner
     */
    private Spinner ParSpinner(JsonReader reader) throws IOException {
        String UIAttributeName;
        Spinner spinner = new Spinner(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(layoutParams);
        reader.beginObject();
        while (reader.hasNext()) {
            UIAttributeName = reader.nextName();
            // A new list is made for every key, so an items key replaces any adapter set by an
            // earlier one.
            final ArrayList<String> itemList = new ArrayList<String>();
            if (getContext().getString(R.string.ui_name).equalsIgnoreCase(UIAttributeName)) {
                final String control_name = reader.nextString();
                spinner.setTag(control_name);
            } else if (getContext().getString(R.string.ui_spinner_items)
                    .equalsIgnoreCase(UIAttributeName)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    final String item = reader.nextString();
                    itemList.add(item);
                }
                reader.endArray();
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, itemList);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
            } else if (getContext().getString(R.string.ui_spinner_defaultitem)
                    .equalsIgnoreCase(UIAttributeName)) {
                final int position = reader.nextInt();
                try {
                    spinner.setSelection(position, true);
                } catch (Exception e) {
                    spinner.setSelection(0);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        mArrayListSpinner.add(spinner);

        return spinner;
    }

    /**
     * 从uicfgFile中读取自定义UI状态
     */
    private void readUIConfigFile(File UIConfigFile) throws JSONException {
        if (UIConfigFile != null && UIConfigFile.exists()) {
            if (!UIConfigFile.isDirectory()) {
                if (mFwScript.getUIPFile().exists()) {
                    //UIP解析
                    String json = null;
                    try {
                        // This branch reads with the platform default charset, while the plain UI
                        // branch and saveUIConfigFile use UTF-8.
                        json = FileUtils.readFileToString(UIConfigFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    BaseApplication.getInstance().mUipHelper.configViewFromJson(json);
                } else {
                    //UI解析
                    String json = null;
                    try {
                        json = FileUtils.readFileToString(UIConfigFile, "UTF-8");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final JSONObject propObject = new JSONObject(json);
                    // Restores spinners first, then checkboxes, then edit texts, so a missing
                    // spinner key leaves every checkbox and edit text at its parsed default.
                    for (Spinner spinner : mArrayListSpinner) {
                        final String tag = spinner.getTag().toString();
                        final int position = propObject.getInt(tag);
                        spinner.setSelection(position);
                    }
                    for (CheckBox checkBox : mArrayListCheckBox) {
                        final boolean checked = propObject.getBoolean(checkBox.getTag().toString());
                        checkBox.setChecked(checked);
                    }
                    for (EditText editText : mArrayListEditText) {
                        final String string = propObject.getString(editText.getTag().toString());
                        editText.setText(string);
                    }
                }
            }
        }
    }

    /**
     * 保存自定义UI状态到uicfgFile
     */
    private void saveUIConfigFile(File UIConfigFile) throws Exception {
        if (UIConfigFile != null) {
            if (!UIConfigFile.isDirectory()) {
                if (mFwScript.getUIPFile().exists()) {
                    //UIP保存
                    BaseApplication.getInstance().mUipHelper.saveToConfigFile(UIConfigFile.getAbsolutePath());
                } else {
                    final JSONObject optionJsonObject = new JSONObject();
                    //UI保存
                    for (CheckBox checkBox : mArrayListCheckBox) {
                        // Value types here match the getters in readUIConfigFile: boolean for
                        // checked, int for the selected position, string for the text.
                        optionJsonObject.put(checkBox.getTag().toString(), checkBox.isChecked());
                    }
                    for (Spinner spinner : mArrayListSpinner) {
                        optionJsonObject.put(spinner.getTag().toString(), spinner.getSelectedItemPosition());
                    }
                    for (EditText editText : mArrayListEditText) {
                        optionJsonObject.put(editText.getTag().toString(), editText.getText().toString());
                    }
                    FileUtils.writeStringToFile(UIConfigFile, optionJsonObject.toString(), "UTF-8");
                }
            }
        }
    }
}
