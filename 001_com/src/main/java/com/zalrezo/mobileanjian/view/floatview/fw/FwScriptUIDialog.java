/*
 * Shows a floating dialog with a script's option form, brings back and saves the user's option
 * values, and enables or hides the start and pay buttons from run permissions fetched over the
 * network. During onCreate it finds its views and builds the form, either through the
 * application's UIP helper or through its own JsonReader parser. That parser fills three lists of
 * input widgets whose tags act as keys in the config file, and the saved values are read back
 * right after the form is built. A user-info request then posts a handler message that either asks
 * the presenter for script authority or refreshes the buttons directly; the presenter callbacks
 * store VIP info in the shared ScriptService before the buttons read it. Button clicks go through
 * runScriptPermRequset, which the isClickBtn flag holds to one request at a time, and dismiss
 * writes the form back to the config file before closing.
 */
package com.zalrezo.mobileanjian.view.floatview.fw;

import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwScriptRunPerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.RunBtnAndFloatingStatis;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.service.ScriptService;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.utils.RemindUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatFwScriptListDialog;
import com.zalrezo.mobileanjian.view.floatview.dialog.RemindDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mq.sdk.MqRunner;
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

/**
 * Acts as its own click listener, its own dismiss listener and the view the
 * FwScriptRunPerPresenter reports to, so all three paths end in methods of this class.
 */
