/*
 * Lazily created singleton that turns outgoing PC-connection messages into navigation requests.
 * Each send method first stores its action, state, error code or payload in the shared
 * ConnectPCParamManager singleton. It then calls ActivityNavigator with an action string and the
 * context saved by init, so whatever handles that string can read the values just stored. init
 * must run before any send, since every send passes mContext.
 */
package com.zalrezo.remotedebugging;

import android.content.Context;

import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.pbmsg.Proto.Message.ActionType;
import com.zalrezo.remotedebugging.pbmsg.Proto.Message.ErrorCode;
import com.zalrezo.remotedebugging.pbmsg.Proto.Message.State;
import com.google.protobuf.ByteString;

import java.util.List;

import app.util2.ActivityNavigator;

/**
 * Socket 消息辅助类
 */

public class SocketMessageHelper {

    private static final String TAG = "SocketMessageHelper";

    private static SocketMessageHelper instance;

    private Context mContext;

    private SocketMessageHelper() {
    }

    /**
     * The outer check avoids locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static SocketMessageHelper get() {
        if (instance == null) {
            synchronized (SocketMessageHelper.class) {
                if (instance == null) {
                    instance = new SocketMessageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * This context is passed to every navigation; before init, sends pass a null context.
     */
    public void init(Context context) {
        mContext = context;
    }

    public void sendHeartbeat() {
        ActivityNavigator.navigate(mContext, "send_heart_operate");
    }

    public void sendConnectedFirstMeet() {
        ActivityNavigator.navigate(mContext, "connected_pc_first_meet_operate");
    }

    public void sendScreenshotsSuccessMessage() {
        // The parameters are stored before navigating so that they are in place when the
        // "send_screenshots_success_operate" action is handled.
        ConnectPCParamManager.getInstance().setAction(ActionType.SCREEN_SHOT);
        ConnectPCParamManager.getInstance().setState(State.SUCCESS);
        ActivityNavigator.navigate(mContext, "send_screenshots_success_operate");
    }

    /**
     * The caller supplies the action, state and error code, unlike the fixed success messages.
     */
    public void sendCommandFailureMessage(ActionType actionType, State state, ErrorCode errorCode) {
        ConnectPCParamManager.getInstance().setAction(actionType);
        ConnectPCParamManager.getInstance().setState(state);
        ConnectPCParamManager.getInstance().setErrorCode(errorCode);
        ActivityNavigator.navigate(mContext, "send_command_failure_operate");
    }

    public void sendTracePrintMessage(String content) {
        // The trace text goes to the manager through offerMessage rather than a setter, and is
        // then followed by the navigation.
        ConnectPCParamManager.getInstance().offerMessage(content);
        ActivityNavigator.navigate(mContext, "send_trace_print_operate");
    }

    /**
     * The raw protobuf bytes are stored as extra data for the debug-message action.
     */
    public void sendDebugMessage(ByteString byteString) {
        ConnectPCParamManager.getInstance().setExtraData(byteString);
        ActivityNavigator.navigate(mContext, "send_debug_message_operate");
    }

    public void sendGetUIElementSuccessMessage() {
        ConnectPCParamManager.getInstance().setAction(ActionType.GET_UI_ELEMENT);
        ConnectPCParamManager.getInstance().setState(State.SUCCESS);
        ActivityNavigator.navigate(mContext, "send_ui_element_success_operate");
    }

    public void sendPreScriptStartMessage() {
        // Stores the same values and uses the same action string as sendScriptStartMessage, so the
        // two calls currently have the same effect.
        ConnectPCParamManager.getInstance().setAction(ActionType.RUN_SCRIPT);
        ConnectPCParamManager.getInstance().setState(State.SUCCESS);
        ActivityNavigator.navigate(mContext, "send_script_start_operate");
    }

    public void sendScriptStartMessage() {
        ConnectPCParamManager.getInstance().setAction(ActionType.RUN_SCRIPT);
        ConnectPCParamManager.getInstance().setState(State.SUCCESS);
        ActivityNavigator.navigate(mContext, "send_script_start_operate");
    }

    public void sendScriptIsRunningMessage() {
        ConnectPCParamManager.getInstance().setAction(ActionType.RUN_SCRIPT);
        // Reports RUN_SCRIPT as FAILED with HAS_SCRIPT_RUNNING, which tells the PC that another
        // script is already running.
        ConnectPCParamManager.getInstance().setState(State.FAILED);
        ConnectPCParamManager.getInstance().setErrorCode(ErrorCode.HAS_SCRIPT_RUNNING);
        ActivityNavigator.navigate(mContext, "send_script_is_running_operate");
    }

    public void sendScriptStopMessage(ActionType actionType, State state, ErrorCode errorCode) {
        ConnectPCParamManager.getInstance().setAction(actionType);
        ConnectPCParamManager.getInstance().setState(state);
        ConnectPCParamManager.getInstance().setErrorCode(errorCode);
        ActivityNavigator.navigate(mContext, "send_script_stop_operate");
    }

    public void sendPCClientDisconnectMessage() {
        // No parameters are stored here; only the action string is sent.
        ActivityNavigator.navigate(mContext, "send_pc_client_disconnect_message_operate");
    }

    public void disconnectSocket() {
        // The "stop_service_operate" action string is the only thing sent, with no parameters set
        // first.
        ActivityNavigator.navigate(mContext, "stop_service_operate");
    }

    public void sendPackagesMessage(List<String> appInfoList) {
        ConnectPCParamManager.getInstance().setAction(ActionType.GET_PACKAGES);
        ConnectPCParamManager.getInstance().setState(State.SUCCESS);
        // The app info list is passed through unchanged as the argument list of a successful
        // GET_PACKAGES reply.
        ConnectPCParamManager.getInstance().setArgList(appInfoList);
        ActivityNavigator.navigate(mContext, "send_packages_operate");
    }

}
