/*
 * Edits how a recorded script loops: the loop mode (run count, run time or repeat) plus the count
 * and time values. Changes go to cloneScript and reach mScript only through save. save writes the
 * property file, writes the UI config when UI files exist, and posts a
 * ScriptCirculationFragmentEvent. Static fields outlive each instance, so a dialog reopened after
 * a configuration change can tell it is a rotation: dismiss records the time, and
 * initDataBeforView compares that time and the orientation before deciding whether to start the
 * UIP loop. save and dismiss use scriptHelpManager, which is only set in initAfterView.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;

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

import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.event.AppScriptEvent;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.view.floatview.va.BaseDialogVa;
import com.zalrezo.mobileanjian.view.floatview.va.FQADialog;
import com.zalrezo.mqm.MQUipStub;
import com.zalrezo.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 描述: 录制设置
 */
public class FloatSciptSetDialog extends BaseDialogVa implements CompoundButton.OnCheckedChangeListener {

    protected CheckBox mRunNumCb;
    protected CheckBox mRunTimeCb;
    protected CheckBox mRunRepeatCb;

    protected EditText mRunNumEt;
    protected EditText mRunTimeEt;

    protected ScriptHelpManager scriptHelpManager;
    protected TextView mSaveTv;
    protected ScrollView mLoopLy;
    protected Script mScript;
    /**
     * Working copy filled from the given script; the checkboxes and fields edit this object, and
     * closing without save never calls setScript on mScript.
     */
    protected Script cloneScript = new Script();
    /**
     * Window, in milliseconds of uptime, within which a dialog created in a new orientation after
     * a dismiss counts as a rotation rebuild.
     */
    private final static int MAX_ELAPSED_TIME = 300;
    /**
     * Uptime of the last dismiss of any instance; it is static so the next instance can read it.
     */
    private static long dismissTime = 0L;
    /**
     * Orientation seen by the last instance; it starts as portrait. With dismissTime still 0, the
     * elapsed time is the whole uptime, which is far above 300 ms.
     */
    private static int orientation = Configuration.ORIENTATION_PORTRAIT;
    private View rootView;
    private MQUipStub mqUipStub = new MQUipStub();
    /**
     * UI configuration JSON captured at the last dismiss when the script has a UIP file; in this
     * class it is only read for logging.
     */
    private static String configJson = "";
    private boolean isRotate = false;

    public FloatSciptSetDialog(Context context, Script script) {
        super(context);
        this.mScript = script;
        cloneScript.setScript(script);
    }

    /**
     * 描述:弹出脚本设置弹框
     */
    public static void showDialg(Context context, Script mScript) {
        FloatSciptSetDialog floatscriptsetdialog = new FloatSciptSetDialog(context, mScript);
        floatscriptsetdialog.show();
        Log.i("SET", "showDialg");

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int currentId = v.getId();
        if (mSaveTv.getId() == currentId) {
            save();
            dismiss();
        }

    }

