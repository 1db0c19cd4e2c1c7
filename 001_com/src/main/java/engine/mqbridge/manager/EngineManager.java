/*
 * Holds one shared manager, reached through getInstance, that wraps an MqEngine together with the
 * context, model directory and ControlCallback it needs. setup must come first: it stores those
 * values and creates the MqEngine on the first call only. While engine is still null, the
 * engine-facing methods do nothing (pauseEngine returns false), except that setEngineType still
 * records the type and stopAndClearRestart still clears the restart flag. initEngine hands the
 * engine the engineCallback bridge, which forwards every engine event to the current
 * controlCallback. runScript also starts a background analytics report for the launched script.
 */
package engine.mqbridge.manager;

import android.content.Context;

import com.zalrezo.mobileanjian.ipc.rpc.RestartScriptHelper;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqBridge;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.share.util.PathUtils;

import app.script.helper.ScriptManager;
import app.util.FileUtils2;
import app.util2.RootChecker;
import engine.mqbridge.MqEngine;
import engine.mqbridge.contract.EngineCallback;

/**
 * 引擎管理器单例。
 *
 * 引擎初始化、引擎类型切换与脚本控制均通过此类进行。
 */
public class EngineManager {

	public final static String TAG = "EnginSdk";

	/**
	 * Values for engineType; setEngineType stores whatever int it receives without checking it
	 * against these.
	 */
	public final static int TYPE_DEFAULT = 0;
	public final static int TYPE_ALTERNATE = 1;

	public static boolean engineFlag;

	public Context context;

	/**
	 * Created once by setup and never replaced or cleared in this class, so later setup calls keep
	 * the same engine.
	 */
	public MqEngine engine;

	/**
	 * Reaches the engine only when initEngine runs, so a later setup with a new directory needs
	 * another initEngine call to take effect.
	 */
	public String modelDir;
	/** 当前引擎类型 */
	public int engineType = TYPE_DEFAULT;

	/**
	 * Read on every forwarded event rather than captured, so replacing it through setup redirects
	 * events from an engine that is already wired up.
	 */
	public ControlCallback controlCallback;

	/** A shared script's check parameters (registration code, token, heartbeat interval) as JSON, given just before it runs. */
	public String checkParams;



	/**
	 * Public, so separate instances can be made; only getInstance returns the shared one.
	 */
	public EngineManager() {
	}

	public static final EngineManager getInstance() {
		return InstanceHolder.get();
	}


	/**
	 * Context, callback and model directory are overwritten on each call, but the engine is
	 * created only when absent; call this before initEngine, which reads these fields.
	 */
	public void setup(Context context,ControlCallback controlCallback,String modelDir){
		this.context = context;
		this.controlCallback = controlCallback;
		this.modelDir = modelDir;
		if(engine==null){
			engine = new MqEngine();
		}
	}

	/**
	 * Goes straight to MqBridge rather than through the engine, so it is sent even before setup
	 * and does not depend on setModelPath.
	 */
	public void setOcrModelDir(String dir){
		MqBridge.setPaddleOcrV2Dir(dir);
	}

	/**
	 * 使用保存的上下文、回调和模型目录初始化引擎。
	 */
	public void initEngine() {
		// Skipped if setup has not yet created the engine.
		if(engine!=null){
			engine.initEngine(context,engineCallback,modelDir);
		}
	}

	public void reregisterListeners() {
		if(engine!=null){
			engine.reregisterListeners();
		}
	}

	/**
	 * 设置引擎模式。
	 *
	 * @param type
	 *            引擎类型
	 */
	public void setEngineType(int type) {
		// The type is recorded even without an engine but is pushed only to an engine that already
		// exists; setup does not reapply engineType to a newly created engine.
		String info = "setEnginModel enginType ：" + type;
		engineType = type;
		if(engine!=null){
			engine.setEngineType(type);
		}
	}

	/**
	 * false means either that no engine exists or that the engine's own pauseEngine returned
	 * false.
	 */
	public boolean pauseEngine(){
		if(engine!=null) {
			return engine.pauseEngine();
		}
		return false;
	}

	public void resumeEngine(){
		if(engine!=null) {
			engine.resumeEngine();
		}
	}

	public void refreshRunState(){
		if(engine!=null){
			engine.refreshRunState();
		}
	}

	public void setAccessibility(boolean checked){
		if(engine!=null){
			engine.setAccessibility(checked);
		}
	}

	/**
	 * The restart flag is cleared first and regardless of whether an engine exists, so it ends up
	 * false even when there is nothing to stop.
	 */
	public void stopAndClearRestart(){
		RestartScriptHelper.setNeedRestartValue(false);
		if(engine!=null){
			engine.stopScript();
		}
	}

	public void setCheckParams(String checkParams) {
		this.checkParams = checkParams;
	}

	/**
	 * The launch report starts only after engine.runScript returns and only when an engine exists;
	 * it is sent regardless of whether the engine actually started the script.
	 */
	public void runScript(Script4Run script) {
		if(engine!=null){
			engine.runScript(script);
			reportScriptLaunch();
		}
	}

	public void setModelPath(String dir){
		if(engine!=null){
			engine.setModelPath(dir);
		}
	}

	/**
	 * 设置画面裁剪区域。
	 */
	public void setImageCrop(boolean isCrop, int left, int top, int right, int bottom){
		// Crop flag and edges pass through to the engine unchanged.
		if(engine!=null){
			engine.setImageCrop(isCrop, left,top,right,bottom);
		}
	}


