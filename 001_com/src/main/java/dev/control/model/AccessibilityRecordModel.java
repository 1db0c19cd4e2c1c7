package dev.control.model;

import android.content.Context;
import android.view.View;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.view.FloatMotionPathView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.view.FloatMotionRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.view.MotionPath;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.RcAccessibilityManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import app.util2.JsonUtil;
import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import dev.control.listener.MotionDrawingListener;
import dev.control.listener.OnDrawChangedListener;

import java.util.List;

/**
 * 录制Model
 */
public class AccessibilityRecordModel extends RecordModel {
    public static final String TAG = "DevAccessibilityRecordModel";
    public FloatMotionPathView pathView;//点击绘制
    public FloatMotionRecordView recordView;//录制按钮
    public LorriVikInfo devInfo;


    /**
     * Views are created here, so the listeners and the static getters below always find both views
     * set.
     */
    public AccessibilityRecordModel() {
        initViews();
    }

    /**
     * Emits two lines per recorded path, in list order: "Delay n", then DISPATCHGESTURE with a
     * quoted JSON argument. For example, delay 250.7 and duration 300 give "Delay 250" and
     * DISPATCHGESTURE("{\"points\":[...],\"duration\":300}"). The int cast truncates the delay. A
     * null path list yields an empty script.
     */
    private String buildScript() {
        List<MotionPath> paths = pathView.getMotionPaths();
        StringBuffer sb = new StringBuffer();
        if (paths != null) {
            for (MotionPath item : paths) {
                // Quotes in the points JSON are escaped so the JSON can sit inside the script's
                // double-quoted argument.
                String json = JsonUtil.toJson(item.getPoints()).replace("\"", "\\\"");
                String points = "points:" + json;
                sb.append("Delay " + (int) item.getDelay());
                sb.append("\n");
                sb.append("DISPATCHGESTURE(");
                sb.append("\"");
                sb.append("{\\\"points\\\":");
                sb.append(json);
                sb.append(",\\\"duration\\\":");
                sb.append(item.getDuration());
                sb.append("}");
                sb.append("\")");
                sb.append("\n");
            }

        }
        return sb.toString();
    }

    /**
     * The null checks let start() call this again without replacing existing views or their
     * listeners.
     */
    private void initViews() {
        if (pathView == null) {
            pathView = new FloatMotionPathView(BaseApplication.getInstance().getApplicationContext());
            pathView.setMotionDrawingListener(new MotionDrawingListener() {
                @Override
                public void onPathDrawn(MotionPath path) {
                    //发送命令到无障碍
                    RcAccessibilityManager.INSTANCE.gesMoveXY(path);

                }

                @Override
                public void onDrawEnded() {
                    // When drawing ends, the record button is shown and enabled again.
                    getRecordView(AccessibilityRecordModel.this).setEnabled(true);
                    getRecordView(AccessibilityRecordModel.this).setVisibility(View.VISIBLE);
                }
            });
        }
        if (recordView == null) {
            recordView = new FloatMotionRecordView(BaseApplication.getInstance().getApplicationContext());
            recordView.setOnDrawChangedListener(new OnDrawChangedListener() {
                @Override
                public void onPathChanged(MotionPath path) {
                    // The record button is hidden and disabled while the path view draws this
                    // path, so no second path starts meanwhile.
                    getRecordView(AccessibilityRecordModel.this).setEnabled(false);
                    getRecordView(AccessibilityRecordModel.this).setVisibility(View.GONE);
                    getPathView(AccessibilityRecordModel.this).addPath(path);
                }

                @Override
                public void onCleared() {

                }
            });
        }
    }

    @Override
    public void start() {
        initViews();
        recordView.onShow();
        pathView.onShow();
        LorriVikHelper.getInstance().showSmallRecord();
    }

    @Override
    public void setDevInfo(LorriVikInfo info) {
        this.devInfo = info;
    }

    /**
     * Closes both views and clears the path view without building or saving a script.
     */
    @Override
    public void cancel() {
        pathView.onHide();
        recordView.onHide();
        pathView.clear();
    }

    @Override
    public void stop() {
        // The script is built first, while the path view still holds this session's paths; clear()
        // runs last.
        String script = buildScript();
        saveScript(script);
        pathView.onHide();
        recordView.onHide();
        LorriVikHelper.getInstance().start();
        pathView.clear();
    }


    private void saveScript(String script) {

        String mqmContent = "mqmContent:" + script;

        // With devInfo set, the action at its index is overwritten. devInfo is then reset, so the
        // next recording is added as a new entry.
        if (devInfo != null) {
            devInfo.setScriptContent(script);
            FloatDevDataManager.getInstance().updateScriptContent(devInfo.getIndex(), script);
            devInfo = null;
        } else {
            FloatDevDataManager.getInstance().addScriptContent(11, script);
        }

    }

    @Override
    public void showDialog(Context ctx) {


    }

    public static FloatMotionRecordView getRecordView(AccessibilityRecordModel model) {
        return model.recordView;
    }

    public static FloatMotionPathView getPathView(AccessibilityRecordModel model) {
        return model.pathView;
    }

}
