package com.zalrezo.mobileanjian.view.floatview.suplus;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.ipc.view.ExToast;
import com.zalrezo.mobileanjian.model.request.AddTemporaryRootRequestInfo;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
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

/**
 * 开始运行脚本管理
 */
public class StartScriptManager {
    private static StartScriptManager newInstance;

    public boolean isRooting = false;

    public boolean isMustRooting = true;

    public boolean rootButSuNotReady = false;
    /**
     * 点击root授权超时时间
     */
    private final int TIME_OUT = 12;
    /**
     * 授权时间超时时间，五秒后没反应就报错
     */
    private final int SU_HANDLE_TIME_OUT = 5;

    public int timeOut = 0;

    public StartScriptManager() {

    }

    /**
     * One helper serves every report. Success and failure are only logged, and nothing is retried.
     */
    private ActivityHttpHelper addTemporaryRootHelper = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object data) {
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

            // The response body is logged and not parsed into any data.
            return null;
        }
    });
    private static final String TAG = "OPTYPE";
    private String mActiveType = "4";
    private String mRunOpType = "21";
    private String mRootOpType = "21";

    public void requestAddPhoneRooted() {
        AddTemporaryRootRequestInfo param = new AddTemporaryRootRequestInfo();
        try {
            // Overwrites mActiveType for every later run report, not just this request.
            mActiveType = "1";
            String url = "http://app.service.example/api/RootDataV1";
            Map<String, String> paramsMap = param.toPostMapPrames();
            android.util.Log.e("zzz", "StartScriptManager--requestAddPhoneRooted--"+url);
            addTemporaryRootHelper.sendPostRequest(BaseApplication.getInstance(), url, paramsMap);
        } catch (Exception e) {
        }
    }

    /**
     * 临时升级授权
     */
    public void requestAddTemporaryRoot(String rootOpType, String Status) {
        AddTemporaryRootRequestInfo param = new AddTemporaryRootRequestInfo();
        param.IsSuccess = Status;
        // OpType comes from the stored root type, while the argument goes to RootType. The
        // argument also replaces mActiveType, so later run reports carry it.
        param.OpType = mRootOpType;
        param.RootType = rootOpType;
        mActiveType = rootOpType;
        try {
            String url = "http://app.service.example/api/RootDataV1";
            android.util.Log.e("zzz", "StartScriptManager--requestAddTemporaryRoot--"+url);
            Map<String, String> paramsMap = param.toPostMapPrames();
            addTemporaryRootHelper.sendPostRequest(BaseApplication.getInstance(), url, paramsMap);
        } catch (Exception e) {
        }
    }

    public void setActiveType(String active) {
        mActiveType = active;
    }

    public void setCurrentRunType(String runType) {
        mRunOpType = runType;
    }

    public void setCurrentRootType(String rootType) {
        mRootOpType = rootType;
    }

    /**
     * Reports use whatever run type and active type are stored at call time. The defaults are "21"
     * (CONNECT_PC_RUN) and "4".
     */
    public void requestAddRunScriptSuccess() {
        AddTemporaryRootRequestInfo param = new AddTemporaryRootRequestInfo();
        param.IsSuccess = "1";
        param.OpType = mRunOpType;
        param.RootType = mActiveType;
        try {
            String url = "http://app.service.example/api/RootDataV1";

            Map<String, String> paramsMap = param.toPostMapPrames();
            addTemporaryRootHelper.sendPostRequest(BaseApplication.getInstance(), url, paramsMap);
        } catch (Exception e) {
        }
    }

    public void requestAddRunScriptFailed() {
        AddTemporaryRootRequestInfo param = new AddTemporaryRootRequestInfo();
        param.IsSuccess = "0";
        param.OpType = mRunOpType;
        param.RootType = mActiveType;
        try {
            String url = "http://app.service.example/api/RootDataV1";

            Map<String, String> paramsMap = param.toPostMapPrames();
            addTemporaryRootHelper.sendPostRequest(BaseApplication.getInstance(), url, paramsMap);
        } catch (Exception e) {
        }
    }

    /**
     * 功能:判断当前脚本，是否首次运行，如果是，弹框提示
     */
    public void startScript(Context mContext) {
        Script script = ScripDateManager.getInstance().getScript();
        // On the first run the script is marked as no longer first and saved to its prop file, and
        // the settings dialog opens instead of running. The next tap runs the script.
        if (script.isFirst()) {
            script.setIsFirst(false);
            ScriptHelpManager.getInstance().witePROPFile(script);
            FloatSciptSetDialog.showDialg(mContext, script);
        } else {
            ScriptRunHelp.getInstance().runScript();
        }
    }


    /**
     * 录制运行脚本
     */
    public void startRunRecordScript(final Context context) {
        final Script script = ScripDateManager.getInstance().getScript();

        // The recording is compiled first. A non-empty output is the compiler's message: it is
        // shown for 3500 ms and nothing runs. Null or empty output counts as success.
        MQCompiler.compile(PathUtils.getMqTempPath(), script.getMQFile().getAbsolutePath(), null, PathUtil.getDefaultLcPath(), new OnCompiledCallback() {

            @Override
            public void onCompileFinished(String output) {

                if (!TextUtils.isEmpty(output)) {

                    ExToast.makeText(context, output, 3500).show();
                    return;
                }

                String lcPath = PathUtil.getDefaultLcPath();
                String atcPath = script.getATCFile().getAbsolutePath();
                String uiCfgPath = new File(PathUtil.getMobileAnjianUIConfigPath(), script.getId()).getAbsolutePath();
                Script4Run script4Run = new Script4Run(lcPath, atcPath, uiCfgPath);

                // Only a RUN_NUM script passes its own repeat count. Every other set status passes
                // 0.
                if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {

                    script4Run.setRepeat(script.getRepeat());

                } else {

                    script4Run.setRepeat(0);
                }

                MqRunner mqRunner = MqRunner.getInstance();

                // The runner must hold the new Script4Run before runScript starts it.
                mqRunner.setScript(script4Run);

                ScriptRunHelp.getInstance().runScript();
            }

        });

    }

    /**
     * 功能:点击运行脚本
     */
    public void startClickScript(final Context mContext) {
        // The guide flag is cleared before saving, whether or not the save succeeds.
        SharepreferenceUtil.putSharePreBoolean(mContext, "share_file_float_name", "share_file_float_gui_4_node", false);
        ScriptHelpManager.getInstance().batchSavePoint(mContext, ScripDateManager.getInstance().getScript(), new Callback() {

            @Override
            public void onFinish(Object obj) {
                // saveNewRun is called before the saved script replaces the current one, then the
                // prop file is rewritten ahead of compiling.
                ScripDateManager.getInstance().saveNewRun();
                Script script = (Script) obj;
                ScripDateManager.getInstance().setScript(script);
                ScriptHelpManager.getInstance().witePROPFile(script);
                ScriptRunHelp.getInstance().compileScriptAndRun(script);
            }

            @Override
            public void onError() {
                ToastUtil.showToast(BaseApplication.getInstance(), "保存失败");
            }
        });
    }

    /**
     * 功能：运行单条临时脚本
     *
     * @param mInfo 锚点信息
     */
    public void startTempScript(FloatPointInfo mInfo) {
        try {
            Script originScript = ScripDateManager.getInstance().getScript();
            // Works on a clone, so the script held by ScripDateManager keeps its own status,
            // repeat and prop file. The clone always runs exactly once.
            Script script = originScript.clone();
            script.setSetStatue(ScriptSetStatue.RUN_NUM);
            script.setRepeat(1);

            // The temp prop name is "name(id).prop": name "abc" and id "7" give "abc(7).prop". The
            // atc source below uses the same pattern.
            script.setPROPFile(new File(PathUtil.getMobileanjianClickTemp(), script.getName() + "(" + script.getId() + ")" + ".prop"));
            ScriptHelpManager.getInstance().witePROPFile(script);

            File sourceFile = new File(PathUtil.getMobileanjianClickPath(), script.getName() + "(" + script.getId() + ")" + ".atc");
            // A missing saved atc file is skipped. A copy failure throws IOException, which ends
            // the temp run with a save-failed toast.
            if (sourceFile.exists()) {
                FileUtils.copyFile(sourceFile, script.getATCFile());
            }
            List<FloatPointInfo> list = new ArrayList<FloatPointInfo>();
            list.add(mInfo);
            ScriptHelpManager.getInstance().batchTempSavePoint(script, new Callback() {

                @Override
                public void onFinish(Object obj) {
                    Script script = (Script) obj;
                    // "3" and "23" match OpType.TEMP_CLICK and TEMP_CLICK_RUN. These are singleton
                    // fields, so later run reports keep these values until someone sets them
                    // again.
                    StartScriptManager.getInstance().setCurrentRootType("3");
                    StartScriptManager.getInstance().setCurrentRunType("23");
                    ScriptRunHelp.getInstance().compileScriptAndRun(script);
                }

                @Override
                public void onError() {
                    ToastUtil.showToast(BaseApplication.getInstance(), "保存失败");
                }
            }, list);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(BaseApplication.getInstance(), "保存失败");
        }
    }

    /**
     * 返回实例
     */
    public static StartScriptManager getInstance() {
        // A lazy singleton. The constructor is public, so calling it directly creates an instance
        // whose type fields are separate from this one.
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
     * 锚点信息
     */
    public FloatPointInfo tempPointInfo;

    /**
     * Codes 0 to 10 name an action, and 21 to 30 name the matching run. The string type fields
     * hold these numbers as text, e.g. "23" is TEMP_CLICK_RUN.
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
    }
}
