/*
 * Holds, in one process-wide instance, the state that screens share while choosing and launching a
 * script: the game package and names, the running script, return-page markers, temporary script
 * info and cached app lists. Three launch methods pick a path from the script's package name,
 * whether that package is installed, and DeviceTypeUtils.isEntranceVa. In that mode they post an
 * Event.ToForScreenShotInVa code on EventBus or open SelectApplicationListActivity. Otherwise they
 * start the game with AppUtil.openApp and hand off to ActivityNavigator. clearData, cleanPkgByBack
 * and cleanMyAppOwnInfo each reset a different subset of the fields, and none of them resets
 * everything.
 */
package com.zalrezo.mobileanjian.vip.activity.find.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.activity.app.RecordAppScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.activity.find.asyn.CalculationScriptCountTask;
import com.zalrezo.mobileanjian.vip.activity.find.inf.AppBuriedCode;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.user.ScriptEditActivity;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.DeviceTypeUtils;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**@类功能说明  蜂巧脚本主框架
 *  **/
public class FwScriptInfoManager {
	
	public String packageName;
	public String gameName;
	public String versionName;
	/** 游戏名/分割 */
	public String gameNames;
	public String isContainPackage;
	
	public boolean isGetInstallListInfo=false;

	/**记录从那个Activity跳转*/
	public int prePageOnBack=0;
	
	public boolean flag=false;
	
	/**
	 * 蜂巧脚本记录跳转过程出错时UI页面的标识码
	 */
    public static final int CLC_AND_RECORD_SCRIPT_ICON = 1;
    public static final int CLC_AND_RECORD_RECORD_BTN = 2;
    /**
     * CLC_AND_RECORD_SCRIPT_ICON and BACK_FLOAT_AFTER_RUN share the value 1, so in the switch in
     * startClickOrRecordHandler a runBackPlace of either constant takes the BACK_FLOAT_AFTER_RUN
     * case; CLC_AND_RECORD_RECORD_BTN (2) takes the other case.
     */
    public static final int BACK_FLOAT_AFTER_RUN = 1;
    /**脚本类型*/
    public int type;
    public int page;
    
    //添加点击脚本的标识
    public static final String DATA_TYPE_FW = "FW";
    public static final String DATA_TYPE_CLICK = "CLICK";//点击脚本
    public static final String DATA_TYPE_RECORD = "RECORD";//录制脚本
    public static final String DATA_TYPE_QUICK_DEVELOP = "QUICK_DEVELOP";//快速开发脚本
    public static final String DATA_TYPE_SWEEP = "SWEEP";//二维码传递的脚本
    
    /**
     * 在脚本界面运行脚本时需要该值去判断回到哪一个activity
     */
    private int runBackPlace = 0;
    /**
     * Set through setFwScript and cleared to null by clearData; getFwScript returns null until a
     * script is set.
     */
    private FwScript mFwScript;//用来保存正在运行的脚本信息脚本
    private boolean isEnterCirculationByScriptUI = false;
    
    /**在得到蜂巧数据之后,需要加载到脚本列表，保存在内存中*/
    public List<SZScriptInfo> fwScriptListData;

    /**
     * 脚本界面请求停止脚本后需要标识以便返回脚本界面
     */
    private int displayPageOnScriptList = 0;
    
    public int authBack;
    
	/**
	 * 脚本所属的游戏信息
	 */
	private MyApp myApp;
	
	public MyApp getMyApp() {
		return myApp;
	}

	public void setMyApp(MyApp myApp) {
		this.myApp = myApp;
	}

	private FwGameListInfo fwGameInfo;

	// 计算脚本数量的异步任务
	private CalculationScriptCountTask mTask;

	/**
	 * Script kind for the current launch. startClickOrRecordHandler sets the script's own type in
	 * the isEntranceVa installed path, the two own-option methods always set ONOE, and clearData
	 * leaves it unchanged.
	 */
	private ScriptType mScriptType;
	public ScriptType getScriptType() {
		return mScriptType;
	}

	public void setScriptType(ScriptType mScriptType) {
		this.mScriptType = mScriptType;
	}

	// 为扫二维码做的判断 区分是普通脚本点击运行还是二维码（app运行给脚本） 没有扫则为false 扫了为true
	private boolean isSweepCode;
	
