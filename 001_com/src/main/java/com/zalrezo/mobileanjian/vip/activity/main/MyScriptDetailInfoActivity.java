/*
 * Shows one local script's settings in a tabbed pager and lets the user either compile and run it
 * or save it as a timed autorun entry. onCreate takes the MyAppScript from saved state or the
 * intent. initViewData reloads the script from disk, builds one to three pages from scriptSetEnum,
 * and shows either the run or the save button depending on AutorunScriptManager's type. A run
 * click goes through compileAndRun, which on success builds a ScriptTempInfo, passes it to
 * dispatchRun and configures the MqRunner. Record and ONOE runs park their run info in
 * ScriptRunManager so onActivityResult can resume them after a package check. Rename and delete
 * run as background tasks that report back through handler.
 */
package com.zalrezo.mobileanjian.vip.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.BasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.activity.user.AutoRunScriptActivity;
import com.zalrezo.mobileanjian.vip.adapter.ViewPagerAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptCirculationFragment;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptFunctionFragemnt;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptUseExplainFragment;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.DrawableCenterTextView;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.umeng.analytics.MobclickAgent;

import app.scan.task.PackageCheckTask;
import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;
import app.loader.task.ScriptLoadTask;
import app.loader.task.ScriptUpdateTask;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;
import app.util2.AppUtils;
import app.util2.AlertWindowUtil;
import app.toolbar.ToolbarLayouts;
import app.ui.dialog2.WaitDialog;
import app.script.helper.ScriptHelpManager;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import core.mq.sdk.runner.MqScriptRunner;
import app.storage.StoragePaths;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 脚本管理详情界面
 */
