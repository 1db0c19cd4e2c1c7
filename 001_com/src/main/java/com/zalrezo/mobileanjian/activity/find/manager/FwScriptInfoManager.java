/*
 * Process-wide singleton through which the script, game and record screens share state: the chosen
 * game and app, script list data, panel type, and the installed and system app lists. Callers
 * reach it through getInstance and use its public fields and setters, and clearData resets the
 * navigation fields and cancels the script-count task. startClickOrRecordHandler and
 * runScriptOwnOption choose how to launch a script. An installed package posts a
 * ToForScreenShotInVa event when DeviceTypeUtils.isEntranceVa is true, and otherwise opens the app
 * and then the run screen. A missing package opens the install-app picker on the Va entrance, or
 * the run screen elsewhere.
 */
package com.zalrezo.mobileanjian.activity.find.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.activity.app.RecordAppScriptActivity;
import com.zalrezo.mobileanjian.activity.find.asyn.CalculationScriptCountTask;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.activity.user.ScriptEditActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:八卦脚本信息管理器
 */

public class FwScriptInfoManager {
	private static FwScriptInfoManager mInstance = null;
	/**
	 * 游戏列表数据,应用的数据集
	 */

	private FwGameListInfo fwGameInfo;// 在游戏列表点击的item信息
	/**
	 * runScriptOwnOption sets myAppOwn and scriptTempInfo together, and cleanMyAppOwnInfo clears
	 * them together; clearData does not touch them.
	 */
	public MyApp myAppOwn = null;
	public ScriptTempInfo scriptTempInfo = null;
	private MyApp myApp;// 应用脚本列表
	private int displayPageOnScriptList = 0;// 游戏面板脚本列表要展示的页面
	/**
	 * 记录功能，在运行后返回悬浮框的时候，自动跳转到对应的功能界面
	 * 
	 * RecordAppResultClass 为跳转的界面的类
	 */
	public static Class RecordAppResultClass = RecordAppScriptActivity.class;
	public boolean isBackRecordFloat = false;

	public static final int BACK_FLOAT_AFTER_RUN = 1;

	/**
	 * 记录按钮背后跳转的功能
	 */
	private int runBackPlace = 0;

	/**
	 * 是否是从脚本列表运行的进入游戏面板的
	 */
	private boolean isEnterCirculationByScriptUI = false;
	private FwScript mFwScript;// 脚本的数据

	private int fwScriptUIType = 0;// 脚本面板类型

	/**
	 * 脚本和录制前页悬浮框有两个按钮，从哪个按钮进入点击提信息成功的回调数据
	 */
	public static final String DATA_TYPE_FW = "FW";
	public static final String DATA_TYPE_CLICK = "CLICK";
	public static final String DATA_TYPE_RECORD = "RECORD";
	/**
	 * 目前只在扫码逻辑用到
	 */
	public static final String DATA_TYPE_SWEEP = "SWEEP";

	/**
	 * Both lists are public and start empty rather than null, and clearData keeps both.
	 * SelectSystemAppFragment reads systemAppInfos after a type-2 ReadInstallAppInfoEvent.
	 */
	public ArrayList<InstallAppInfo> installAppInfos = new ArrayList<InstallAppInfo>();
	public ArrayList<InstallAppInfo> systemAppInfos = new ArrayList<InstallAppInfo>();

	public boolean isStartCountTimer = false;
	public List<SZScriptInfo> fwScriptListData;// 八卦用的
	public boolean isCreateOwnScript = false;// 是否创建自定义脚本
	public boolean isClickOwnAddIcon = false;// 是否点击自定义悬浮窗的加号
	public int page;
	public int type;
	public int prePageOnBack;
	/**
	 * Stored by startClickOrRecordHandler, and by noInstallAppHandler on the Va entrance path,
	 * before an event is posted or the picker is opened.
	 */
	public MyAppScript myAppScript = null;// 临时保存一下MyAppScript对象

	/**
	 * Kept so that cancelTask, which clearData calls, can stop the count task started by
	 * calculateScriptNum.
	 */
	private CalculationScriptCountTask mTask;

