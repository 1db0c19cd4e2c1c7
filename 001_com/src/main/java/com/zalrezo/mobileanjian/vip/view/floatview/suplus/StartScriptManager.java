/*
 * Singleton that starts the current script in several ways and reports root and run outcomes to a
 * remote endpoint. Every start path reads the current script from ScripDateManager. A first run
 * writes a PROP file and opens a settings dialog. Quick-dev and recorded runs compile the MQ file,
 * give MqRunner a Script4Run, then call ScriptRunHelp.runScript. Click and temporary runs save
 * points first, then compile and run. The reports share one HTTP helper and three string fields
 * that the setters and requestAddTemporaryRoot change, so the run success and failure reports send
 * whatever values were set last, and exceptions raised while building or sending a report are
 * caught and ignored.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.suplus;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.ipc.view.ExToast;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.aspectJ.buriedpoint.Contansburied;
import com.zalrezo.mobileanjian.vip.aspectJ.buriedpoint.Databuried;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.vip.model.request.AddTemporaryRootRequestInfo;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.zalrezo.share.util.PathUtils;
import com.zalrezo.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class StartScriptManager {

    private final int TIME_OUT = 12;

    private final int SU_HANDLE_TIME_OUT = 5;
    private ActivityHttpHelper addTemporaryRootHelper;
    private String mActiveType;
    private String mRunOpType;
    private String mRootOpType;

    /**
     * Start codes run from 0 to 11 and run codes from 21 to 31; for codes 1 to 11 the run code is
     * the start code plus 20 (CLICK 2 becomes CLICK_RUN 22). APP_STARTUP has no run code.
     */
    public static class OpType {
        public static final int APP_STARTUP = 0;
        public static final int CONNECT_PC = 1;
        public static final int CLICK = 2;
        public static final int TEMP_CLICK = 3;

        public static final int START_RECORD = 4;
        public static final int START_RECORDED_SCRIPT = 5;
        public static final int START_FIND_SCRIPT = 6;
        public static final int START_MY_SCRIPT = 7;
        public static final int START_ABNORMAL_GAME_SCRIPT = 8;
        public static final int START_FWOO_VIP_SCRIPT = 9;
        public static final int START_ADD_IMG_SCRIPT = 10;
        public static final int START_QUICK_GUIDE_SCRIPT = 11;

        public static final int CONNECT_PC_RUN = 21;
        public static final int CLICK_RUN = 22;
        public static final int TEMP_CLICK_RUN = 23;

        public static final int START_RECORDED_RUN = 24;
        public static final int START_RECORDED_SCRIPT_RUN = 25;
        public static final int START_FIND_SCRIPT_RUN = 26;
        public static final int START_MY_SCRIPT_RUN = 27;
        public static final int START_ABNORMAL_GAME_RUN = 28;
        public static final int START_FWOO_VIP_RUN = 29;
        public static final int START_ADD_IMG_RUN = 30;
        public static final int START_QUICK_GUIDE_SCRIPT_RUN = 31;
    }

    private static final String TAG = "OPTYPE";

    private static StartScriptManager newInstance;

    /**
     * Lazily creates the shared instance; the second null check, made under the class lock, stops
     * two threads that both saw null from each building one.
     */
    public static StartScriptManager getInstance() {
        if (newInstance == null) {
            synchronized (StartScriptManager.class) {
                if (newInstance == null) {
                    newInstance = new StartScriptManager();
                }
            }
        }
        return newInstance;
    }

    public FloatType mFloatType = FloatType.CLICK_RUN;

    /**
     * 运行脚本
     *
     * @param context
     */
    public void startScript(Context context) {
        final Script script = ScripDateManager.getInstance().getScript();

        // The flag is cleared before the PROP file is written, so the next call skips the dialog
        // and goes straight to runScript; on this first call no run is started here.
        if (script.isFirst()) {
            script.setIsFirst(false);
            // 第一次运行 展示默认设置对话框
            ScriptHelpManager.getInstance().witePROPFile(script);
            FloatSciptSetDialog.showDialg(context, script);
        } else {
            ScriptRunHelp.getInstance().runScript();
        }
    }

    @Databuried(value = Contansburied.EVENT_RUN_SCRIPT)
    public void controlRunQuickDevScript(final Context context) {
        // The run is marked as DEVELOP before compiling, so this holds even when compilation later
        // reports an error and nothing runs.
        ScriptRunHelp.getInstance().onStart(FloatType.DEVELOP);
        final Script script = ScripDateManager.getInstance().getScript();

        SlLog.i(TAG, "startRunQuickDevScript --> Script Name=" + script.getName());
        // Compilation is asynchronous, so the run is prepared only inside the callback and this
        // method returns before it happens.
        MQCompiler.compile(PathUtils.getMqTempPath(), script.getMQFile().getAbsolutePath(), null,
                PathUtil.getDefaultLcPath(), new OnCompiledCallback() {
                    @Override
                    public void onCompileFinished(String parseResult) {
                        // A non-empty result is treated as compiler error text: it is shown for
                        // 3500 ms and the run is abandoned.
                        if (!TextUtils.isEmpty(parseResult)) {
                            ExToast.makeText(context, parseResult, 3500).show();
                            return;
                        }
                        String mqRunnerPath = PathUtil.getDefaultLcPath();
                        String sourcePath = script.getATCFile().getAbsolutePath();
                        // The UI point file is named by the script id under the UI config
                        // directory.
                        String uiPointPath = new File(PathUtil.getMobileAnjianUIConfigPath(),
                                script.getId()).getAbsolutePath();
                        Script4Run script4Run = new Script4Run(mqRunnerPath, sourcePath, uiPointPath);
                        // Only RUN_NUM passes the script's own repeat count (RUN_NUM with repeat 5
                        // gives 5); any other setting status gives 0.
                        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                            script4Run.setRepeat(script.getRepeat());
                        } else {
                            script4Run.setRepeat(0);
                        }
                        // The script is given to MqRunner before runScript is called, so the
                        // runner already holds the compiled paths when the run starts.
                        MqRunner.getInstance().setScript(script4Run);
                        ScriptRunHelp.getInstance().runScript();
                    }
                });
    }

    /**
     * 初始化 Root请求
     */
    public StartScriptManager() {
        // The response listener only logs, and the JSON parser logs and returns null, so replies
        // to the reports are never read back.
        addTemporaryRootHelper = new ActivityHttpHelper(new IUIDataListener() {

            @Override
            public void uiDataSuccess(Object arg0) {
                Log.i(StartScriptManager.class.getSimpleName(), "Commit success: ");
            }

            @Override
            public void uiDataError(VolleyError error) {
                Log.i(StartScriptManager.class.getSimpleName(), "error:" + error.getMessage());
            }
        }, new IAnalysisJson() {

            @Override
            public Object getData(String json) {
                Log.i(StartScriptManager.class.getSimpleName(), "json:" + json);
                return null;
            }
        });
        // Starting values: active type "4", and run and root op types "21", which matches
        // OpType.CONNECT_PC_RUN.
        mActiveType = "4";
        mRunOpType = "21";
        mRootOpType = "21";
    }

    /**
     * 请求提权接口
     */
    public void requestAddPhoneRooted() {
        AddTemporaryRootRequestInfo addTemporaryRootRequestInfo = new AddTemporaryRootRequestInfo();
        Map<String, String> map;
        try {
            // The active type becomes "1" before the request is built, so later run reports carry
            // RootType "1" even if this request throws.
            mActiveType = "1";
            // IsSuccess, OpType and RootType are not set here, so the map holds whatever the
            // request object starts with.
            map = addTemporaryRootRequestInfo.toPostMapPrames();
            android.util.Log.e("zzz","StartScriptManager--requestAddPhoneRooted--"+"http://api.service.example/api/RootDataV1");
            addTemporaryRootHelper
                    .sendPostRequest(BaseApplication.getInstance(), "http://api.service.example/api/RootDataV1", map);
        } catch (Exception e) {

        }
    }

    /**
     * 请求提权接口
     */
    public void requestAddTemporaryRoot(String type, String isSuccess) {
        AddTemporaryRootRequestInfo addTemporaryRootRequestInfo = new AddTemporaryRootRequestInfo();
        addTemporaryRootRequestInfo.IsSuccess = isSuccess;
        // The root op type comes from the last setCurrentRootType call, and the given type is also
        // kept as the active type for later run reports.
        addTemporaryRootRequestInfo.OpType = mRootOpType;
        addTemporaryRootRequestInfo.RootType = type;
        mActiveType = type;
        Map<String, String> map;
        try {
            android.util.Log.e("zzz","StartScriptManager--requestAddTemporaryRoot--"+"http://api.service.example/api/RootDataV1");
            map = addTemporaryRootRequestInfo.toPostMapPrames();
            addTemporaryRootHelper
                    .sendPostRequest(BaseApplication.getInstance(), "http://api.service.example/api/RootDataV1", map);
        } catch (Exception e) {

        }
    }

    /**
     * Prepares the run the same way as controlRunQuickDevScript, but without the DEVELOP onStart
     * call or the Databuried annotation.
     */
    public void startRunRecordScript(final Context context) {
        final Script script = ScripDateManager.getInstance().getScript();
        SlLog.i(TAG, "startRunRecordScript --> Script Name=" + script.getName());

        MQCompiler.compile(PathUtils.getMqTempPath(), script.getMQFile().getAbsolutePath(), null,
                PathUtil.getDefaultLcPath(), new OnCompiledCallback() {
                    @Override
                    public void onCompileFinished(String parseResult) {
                        if (!TextUtils.isEmpty(parseResult)) {
                            ExToast.makeText(context, parseResult, 3500).show();
                            return;
                        }
                        String mqRunnerPath = PathUtil.getDefaultLcPath();
                        String sourcePath = script.getATCFile().getAbsolutePath();
                        String uiPointPath = new File(PathUtil.getMobileAnjianUIConfigPath(),
                                script.getId()).getAbsolutePath();
                        Script4Run script4Run = new Script4Run(mqRunnerPath, sourcePath, uiPointPath);
                        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                            script4Run.setRepeat(script.getRepeat());
                        } else {
                            script4Run.setRepeat(0);
                        }
                        MqRunner.getInstance().setScript(script4Run);
                        ScriptRunHelp.getInstance().runScript();
                    }
                });
    }

    public void startClickScript(final Context context) {
        // This preference flag is cleared before the points are saved, whether or not the save
        // succeeds.
        SharepreferenceUtil.putSharePreBoolean(context, "share_file_float_name",
                "share_file_float_gui_4_node", false);
        final Script script = ScripDateManager.getInstance().getScript();
        // Saving is asynchronous, so the compile and run happen only in onFinish.
        ScriptHelpManager.getInstance().batchSavePoint(context, script, new Callback() {
            @Override
            public void onFinish(Object object) {
                // The saved script becomes the current script before its PROP file is written and
                // before it is compiled, so later calls to getScript see the saved copy.
                ScripDateManager.getInstance().saveNewRun();
                Script scriptSave = (Script) object;
                ScripDateManager.getInstance().setScript(scriptSave);
                ScriptHelpManager.getInstance().witePROPFile(scriptSave);
                ScriptRunHelp.getInstance().compileScriptAndRun(scriptSave);
            }

            @Override
            public void onError() {
                // On a failed save, a save-failed toast is shown and nothing runs.
                ToastUtil.showToast(BaseApplication.getInstance(), "保存失败");
            }
        });
    }

    /**
     * 添加 运行脚本成功 的请求
     */
    public void requestAddRunScriptSuccess() {
        AddTemporaryRootRequestInfo addTemporaryRootRequestInfo = new AddTemporaryRootRequestInfo();
        // IsSuccess "1" marks success here and "0" marks failure in requestAddRunScriptFailed;
        // both take OpType and RootType from the current fields.
        addTemporaryRootRequestInfo.IsSuccess = "1";
        addTemporaryRootRequestInfo.OpType = mRunOpType;
        addTemporaryRootRequestInfo.RootType = mActiveType;
        Map<String, String> map;
        try {
            map = addTemporaryRootRequestInfo.toPostMapPrames();
            addTemporaryRootHelper
                    .sendPostRequest(BaseApplication.getInstance(), "http://api.service.example/api/RootDataV1", map);
        } catch (Exception e) {

        }
    }

    /**
     * 添加 运行脚本失败 的请求
     */
    public void requestAddRunScriptFailed() {
        AddTemporaryRootRequestInfo addTemporaryRootRequestInfo = new AddTemporaryRootRequestInfo();
        addTemporaryRootRequestInfo.IsSuccess = "0";
        addTemporaryRootRequestInfo.OpType = mRunOpType;
        addTemporaryRootRequestInfo.RootType = mActiveType;
        Map<String, String> map;
        try {
            map = addTemporaryRootRequestInfo.toPostMapPrames();
            addTemporaryRootHelper
                    .sendPostRequest(BaseApplication.getInstance(), "http://api.service.example/api/RootDataV1", map);
        } catch (Exception e) {

        }
    }

    public void setActiveType(String type) {
        this.mActiveType = type;
    }

    public void setCurrentRunType(String optype) {
        this.mRunOpType = optype;
    }

    public void setCurrentRootType(String optype) {
        this.mRootOpType = optype;
    }

    public boolean isRooting = false;
    public boolean isMustRooting = true;
    public boolean rootButSuNotReady = false;
    public int timeOut = 0;
    public FloatPointInfo tempPointInfo;

    public void startTempScript(final FloatPointInfo pointInfo) {
        Script script;
        try {
            // A clone is changed instead of the current script, so the temporary settings (one
            // repeat, temporary PROP path) do not alter the script held by ScripDateManager.
            script = ScripDateManager.getInstance().getScript().clone();
            script.setSetStatue(ScriptSetStatue.RUN_NUM);
            script.setRepeat(1);
            // The PROP file goes to the click temp directory as name(id).prop; a script named A
            // with id 7 gives A(7).prop.
            script.setPROPFile(new File(PathUtil.getMobileanjianClickTemp(), script.getName() + "("
                    + script.getId() + ").prop"));
            ScriptHelpManager.getInstance().witePROPFile(script);

            File file = new File(PathUtil.getMobileanjianClickPath(), script.getName() + "("
                    + script.getId() + ").atc");
            // If an ATC file for this script already exists in the click directory, it is copied
            // over the clone's ATC file; if not, nothing is copied.
            if (file.exists()) {
                File copyFile = script.getATCFile();
                FileUtils.copyFile(file, copyFile);
            }
            // Only the tapped point is passed to the temporary save, as a one-element list.
            List<FloatPointInfo> mockDatas = new ArrayList<>();
            mockDatas.add(pointInfo);
            ScriptHelpManager.getInstance().batchTempSavePoint(script, new Callback() {
                @Override
                public void onFinish(Object object) {
                    Script scriptSave = (Script) object;
                    // The root type "3" and run type "23" (matching OpType.TEMP_CLICK_RUN) are set
                    // before compiling, so reports sent after this run carry them.
                    StartScriptManager.getInstance().setCurrentRootType("3");
                    StartScriptManager.getInstance().setCurrentRunType("23");
                    ScriptRunHelp.getInstance().compileScriptAndRun(scriptSave);
                }

                @Override
                public void onError() {
                    ToastUtil.showToast(BaseApplication.getInstance(), "保存失败");
                }
            }, mockDatas);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(BaseApplication.getInstance(), "保存失败");
        }
    }
}
