/*
 * Reports remote-debugging status to the PC side in two steps. Most report methods first write the
 * action, state, error code or payload into the shared ConnectPCParamManager singleton. Each
 * method then navigates to a named operation through ActivityNavigator, using the stored context.
 * Each method writes its parameters before the navigate call. setContext must have been called
 * first, because every report passes the context field along.
 */
package app.debug.remote;

import android.content.Context;

import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.pbmsg.Proto;
import com.google.protobuf.ByteString;

import app.util2.ActivityNavigator;

import java.util.List;

/**
 * 向 PC 端汇报远程调试状态
 */
public class PcStatusReporter {

    /**
     * Lazily created shared instance, filled in by getInstance.
     */
    public  static  PcStatusReporter instance = null;
    public static final String TAG = "f";
    public Context context;

    /**
     * The instance is checked twice, outside and then inside a lock on the class, so concurrent
     * first callers end up sharing one reporter.
     */
    public static  PcStatusReporter  getInstance(){
        if(instance == null){
            synchronized (PcStatusReporter.class){
                if(instance == null){
                    instance = new PcStatusReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Every ActivityNavigator call receives this context; it stays null until this method runs.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Writes no parameters; only the named operation is triggered.
     */
    public void reportFirstMeet(){
        ActivityNavigator.navigate(context, "connected_pc_first_meet_operate");
    }
    /**
     * Writes GET_UI_ELEMENT with SUCCESS but sets no error code, unlike the failure reports.
     */
    public void reportUiElementSuccess(){
        ConnectPCParamManager.getInstance().setAction(Proto.Message.ActionType.GET_UI_ELEMENT);
        ConnectPCParamManager.getInstance().setState(Proto.Message.State.SUCCESS);
        ActivityNavigator.navigate(context, "send_ui_element_success_operate");
    }
    public void reportHeart(){
        ActivityNavigator.navigate(context, "send_heart_operate");
    }
    public void reportPcDisconnect(){
        ActivityNavigator.navigate(context, "send_pc_client_disconnect_message_operate");
    }
    public void reportScriptStart(){
        ConnectPCParamManager.getInstance().setAction(Proto.Message.ActionType.RUN_SCRIPT);
        ConnectPCParamManager.getInstance().setState(Proto.Message.State.SUCCESS);
        ActivityNavigator.navigate(context, "send_script_start_operate");
    }
    public void reportScreenshotSuccess(){
        ConnectPCParamManager.getInstance().setAction(Proto.Message.ActionType.SCREEN_SHOT);
        ConnectPCParamManager.getInstance().setState(Proto.Message.State.SUCCESS);
        ActivityNavigator.navigate(context, "send_screenshots_success_operate");
    }
    /**
     * Reports a run request turned down because a script is already running, written as
     * RUN_SCRIPT, FAILED and HAS_SCRIPT_RUNNING.
     */
    public void reportScriptRunning(){
        ConnectPCParamManager.getInstance().setAction(Proto.Message.ActionType.RUN_SCRIPT);
        ConnectPCParamManager.getInstance().setState(Proto.Message.State.FAILED);
        ConnectPCParamManager.getInstance().setErrorCode(Proto.Message.ErrorCode.HAS_SCRIPT_RUNNING);
        ActivityNavigator.navigate(context, "send_script_is_running_operate");
    }
    /**
     * Writes the same parameters and triggers the same operation as reportScriptStart.
     */
    public void reportScriptStartAgain(){
        ConnectPCParamManager.getInstance().setAction(Proto.Message.ActionType.RUN_SCRIPT);
        ConnectPCParamManager.getInstance().setState(Proto.Message.State.SUCCESS);
        ActivityNavigator.navigate(context, "send_script_start_operate");
    }
    /**
     * Unlike the fixed reports, the caller supplies action, state and error code, which are
     * written exactly as given.
     */
    public void  reportCommandFailure(Proto.Message.ActionType actionType, Proto.Message.State state, Proto.Message.ErrorCode errorCode){
        ConnectPCParamManager.getInstance().setAction(actionType);
        ConnectPCParamManager.getInstance().setState(state);
        ConnectPCParamManager.getInstance().setErrorCode(errorCode);
        ActivityNavigator.navigate(context, "send_command_failure_operate");
    }
    /**
     * Takes the same three caller-supplied values as reportCommandFailure but routes them to the
     * script-stop operation.
     */
    public void  reportScriptStop(Proto.Message.ActionType actionType, Proto.Message.State state, Proto.Message.ErrorCode errorCode){
        ConnectPCParamManager.getInstance().setAction(actionType);
        ConnectPCParamManager.getInstance().setState(state);
        ConnectPCParamManager.getInstance().setErrorCode(errorCode);
        ActivityNavigator.navigate(context, "send_script_stop_operate");
    }
    /**
     * The text is handed over through offerMessage instead of a setter; action and state are left
     * alone.
     */
    public void  reportTracePrint(String message){
        ConnectPCParamManager.getInstance().offerMessage(message);
        ActivityNavigator.navigate(context, "send_trace_print_operate");
    }
    /**
     * The debug payload goes over as raw bytes through setExtraData, with no action or state
     * written.
     */
    public void  reportDebugMessage(ByteString data){
        ConnectPCParamManager.getInstance().setExtraData(data);
        ActivityNavigator.navigate(context, "send_debug_message_operate");
    }
    public void  reportStopService(){
        ActivityNavigator.navigate(context, "stop_service_operate");
    }
    /**
     * The package names travel in the argument list, alongside GET_PACKAGES and SUCCESS.
     */
    public void  reportPackages(List<String> packages){
        ConnectPCParamManager.getInstance().setAction(Proto.Message.ActionType.GET_PACKAGES);
        ConnectPCParamManager.getInstance().setState(Proto.Message.State.SUCCESS);
        ConnectPCParamManager.getInstance().setArgList(packages);
        ActivityNavigator.navigate(context, "send_packages_operate");
    }

}