	/**
	 * 引擎回调桥接，将 MqEngine 回调转发到 ControlCallback（单向转发，无状态修改）。
	 *
	 * 注意：EngineCallback 与 ControlCallback 完全对应（相同方法签名），
	 * 此处仅做透传，不修改任何逻辑。
	 */
	public EngineCallback engineCallback = new EngineCallback() {

		// Each bridge method checks controlCallback at call time; with none set, void events are
		// dropped and the two package queries return null.
		@Override
		public void onUpdateControlBarPos(float alpha, int w, int h) {
			if (controlCallback != null) {
				controlCallback.onUpdateControlBarPos(alpha, w, h);
			}
		}

		@Override
		public void onStartScript() {
			if (controlCallback != null) {
				controlCallback.onStartScript();
			}
		}

		@Override
		public void onStopScript(int code, String msg) {
			if (controlCallback != null) {
				controlCallback.onStopScript(code, msg);
			}
		}

		@Override
		public void onPause() {
			if (controlCallback != null) {
				controlCallback.onPause();
			}
		}

		@Override
		public void onResume() {
			if (controlCallback != null) {
				controlCallback.onResume();
			}
		}

		@Override
		public void onScriptIsRunning() {
			if (controlCallback != null) {
				controlCallback.onScriptIsRunning();
			}
		}

		// Message id, text and index pass through in the same order; the full-runner adapter sends
		// 0 for both numbers.
		@Override
		public void onMessage(int type, String msg, int place) {
			if (controlCallback != null) {
				controlCallback.onMessage(type, msg, place);
			}
		}

		@Override
		public void keyPress(int keyCode) {
			if (controlCallback != null) {
				controlCallback.keyPress(keyCode);
			}
		}

		@Override
		public void inputText(String text) {
			if (controlCallback != null) {
				controlCallback.inputText(text);
			}
		}

		@Override
		public void killApp(String pkg) {
			if (controlCallback != null) {
				controlCallback.killApp(pkg);
			}
		}

		@Override
		public void launchApp(String pkg) {
			if (controlCallback != null) {
				controlCallback.launchApp(pkg);
			}
		}

		// null here means either that no ControlCallback is set or that the ControlCallback itself
		// returned null.
		@Override
		public String getForegroundPackage() {
			if (controlCallback != null) {
				return controlCallback.getForegroundPackage();
			}
			return null;
		}

		@Override
		public String getRunningPackages() {
			if (controlCallback != null) {
				return controlCallback.getRunningPackages();
			}
			return null;
		}

		@Override
		public void setControlBarVisible(int visible) {
			if (controlCallback != null) {
				controlCallback.setControlBarVisible(visible);
			}
		}

		@Override
		public void onRootProgress(String pkg, int progress) {
			if (controlCallback != null) {
				controlCallback.onRootProgress(pkg, progress);
			}
		}

		@Override
		public void onEngineStart(int status) {
			if (controlCallback != null) {
				controlCallback.onEngineStart(status);
			}
		}

		@Override
		public void onKeyEvent(int keyCode) {
			if (controlCallback != null) {
				controlCallback.onKeyEvent(keyCode);
			}
		}
	};

	/**
	 * 静态内部类单例，懒加载线程安全。
	 */
	public static class InstanceHolder {
		/**
		 * Created when InstanceHolder is first used, which getInstance triggers; class
		 * initialisation ensures it is created once even with concurrent callers.
		 */
		public static final EngineManager instance = new EngineManager();

		public static EngineManager get() {
			return instance;
		}
	}

	/**
	 * 在后台线程上报脚本启动事件（行数、脚本类型、Root 状态）。
	 */
	public void reportScriptLaunch() {
		// Runs on a new thread for each launch so the line count and root check do not block the
		// caller, which does not wait for it.
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Uses the script ScriptManager holds when the thread runs, not the Script4Run
				// passed to runScript.
				Script script = ScriptManager.getInstance().getScript();
				// Scripts without a category file are not reported at all.
				if (script != null && script.getCategory() != null && script.getCategory().getCategoryFile() != null) {
					String categoryPath = script.getCategory().getCategoryFile().getAbsolutePath();
					// Line number and name default to empty strings, so the report still goes out
					// when the script file is absent; for example a script with id 7 and no file
					// gives value "line: id:7".
					String lineNumber = "";
					String scriptName = "";
					if (script != null) {
						scriptName = script.getName();
						if (script.getPROPFile() != null && script.getMQFile().exists()) {
							// The count comes from FileUtils2.countLines on the script's MQ file
							// and is sent as a decimal string, so 120 lines gives "120".
							int linenum = FileUtils2.countLines(script.getMQFile());
							lineNumber = String.valueOf(linenum);
							String info = "lineNumber:" + lineNumber;
						}
					}
					// This value, without the type, is what goes into the analytics event.
					String value = String.format("line:%s id:%s", lineNumber, script.getId());
					String type = "2";
					// Later matches override earlier ones, so normal wins over click, record and
					// share-temp, and unmatched paths keep "2"; a path under both the record and normal
					// dirs gets "2".
					if (categoryPath.contains(PathUtils.getShareMQTempPath())) {
						type = "3";
					}
					if (categoryPath.contains(PathUtils.getRecordScriptPath())) {
						type = "0";
					}
					if (categoryPath.contains(PathUtils.getClickScriptPath())) {
						type = "1";
					}
					if (categoryPath.contains(PathUtils.getNormalScriptPath())) {
						type = "2";
					}
					String typedValue = String.format("line:%s id:%s scriptType:%s", lineNumber, script.getId(), type);
					String info = "setOnClickListener name=" + scriptName + ",value=" + typedValue;
					// Root state is checked on this background thread and sent as a label
					// alongside the type code.
					String deviceType = RootChecker.isRooted() ? "已Root" : "未Root";
					// The event carries the script name, the line/id value, the root label and the
					// type code as separate arguments.
					AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1032, scriptName, value, deviceType, type);
				}
			}
		}).start();
	}


}
