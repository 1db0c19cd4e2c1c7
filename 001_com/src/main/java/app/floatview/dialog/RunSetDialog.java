/*
 * Lets the user choose a loop mode and enter a run count and a duration for a script. Edits go to
 * a copy in editScript and are applied only when save is pressed. bindContent fills the fields
 * from that copy and sets floatManager, which applySettings and dismiss use later. Static
 * orientation, dismiss time and saved config JSON are shared across instances, so a dialog rebuilt
 * right after a rotation, detected in prepare, skips restarting the UI loop. Saving writes the
 * property file, saves the UI config when UI files exist, copies the result into script and posts
 * a ScriptEvent.
 */
package app.floatview.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MQUipStub;

import app.util2.Logger;
import common.util.StringUtils;

import app.callback.ResultCallback;
import app.event.ActionEvents;
import app.event.ScriptEvents;
import app.script.helper.ScriptHelpManager;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.FaqDialog;
import app.ui.model.Codes;
import app.util2.FeatureGate;
import app.util2.PathUtils;

import de.greenrobot.event.EventBus;

public class RunSetDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener {
    public Script script;
    /**
     * Working copy filled from script in the constructor. Checkbox changes and field values stay
     * here until save copies them back.
     */
    public Script editScript = new Script();
    public ScriptHelpManager floatManager;
    public boolean isRotate = false;//本次是不是屏幕旋转
    /**
     * Static so that the next dialog can compare its orientation and start time with the last
     * dismissal.
     */
    public static int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    public static long mDismissTime;
    public static String configJson = "";
    public MQUipStub mqUipStub = new MQUipStub();
    /**
     * To count as a rotation, a rebuild must have a changed orientation and must start within this
     * many milliseconds of the last dismissal.
     */
    public static final int ROTATE_WINDOW_MS = 300;

    public EditText runNumEt;
    public EditText runTimeEt;
    public CheckBox runNumCb;
    public CheckBox runTimeCb;
    public CheckBox repeatCb;
    public ScrollView loopScroll;
    public TextView saveTv;

    public RunSetDialog(Context context, Script script) {
        super(context);
        this.script = script;
        this.editScript.setScript(script);
    }

    @Override
    public void bindContent() {
        floatManager = ScriptHelpManager.getInstance();
        runNumEt.setText(String.valueOf(this.editScript.getRepeat()));
        runTimeEt.setText(String.valueOf(this.editScript.getDuration()));
        titleView.setText(getContext().getString(R.string.loop));
        // The back button is hidden and onBackClicked is empty, so back from the title bar has no
        // effect.
        backView.setVisibility(View.GONE);
        faqLayout.setVisibility(View.VISIBLE);
        updateSetStatue(this.editScript);
    }