public class MyScriptDetailInfoActivity extends BasicActivity
		implements ActionBarListener, ActionBarOpsListener, View.OnClickListener {
	/**
	 * Only a result with this request code and RESULT_OK makes onActivityResult re-check the game
	 * package and resume a pending run.
	 */
	public static final int REQUEST_CODE_SCRIPT_RESULT = 101;
	public static final String TAG = MyScriptDetailInfoActivity.class.getSimpleName();

	public LinearLayout actionBarLayout;

	/**
	 * Holds at most one package check: a new check cancels the previous one, and onDestroy cancels
	 * whichever is still pending.
	 */
	public PackageCheckTask loadTask;

	public DrawableCenterTextView runScriptTv;
	public TextView saveScriptTv;

	public RenameFloatEditFragment renameFragment;
	public TextView titleView;

	public ViewPager viewPager;
	/**
	 * Rebuilt on every initViewData call; the order of this list decides which tab index maps to
	 * which page.
	 */
	public final List<Fragment> fragments = new ArrayList<>();
	public RadioButton functionSetRb,circulationRb,useExplainRb;
	/**
	 * Kept parallel to fragments: entry i is the button for page i, which onPageSelected and
	 * updateTabIcons both rely on.
	 */
	public final List<RadioButton> tabButtons = new ArrayList<>();
	public ViewPagerAdapter viewPagerAdapter;

	/**
	 * Comes from the intent or from saved state; when it is null, initViewData returns before
	 * building any page.
	 */
	public MyAppScript myAppScript;

	/**
	 * Optional hook, called at the start of every run click before the shared run state is reset.
	 */
	public PreRunCallback preRunCallback;
	/**
	 * True only when onCreate received a saved state; handleBackPress then reopens the main
	 * activity instead of doing a plain back.
	 */
	public boolean restored;

	/**
	 * The copy reloaded from disk in initViewData; compileAndRun does nothing while this is still
	 * null.
	 */
	public Script script;

	@Override
	public void initView() {
		// These views are later used without null checks by initViewData, setupListeners and
		// onClick.
		actionBarLayout = (LinearLayout) super.findViewById(R.id.amgs_ab);
		viewPager = (ViewPager) super.findViewById(R.id.amgs_vp);
		functionSetRb = (RadioButton) super.findViewById(R.id.amgs_function_set_rb);
		circulationRb = (RadioButton) super.findViewById(R.id.amgs_script_circulation_rb);
		useExplainRb = (RadioButton) super.findViewById(R.id.amgs_use_explain_rb);

		runScriptTv = (DrawableCenterTextView) findViewById(R.id.run_script_tv);
		saveScriptTv = (TextView) findViewById(R.id.save_script_tv);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String log = "onActivityResult --> requestCode="+requestCode+",requestCode="+resultCode;
		if (requestCode == REQUEST_CODE_SCRIPT_RESULT && resultCode == RESULT_OK) {
			if (loadTask != null) {
				loadTask.cancel(true);
				loadTask = null;
			}
			// Uses the script field, so initViewData must already have set it; the check runs for
			// the script's game package.
			loadTask = new PackageCheckTask(script.getGamePkg(), this);
			loadTask.setListener(new PackageCheckTask.CheckCallback() {

				@Override
				public void onSuccess() {
					// Resumes only when dispatchRun stored both the temp info and the temp app
					// earlier; otherwise a successful check does nothing.
					if (ScriptRunManager.getInstance().tempInfo != null&&ScriptRunManager.getInstance().tempApp!=null) {
						// For ONOE scripts the game package is kept as lastError; initViewData clears
						// it on the next start.
						if (myAppScript.type==ScriptType.ONOE){
							ScriptRunManager.getInstance().lastError=script.getGamePkg();
						}
						startScriptActivity(ScriptRunManager.getInstance().tempInfo,
								ScriptRunManager.getInstance().tempApp);
					}
				}
			});
			loadTask.execute();
		}else if (requestCode == 1000){
			EventBus.getDefault().post(new ActionEvents.TypeEvent(5));
		}else if (requestCode == 1003){
			EventBus.getDefault().post(new ActionEvents.TypeEvent(5));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == functionSetRb) {
			viewPager.setCurrentItem(0);
		} else if (v == circulationRb) {
			// Tab positions follow the fragment order built in initViewData, where the loop page sits
			// second from the end. For THIRD_PAGE (3 pages) this is index 1, for SECOND_PAGE (2
			// pages) index 0, and for FIRST_PAGE (1 page) size-2 is -1, so it is clamped to 0.
			viewPager.setCurrentItem(fragments.size()-2>=0?(fragments.size()-2):0);
		} else if (v == useExplainRb) {
			// The last page is the explanation page for SECOND_PAGE and THIRD_PAGE; for FIRST_PAGE
			// this is index 0, the only page, but that button is hidden then.
			viewPager.setCurrentItem(fragments.size() - 1);
		}else if (v==runScriptTv){
			//运行
			if (preRunCallback!=null){
				preRunCallback.onPreRun();
			}

			// The shared run state is cleared before the login check, so even a click that is sent
			// to login drops any pending run.
			ScriptRunManager.getInstance().reset();
			ScriptRunManager.getInstance().clearPaths();

			// A user who is not logged in gets an analytics event and the login screen, and
			// nothing is compiled.
			if (!UserInfoManager.getInstance().isLogin()){
				String values = "加载脚本";
				AppBuriedClickAgent.get().onEvent(this, 1039,values,"");
				ActivityNavigator.startLoginActivityNewTask(this);
				return;
			}

			compileAndRun();
		}else if (v==saveScriptTv){
			// A value of "-1" for the hour or the minute means no autorun time has been chosen
			// yet.
			if (AutorunScriptManager.getInstance().getCurrentHour().equals("-1")||AutorunScriptManager.getInstance().getCurrentMinut().equals("-1")){
				ToastUtils2.show(this,"你还未设置自启动时间，请去设置时间");
				return;
			}
			List<AutoScript> autoScripts= AutorunScriptManager.getInstance().getAllAutoData();
			boolean hasthis=false;
			// Compares only hour and minute, not week days, so a second entry at the same clock
			// time is rejected even if its days differ.
			for (AutoScript auto: autoScripts) {
				if (AutorunScriptManager.getInstance().getCurrentHour().equals(auto.getRunTimeHour())&&AutorunScriptManager.getInstance().getCurrentMinut().equals(auto.getRunTimeMiuet())){
					hasthis=true;
					break;
				}
			}
			if (hasthis){
				ToastUtils2.show(this,"该时间的闹钟已经存在，请重新选择时间");
				return;
			}
			// Shadows the field; after initViewData both refer to the same Script object.
			Script script = myAppScript.script;
			AutoScript autoScript=new AutoScript();
			// Maps the script type to a stored integer: ONOE 0, CLICK 1, RECORD 2, any other type
			// 3.
			if (script.getType()==ScriptType.ONOE){
				autoScript.setType(0);
			}else if (script.getType()==ScriptType.CLICK){
				autoScript.setType(1);
			}else if (script.getType()==ScriptType.RECORD){
				autoScript.setType(2);
			}else {
				autoScript.setType(3);
			}

			// Maps the run mode to 0, 1 or 2; any other mode leaves the stored value unset.
			if (script.getSetStatue()==ScriptSetStatue.RUN_NUM){
				autoScript.setSetStatue(0);
			}else if (script.getSetStatue()==ScriptSetStatue.RUN_TIME){
				autoScript.setSetStatue(1);
			}else if (script.getSetStatue()==ScriptSetStatue.RUN_REPEAT){
				autoScript.setSetStatue(2);
			}
			autoScript.setScriptid(script.getId());
			autoScript.setName(script.getName());
			autoScript.setChecked(script.isChecked() ? "1" : "0");
			autoScript.setDuration(script.getDuration());
			autoScript.setGameName(script.getGameName());
			autoScript.setGamePkg(script.getGamePkg());
			autoScript.setIsFirst(script.isFirst() ? "1" : "0");
			autoScript.setIsrun("1");
			autoScript.setWookDay("");
			autoScript.setLcFile(script.getLcFile().getAbsolutePath());
			autoScript.setCategory(script.getCategory().getCategoryFile().getAbsolutePath());
			autoScript.setPropFile(script.getPROPFile().getAbsolutePath());
			autoScript.setRepeat(script.getRepeat());
			autoScript.setRunTimeHour(AutorunScriptManager.getInstance().getCurrentHour());
			autoScript.setRunTimeMiuet(AutorunScriptManager.getInstance().getCurrentMinut());
			autoScript.setWookDay(AutorunScriptManager.getInstance().getRepetition());
			autoScript.setScriptPath(myAppScript.scriptPath);
			// The sort key joins the hour and minute strings before parsing, e.g. hour "8" and
			// minute "30" give 830.
			autoScript.setSort(Integer.valueOf(AutorunScriptManager.getInstance().getCurrentHour()+AutorunScriptManager.getInstance().getCurrentMinut()));

			AutorunScriptManager.getInstance().save(autoScript);

			// After saving, a CloseEvent is posted, the autorun list is opened and this screen
			// finishes.
			EventBus.getDefault().post(new ActionEvents.CloseEvent());

			AutoRunScriptActivity.start(this);

			String values = "点击新增闹钟时";
			AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1066,values,"");

			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state takes priority over the intent, so a recreated activity keeps the script as
		// it was when the state was saved.
		if (savedInstanceState != null) {
			restored = true;
			myAppScript = savedInstanceState.getParcelable(MyAppScript.class.getName());
		} else {
			myAppScript = getIntent().getParcelableExtra(MyAppScript.class.getName());
		}
		setContentView(R.layout.activity_my_game_script);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the share manager's callback and current script and the LocalScriptManager data
		// that initViewData filled through setScript.
		ShareScriptRegCodeManager.getInstance().removeCallback(MyShareScriptDetailInfoActivity.class.getSimpleName());
		ShareScriptRegCodeManager.getInstance().setCurrentShareScript(null);
		LocalScriptManager.getInstance().clearData();
		// Cancelling here keeps a late package-check success from starting a run after the
		// activity is gone.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	// 重写返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to handleBackPress instead of the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same class-name key that onCreate reads back.
		outState.putParcelable(MyAppScript.class.getName(), myAppScript);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void handleBackPress() {
		// A restored instance opens the main activity as a new task and finishes; otherwise normal
		// back navigation runs.
		if (restored) {
			ActivityNavigator.startMainActivityNewTask(this);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	private void compileAndRun() {
		// Without a loaded script the click does nothing, and no loading dialog is shown.
		if (script == null) {
			return;
		}
		// The loading dialog is dismissed at the end of the callback for both success and error.
		showLoading(true);
		// Compiles the script's MQ and UIS files into the shared compiled lc path that
		// script4Run.lcPath points to below.
		MQCompiler.compileForEncode(StoragePaths.getCompileDir(), script.getMQFile().getAbsolutePath()
				, script.getUisFile().getAbsolutePath(), PathUtils.getCompileLcPath(), 10, new OnCompiledCallback() {

					@Override
					public void onCompileFinished(String err) {
						String log = "onClick --> compileRecordScript->end:" + err;
						// An empty error string means the compile succeeded; any other text is
						// shown to the user as a toast.
						if (TextUtils.isEmpty(err)) {
							script.setIsFirst(false);
							MyApp app = ScriptFileHelper.findAppByDirPath(MyScriptDetailInfoActivity.this,
									myAppScript.script.getCategory().getCategoryFile().getPath(),myAppScript.type);
							ScriptTempInfo mScriptTempInfo = new ScriptTempInfo();
							mScriptTempInfo.setId(script.getId());
							mScriptTempInfo.setPropPath(myAppScript.scriptPath);
							mScriptTempInfo.setCategoryPath(myAppScript.script.getCategory().getCategoryFile().getPath());
							mScriptTempInfo.setmScriptType(myAppScript.type);
							// Writes the prop file of the script fetched again by its path, before
							// the run is dispatched.
							ScriptHelpManager.getInstance().writePropFile(LocalScriptManager.getInstance().getScript(myAppScript.scriptPath));
							// dispatchRun is called before the runner receives script4Run, so the
							// float service may already be started when the runner is configured.
							dispatchRun(app, mScriptTempInfo);
							MqScriptRunner runner = MqRunner.getInstance();
							Script4Run script4Run = new Script4Run();
							script4Run.lcPath = PathUtils.getCompileLcPath();
							script4Run.atcPath = script.getATCFile().getAbsolutePath();
							// The UI config file is named by the script id inside the UI config
							// directory.
							script4Run.uiCfgPath = new File(PathUtils.getUiConfigDir(), script.getId())
									.getAbsolutePath();
							// Only RUN_NUM passes the stored repeat count; e.g. RUN_NUM with
							// repeat 5 gives 5, while RUN_TIME or RUN_REPEAT gives 0.
							if (script.getSetStatue()== ScriptSetStatue.RUN_NUM){
								script4Run.setRepeat(script.getRepeat());
							}else {
								script4Run.setRepeat(0);
							}
							String runLog = "script4Run:"+script4Run;
							runner.setScript(script4Run);
						} else {
							ToastUtils2.show(MyScriptDetailInfoActivity.this, err);
						}
						dismissLoading();
					}
				});
	}

	private void showDeleteConfirm() {
		FloatEditBean bean = FloatEditBean.getDeleteFloatBean(getApplicationContext(), "确定要删除这1个脚本吗？");
		ConfirmAndCancleDialogFragment dialog = ConfirmAndCancleDialogFragment.newInstance(bean);
		// The activity is the dialog callback, so a confirmation arrives in onAction with DELETE.
		dialog.setCallback(this);
		dialog.show(getSupportFragmentManager(), ConfirmAndCancleDialogFragment.class.getName());
	}

	private void showRenameDialog() {
		FloatEditBean bean = FloatEditBean.getEditFlloatBean(getApplicationContext(), myAppScript.script.getName());
		// The fragment is kept in a field because handler dismisses it once the rename task
		// reports back.
		renameFragment = RenameFloatEditFragment.newInstance(bean);
		renameFragment.setCallback(this);
		renameFragment.show(getSupportFragmentManager(), RenameFloatEditFragment.class.getName());
	}

	private void updateTabIcons(int position) {
		// One drawable is shared by all tabs; its bounds are set to its minimum size because
		// setCompoundDrawables draws with the bounds it is given.
		Drawable drawable = getResources().getDrawable(R.drawable.bt_tab_on);
		// A position with no matching button clears the indicator from every tab.
		for (int i = 0; i < tabButtons.size(); i++) {
			if (i == position) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tabButtons.get(i).setCompoundDrawables(null, null, null, drawable);
			} else {
				tabButtons.get(i).setCompoundDrawables(null, null, null, null);
			}
		}
	}

	@Override
	public void initViewData() {
		// Cleared on every call, even when myAppScript is null.
		ScriptRunManager.getInstance().lastError=null;
		if (myAppScript == null) {
			return;
		}

		// Without a preset, three pages are used when the UIP file exists and two otherwise;
		// FIRST_PAGE only comes from a preset value.
		if (myAppScript.scriptSetEnum == null) {
			if (myAppScript.script.getUIPFile().exists()) {// ui图
				myAppScript.scriptSetEnum = ScriptSetEnum.THIRD_PAGE;
			} else {// 说明
				myAppScript.scriptSetEnum = ScriptSetEnum.SECOND_PAGE;
			}
		}
		// Clearing first keeps repeated calls from stacking duplicate pages and tab buttons.
		fragments.clear();
		tabButtons.clear();
		new ToolbarLayouts().addMyGameScriptLayout(this, myAppScript.script.getName(), actionBarLayout, this);
		// The script is reloaded from disk by its path and replaces the parceled one. If it cannot
		// be reloaded, the parceled one is kept.
		script = LocalScriptManager.getInstance().getScript(myAppScript.scriptPath);
		if (script == null) {
			script = myAppScript.script;
		}
		myAppScript.script = script;
		if (myAppScript.script != null) {
			String name = myAppScript.script.getName();
			String log = "initDataAfterView --> scriptName=" + name;
			// The analytics event reports no UI only when none of the UI, UIP and UIS files exist.
			String uiState = !myAppScript.script.getUIFile().exists() && !myAppScript.script.getUIPFile().exists()
					&& !myAppScript.script.getUisFile().exists() ? "无界面UI" : "有界面UI";
			AppBuriedClickAgent.get().onEvent(this, 1021, name, uiState);
		}
		LocalScriptManager.getInstance().setScript(script);
		// Any other enum value leaves both lists empty, so the pager has no pages and
		// updateTabIcons changes nothing.
		switch (myAppScript.scriptSetEnum) {
			case FIRST_PAGE:
				fragments.add(ScriptCirculationFragment.newInstance(myAppScript));
				circulationRb.setChecked(true);
				tabButtons.add(circulationRb);
				functionSetRb.setVisibility(View.GONE);
				useExplainRb.setVisibility(View.GONE);
				break;
			case SECOND_PAGE:
				fragments.add(ScriptCirculationFragment.newInstance(myAppScript));
				fragments.add(ScriptUseExplainFragment.newInstance(myAppScript));
				circulationRb.setChecked(true);
				tabButtons.add(circulationRb);
				tabButtons.add(useExplainRb);
				functionSetRb.setVisibility(View.GONE);
				break;
			case THIRD_PAGE:
				fragments.add(ScriptFunctionFragemnt.newInstance(myAppScript));
				fragments.add(ScriptCirculationFragment.newInstance(myAppScript));
				fragments.add(ScriptUseExplainFragment.newInstance(myAppScript));
				functionSetRb.setChecked(true);
				tabButtons.add(functionSetRb);
				tabButtons.add(circulationRb);
				tabButtons.add(useExplainRb);
				break;
			default:
				break;
		}
		viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(viewPagerAdapter);
		updateTabIcons(0);
		// Type 1 is the autorun-setup mode: save is shown, run is hidden, and the pager opens on
		// the loop page, index 1 for THIRD_PAGE and 0 for the other two.
		if (AutorunScriptManager.getInstance().getType() == 1) {
			saveScriptTv.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(fragments.size() - 2 < 0 ? 0 : fragments.size() - 2);
			updateTabIcons(fragments.size() - 2 >= 0 ? fragments.size() - 2 : 0);
			runScriptTv.setVisibility(View.GONE);
		} else {
			saveScriptTv.setVisibility(View.GONE);
			runScriptTv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void preInitView() {

	}

	@Override
	public void setupListeners() {

		saveScriptTv.setOnClickListener(this);
		runScriptTv.setOnClickListener(this);
		functionSetRb.setOnClickListener(this);
		circulationRb.setOnClickListener(this);
		useExplainRb.setOnClickListener(this);

		// onPageSelected indexes tabButtons directly, so that list must have as many entries as
		// fragments.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tabButtons.get(position).setChecked(true);
				updateTabIcons(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void dispatchRun(MyApp app, ScriptTempInfo scriptTempInfo) {
		String log = "clickHandler --> myAppScript.type="+myAppScript.type+",dirPathName="+app.dirPathName+",userName="+app.userName;
		// Record and ONOE runs store the app and info in ScriptRunManager, which onActivityResult
		// reads to resume after a package check.
		if (myAppScript.type == ScriptType.RECORD || myAppScript.type == ScriptType.ONOE) {// 录制脚本
			ScriptRunManager.getInstance().tempApp=app;
			ScriptRunManager.getInstance().tempInfo = scriptTempInfo;
			// With an installed game package, the game is launched before the float service
			// starts; when saveNoRootFlag returns true, only the root-environment toast is shown
			// instead.
			if (!TextUtils.isEmpty(script.getGamePkg()) && AppUtils.isPackageInstalled(MyScriptDetailInfoActivity.this, script.getGamePkg())) {// 有包名则判断
				String installLog = "clickHandler --> gamePkg=" + script.getGamePkg() + ",is App Install ="
						+ AppUtils.isPackageInstalled(MyScriptDetailInfoActivity.this, script.getGamePkg());
				if (AlertWindowUtil.saveNoRootFlag(this)) {
					ToastUtils2.show(
							BaseApplication.getInstance(),
							"脚本需要root环境下运行，请先将运行环境改为Root后重试");
				} else {
					AppUtils.launchApp(BaseApplication.getInstance(),script.getGamePkg());
					startScriptActivity(scriptTempInfo, app);// 直接跳转到工具界面
				}
			} else {
				// Without an installed package the same flag check applies, but no app is
				// launched.
				if (AlertWindowUtil.saveNoRootFlag(this)) {
					String envLog = "clickHandler --> va环境  myAppScript.type = "+myAppScript.type;
					ToastUtils2.show(
							BaseApplication.getInstance(),
							"脚本需要root环境下运行，请先将运行环境改为Root后重试");
				}else {
					startScriptActivity(scriptTempInfo,app);
				}
			}
		} else {
			// All other script types start the float service at once, with no flag check.
			startScriptActivity(scriptTempInfo, app);
		}
	}

	public void startScriptActivity(ScriptTempInfo mScriptTempInfo, MyApp app) {
		// This class is passed to the float service as the caller class.
		ActivityNavigator.runScriptInFloatService(this, mScriptTempInfo, app,
				MyScriptDetailInfoActivity.class);
	}

	public void onScriptReset() {


	}

	@Override
	public void onOperate(ActionBarOperaEnum acEnum) {
		switch (acEnum) {
			case RENAME:
				showRenameDialog();
				break;
			case DELETE:
				showDeleteConfirm();
				break;
			case EDIT_SCRIPT:
				MyAppScript mScript = myAppScript;
				// CLICK scripts are edited through the float service with the edit flag set; every
				// other type opens the script edit screen.
				if (mScript.type == ScriptType.CLICK) {
					MyApp app = ScriptFileHelper.findAppByDirPath(MyScriptDetailInfoActivity.this,
							mScript.script.getCategory().getCategoryFile().getPath(),myAppScript.type);
					ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
					scriptTempInfo.setId(script.getId());
					scriptTempInfo.setPropPath(myAppScript.scriptPath);
					scriptTempInfo.setCategoryPath(myAppScript.script.getCategory().getCategoryFile().getPath());
					scriptTempInfo.setmScriptType(myAppScript.type);
					scriptTempInfo.setIsEdit(true);
					ActivityNavigator.runScriptInFloatService(MyScriptDetailInfoActivity.this, scriptTempInfo, app,getClass());
				} else {
					ActivityNavigator.startScriptEditActivity(this, mScript);
				}
				break;
			case CANCLE:
				// The toolbar's cancel action behaves exactly like the back key.
				handleBackPress();
				break;
			default:
				break;
		}
	}

	@Override
	public void onViewChanged(Object v, ActionBarViewEnum viewEnum) {
		switch (viewEnum) {
			case AC_TITILE:
				// The title view is captured here so a rename can update it; it stays null until
				// the toolbar reports AC_TITILE.
				titleView = (TextView) v;
				break;
			default:
				break;
		}
	}

	@Override
	public void onAction(final ActionBarOperaEnum acEnum, Object value) {
		switch (acEnum) {
			case RENAME:
				String fileName = String.valueOf(value);
				// An empty name is ignored, with no dialog and no task started.
				if (fileName.length() <= 0) {
					return;
				}
				WaitDialog.showLoading(this, null);
				// The title changes right away, before the background rename task has finished.
				titleView.setText(String.valueOf(value));
				// ScriptLoadTask and ScriptUpdateTask both get handler and report their outcome to
				// it as messages.
				ThreadPoolManager.execute(new ScriptLoadTask(myAppScript, fileName, handler));
				break;
			case DELETE:
				WaitDialog.showLoading(this, null);
				ScriptUpdateTask mUpdateScriptTask = new ScriptUpdateTask(myAppScript, getApplicationContext(),
						myAppScript.type, handler);
				ThreadPoolManager.execute(mUpdateScriptTask);
				break;
			default:
				break;
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so it uses the looper of the thread that
	 * creates the activity.
	 */
	public final Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// Code 273 posts both events with the MyAppScript carried in msg.obj and dismisses
				// the rename dialog, which must have been shown.
				case 273:
					EventBus.getDefault().post(new ActionEvents.DetailEvent((MyAppScript) msg.obj));
					EventBus.getDefault().post(new ActionEvents.ScriptSelectEvent((MyAppScript) msg.obj));
					renameFragment.dismiss();
					break;
				// Code 274 posts an ExpiredEvent and closes this screen.
				case 274:
					EventBus.getDefault().post(new ActionEvents.ExpiredEvent());
					WaitDialog.dismissCurrent();
					finish();
					break;
				default:
					break;
			}
			// The wait dialog is dismissed after every message, including unknown codes.
			WaitDialog.dismissCurrent();
		}

		;
	};

	/**
	 * Lets other code run its own step at the start of each run click.
	 */
	public interface PreRunCallback{
		public void onPreRun();
	}

	/**
	 * Replaces any earlier callback; only one can be set at a time.
	 */
	public void setPreRunCallback(PreRunCallback callback){
		this.preRunCallback = callback;
	}

}