	private boolean isSweepCode;// 是否是扫码，目前只用在区分八卦扫码
	public String gameName;// 游戏名称
	public String packageName;
	public boolean isHide = false;
	public int authBack;// 授权界面返回跳转阿
	/**
	 * 游戏面板中点击管家脚本，然后点击管家脚本的详情，单独开放减号，关闭浮标的方法。
	 */
	private int closeFloatDisplaySmallCircle = 0;
	/**
	 * 判断界面返回点击的是不是多功能大按钮
	 */

	private boolean isBackClickBigIcon = false;

	public boolean isGetInstallListInfo = false;// 是否获取到安加列表

	/**
	 * startClickOrRecordHandler sets this from myAppScript.type on the Va entrance path, and
	 * runScriptOwnOption sets it to ONOE.
	 */
	private ScriptType mScriptType;

	private boolean isVaEntrance = false;

	public boolean flag;

	public String gameNames;

	public String isContainPackage;

	public boolean isCleanPkg = false;

	private FwScriptInfoManager() {
	}

	public void setFwScriptUIType(int fwScriptUIType) {
		this.fwScriptUIType = fwScriptUIType;
	}

	public int getFwScriptUIType() {
		return this.fwScriptUIType;
	}

	public void setFwScript(FwScript mFwScript) {
		this.mFwScript = mFwScript;
	}

	public FwScript getFwScript() {
		return this.mFwScript;
	}

	public int getRunBackPlace() {
		return runBackPlace;
	}

	/**
	 * 设置运行后返回的功能
	 * 
	 * @param runBackPlace
	 */
	public void setRunBackPlace(int runBackPlace) {
		this.runBackPlace = runBackPlace;
	}

	public int getDisplayPageOnScriptList() {
		return displayPageOnScriptList;
	}

	public void setDisplayPageOnScriptList(int displayPageOnScriptList) {
		this.displayPageOnScriptList = displayPageOnScriptList;
	}

	public MyApp getMyApp() {
		return myApp;
	}

	public void setMyApp(MyApp myApp) {
		this.myApp = myApp;
	}

	/**
	 * Double-checked locking: the unlocked check skips the lock once the instance exists. The
	 * second check inside the lock stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static FwScriptInfoManager getInstance() {
		if (mInstance == null) {
			synchronized (FwScriptInfoManager.class) {
				if (mInstance == null) {
					mInstance = new FwScriptInfoManager();
				}
			}
		}
		return mInstance;
	}

	public void setFwGameInfo(FwGameListInfo fwGameInfo) {
		this.fwGameInfo = fwGameInfo;
	}

	public FwGameListInfo getFwGameInfo() {
		return fwGameInfo;
	}

	/**
	 * Each call builds a new CalculationScriptCountTask for the given context, executes it and
	 * keeps it in mTask for cancelTask.
	 */
	public void calculateScriptNum(Context context) {
		mTask = new CalculationScriptCountTask(context);
		mTask.execute();
	}

	/**
	 * Resets the game, app, script, panel type, return place, entrance flags, previous page and
	 * script list, then cancels the count task. It leaves myAppOwn, scriptTempInfo, myAppScript,
	 * both app lists, gameName and packageName unchanged.
	 */
	public void clearData() {
		fwGameInfo = null;
		myApp = null;
		displayPageOnScriptList = 0;
		isEnterCirculationByScriptUI = false;
		mFwScript = null;
		fwScriptUIType = 0;
		runBackPlace = 0;
		isVaEntrance = false;
		isContainPackage = "";
		prePageOnBack = 0;
		fwScriptListData = null;
		cancelTask();
	}

	public boolean isEnterCirculationByScriptUI() {
		return isEnterCirculationByScriptUI;
	}

	public void setEnterCirculationByScriptUI(boolean enterCirculationByScriptUI) {
		isEnterCirculationByScriptUI = enterCirculationByScriptUI;
	}

	/**
	 * Nulling mTask after cancelling makes further calls, such as a second clearData, do nothing.
	 */
	public void cancelTask() {
		if (mTask != null) {
			mTask.cancel(true);
			mTask = null;
		}
	}

	public boolean isSweepCode() {
		return isSweepCode;
	}