	/**点击返回时，用来判断是否需要显示小悬浮球*/
	private int closeFloatDisplaySmallCircle=0;
	
	public int getCloseFloatDisplaySmallCircle() {
		return closeFloatDisplaySmallCircle;
	}

	public void setCloseFloatDisplaySmallCircle(int closeFloatDisplaySmallCircle) {
		this.closeFloatDisplaySmallCircle = closeFloatDisplaySmallCircle;
	}

	/**当打开悬浮窗界面的时，如果点击返回键，需要跳转到小悬浮球*/
	private boolean isBackClickBigIcon=false;

	public boolean isBackClickBigIcon() {
		return isBackClickBigIcon;
	}

	public void setBackClickBigIcon(boolean isBackClickBigIcon) {
		this.isBackClickBigIcon = isBackClickBigIcon;
	}

	/**当点击返回键到关闭置顶service界面的时候，需要记录是否是从中控回来的*/
	public boolean isBackRecordFloat=false;
	
	/**判断是否是点击之后直接进入悬浮窗界面*/
	private int fwScriptUIType=0;
	
	public int getFwScriptUIType() {
		return fwScriptUIType;
	}

	public void setFwScriptUIType(int fwScriptUIType) {
		this.fwScriptUIType = fwScriptUIType;
	}

	public void setFwScript(FwScript mFwScript){
		this.mFwScript=mFwScript;
	}
	
	public FwScript getFwScript(){
		return mFwScript;
	}

	/**分享脚本的时候，存储所有已经安装的应用包名*/
	public ArrayList<InstallAppInfo> installAppInfos=new ArrayList<>();
	/**存储的是乐玩的所有预装应用信息*/
	public ArrayList<InstallAppInfo> systemAppInfos=new ArrayList<>();
	/**是否开启计时*/
	public boolean isStartCountTimer =false;
	/**vip云分享*/
	public MyAppScript myAppScript=null;
	/**
	 * Filled by runScriptOwnOption and runDevScriptOwnOption; cleared only by cleanMyAppOwnInfo,
	 * not by clearData.
	 */
	public ScriptTempInfo scriptTempInfo=null;
	/**
	 * Set only by runScriptOwnOption; runDevScriptOwnOption builds its MyApp locally and leaves
	 * this field unchanged.
	 */
	public MyApp myAppOwn=null;
	/** 是否通过脚本列表进入脚本界面的*/
	private boolean isVaEntrance=false;
	/**返回时是否隐藏  true隐藏*/
	public boolean isHide =false;
	
	/**是否创建自己的脚本，自己创建自己的脚本，保存成功之后直接运行脚本，其它脚本保存成功之后还是显示编辑界面
	 * false 不创建自己的脚本*/
	public boolean isCreateOwnScript =false;
	
	/**是否点击的是创建脚本按钮*/
	public boolean isClickOwnAddIcon =false;
	
	public boolean isCleanPkg=false;
	
	/** 获取回来的默认录制界面的class eg.Notification*/
	public static Class RecordAppResultClass = RecordAppScriptActivity.class;

	/**
	 * 清空游戏脚本列表，清空回退标记，清空脚本启动标记
	 */
	public void clearData() {
		// Resets the navigation markers and the game and script state, then cancels the count
		// task. Package and game names, myAppOwn, scriptTempInfo, the script type, the scan flag
		// and the app lists keep their values; cleanPkgByBack and cleanMyAppOwnInfo cover some of
		// these. isContainPackage becomes an empty string, not null.
		fwGameInfo = null;
		myApp = null;
		displayPageOnScriptList = 0;
		isEnterCirculationByScriptUI = false;
		mFwScript = null;
		fwScriptUIType = 0;
		runBackPlace = 0;
		isVaEntrance=false;
		isContainPackage="";
		prePageOnBack=0;
		fwScriptListData=null;
		cancelTask();
	}

	/**
	 * 设置在脚本界面运行蜂巧脚本停止脚本时来到了关闭开启脚本界面步骤
	 * @param isEnterCirculationByScriptUI
	 */
	public void setEnterCirculationByScriptUI(boolean isEnterCirculationByScriptUI) {
		this.isEnterCirculationByScriptUI = isEnterCirculationByScriptUI;
	}

