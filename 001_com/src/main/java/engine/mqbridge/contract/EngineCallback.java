/*
 * Declares the events and device requests an engine adapter reports upward: script lifecycle,
 * control-bar changes, key and text input, app kill and launch, package queries, script messages,
 * root progress, engine start and key events. EngineManager's implementation forwards each method
 * to a ControlCallback.
 */
package engine.mqbridge.contract;

/**
 * 引擎回调接口。
 *
 * 由各引擎适配器调用，用于转发脚本状态与设备操作请求。
 */
public interface EngineCallback {

    // --- 脚本生命周期 ---

    void onStartScript();

    void onStopScript(int code, String msg);

    void onPause();

    void onResume();

    void onScriptIsRunning();

    // --- 设备操作 ---
    void setControlBarVisible(int visible);

    void keyPress(int keyCode);

    void inputText(String text);

    void killApp(String packageName);

    void launchApp(String packageName);

    String getForegroundPackage();

    String getRunningPackages();

    // --- 控制栏位置 ---

    void onUpdateControlBarPos(float x, int y, int h);

    // --- OnMqScriptCallback 消息 ---

    void onMessage(int msgId, String data, int index);

    void onRootProgress(String message, int progress);

    void onEngineStart(int status);

    void onKeyEvent(int keyCode);
}