    @Override
    public void prepare() {
        Configuration configuration = getContext().getResources().getConfiguration();
        int orientation = configuration.orientation;
        //判断本次窗口消失是不是旋转导致的
        isRotate = mOrientation != orientation && SystemClock.uptimeMillis() - mDismissTime < ROTATE_WINDOW_MS;
        mOrientation = orientation;
        if (!isRotate) {
            //不是旋转导致的重建才启动界面循环
            if (script.getUIPFile().exists()) {
                // Needs the script's UIP file; without it no loop starts, even on a new open.
                UisScriptRunner.getInstance().startLoop(PathUtils.getCompileLcPath(), script.getUicfgFile().getPath());
            }
        }
        FeatureGate.onTaskStop("configJson : " + configJson);
        FeatureGate.onTaskStop("isRotate : " + isRotate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_float_record_set;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        loopScroll = (ScrollView) contentView.findViewById(R.id.float_loop_ly);
        runNumEt = (EditText) contentView.findViewById(R.id.float_set_run_num_et);
        runTimeEt = (EditText) contentView.findViewById(R.id.float_set_run_time_et);
        runNumCb = (CheckBox) contentView.findViewById(R.id.float_set_run_num_cb);
        runTimeCb = (CheckBox) contentView.findViewById(R.id.float_set_run_time_cb);
        repeatCb = (CheckBox) contentView.findViewById(R.id.float_set_run_repeat_cb);
        saveTv = (TextView) findViewById(R.id.float_set_save_tv);
    }

    @Override
    public void bindClicks() {
        super.bindClicks();
        runNumCb.setOnCheckedChangeListener(this);
        runTimeCb.setOnCheckedChangeListener(this);
        repeatCb.setOnCheckedChangeListener(this);
        saveTv.setOnClickListener(this);
        runNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int count, int len, int repeat) {

            }

            @Override
            public void onTextChanged(CharSequence text, int index, int x, int y) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Only a field that is exactly "0" is replaced, so the count never reads zero. The
                // edit fires this watcher again, but "1" no longer matches, so it stops there.
                if (text.toString().equals("0")) {
                    text.delete(0, 1);
                    text.append("1");
                }
            }
        });
        runTimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int count, int len, int repeat) {

            }

            @Override
            public void onTextChanged(CharSequence text, int index, int x, int y) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The same rule applies to the duration field, which falls back to 10 instead of
                // 1.
                if (text.toString().equals("0")) {
                    text.delete(0, 1);
                    text.append("10");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (saveTv.getId() == viewId) {
            //保存数据并退出
            applySettings();
            dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any change to a box, ticked or unticked, selects that box's mode. updateSetStatue then
        // redraws all three backgrounds so they act as a single choice.
        int viewId = buttonView.getId();
        if (runNumCb.getId() == viewId) {
            this.editScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (runTimeCb.getId() == viewId) {
            this.editScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (repeatCb.getId() == viewId) {
            this.editScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
        updateSetStatue(this.editScript);
    }

    @Override
    public void onBackClicked() {

    }

    @Override
    public void onFaqClicked() {
        // Opens the FAQ with argument 6 and closes this dialog without saving. If a FAQ dialog is
        // already showing, nothing happens.
        if(!FaqDialog.isInstanceShowing()) {
            FaqDialog.showFaq(getContext(), 6);
            dismiss();
        }
    }

    public void onEventMainThread(ActionEvents.ReloadEvent event) {

        // dismiss records the time, so if the orientation has also changed, the new dialog's
        // prepare treats it as a rotation and skips startLoop.
        dismiss();
        showDialog(getContext(), script);
    }

    /**
     * 保存设置
     */
    private void applySettings() {
        // An empty or unreadable field keeps the previous repeat or duration.
        String repeatStr = runNumEt.getText().toString().trim();
        if (!StringUtils.isEmpty(repeatStr)) {
            try {
                // Integer.valueOf also fails for values beyond the int range, such as 3000000000,
                // which keeps the old repeat.
                this.editScript.setRepeat(Integer.valueOf(repeatStr));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        String runTimeStr = runTimeEt.getText().toString().trim();
        if (!StringUtils.isEmpty(runTimeStr)) {
            try {
                this.editScript.setDuration(Integer.valueOf(runTimeStr));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        //写入数据
        floatManager.writePropFile(this.editScript);
        //有界面才保存
        if (this.editScript.getUIPFile().exists() || this.editScript.getUIFile().exists()) {
            // onError is ignored. If onFinish runs after this method returns, its saved object
            // replaces the copy written into script below.
            floatManager.saveUiConfig(getContext(), this.editScript, new ResultCallback() {
                @Override
                public void onError() {

                }

                @Override
                public void onFinish(Object object) {
                    script.setScript((Script) object);
                }
            });
        }
        script.setScript(editScript);
        // Listeners receive editScript itself, not script.
        EventBus.getDefault().post(new ScriptEvents.ScriptEvent(editScript));
    }

    /**
     * 更新界面选择的状态
     */
    private void updateSetStatue(Script script) {
        // A status other than these three leaves the backgrounds unchanged.
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            runNumCb.setBackgroundResource(R.drawable.icon_select);
            runTimeCb.setBackgroundResource(R.drawable.icon_none_select);
            repeatCb.setBackgroundResource(R.drawable.icon_none_select);
            editScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_TIME) {
            runNumCb.setBackgroundResource(R.drawable.icon_none_select);
            runTimeCb.setBackgroundResource(R.drawable.icon_select);
            repeatCb.setBackgroundResource(R.drawable.icon_none_select);
            editScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            runNumCb.setBackgroundResource(R.drawable.icon_none_select);
            runTimeCb.setBackgroundResource(R.drawable.icon_none_select);
            repeatCb.setBackgroundResource(R.drawable.icon_select);
            editScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
    }

    @Override
    public void reportDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The status is posted and the config JSON captured before super.dismiss. The JSON is
        // refreshed only when a UIP file exists; otherwise the previous static value stays.
        EventBus.getDefault().post(new Codes.Status());
        if (script.getUIPFile().exists()) {
            configJson = floatManager.getUipHelper().saveConfigToJson();
        }
        FeatureGate.onTaskStop("dismiss_save_json: " + configJson);
        super.dismiss();
        //记录消失时间,用于判断下次显示是否由旋转导致
        mDismissTime = SystemClock.uptimeMillis();
    }

    /**
     * 显示这个窗口
     */
    public static void showDialog(Context context, Script script) {
        RunSetDialog dialog = new RunSetDialog(context, script);
        dialog.show();
        Logger.log("SET", "showDialg");
    }
}