	/**
	 * @Description: 获取是否在脚本界面运行蜂巧脚本
	 */
	public boolean isEnterCirculationByScriptUI() {
		return isEnterCirculationByScriptUI;
	}

	public int getRunBackPlace() {
		return runBackPlace;
	}

	public void setRunBackPlace(int runBackPlace) {
		this.runBackPlace = runBackPlace;
	}

	public int getDisplayPageOnScriptList() {
		return displayPageOnScriptList;
	}

	public void setDisplayPageOnScriptList(int displayPageOnScriptList) {
		this.displayPageOnScriptList = displayPageOnScriptList;
	}

	private static FwScriptInfoManager mInstance = null;

	private FwScriptInfoManager() {
	}

	public static FwScriptInfoManager getInstance() {
		// Double-checked creation: the outer test skips the lock once the instance exists, and the
		// inner test stops a second thread that passed the outer test from building another
		// instance.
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
	 * 计算脚本数量
	 */
	public void calculateScriptNum(Context context){
		// Each call builds a fresh task and overwrites mTask, so cancelTask reaches only the task
		// from the latest call.
		mTask = new CalculationScriptCountTask(context);
		mTask.execute();
	}
	
	/**
	 * 取消计算脚本数量的任务
	 */
	public void cancelTask(){
		// With no started task this does nothing; after cancelling, the reference is dropped, so a
		// second call is also a no-op.
		if (mTask != null) {
			mTask.cancel(true);
			mTask = null;
		}
	}
	
	/**
	 * 判断是扫描二维码的脚本运行还是普通脚本运行 默认false只是普通脚本 true为二维码
	 *
	 * @return
	 */
	public boolean isSweepCode() {
		return isSweepCode;
	}

	/**
	 * 设置是否扫描二维码
	 *
	 * @param isSweepCode
	 */
	public void setSweepCode(boolean isSweepCode) {
		this.isSweepCode = isSweepCode;
	}

	public boolean isVaEntrance() {
		return isVaEntrance;
	}

	public void setVaEntrance(boolean isVaEntrance) {
		this.isVaEntrance = isVaEntrance;
	}
	
	public void cleanMyAppOwnInfo(){
		// getInstance() returns this same singleton, so this clears the fields the own-option
		// launch methods fill; myAppScript is left alone.
		getInstance().myAppOwn=null;
		getInstance().scriptTempInfo=null;
	}
	
	/**清除包名信息
	 */
	public void cleanPkgByBack() {
		// Clears only these three single-name fields; gameNames and isContainPackage keep their
		// values.
		gameName=null;
		packageName=null;
		versionName=null;
	}


	
	/**@方法功能说明  当这个游戏没有安装的时候，传递的是唯一一个Tab页
	 * @return void
	 * **/
	private void noInstallAppHandler(MyAppScript myAppScript,Context context){
		// Handles a script whose game is missing or has no package name. In isEntranceVa mode it
		// stores the script on the singleton, opens the app picker with mode 1 for CLICK or 2 for
		// RECORD, and logs CODE_1025 with the script name. Other types are stored but open
		// nothing. Outside that mode it runs the script directly.
		if(DeviceTypeUtils.isEntranceVa(context)){
			FwScriptInfoManager.getInstance().myAppScript=myAppScript;
			if(myAppScript.type == ScriptType.CLICK){
				SelectApplicationListActivity.startWithType(context,1,true);
				AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), AppBuriedCode.CODE_1025, myAppScript.script.getName(),"");
			}else if(myAppScript.type==ScriptType.RECORD){
				SelectApplicationListActivity.startWithType(context,2,true);
				AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), AppBuriedCode.CODE_1025, myAppScript.script.getName(),"");
			}
		}else{
			// context is cast to Activity, so a non-Activity context throws ClassCastException
			// here.
			ActivityNavigator.runScript(context, myAppScript.type,((Activity)context).getClass(), myAppScript.script,null);
		}
	}
	/**@方法功能说明  点击和录制脚本类型调用这个方法
	 * @return void
	 * **/
	public void startClickOrRecordHandler(MyAppScript myAppScript, Context context, int runBackPlace) {
		// myAppScript and its script must be non-null; a null or empty package name is handled
		// like an uninstalled game.
		String pkgName = myAppScript.script.getGamePkg();

		if(!TextUtils.isEmpty(pkgName)){// 包名不为空
			if(AppUtil.isAInstallPackage(context, pkgName)){// 已经安装的包
				if(DeviceTypeUtils.isEntranceVa(context)){//判断是否来自快应用
					// The type and script are stored on the singleton before any event is posted,
					// so anything reading them afterwards finds this launch's values.
					setScriptType(myAppScript.type);
					FwScriptInfoManager.getInstance().myAppScript=myAppScript;
					// Switches on the parameter, which shadows the field of the same name; the
					// field is not updated. Example: 1 with CLICK posts 58, 1 with RECORD posts
					// 59, and 2 with either posts 82. Any other value or script type posts
					// nothing.
					switch (runBackPlace) {
						case BACK_FLOAT_AFTER_RUN://跳转到ActivityResult回调时
							if(myAppScript.type == ScriptType.CLICK){// Click Script
								//点击脚本
								EventBus.getDefault().post(new Event.ToForScreenShotInVa(58, pkgName));
							}else if(myAppScript.type == ScriptType.RECORD){// Record Script
								EventBus.getDefault().post(new Event.ToForScreenShotInVa(59, pkgName));
							}
							break;
						case CLC_AND_RECORD_RECORD_BTN://跳转到RecordAppActivity时  非详情运行
							if(myAppScript.type == ScriptType.CLICK
									||myAppScript.type == ScriptType.RECORD){// click script and record script
								EventBus.getDefault().post(new Event.ToForScreenShotInVa(82, pkgName));
							}
							break;
					}
				}else{
					// Outside isEntranceVa mode the game is launched first, then the script run
					// starts with the caller's class as the return target.
					AppUtil.openApp(BaseApplication.getInstance(), pkgName);
					ActivityNavigator.runScript(context,myAppScript.type, ((Activity)context).getClass(),myAppScript.script,null);
				}
			}else{
				noInstallAppHandler(myAppScript,context);
			}
		}else{
			noInstallAppHandler(myAppScript,context);
		}
	}
	
	/**
	 * Launches a user-built script. Before branching it sets the global homeResultClass, myAppOwn,
	 * scriptTempInfo and type ONOE, so those stay set even when the picker is shown instead. For
	 * an installed package, isEntranceVa mode posts code 22 or 23; otherwise the game opens and
	 * the float service runs the script. For a missing or empty package, isEntranceVa mode opens
	 * the picker in mode 3 and logs CODE_1025; otherwise the float service runs without opening
	 * any game.
	 */
	public void runScriptOwnOption(MyApp myApp, ScriptTempInfo scriptTempInfo, Script script, Context context,Class HomeResultClass){
		BaseApplication.homeResultClass=HomeResultClass;
		myAppOwn=myApp;
		this.scriptTempInfo=scriptTempInfo;
		setScriptType(ScriptType.ONOE);
		String pkgName = script.getGamePkg();
		SlLog.i(TAG,"runScriptOwnOption --> pkgName=" + pkgName);
		if(!TextUtils.isEmpty(pkgName)){// 包名不为空
			if(AppUtil.isAInstallPackage(context, pkgName)){// 已经安装的包	

				if(DeviceTypeUtils.isEntranceVa(context)){//判断是否来自快应用					
					// The default 22 covers MyScriptDetailInfoActivity and any other class; only
					// ScriptEditActivity gives 23, so passing ScriptEditActivity posts code 23.
					int type=22;					
					if(HomeResultClass==MyScriptDetailInfoActivity.class){//详情
						type=22;
					}else if(HomeResultClass==ScriptEditActivity.class){
						type=23;
					}
					EventBus.getDefault().post(new Event.ToForScreenShotInVa(type, pkgName));
				}else{
					AppUtil.openApp(BaseApplication.getInstance(), pkgName);
					ActivityNavigator.runScriptInFloatService(context,scriptTempInfo,myApp, HomeResultClass);
				}
			}else{//没有安装的包
				if(DeviceTypeUtils.isEntranceVa(context)){//判断是否来自快应用
					//当没有安装包名的时候，需要弹框			
					SelectApplicationListActivity.startWithType(context,3,true);
					AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), AppBuriedCode.CODE_1025, script.getName(),"");
				}else{
					ActivityNavigator.runScriptInFloatService(context,scriptTempInfo,myApp, HomeResultClass);
				}
			}
		}else{//包名为空
			if(DeviceTypeUtils.isEntranceVa(context)){//判断是否来自快应用			
				//当没有安装包名的时候，需要弹框				
				SelectApplicationListActivity.startWithType(context,3,true);
				AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), AppBuriedCode.CODE_1025, script.getName(),"");
			}else{
				ActivityNavigator.runScriptInFloatService(context,scriptTempInfo,myApp, HomeResultClass);
			}
		}
	}

	public static final String TAG=FwScriptInfoManager.class.getSimpleName();
	
	/**
	 * 根据包名，直接运行快速开发的脚本
	 * @param quickDevSciptInfo
	 * @param context
	 * @param returnCls
	 */
	public void runDevScriptOwnOption(QuickDevSciptInfo quickDevSciptInfo, Context context,Class returnCls) {
		// Uses the same branching as runScriptOwnOption. Here the ScriptTempInfo is built from the
		// quick-dev info with type DEVELOP and the dev directory, and it is stored on the
		// singleton. The MyApp is local, so myAppOwn is untouched.
		ScriptTempInfo scriptTempInfo=new ScriptTempInfo();
		scriptTempInfo.setmScriptType(ScriptType.DEVELOP);
		scriptTempInfo.setCategoryPath(PathUtil.getMobileanjianDevPath());
		scriptTempInfo.setId(quickDevSciptInfo.scriptId);

		scriptTempInfo.setPropPath(quickDevSciptInfo.propPath);
		MyApp myApp=new MyApp();
		myApp.userName = "未分类";
		myApp.dirPathName = PathUtil.getMobileanjianDevPath();
		myApp.type = ScriptType.DEVELOP;

		BaseApplication.homeResultClass=returnCls;
		this.scriptTempInfo=scriptTempInfo;
		// The stored script type is ONOE even though scriptTempInfo is marked DEVELOP.
		setScriptType(ScriptType.ONOE);
		String pkgName = quickDevSciptInfo.packageName;
		// The log text names runScriptOwnOption, so lines from both methods look the same in the
		// log.
		SlLog.i(TAG,"runScriptOwnOption --> pkgName=" + pkgName);
		if(!TextUtils.isEmpty(pkgName)){// 包名不为空
			if(AppUtil.isAInstallPackage(context, pkgName)){// 已经安装的包

				if(DeviceTypeUtils.isEntranceVa(context)){//判断是否来自快应用
					int type=22;
					if(returnCls==MyScriptDetailInfoActivity.class){//详情
						type=22;
					}else if(returnCls==ScriptEditActivity.class){
						type=23;
					}
					EventBus.getDefault().post(new Event.ToForScreenShotInVa(type, pkgName));
				}else{
					AppUtil.openApp(BaseApplication.getInstance(), pkgName);
					ActivityNavigator.runScriptInFloatService(context,scriptTempInfo,myApp, returnCls);
				}
			}else{//没有安装的包
				// For a missing game, isEntranceVa mode uses the picker, and the analytics event
				// is keyed by the quick-dev script name.
				if(DeviceTypeUtils.isEntranceVa(context)){//判断是否来自快应用
					//当没有安装包名的时候，需要弹框
					SelectApplicationListActivity.startWithType(context,3,true);
					AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), AppBuriedCode.CODE_1025, quickDevSciptInfo.name,"");
				}else{
					ActivityNavigator.runScriptInFloatService(context,scriptTempInfo,myApp, returnCls);
				}
			}
		}else{//包名为空
			if(DeviceTypeUtils.isEntranceVa(context)){//判断是否来自快应用
				//当没有安装包名的时候，需要弹框
				SelectApplicationListActivity.startWithType(context,3,true);
				AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), AppBuriedCode.CODE_1025, quickDevSciptInfo.name,"");
			}else{
				ActivityNavigator.runScriptInFloatService(context,scriptTempInfo,myApp, returnCls);
			}
		}

	}
}