public class FwScriptUIDialog extends BaseDialog implements
		View.OnClickListener, DialogInterface.OnDismissListener,
		FwScriptRunPerInf {
	private TextView mTvExpire, mTvTryTime, mTvRenewal, mTvRunScript, mTvTitle,
			mTvOpenVip, mTvBackApp;
	private LinearLayout mLeftArrow, mRightClose, mLLStartScript,
			mUipLinearLayoutUI,mLLPayMoney;
	private ScrollView mScrollViewUI;
	/**
	 * Filled only by the built-in parser, in document order; saveUIConfigFile and readUIConfigFile
	 * walk these lists and use each widget's tag as its JSON key.
	 */
	private ArrayList<CheckBox> mArrayListCheckBox = new ArrayList<CheckBox>();
	private ArrayList<Spinner> mArrayListSpinner = new ArrayList<Spinner>();
	private ArrayList<EditText> mArrayListEditText = new ArrayList<EditText>();
	private ScriptService mScriptService;
	/**
	 * The single message code the handler accepts; both outcomes of the user-info request post it.
	 */
	private static final int MESSAGE_NOTICES_SCRIPT_PERM = 272;
	public Context mContext;
	/** 1：显示返回箭头；2：显示返回应用按钮 */
	private int from;
	private FwScript mFwScript;
	/**
	 * Set to true before a dismissal that hands control elsewhere, so onDismiss does not bring up
	 * the stop float.
	 */
	private boolean isRunning = false;
	private LoginResultInfo loginResultInfo;
	private RelativeLayout mRlRenewalVIP;
	private MyFavoriteInfo myFavoriteInfo;
	private TextView mTvErrorTips;
	private FwScriptRunPerPresenter scriptRunPerPresenter;
	/**
	 * isClickBtn blocks a second permission request while one is pending; isCallScriptPerm is
	 * consumed once, by the first handler message that sees it.
	 */
	private boolean isClickBtn = false, isCallScriptPerm = false;
	private LinearLayout mLLRootContent;
	private ImageView mImgArrow;
	/**
	 * Holds the handle of the latest request; each new request replaces it, and
	 * onDetachedFromWindow stops whichever one it holds at that time.
	 */
	private IBaseModel iBaseModel;
	/**
	 * Turns true the first time the content replaces the error tip, so that swap happens only
	 * once.
	 */
	private boolean isDisplay = false;

	public FwScriptUIDialog(Context context, FwScript mFwScript,
			boolean isCallScriptPerm, int from) {
		super(context, R.style.Theme_Dialog);
		// API 19 to 23 use a toast window and all other levels a phone window, so the dialog opens
		// as a system window rather than inside an activity's window.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			// 适配4.4 5.0 6.0
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
		} else {
			// 其他版本
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
		}
		this.mFwScript = mFwScript;
		mContext = context;
		this.isCallScriptPerm = isCallScriptPerm;
		this.from = from;
	}

	/**
	 * The order matters: initView must find the widgets before initUIFile fills them, and
	 * initListener disables the error tip before initData, which can enable it again when offline.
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
	 * Puts this script and dialog setup into the shared ScriptService before any reply can reach
	 * showBtnStatus, which reads the VIP info from that service.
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
		// Offline, no request is sent; the enabled error tip becomes the retry button handled in
		// onClick.
		if(NetworkUtil.isAvailable(getContext())){
			refreshUserInfo();
		}else{
			mTvErrorTips.setText(getContext().getString(R.string.no_network_error));
			mTvErrorTips.setEnabled(true);
		}
	}

	/**
	 * Success and failure post the same message, so the handler always runs and reads whatever
	 * user info the manager has cached, which may be null.
	 */
	private void refreshUserInfo() {
		iBaseModel = SyteRexManager.getInstance().requestUserInfoEvent(
				new GetDataListener() {
					@Override
					public void onSuccess(Object t) {
						mHandler.obtainMessage(MESSAGE_NOTICES_SCRIPT_PERM)
								.sendToTarget();
					}

					@Override
					public void onFaulure(int error) {
						mHandler.obtainMessage(MESSAGE_NOTICES_SCRIPT_PERM)
								.sendToTarget();
					}
				});

	}

	@Override
	public void show() {
		// Calling show on a dialog that is already showing does nothing.
		if (!this.isShowing()) {
			super.show();
		}
	}

	private void showBtnStatus() {
		// Shows the content on the first call, for the case where initUIFile left the error tip up
		// because there was no network.
		if (!isDisplay) {
			mTvErrorTips.setVisibility(View.GONE);
			mLLRootContent.setVisibility(View.VISIBLE);
			isDisplay=true;
		}
		// 设置启动按钮背景和状态
		VipAdResultInfo vipInfo = mScriptService.getVipInfo();
		// Either trial or full run permission enables the start button; with neither it turns gray
		// and disabled.
		if (vipInfo.RunPerm.Try || vipInfo.RunPerm.Run) {
			mLLStartScript.setBackgroundResource(R.drawable.btn_loading_file);
			mLLStartScript.setEnabled(true);
			mTvRunScript.setEnabled(true);
			mTvRunScript.setBackgroundResource(R.drawable.btn_loading_file);
		} else {
			mLLStartScript.setBackgroundResource(R.drawable.bg_tv_gray);
			mLLStartScript.setEnabled(false);
		}
		// 显示试用提示
		if (vipInfo.EachTryTime > 0) {
			mTvTryTime.setVisibility(View.VISIBLE);
			// Integer division by 60, so an EachTryTime of 150 shows 2 and one of 59 shows 0 while
			// the line stays visible.
			mTvTryTime
					.setText(getContext().getString(
							R.string.script_try_time, vipInfo.EachTryTime / 60));
		} else {
			mTvTryTime.setVisibility(View.GONE);
		}
		// 显示底部按钮
		if (vipInfo.RunPerm.Run) {
			mLLPayMoney.setVisibility(View.GONE);
			mTvRunScript.setVisibility(View.VISIBLE);
		} else if (vipInfo.RunPerm.Try) {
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
		// 显示vip状态
		if (loginResultInfo != null && loginResultInfo.IsVip == 1
				&& vipInfo.IsShowMsg) {
			mTvExpire.setText(vipInfo.Msg);
			mRlRenewalVIP.setVisibility(View.VISIBLE);
			mTvRenewal.setText(changeBtnText(vipInfo.BtnType));
		} else {
			mRlRenewalVIP.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		// Paired with the unregister in onDetachedFromWindow; the onEventMainThread methods below
		// receive events only while the dialog is registered.
		EventBus.getDefault().register(this);
		mLLStartScript.setOnClickListener(this);
		mTvRenewal.setOnClickListener(this);
		mTvOpenVip.setOnClickListener(this);
		mTvRunScript.setOnClickListener(this);
		mLeftArrow.setOnClickListener(this);
		mRightClose.setOnClickListener(this);
		setOnDismissListener(this);
		mTvErrorTips.setOnClickListener(this);
		// The tip starts disabled so a tap while the form loads does nothing; initData enables it
		// only when there is no network.
		mTvErrorTips.setEnabled(false);
	}

	private void initView() {
		mImgArrow = (ImageView) findViewById(R.id.iv_back_arrow);
		mScrollViewUI = (ScrollView) findViewById(R.id.scroll_view);
		mUipLinearLayoutUI = (LinearLayout) findViewById(R.id.ll_add_scipt_ui);
		mTvTitle = (TextView) this.findViewById(R.id.tv_title);
		mLeftArrow = (LinearLayout) this.findViewById(R.id.ll_left_arrow);
		mRightClose = (LinearLayout) this.findViewById(R.id.ll_right_close);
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
		// Any value of from other than 1 or 2 leaves both views as the layout sets them.
		if (from == 1) {
			mTvBackApp.setVisibility(View.GONE);
			mImgArrow.setVisibility(View.VISIBLE);
		} else if (from == 2) {
			mImgArrow.setVisibility(View.GONE);
			mTvBackApp.setVisibility(View.VISIBLE);
		}
		// Allows a wider expiry message in landscape, 30 ems against 18.
		if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mTvExpire.setMaxEms(30);
		} else {
			mTvExpire.setMaxEms(18);
		}
		// The flag is written as true each time the views are built.
		SharepreferenceUtil.putSharePreBoolean(
				BaseApplication.getInstance(),
				"share_file_name",
				"is_display_fwui", true);
	}

	/**
	 * Cancels the statistics, the pending request and the presenter, and unregisters from
	 * EventBus, so that no callback or event reaches a dialog that has left the window.
	 */
	@Override
	public void onDetachedFromWindow() {
		HoneycombPageStatisPresenter.getInstance().onCancel();
		if (iBaseModel != null){
			iBaseModel.stopRequest();
		}
		EventBus.getDefault().unregister(this);
		scriptRunPerPresenter.stopCancel();
		RunBtnAndFloatingStatis.getInstance().onCancel();
	}

	private void initUIFile() {
		MiscUtilities miscUtilities = new MiscUtilities();
		LinearLayout linearLayout;
		// A UIP file wins over a plain UI file; when neither exists, no form is built and only the
		// config read below runs.
		if (mFwScript.getUIPFile().exists()) {
			String JsonUI = miscUtilities.LoadUIFile(mFwScript.getUIPFile()
					.getAbsolutePath(), true);
			linearLayout = BaseApplication.getInstance().mUipHelper
					.parseLayoutFromJson(JsonUI, null);
			mUipLinearLayoutUI.removeAllViews();
			mUipLinearLayoutUI.addView(linearLayout);
			// Starts the UIS loop only for decoded scripts, using the path from toScript4Run.
			if (mFwScript.isDecoded()) {
				UisScriptRunner.getInstance().startLoop(
						mFwScript.toScript4Run().lcPath);
			}
		} else if (mFwScript.getUIFile().exists()) {
			String JsonUI = miscUtilities.LoadUIFile(mFwScript.getUIFile()
					.getAbsolutePath(), true);
			linearLayout = ParsUIFile(JsonUI);
			// An empty parse result, for example from malformed JSON, leaves the scroll view's
			// existing child in place.
			if (linearLayout.getChildCount() > 0) {
				// A ScrollView holds at most one direct child, so the old one has to be removed
				// before addView, which would otherwise throw.
				mScrollViewUI.removeViewAt(0);
				mScrollViewUI.addView(linearLayout);
			}
		}
		// Runs after the form is built, because restoring walks the widget lists the parser just
		// filled.
		try {
			readUIConfigFile(mFwScript.getUicfgFile());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// With a network the content is shown at once, even when neither UI file exists; without
		// one the no-network tip stays visible.
		if (!isDisplay && NetworkUtil.isAvailable(getContext())) {
			mTvErrorTips.setVisibility(View.GONE);
			mLLRootContent.setVisibility(View.VISIBLE);
			isDisplay=true;
		}
	}

	@Override
	public void onClick(View v) {
		// Posted on every click, before any branch runs.
		EventBus.getDefault().post(new Event.ClearClickEvent(true));
		switch (v.getId()) {
		case R.id.ll_left_arrow:
			if (from == 1) {
				// The sweep-code flag sends the user back to the app once and is then cleared;
				// without it the script list dialog opens again.
				if (mScriptService.isSweepCodeFrom) {
					Util.backAPP(BaseApplication.getInstance());
					mScriptService.isSweepCodeFrom = false;
				} else {
					FloatFwScriptListDialog.showInstance(BaseApplication.getInstance(),
							mScriptService.getFwGameListInfo());
				}
			} else if (from == 2) {
				Util.backAPP(BaseApplication.getInstance());
			}
			// Set before dismiss so onDismiss skips the stop float; the close button leaves it
			// false, so closing can bring the float up.
			isRunning = true;
			dismiss();
			break;
		case R.id.ll_right_close:
			dismiss();
			break;
		case R.id.tv_renewal:
			runScriptPermRequset(true);
			break;
		case R.id.ll_start_script:
			// When a reminder is due, the request waits; closing the RemindDialog posts
			// RemindDialogDismiss, whose handler below starts the same request.
			if(RemindUtil.showRemind()){
				RemindDialog.showDialog(getContext());
				return;
			}
			runScriptPermRequset(false);
			break;
		case R.id.tv_run_script:
			if(RemindUtil.showRemind()){
				RemindDialog.showDialog(getContext());
				return;
			}
			runScriptPermRequset(false);
			break;
		case R.id.tv_open_vip:
			runScriptPermRequset(true);
			break;
		case R.id.tv_error_tips:
			// Offline taps do nothing; online, the tip disables itself while loading so repeated
			// taps don't stack requests.
			if(NetworkUtil.isAvailable(getContext())){
				mTvErrorTips.setEnabled(false);
				mTvErrorTips.setText(getContext().getString(R.string.loading_ui));
				refreshUserInfo();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Adds the script to the user's favorites without a listener, so its result is never checked
	 * here.
	 */
	private void collcetScript(){
		long fwUserId=SyteRexManager.getInstance().getFwUserId();
		iBaseModel = SyteRexManager.getInstance().requestAddFavoriteEvent(
				fwUserId, myFavoriteInfo.TwitterID, myFavoriteInfo.OnlyID);
	}

	/**
	 * isPayBtn false means start the script (after adding it to favorites) and true means go to
	 * payment; both need the network and a released isClickBtn guard.
	 */
	private void runScriptPermRequset(final boolean isPayBtn) {
		if (NetworkUtil.isAvailable(getContext())) {
			if (isClickBtn){
				return;
			}
			isClickBtn = true;
			if(!isPayBtn){//收藏脚本
				collcetScript();
			}
			iBaseModel = SyteRexManager.getInstance().requestScriptRunPermEvent(
					new GetDataListener() {
						@Override
						public void onSuccess(Object t) {
							VipAdResultInfo VipInfo = (VipAdResultInfo) t;
							// A null result counts as not kicked out and falls through to the
							// normal branch; the offline dialog appears only when the float
							// permission check also passes.
							if (VipInfo != null
									&& VipInfo.RunPerm.KickedOut
									&& PreferenceHelp
											.isOpenFloat(getContext())) {
								FwOffLineDialog offLineDialog = new FwOffLineDialog(
										getContext(), VipInfo.Msg, true);
								offLineDialog.show();
							} else {
								if (!isPayBtn) {
									// On the kicked-out branch isClickBtn stays true; a
									// PreventDuplicationDisplayEvent carrying isRemoveClick can
									// release it.
									MqRunner.getInstance().start();
								} else {
									HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getContext(),4);
									// Setting this before dismiss makes onDismiss skip the stop
									// float while the payment flow takes over.
									mScriptService.setDisplayFloatSmallView(true);
									dismiss();
									SyteRexManager.getInstance().pay();
								}
								isClickBtn = false;
							}
						}

						@Override
						public void onFaulure(int error) {
							LogUtils.logError(" FwScriptUIDialog onFaulure int i=0 "+ error);
							isClickBtn = false;
							Util.showToast(getContext().getString(R.string.get_run_perm_fail));
						}
					}, myFavoriteInfo.OnlyID, myFavoriteInfo.ScriptID,
					myFavoriteInfo.TopicID);
		} else {
			Util.showToast(getContext().getString(R.string.no_network_error));
		}
	}

	/**
	 * Saves the form before closing; any exception from the save is caught so the dialog still
	 * closes.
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
		// A one-shot statistics flag: when it is set, it is cleared and the floating statistic is
		// reported once.
		boolean isStatis=SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(),
				"share_file_name",
				"fwoo_ui_statis", false);
		LogUtils.logError("FwScriptUIDialog isStatis="+isStatis);
		if (isStatis){
			SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "fwoo_ui_statis",false);
			RunBtnAndFloatingStatis.getInstance().runBtnAndFloatingStatis(getContext(),RunBtnAndFloatingStatis.FWOO_UI_FLOATING_STATIS);
		}
		// Runs last, which fires onDismiss with the flags set above.
		super.dismiss();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_NOTICES_SCRIPT_PERM:
				//获取用户信息更新vip状态
				loginResultInfo = SyteRexManager.getInstance().getUserInfo();
				// The flag is cleared before the presenter call, so later refreshes from the error
				// tip, and a dialog rebuilt on screen change, only refresh the buttons.
				if (isCallScriptPerm) {
					isCallScriptPerm = false;
					scriptRunPerPresenter.acquireScriptAuthority(myFavoriteInfo.OnlyID, myFavoriteInfo.ScriptID, myFavoriteInfo.TopicID);
				} else {
					showBtnStatus();
				}
				break;
			}
		}
	};

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The stop float appears only on a plain close, that is when neither isRunning nor the
		// display-float-small-view flag is set.
		if (!isRunning && !mScriptService.isDisplayFloatSmallView()) {
			mScriptService.showStopFloat();
		}
	}

	/**
	 * BtnType 2 gives the renew-VIP label; any other value gives the open-VIP label.
	 */
	private String changeBtnText(int BtnType) {
		String str = "开通VIP";
		if (BtnType == 2) {
			str = "续费VIP";
		}
		return str;
	}

	@Override
	public void acquireSuccessAuthority(VipAdResultInfo vipInfo) {
		// Stored first because showBtnStatus reads VIP info from the service, not from this
		// argument.
		mScriptService.setVipInfo(vipInfo);
		showBtnStatus();
	}

	@Override
	public void acquireFailureAuthority() {
		// Falls back to whatever VIP info the service already holds.
		showBtnStatus();
	}

	/**
	 * Rebuilds the dialog for the new orientation; dismiss saves the form first, so the new
	 * instance restores the same values from the config file in its onCreate.
	 */
	public void onEventMainThread(Event.ScreenChangeEvent e) {
		LogUtils.logError("FwScriptUIDialog == Event.ScreenChangeEvent");
		isRunning = true;
		mScriptService.setDisplayFloatSmallView(true);
		dismiss();
		FwScriptUIDialog dialog=new FwScriptUIDialog(mContext, mFwScript, isCallScriptPerm, from);
		dialog.show();
	}

	/**
	 * Releases the request guard so the buttons work again.
	 */
	public void onEventMainThread(Event.PreventDuplicationDisplayEvent e){
		if (e.isRemoveClick){
			isClickBtn = false;
		}
	}
	
	public void onEventMainThread(Event.FwScriptDialogDismiss e) {
		// Only this value closes the dialog, and it does so as a running dismissal that skips the
		// stop float.
		if (e.value == 21) {
			isRunning = true;
			dismiss();
		}
	}

	/**
	 * Saves the form without closing the dialog.
	 */
	public void onEventMainThread(Event.FwScriptDialogSaveUiConfig e) {
		try {
			saveUIConfigFile(mFwScript.getUicfgFile());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	public void onEventMainThread(Event.RemindDialogDismiss e){
		runScriptPermRequset(false);
	}
	

	/**
	 * Expects a top-level object; each key that starts with the ui_activity string is parsed as a
	 * main layout and replaces the previous result, so the last match wins.
	 */
	private LinearLayout ParsUIFile(String JsonUI) {

		JsonReader reader = new JsonReader(new StringReader(JsonUI));

		LinearLayout parent = new LinearLayout(getContext());

		try {

			reader.beginObject();

			while (reader.hasNext()) {

				String ActivityName = reader.nextName();

				if (ActivityName.startsWith(getContext().getString(R.string.ui_activity))) {
					parent = ParMainLayout(reader);

				} else {
					reader.skipValue();
				}

			}

			reader.endObject();
			reader.close();

		} catch (Exception e) {

		}

		return parent;
	}

	/**
	 * Widget names are matched against string resources ignoring case, and unknown keys are
	 * skipped whole; since JsonReader streams keys, repeated names such as two text views each
	 * produce their own widget.
	 */
	private LinearLayout ParMainLayout(JsonReader reader) throws IOException {

		LinearLayout parent = new LinearLayout(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		parent.setLayoutParams(lp);
		parent.setOrientation(LinearLayout.VERTICAL);

		reader.beginObject();

		while (reader.hasNext()) {

			String widgetname = reader.nextName();

			if (getContext().getString(R.string.ui_linearlayout).equalsIgnoreCase(widgetname)) {

				LinearLayout son = ParsHorizontalLayout(reader);
				parent.addView(son);

			} else if (getContext().getString(R.string.ui_textview).equalsIgnoreCase(widgetname)) {

				TextView son = ParsTextView(reader);
				parent.addView(son);

			} else if (getContext().getString(R.string.ui_edittext).equalsIgnoreCase(widgetname)) {

				EditText son = ParsEditText(reader);
				parent.addView(son);

			} else if (getContext().getString(R.string.ui_checkbox).equalsIgnoreCase(widgetname)) {

				CheckBox son = ParsCheckBox(reader);
				parent.addView(son);

			} else if (getContext().getString(R.string.ui_spinner).equalsIgnoreCase(widgetname)) {

				Spinner son = ParSpinner(reader);
				parent.addView(son);

			} else {
				reader.skipValue();
			}
		}

		reader.endObject();

		return parent;
	}

	/**
	 * Recursion makes every nested layout horizontal, at any depth, with its children centered
	 * vertically.
	 */
	private LinearLayout ParsHorizontalLayout(JsonReader reader)
			throws IOException {

		LinearLayout parent = new LinearLayout(getContext());
		parent.setOrientation(LinearLayout.HORIZONTAL);
		parent.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		parent.setLayoutParams(lp);

		reader.beginObject();

		while (reader.hasNext()) {

			String widgetname = reader.nextName();

			if (getContext().getString(R.string.ui_linearlayout).equalsIgnoreCase(widgetname)) {

				LinearLayout son = ParsHorizontalLayout(reader);
				parent.addView(son);

			} else if (getContext().getString(R.string.ui_textview).equalsIgnoreCase(widgetname)) {

				TextView son = ParsTextView(reader);
				parent.addView(son);

			} else if (getContext().getString(R.string.ui_edittext).equalsIgnoreCase(widgetname)) {

				EditText son = ParsEditText(reader);
				parent.addView(son);

			} else if (getContext().getString(R.string.ui_checkbox).equalsIgnoreCase(widgetname)) {

				CheckBox son = ParsCheckBox(reader);
				parent.addView(son);

			} else if (getContext().getString(R.string.ui_spinner).equalsIgnoreCase(widgetname)) {

				Spinner son = ParSpinner(reader);
				parent.addView(son);

			} else {
				reader.skipValue();
			}

		}

		reader.endObject();

		return parent;
	}

	/**
	 * The name attribute becomes the tag; size and dimension values go to setTextSize and
	 * setHeight/setWidth, so they are sp and pixels.
	 */
	private TextView ParsTextView(JsonReader reader) throws IOException {

		TextView parent = new TextView(getContext());

		parent.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		parent.setLayoutParams(lp);

		parent.setTextSize(getInteger(R.integer.ui_textSize_normal));

		int son_integer;

		String son_String;

		reader.beginObject();

		while (reader.hasNext()) {

			String widgetAttribute = reader.nextName();

			if (getContext().getString(R.string.ui_name).equalsIgnoreCase(widgetAttribute)) {

				son_String = reader.nextString();
				parent.setTag(son_String);

			} else if (getContext().getString(R.string.ui_textview_textcontent).equalsIgnoreCase(widgetAttribute)) {

				son_String = reader.nextString();
				parent.setText(son_String);

			} else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				// Sizes above ui_textsize_min are used as given; a value equal to
				// ui_textSize_default keeps the normal size; any other low value is raised to the
				// minimum.
				if (son_integer > getInteger(R.integer.ui_textsize_min)) {

					parent.setTextSize(son_integer);

				} else if (son_integer != getInteger(R.integer.ui_textSize_default)) {

					parent.setTextSize(getInteger(R.integer.ui_textsize_min));

				}

			} else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				// Height and width apply only when strictly greater than the default resource
				// values, otherwise the view wraps its content.
				if (son_integer > getInteger(R.integer.ui_default_height)) {

					parent.setHeight(son_integer);
				}

			} else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				if (son_integer > getInteger(R.integer.ui_default_width)) {

					parent.setWidth(son_integer);
				}

			} else {
				reader.skipValue();
			}

		}
		reader.endObject();

		return parent;
	}

	/**
	 * Same size rules as the text view, plus length, numeric and default-text attributes; the
	 * default text is later replaced by a saved value when the config has one.
	 */
	private EditText ParsEditText(JsonReader reader) throws IOException {

		EditText parent = new EditText(getContext());

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		parent.setLayoutParams(lp);

		parent.setTextSize(getInteger(R.integer.ui_textSize_normal));

		parent.setSingleLine(true);

		int son_integer;

		String son_String;

		reader.beginObject();

		while (reader.hasNext()) {

			String widgetAttribute = reader.nextName();

			if (getContext().getString(R.string.ui_name).equalsIgnoreCase(widgetAttribute)) {

				son_String = reader.nextString();
				parent.setTag(son_String);

			} else if (getContext().getString(R.string.ui_edittext_hintcontent).equalsIgnoreCase(widgetAttribute)) {

				son_String = reader.nextString();
				parent.setHint(son_String);

			} else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				if (son_integer > getInteger(R.integer.ui_textsize_min)) {

					parent.setTextSize(son_integer);

				} else if (son_integer != getInteger(R.integer.ui_textSize_default)) {

					parent.setTextSize(getInteger(R.integer.ui_textsize_min));

				}

			} else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				if (son_integer > getInteger(R.integer.ui_default_height)) {

					parent.setHeight(son_integer);
				}

			} else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				if (son_integer > getInteger(R.integer.ui_default_width)) {

					parent.setWidth(son_integer);
				}

			} else if (getContext().getString(R.string.ui_edittext_maxlength).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				// A positive max length replaces the input filters with one length filter; zero or
				// negative leaves the length unlimited.
				if (son_integer > 0) {
					InputFilter[] filters_wrap = { new InputFilter.LengthFilter(
							son_integer) };
					parent.setFilters(filters_wrap);
				}

			} else if (getContext().getString(R.string.ui_edittext_inputnumber).equalsIgnoreCase(widgetAttribute)) {

				boolean InputNumber = false;

				// A value that is not a boolean is skipped, so the field stays plain text.
				try {
					InputNumber = reader.nextBoolean();
				} catch (Exception e) {
					reader.skipValue();
				}

				if (InputNumber == true) {
					parent.setInputType(InputType.TYPE_CLASS_NUMBER);
				}

			} else if (getContext().getString(R.string.ui_edittext_defaultcontent).equalsIgnoreCase(widgetAttribute)) {

				son_String = reader.nextString();

				parent.setText(son_String);

			} else {
				reader.skipValue();
			}

		}
		// Added only after all its attributes are read, so a parse error partway leaves it out of
		// the list.
		mArrayListEditText.add(parent);

		reader.endObject();

		return parent;
	}

	private CheckBox ParsCheckBox(JsonReader reader) throws IOException {

		CheckBox parent = new CheckBox(getContext());

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		parent.setLayoutParams(lp);

		parent.setTextSize(getInteger(R.integer.ui_textSize_normal));

		int son_integer;

		String son_String;

		reader.beginObject();

		while (reader.hasNext()) {

			String widgetAttribute = reader.nextName();

			if (getContext().getString(R.string.ui_name).equalsIgnoreCase(widgetAttribute)) {

				son_String = reader.nextString();
				parent.setTag(son_String);

			} else if (getContext().getString(R.string.ui_checkbox_hintcontent).equalsIgnoreCase(widgetAttribute)) {

				son_String = reader.nextString();
				parent.setText(son_String);

			} else if (getContext().getString(R.string.ui_checkbox_checked).equalsIgnoreCase(widgetAttribute)) {

				boolean defaultChecked;

				// A value that is not a boolean throws here, and ParsUIFile then swallows the
				// error and ends the whole parse.
				defaultChecked = reader.nextBoolean();

				if (defaultChecked == true) {
					parent.setChecked(true);
				} else {
					parent.setChecked(false);
				}

			} else if (getContext().getString(R.string.ui_textsize).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				if (son_integer > getInteger(R.integer.ui_textsize_min)) {

					parent.setTextSize(son_integer);

				} else if (son_integer != getInteger(R.integer.ui_textSize_default)) {

					parent.setTextSize(getInteger(R.integer.ui_textsize_min));

				}

			} else if (getContext().getString(R.string.ui_layout_height).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				if (son_integer > getInteger(R.integer.ui_default_height)) {

					parent.setHeight(son_integer);
				}

			} else if (getContext().getString(R.string.ui_layout_width).equalsIgnoreCase(widgetAttribute)) {

				son_integer = reader.nextInt();

				if (son_integer > getInteger(R.integer.ui_default_width)) {

					parent.setWidth(son_integer);
				}

			} else {
				reader.skipValue();
			}

		}
		mArrayListCheckBox.add(parent);

		reader.endObject();

		return parent;
	}

	/**
	 * Items build an ArrayAdapter with the platform's simple spinner layouts; the default item
	 * index is selected directly.
	 */
	private android.widget.Spinner ParSpinner(JsonReader reader)
			throws IOException {

		Spinner parent = new Spinner(getContext());

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		parent.setLayoutParams(lp);

		String son_String;

		reader.beginObject();

		while (reader.hasNext()) {

			String widgetAttribute = reader.nextName();
			ArrayList<String> son_item = new ArrayList<String>();

			if (getContext().getString(R.string.ui_name).equalsIgnoreCase(widgetAttribute)) {

				son_String = reader.nextString();
				parent.setTag(son_String);

			} else if (getContext().getString(R.string.ui_spinner_items).equalsIgnoreCase(widgetAttribute)) {

				reader.beginArray();
				while (reader.hasNext()) {
					son_String = reader.nextString();
					son_item.add(son_String);
				}
				reader.endArray();

				ArrayAdapter<String> adapter;

				adapter = new ArrayAdapter<String>(getContext(),
						android.R.layout.simple_spinner_item, son_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				parent.setAdapter(adapter);

			} else if (getContext().getString(R.string.ui_spinner_defaultitem).equalsIgnoreCase(widgetAttribute)) {

				int son_integer = reader.nextInt();
				try {
					parent.setSelection(son_integer, true);
				} catch (Exception e) {
					parent.setSelection(0);
				}

			} else {
				reader.skipValue();
			}

		}
		reader.endObject();

		mArrayListSpinner.add(parent);

		return parent;
	}

	/**
	 * Does nothing when the file is missing or is a directory. The UIP path hands the raw text to
	 * the helper, read in the platform default charset; the built-in form reads UTF-8.
	 */
	private void readUIConfigFile(File UIConfigFile) throws JSONException {
		if (UIConfigFile == null || !UIConfigFile.exists()
				|| UIConfigFile.isDirectory()) {
			return;
		}

		if (mFwScript.getUIPFile().exists()) {
			String json = null;
			try {
				json = FileUtils.readFileToString(UIConfigFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			BaseApplication.getInstance().mUipHelper.configViewFromJson(json);
			return;
		}

		String json = null;
		try {
			json = FileUtils.readFileToString(UIConfigFile, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		JSONObject propObject = new JSONObject(json);

		// Spinners, then checkboxes, then edit texts; for example
		// {"mode":2,"auto":true,"name":"abc"} restores a spinner tagged mode to index 2, a
		// checkbox tagged auto to checked, and a text field tagged name to abc.
		for (Spinner spinner : mArrayListSpinner) {
			String tag = spinner.getTag().toString();
			// getInt, getBoolean and getString throw when the tag has no key or the wrong type,
			// which stops the restore for every later widget.
			int position = propObject.getInt(tag);
			spinner.setSelection(position);
		}

		for (CheckBox checkBox : mArrayListCheckBox) {
			boolean checked = propObject.getBoolean(checkBox.getTag()
					.toString());
			checkBox.setChecked(checked);
		}

		for (EditText editText : mArrayListEditText) {
			String string = propObject.getString(editText.getTag().toString());
			editText.setText(string);
		}
	}

	/**
	 * Unlike the read, this does not need the file to exist, so the first dismissal creates it.
	 */
	private void saveUIConfigFile(File UIConfigFile) throws Exception {
		if (UIConfigFile == null || UIConfigFile.isDirectory()) {
			return;
		}
		if (mFwScript.getUIPFile().exists()) {
			BaseApplication.getInstance().mUipHelper
					.saveToConfigFile(UIConfigFile.getAbsolutePath());
			return;
		}

		JSONObject optionJsonObject = new JSONObject();
		String tag;
		// Keys come from tags; when two widgets share a tag, the later put wins, so an edit text
		// beats a spinner or checkbox with the same tag.
		for (CheckBox checkBox : mArrayListCheckBox) {
			tag = checkBox.getTag().toString();
			optionJsonObject.put(tag, checkBox.isChecked());
		}
		for (Spinner spinner : mArrayListSpinner) {
			tag = spinner.getTag().toString();
			// A spinner with no items or no selection saves -1, the AdapterView invalid position.
			optionJsonObject.put(tag, spinner.getSelectedItemPosition());
		}
		for (EditText editText : mArrayListEditText) {
			tag = editText.getTag().toString();
			optionJsonObject.put(tag, editText.getText().toString());
		}
		FileUtils.writeStringToFile(UIConfigFile, optionJsonObject.toString(),
				"UTF-8");
	}

	/**
	 * Reads the integer resource again on each call; the parsers use it for their size and
	 * dimension limits.
	 */
	private int getInteger(int id) {
		return getContext().getResources().getInteger(id);
	}

}
