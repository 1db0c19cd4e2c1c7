/*
 * Declares the callbacks EngineManager's engineCallback forwards to, one for one and with the same
 * arguments, covering script state, device actions, package queries, control-bar updates,
 * messages, root progress, engine start and key events. An implementation is supplied through
 * EngineManager.setup.
 */
package engine.mqbridge.manager;

/**
 * 控制回调接口，接收 EngineManager 转发的脚本状态与设备操作回调。
 *
 */
public interface ControlCallback {

	void onUpdateControlBarPos(float rotation, int width, int height);

	void onStartScript();

	void onStopScript(int type, String message);

	void onPause();

	void onResume();

	void onScriptIsRunning();

	void onMessage(int code, String message, int type);

	void keyPress(int key);

	void inputText(String text);

	void killApp(String pkg);

	void launchApp(String pkg);

	String getForegroundPackage();

	String getRunningPackages();

	void setControlBarVisible(int flag);

	void onRootProgress(String pkg, int progress);

	void onEngineStart(int versionCode);

	void onKeyEvent(int keyCode);

}
