package app.floatwindow.rootrequest;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.request.AddTemporaryRootRequestInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callback.ResultCallback;
import app.http.VolleyRequester;
import app.lorrivik.FloatPointManager;
import app.script.helper.ScriptHelpManager;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import app.ui.dialog4.ScriptSettingDialog2;
import app.util2.PathUtils;
import app.util2.ToastUtils2;

/**
 * Starts what the floating window asked for once the engine has its (temporary) root: runs the
 * current script, saves and runs the click points, runs one point on its own, runs a recorded or
 * quick-development script; and reports the run to the server with the operation types last set.
 */
public class TemporaryRootManager {

    private static final String REPORT_URL = "http://api.service.example/api/RootDataV1";

    private static TemporaryRootManager instance;

    /** What the floating window is doing; decides what runs once root is there. */
    public FloatType floatType = FloatType.CLICK_RUN;
    /** The point that a single-point run (TEMP_RUN) runs. */
    public FloatPointInfo floatPointInfo;

    private String opType = "21";
    private String addOpType = "4";
    private final VolleyRequester reporter = new VolleyRequester(null);

    public static synchronized TemporaryRootManager getInstance() {
        if (instance == null) {
            instance = new TemporaryRootManager();
        }
        return instance;
    }

    /** The run operation reported with the next run report (see StartScriptManager.OpType). */
    public void setOpType(String opType) {
        this.opType = opType;
    }

    /** The root type reported with the next run report. */
    public void setAddOpType(String addOpType) {
        this.addOpType = addOpType;
    }

    /** A script's first run shows its settings first; later runs start at once. */
    public void handleScriptStart(Context context) {
        Script script = ScriptManager.getInstance().getScript();
        if (script.isFirst()) {
            script.setIsFirst(false);
            ScriptHelpManager.getInstance().writePropFile(script);
            ScriptSettingDialog2.showDialog(context, 1);
        } else {
            ScriptRunHelper.getInstance().runScript();
        }
    }

    /** Saves the click points of the current script, then compiles and runs it. */
    public void saveAndRunScript(Context context) {
        final Script script = ScriptManager.getInstance().getScript();
        ScriptHelpManager.getInstance().saveClickPoints(script, FloatPointManager.getInstance().getPoints(),
                new ResultCallback<Script>() {
                    @Override
                    public void onFinish(Script saved) {
                        ScriptManager.getInstance().setScript(saved);
                        ScriptHelpManager.getInstance().writePropFile(saved);
                        ScriptRunHelper.getInstance().compileAndRun(saved);
                    }

                    @Override
                    public void onError() {
                        ToastUtils2.show(BaseApplication.getInstance(), "保存失败");
                    }
                });
    }

    /**
     * Runs one point once, on a copy of the current script kept in the click temp folder, so the
     * script itself keeps its settings and points.
     */
    public void runFloatPoint(FloatPointInfo pointInfo) {
        try {
            Script script = ScriptManager.getInstance().getScript().clone();
            script.setSetStatue(ScriptSetStatue.RUN_NUM);
            script.setRepeat(1);
            String baseName = script.getName() + "(" + script.getId() + ")";
            script.setPROPFile(new File(PathUtils.getClickTempDir(), baseName + ".prop"));
            ScriptHelpManager.getInstance().writePropFile(script);
            File sourceAtc = new File(PathUtils.getClickDir(), baseName + ".atc");
            if (sourceAtc.exists()) {
                FileUtils.copyFile(sourceAtc, script.getATCFile());
            }
            List<FloatPointInfo> points = new ArrayList<>();
            points.add(pointInfo);
            ScriptHelpManager.getInstance().saveClickPoints(script, points, new ResultCallback<Script>() {
                @Override
                public void onFinish(Script saved) {
                    setAddOpType("3");
                    setOpType("23");
                    ScriptRunHelper.getInstance().compileAndRun(saved);
                }

                @Override
                public void onError() {
                    ToastUtils2.show(BaseApplication.getInstance(), "保存失败");
                }
            });
        } catch (CloneNotSupportedException | IOException e) {
            e.printStackTrace();
            ToastUtils2.show(BaseApplication.getInstance(), "保存失败");
        }
    }

    public void startRunRecordScript(Context context) {
        ScriptRunHelper.getInstance().compileAndRun(ScriptManager.getInstance().getScript());
    }

    public void startRunQuickDevScript(Context context) {
        ScriptRunHelper.getInstance().start(FloatType.DEVELOP);
        ScriptRunHelper.getInstance().compileAndRun(ScriptManager.getInstance().getScript());
    }

    /** Reports a successful run with the operation and root types set last. */
    public void reportSuccess() {
        AddTemporaryRootRequestInfo info = new AddTemporaryRootRequestInfo();
        info.IsSuccess = "1";
        info.OpType = opType;
        info.RootType = addOpType;
        try {
            Map<String, String> params = info.toPostMapPrames();
            reporter.requestFromContextWithParams(BaseApplication.getInstance(), REPORT_URL, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