	public void setSweepCode(boolean sweepCode) {
		isSweepCode = sweepCode;
	}

	public int getCloseFloatDisplaySmallCircle() {
		return closeFloatDisplaySmallCircle;
	}

	public void setCloseFloatDisplaySmallCircle(int closeFloatDisplaySmallCircle) {
		this.closeFloatDisplaySmallCircle = closeFloatDisplaySmallCircle;
	}

	public boolean isBackClickBigIcon() {
		return isBackClickBigIcon;
	}

	public void setBackClickBigIcon(boolean backClickBigIcon) {
		isBackClickBigIcon = backClickBigIcon;
	}

	public ScriptType getScriptType() {
		return mScriptType;
	}

	public void setScriptType(ScriptType scriptType) {
		this.mScriptType = scriptType;
	}

	public void setVaEntrance(boolean vaEntrance) {
		this.isVaEntrance = vaEntrance;
	}

	public boolean isVaEntrance() {
		return isVaEntrance;
	}

	/**
	 * Goes through getInstance, which returns this same singleton, to clear the pair set by
	 * runScriptOwnOption.
	 */
	public void cleanMyAppOwnInfo() {
		FwScriptInfoManager.getInstance().myAppOwn = null;
		FwScriptInfoManager.getInstance().scriptTempInfo = null;
	}

	/**
	 * Values for the className argument of startClickOrRecordHandler: 1 for the script icon, 2 for
	 * the record button.
	 */
	public static final int CLC_AND_RECORD_SCRIPT_ICON = 1; // 点击或者录制脚本图标
	public static final int CLC_AND_RECORD_RECORD_BTN = 2; // 点击或者录制按钮

	public void cleanPkgByBack() {
		gameName = null;
		packageName = null;
	}

	/**
	 * 点击/录制脚本无安装应用处理
	 * 
	 * @param myAppScript
	 * @param mContext
	 */
	private void noInstallAppHandler(MyAppScript myAppScript, Context mContext) {
		// On the Va entrance it stores the script and opens the install-app picker in mode 1 for
		// CLICK or 2 for RECORD; any other type is stored but opens nothing. Elsewhere it goes
		// straight to the run UI and casts mContext to Activity, so mContext must be an Activity
		// on that path.
		if (DeviceTypeUtils.isEntranceVa(mContext)) {
			FwScriptInfoManager.getInstance().myAppScript = myAppScript;
			if (myAppScript.type == ScriptType.CLICK) { // 点击脚本，回到统一添加应用脚本界面
				IntentUtil.toSelectInstallAppActivity(mContext,
						1, true);
			} else if (myAppScript.type == ScriptType.RECORD) { // 录制脚本，回到统一添加应用脚本界面
				IntentUtil.toSelectInstallAppActivity(mContext,
						2, true);
			}
		} else {
			/* 直接跳转到执行脚本面板 */
			IntentUtil.toFloatRunUI(
					mContext,
					myAppScript.type,
					((Activity) mContext).getClass(),
					myAppScript.script, null);
		}
	}

