/*
 * Edits how a Script runs: a set number of repeats, a duration, or endless repeat. Edits go to
 * cloneScript, which the constructor fills from the passed script with setScript. mScript takes
 * them only in save, which also writes the PROP file, writes the UI config when UIP or UI files
 * exist, and posts ScriptCirculationFragmentEvent. Static orientation and dismissTime outlive each
 * instance, so initDataBeforView can tell a reopen after rotation from a fresh open and skip
 * restarting the UIP loop. dismiss posts the hide event, keeps the UIP helper's config as JSON and
 * stamps the time.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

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
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.AppScriptEvent;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.va.BaseDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.va.FQADialog;
import com.zalrezo.mqm.MQUipStub;
import com.zalrezo.util.StringUtil;

import de.greenrobot.event.EventBus;

public class FloatSciptSetDialog extends BaseDialogVa implements CompoundButton.OnCheckedChangeListener {
    protected ScrollView mLoopLy;

    protected EditText mRunTimeEt,
            mRunNumEt;
    protected CheckBox mRunNumCb, mRunTimeCb, mRunRepeatCb;
    protected TextView mSaveTv;
    /**
     * Working copy for the dialog; closing without save makes no setScript call on mScript.
     */
    protected Script cloneScript = new Script();

    private View rootView;
    protected Script mScript;
    protected ScriptHelpManager scriptHelpManager;
    private MQUipStub mqUipStub = new MQUipStub();
    /**
     * True when this instance counts as a reopen after rotation; set once in initDataBeforView.
     */
    private boolean isRotate = false;
    /**
     * Uptime in ms of the last dismiss of any instance; static so the next instance can measure
     * the gap since then.
     */
    private static long dismissTime;

    public FloatSciptSetDialog(Context context, Script script) {
        super(context);
        mScript = script;
        cloneScript.setScript(script);
    }

    public static void showDialg(Context context, Script script) {
        new FloatSciptSetDialog(context, script).show();
        Log.i("SET", "showDialg");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (mSaveTv.getId() == id) {
            save();
            dismiss();
        }
    }

    /**
     * Gap in ms within which a dismiss followed by a new instance with a different orientation
     * counts as a rotation.
     */
    private final static int MAX_ELAPSED_TIME = 300;

    @Override
    public void initDataBeforView() {
        int newOrientation = getContext().getResources().getConfiguration().orientation;

        // Example: the last dismiss at uptime 10000 ms and this call at 10150 gives 150, under
        // 300. With portrait stored and landscape read now, isRotate is true. The
        // onEventMainThread reopen fits this case because dismiss stamps the time just before
        // showDialg creates the new dialog.
        long elapsedTime = SystemClock.uptimeMillis() - dismissTime;
        if (orientation != newOrientation && elapsedTime < MAX_ELAPSED_TIME) {
            isRotate = true;
        } else {
            isRotate = false;
        }
        // Stored after the check so the next instance compares against this one's orientation.
        orientation = newOrientation;

        // A fresh open with a UIP file restarts the loop at the default path; a rotation reopen
        // skips this.
        if (!isRotate && mScript.getUIPFile().exists()) {
            UisScriptRunner.getInstance().startLoop(PathUtil.getDefaultLcPath());
        }

        LogUtils.logInfo("configJson : " + configJson);
        LogUtils.logInfo("isRotate : " + isRotate);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (mRunNumCb.getId() == id) {
            // The mode is only stored on the clone here; it reaches mScript only when save runs.
            cloneScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (mRunTimeCb.getId() == id) {
            cloneScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (mRunRepeatCb.getId() == id) {
            cloneScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
        updateCb(cloneScript);
    }

    private void updateCb(Script script) {
        // Marks exactly one box for each of the three modes and sets the same mode on cloneScript
        // again; any other statue changes nothing.
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            mRunNumCb.setBackgroundResource(R.drawable.icon_select);
            mRunTimeCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
            cloneScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_TIME) {
            mRunNumCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunTimeCb.setBackgroundResource(R.drawable.icon_select);
            mRunRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
            cloneScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            mRunNumCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunTimeCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunRepeatCb.setBackgroundResource(R.drawable.icon_select);
            cloneScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
    }

    /**
     * Starts as portrait, so a first open in landscape differs, yet is no rotation: dismissTime is
     * 0, and the elapsed time is the whole uptime unless that is under 300 ms.
     */
    private static int orientation = Configuration.ORIENTATION_PORTRAIT;
    private static String configJson = "";

    /**
     * Empty fields, or text that is not an int, keep the clone's previous values. The PROP file is always written. The UI
     * config file is written only if the UIP or UI file exists.
     */
    private void save() {
        String index = mRunNumEt.getText().toString().trim();
        if (!StringUtil.isEmpty(index)) {
            try {
                // Example: "3000000000" is past the int range, so valueOf throws, the catch
                // swallows it, and the clone keeps its old repeat.
                cloneScript.setRepeat(Integer.valueOf(index));
            } catch (NumberFormatException ignored) {
            }
        }
        String duration = mRunTimeEt.getText().toString().trim();
        if (!StringUtil.isEmpty(duration)) {
            try {
                cloneScript.setDuration(Integer.valueOf(duration));
            } catch (NumberFormatException ignored) {
            }
        }

        scriptHelpManager.witePROPFile(cloneScript);
        if (cloneScript.getUIPFile().exists() || cloneScript.getUIFile().exists()) {
            scriptHelpManager.writeUIConfigFile(getContext(), cloneScript, new Callback() {

                @Override
                public void onError() {
                }

                @Override
                public void onFinish(Object response) {
                    // This callback may replace mScript with the response; whichever of this call
                    // and the setScript below runs last decides mScript's contents.
                    mScript.setScript((Script) response);
                }
            });
        }
        // mScript takes the clone's values right after the files are written, and listeners then
        // get the clone through the posted event.
        mScript.setScript(cloneScript);
        EventBus.getDefault().post(new AppScriptEvent.ScriptCirculationFragmentEvent(cloneScript));
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().post(new FloatControlFunRunClickViewEvent.HideSetPointDialogEvent());

        // configJson is refreshed only when a UIP file exists; otherwise the static keeps its
        // earlier value, which initDataBeforView only logs.
        if (mScript.getUIPFile().exists()) {
            configJson = scriptHelpManager.getUipHelper().saveConfigToJson();
        }
        LogUtils.logInfo("dismiss_save_json: " + configJson);

        super.dismiss();
        // Stamped after super.dismiss so the gap the next instance measures starts once this one
        // is closed.
        dismissTime = SystemClock.uptimeMillis();
    }

    /**
     * The reopen passes mScript, so unsaved edits on cloneScript are dropped. The dismiss just
     * above gives the new instance a recent dismissTime, so it counts as a rotation when the
     * orientation changed.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        dismiss();
        showDialg(getContext(), mScript);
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
        // Set here, before save or dismiss use it; the fields then show the clone's repeat and
        // duration.
        scriptHelpManager = ScriptHelpManager.getInstance();
        mRunNumEt.setText(String.valueOf(cloneScript.getRepeat()));
        mRunTimeEt.setText(String.valueOf(cloneScript.getDuration()));
        mTvTitle.setText(getContext().getString(R.string.loop));
        mTvBottomBack.setVisibility(View.GONE);
        mLLTopRightImg.setVisibility(View.VISIBLE);
        updateCb(cloneScript);
    }

    @Override
    protected void toCallFQADialog() {
        if (!FQADialog.isShowingFQA()) {
            FQADialog.showFQA(getContext(), 6);
            dismiss();
        }
    }

    @Override
    protected void clickCloseImg() {
        dismiss();
    }

    @Override
    protected void backPress() {
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_float_record_set;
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
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact text "0" becomes "1". The edit fires this watcher again, but "1"
                // no longer matches, so it stops.
                if (editable.toString().equals("0")) {
                    editable.delete(0, 1);
                    editable.append("1");
                }
            }
        });
        mRunTimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact text "0" becomes "10"; values such as "5" stay as typed.
                if (editable.toString().equals("0")) {
                    editable.delete(0, 1);
                    editable.append("10");// 最低10
                }
            }
        });

    }
}
