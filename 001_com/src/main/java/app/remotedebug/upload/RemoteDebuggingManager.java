package app.remotedebug.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.remotedebugging.event.SocketMessageEvent;
import com.zalrezo.remotedebugging.pbmsg.Proto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.debug.remote.PcStatusReporter;
import app.script.helper.ScriptRunHelper;
import app.util2.PrefsUtil;
import engine.mqbridge.manager.EngineManager;

/**
 * Remote debugging state: the device's debug code and password (kept in prefs), the PC type, the
 * user id and the IM token of the current session. It also carries out the PC's commands and
 * reports their results back through PcStatusReporter.
 */
public class RemoteDebuggingManager {

    private static final String PREFS = "remote_debugging";
    private static final String KEY_DEBUG_CODE = "debug_code";
    private static final String KEY_DEBUG_PASSWORD = "debug_password";

    private static final String TAG = "RemoteDebuggingManager";

    private static final RemoteDebuggingManager INSTANCE = new RemoteDebuggingManager();

    /** Set while a screenshot is on its way to storage, so a second one does not start. */
    private static volatile boolean uploadingScreenShot;

    private int pcType;
    private String ucid;
    private String imToken;
    /** True between the PC's first meet and its exit. */
    private boolean pcMet;
    /** A run command that came before the PC's first meet; it runs once the PC is met. */
    private SocketMessageEvent queuedScript;
    private Context context;

    public static String getTag() {
        return TAG;
    }

    public static boolean isUploadingScreenShot() {
        return uploadingScreenShot;
    }

    public static void setUploadingScreenShot(boolean uploading) {
        uploadingScreenShot = uploading;
    }

    public static RemoteDebuggingManager getInstance() {
        return INSTANCE;
    }

    public String getDebugCode(Context context) {
        return PrefsUtil.getString(context, PREFS, KEY_DEBUG_CODE, "");
    }

    public void setDebugCode(Context context, String debugCode) {
        PrefsUtil.putString(context, PREFS, KEY_DEBUG_CODE, debugCode);
    }

    public String getDebugPassword(Context context) {
        return PrefsUtil.getString(context, PREFS, KEY_DEBUG_PASSWORD, "");
    }

    public void setDebugPassword(Context context, String password) {
        PrefsUtil.putString(context, PREFS, KEY_DEBUG_PASSWORD, password);
    }

    /** A device gets its debug code from the server once; after that the stored one is used. */
    public boolean needDebugCodeFromServer(Context context) {
        return TextUtils.isEmpty(getDebugCode(context));
    }

    public int getPcType() {
        return pcType;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    /** The user id (UCID) of the debugging session. */
    public String getTimeout() {
        return ucid;
    }

    public void setTimeout(String ucid) {
        this.ucid = ucid;
    }

    /** The IM token of the debugging session. */
    public void setScriptPath(String imToken) {
        this.imToken = imToken;
    }

    /** The screenshot's URL, orientation and client are in ConnectPCParamManager: sends them. */
    public void notifyScriptReady() {
        PcStatusReporter.getInstance().reportScreenshotSuccess();
    }

    public void reportResultToPc(Proto.Message.ActionType action, Proto.Message.State state, Proto.Message.ErrorCode errorCode) {
        PcStatusReporter.getInstance().reportCommandFailure(action, state, errorCode);
    }

    /**
     * A command from the PC (SocketMessageEvent type 10005), carried out by its action. Actions
     * with nothing to do on this side are left alone.
     */
    public void handleMessageAction(Context context, SocketMessageEvent event) {
        this.context = context.getApplicationContext();
        PcStatusReporter.getInstance().setContext(this.context);
        Proto.Message.ActionType action = event.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case FIRST_MEET:
                PcStatusReporter.getInstance().reportFirstMeet();
                break;
            case RUN_SCRIPT:
            case DEBUG_SCRIPT:
                if (pcMet) {
                    runScript(event);
                } else {
                    queuedScript = event;
                }
                break;
            case STOP_SCRIPT:
                ScriptRunHelper.getInstance().stop();
                PcStatusReporter.getInstance().reportScriptStop(Proto.Message.ActionType.STOP_SCRIPT, Proto.Message.State.SUCCESS, Proto.Message.ErrorCode.NO_ERR);
                break;
            case DELETE_SCRIPT:
                DownloadManager2.getInstance().setContext(this.context).emptyScriptDirectory();
                break;
            case GET_PACKAGES:
                List<String> packages = new ArrayList<>();
                for (PackageInfo info : this.context.getPackageManager().getInstalledPackages(0)) {
                    packages.add(info.packageName);
                }
                PcStatusReporter.getInstance().reportPackages(packages);
                break;
            case EXIT:
                pcMet = false;
                break;
            default:
                break;
        }
    }

    /** The PC's first meet was accepted (type 10008): a run command that waited for it runs now. */
    public void runQueuedScript() {
        pcMet = true;
        SocketMessageEvent event = queuedScript;
        queuedScript = null;
        if (event != null && context != null) {
            runScript(event);
        }
    }

    /**
     * Fetches the script zip from the command's URL and runs its compiled file with its
     * attachments. A script already running refuses the command.
     */
    private void runScript(final SocketMessageEvent event) {
        if (ScriptRunHelper.isRunning()) {
            PcStatusReporter.getInstance().reportScriptRunning();
            return;
        }
        DownloadManager2.getInstance().setContext(context).download(event.getScriptFileUrl(), new DownloadManager2.DownloadCallback() {
            @Override
            public void onDownloadSuccess(File[] result) {
                Script4Run script4Run = new Script4Run();
                for (File file : result) {
                    if (file.getName().endsWith(".lc")) {
                        script4Run.lcPath = file.getAbsolutePath();
                    } else if (file.getName().endsWith(".atc")) {
                        script4Run.atcPath = file.getAbsolutePath();
                    }
                }
                if (script4Run.lcPath == null) {
                    reportResultToPc(event.getAction(), Proto.Message.State.FAILED, Proto.Message.ErrorCode.UNKNOWN);
                    return;
                }
                EngineManager.getInstance().runScript(script4Run);
                PcStatusReporter.getInstance().reportScriptStart();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onDownloadFailed(String error) {
                reportResultToPc(event.getAction(), Proto.Message.State.FAILED, Proto.Message.ErrorCode.UNKNOWN);
            }
        });
    }
}