	/**
	 * 点击/录制脚本有安装应用处理
	 * 
	 * @param myAppScript
	 * @param mContext
	 * @param className
	 *            CLC_AND_RECORD_SCRIPT_ICON 点击或者录制 脚本图标
	 *            CLC_AND_RECORD_RECORD_BTN 点击或者录制 按钮
	 */
	public void startClickOrRecordHandler(MyAppScript myAppScript,
										  Context mContext, int className) {
		// myAppScript and its script must be non-null. A null or empty package and a package that
		// is not installed both end in noInstallAppHandler.
		String pkgName = myAppScript.script.getGamePkg();
		if (!TextUtils.isEmpty(pkgName)) {
			if (AppUtil.isAInstallPackage(mContext, pkgName)) {// 安装应用
				// 注意映射弹框再次提示
				if (DeviceTypeUtils.isEntranceVa(mContext)) {// 虚拟入口
					// Type and script are stored before the event is posted, so they are in place
					// for whatever handles it.
					setScriptType(myAppScript.type);
					this.myAppScript = myAppScript;
					switch (className) {
						// Script icon: CLICK posts event 58 and RECORD posts 59 with the package
						// name; other types post nothing.
						case CLC_AND_RECORD_SCRIPT_ICON:
							if (myAppScript.type == ScriptType.CLICK) {
								EventBus.getDefault()
										.post(
												new Event.ToForScreenShotInVa(
														58,
														pkgName));
							} else if (myAppScript.type == ScriptType.RECORD) {
								EventBus.getDefault()
										.post(
												new Event.ToForScreenShotInVa(
														59,
														pkgName));
							}
							break;
						// Record button: CLICK and RECORD both post event 82. An unknown className
						// posts nothing, but the type and script stay stored.
						case CLC_AND_RECORD_RECORD_BTN:
							if (myAppScript.type == ScriptType.CLICK
									|| myAppScript.type == ScriptType.RECORD) {
								EventBus.getDefault()
										.post(
												new Event.ToForScreenShotInVa(
														82,
														pkgName));
							}
							break;
					}
				} else {// 实体入口
					// Opens the target app through the application instance, then starts the run
					// UI; the class cast needs mContext to be an Activity.
					AppUtil.openApp(BaseApplication.getInstance(), pkgName);
					/* 直接跳转到执行脚本面板 */
					IntentUtil.toFloatRunUI(
							mContext,
							myAppScript.type,
							((Activity) mContext).getClass(),
							myAppScript.script, null);

				}
			} else {// 无安装应用
				noInstallAppHandler(myAppScript, mContext);// 处理无安装情况
			}
		} else {// 无安装应用
			noInstallAppHandler(myAppScript, mContext);// 处理无安装情况
		}
	}

	/**
	 * 运行管家自定义脚本
	 * 
	 * @param myApp
	 * @param scriptTempInfo
	 * @param script
	 */
	public void runScriptOwnOption(MyApp myApp, ScriptTempInfo scriptTempInfo,
								   Script script, Context mContext, Class clazz) {
		// App and temp info stay set until cleanMyAppOwnInfo, and the ONOE type stays until
		// another setScriptType call, whichever branch runs below.
		this.myAppOwn = myApp;
		this.scriptTempInfo = scriptTempInfo;
		setScriptType(ScriptType.ONOE);
		String pkgName = script.getGamePkg();
		if (!TextUtils.isEmpty(pkgName)) {
			if (AppUtil.isAInstallPackage(mContext, pkgName)) {
				// 注意映射弹框再次提示
				if (DeviceTypeUtils.isEntranceVa(mContext)) {// 虚拟入口
					// Event 23 when the caller is ScriptEditActivity; 22 for
					// MyScriptDetailInfoActivity and for any other class.
					int eventType = 22;
					if (clazz == MyScriptDetailInfoActivity.class) {
						eventType = 22;
					} else if (clazz == ScriptEditActivity.class) {
						eventType = 23;
					}
					EventBus.getDefault().post(
							new Event.ToForScreenShotInVa(eventType, pkgName));
				} else {
					// Installed but not on the Va entrance: open the app first, then start the
					// float service with the stored info and the caller class.
					AppUtil.openApp(BaseApplication.getInstance(), pkgName);
					IntentUtil.toFloatService(mContext, scriptTempInfo, myApp,
							clazz);
				}
			} else {
				// Not installed: the Va entrance opens the install-app picker in mode 3; otherwise
				// the float service starts directly.
				if (DeviceTypeUtils.isEntranceVa(mContext)) {
					IntentUtil.toSelectInstallAppActivity(mContext,
							3, true);
				} else {
					/* 直接跳转到执行脚本面板 */
					IntentUtil.toFloatService(mContext, scriptTempInfo, myApp,
							clazz);
				}
			}
		} else {
			// A null or empty package takes the same route as a package that is not installed.
			if (DeviceTypeUtils.isEntranceVa(mContext)) {
				IntentUtil.toSelectInstallAppActivity(mContext,
						3, true);
			} else {
				/* 直接跳转到执行脚本面板 */
				IntentUtil.toFloatService(mContext, scriptTempInfo, myApp,
						clazz);
			}
		}
	}
}