    @Override
    public void initDataBeforView() {
        int nowOrientation = getContext().getResources().getConfiguration().orientation;
        // 短时间内方向变化视为旋转重建
        isRotate = orientation != nowOrientation && SystemClock.uptimeMillis() - dismissTime < MAX_ELAPSED_TIME;
        // Recorded here so the next instance compares against the orientation this one was built
        // in.
        orientation = nowOrientation;
        // Example: a dialog dismissed in portrait at uptime 50000 ms and recreated in landscape at
        // 50120 ms gives 120 < 300, so isRotate is true and startLoop is skipped. If it is
        // recreated at 50400 ms, the loop starts when the UIP file exists.
        if (!isRotate) {
            if (mScript.getUIPFile().exists()) {
                UisScriptRunner.getInstance().startLoop(PathUtil.getDefaultLcPath());
            }
        }
        LogUtils.logInfo("configJson : " + configJson);
        LogUtils.logInfo("isRotate : " + isRotate);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int currentId = buttonView.getId();
        if (mRunNumCb.getId() == currentId) {
            cloneScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (mRunTimeCb.getId() == currentId) {
            cloneScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (mRunRepeatCb.getId() == currentId) {
            cloneScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
        updateCb(cloneScript);
    }

    /**
     * Shows the selected mode by swapping backgrounds between icon_select and icon_none_select,
     * not through the checked state. A mode other than the three listed leaves every background
     * unchanged.
     */
    private void updateCb(Script sItem) {
        if (sItem.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            mRunNumCb.setBackgroundResource(R.drawable.icon_select);
            mRunTimeCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
            cloneScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (sItem.getSetStatue() == ScriptSetStatue.RUN_TIME) {
            mRunNumCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunTimeCb.setBackgroundResource(R.drawable.icon_select);
            mRunRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
            cloneScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (sItem.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            mRunNumCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunTimeCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunRepeatCb.setBackgroundResource(R.drawable.icon_select);
            cloneScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
    }

    /**
     * Parsed values go into cloneScript before anything is written, so the property file and the
     * UI config carry the edited count and time.
     */
    private void save() {
        //save runnum & runtime
        String cur_runVal = mRunNumEt.getText().toString().trim();
        // A blank field, or text that is not a number or too big for an int, keeps the
        // previous value.
        if (!StringUtil.isEmpty(cur_runVal)) {
            try {
                cloneScript.setRepeat(Integer.valueOf(cur_runVal));
            } catch (NumberFormatException ignored) {
            }
        }
        String cur_runTimeVal = mRunTimeEt.getText().toString().trim();
        if (!StringUtil.isEmpty(cur_runTimeVal)) {
            try {
                cloneScript.setDuration(Integer.valueOf(cur_runTimeVal));
            } catch (NumberFormatException ignored) {
            }
        }

        //write file and save
        scriptHelpManager.witePROPFile(cloneScript);
        // The UI config is written only when the script has a UIP or UI file. Its callback copies
        // the returned script into mScript, while mScript is also set from cloneScript right after
        // the call.
        if (cloneScript.getUIPFile().exists() || cloneScript.getUIFile().exists()) {
            scriptHelpManager.writeUIConfigFile(this.getContext(), cloneScript, new Callback() {
                @Override
                public void onFinish(Object data) {
                    mScript.setScript((Script) data);
                }

                @Override
                public void onError() {

                }
            });
        }
        mScript.setScript(cloneScript);
        // Other screens receive the edited clone through this event.
        EventBus.getDefault().post(new AppScriptEvent.ScriptCirculationFragmentEvent(cloneScript));
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().post(new FloatControlFunRunClickViewEvent.HideSetPointDialogEvent());
        if (mScript.getUIPFile().exists()) {
            configJson = scriptHelpManager.getUipHelper().saveConfigToJson();
        }
        LogUtils.logInfo("dismiss_save_json: " + configJson);
        super.dismiss();
        dismissTime = SystemClock.uptimeMillis();
    }

    /**
     * Dismissing and reopening at once keeps the gap under 300 ms, so the new dialog treats the
     * orientation change as a rotation and does not call startLoop again.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        dismiss();
        FloatSciptSetDialog.showDialg(this.getContext(), mScript);
    }


    @Override
    protected void initView() {
        super.initView();
        mLoopLy = (ScrollView) view.findViewById(R.id.float_loop_ly);
        mRunNumEt = (EditText) view.findViewById(R.id.float_set_run_num_et);
        mRunTimeEt = (EditText) view.findViewById(R.id.float_set_run_time_et);
        mRunNumCb = (CheckBox) view.findViewById(R.id.float_set_run_num_cb);
        mRunTimeCb = (CheckBox) view.findViewById(R.id.float_set_run_time_cb);
        mRunRepeatCb = (CheckBox) view.findViewById(R.id.float_set_run_repeat_cb);
        mSaveTv = (TextView) findViewById(R.id.float_set_save_tv);
    }

    @Override
    protected void initAfterView() {
        scriptHelpManager = ScriptHelpManager.getInstance();

        // The fields start with the clone's current repeat count and duration as plain numbers.
        mRunNumEt.setText(String.valueOf(cloneScript.getRepeat()));
        mRunTimeEt.setText(String.valueOf(cloneScript.getDuration()));
        mTvTitle.setText(this.getContext().getString(R.string.loop));
        mTvBottomBack.setVisibility(View.GONE);
        mLLTopRightImg.setVisibility(View.VISIBLE);
        updateCb(cloneScript);
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_float_record_set;
    }



    @Override
    protected void backPress() {

    }

    @Override
    protected void toCallFQADialog() {
        // Opens the FQA dialog only when none is showing, then closes this one.
        if (!FQADialog.isShowingFQA()){
            FQADialog.showFQA(this.getContext(),6);
            dismiss();
        }
    }

    @Override
    protected void clickCloseImg() {
        dismiss();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mRunNumCb.setOnCheckedChangeListener(this);
        mRunTimeCb.setOnCheckedChangeListener(this);
        mRunRepeatCb.setOnCheckedChangeListener(this);
        mSaveTv.setOnClickListener(this);
        mRunNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone 0 run count is replaced by 1. The edit reruns this watcher, but "1" no
                // longer matches, so it stops there.
                if (s.toString().equals("0")) {
                    s.delete(0, 1);
                    s.append("1");
                }
            }
        });

        mRunTimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone 0 run time becomes 10. Longer values that contain 0, such as 20 or 05,
                // are left as typed.
                if (s.toString().equals("0")) {
                    s.delete(0, 1);
                    s.append("10");
                }
            }
        });

    }
}
