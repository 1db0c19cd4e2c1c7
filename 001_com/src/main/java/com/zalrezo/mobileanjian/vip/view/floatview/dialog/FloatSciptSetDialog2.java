/*
 * Shows a floating settings dialog for one script with two tabs: a script UI tab, filled by
 * ScriptHelpManager from the script's UIP file, and a loop tab with a repeat count, a run time and
 * three checkboxes that pick the run mode. The constructor binds the passed script into the
 * working field script and fills the widgets from it. Checkbox taps change script's status at
 * once, but the two text fields are read only in saveSettings. Saving writes the prop file, saves
 * the UI config when a UIP file exists, applies script to originalScript and posts a ScriptEvent.
 * Closing or saving then hides the dialog, which posts a Codes.Status event.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.util2.Logger;
import app.callback.ResultCallback;
import app.event.ScriptEvents;
import app.ui.model.Codes;
import app.script.helper.ScriptHelpManager;
import common.util.StringUtils;

import de.greenrobot.event.EventBus;

public class FloatSciptSetDialog2 extends BaseFloat implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Working script that the dialog edits; originalScript receives its values only through
     * setScript in saveSettings or in the saveUiConfig callback.
     */
    public Script script = new Script();
    public ScriptHelpManager uiHelper;
    public Script originalScript;

    public LinearLayout scriptUiLayout;
    public ScrollView loopLayout;

    public EditText repeatNumEt;
    public EditText runTimeEt;

    public CheckBox runNumCb;
    public CheckBox runTimeCb;
    public CheckBox repeatCb;

    public TextView scriptNameTv;
    public RadioButton uiTab;
    public RadioButton loopTab;

    public TextView saveTv;
    public ImageView closeIv;

    public FloatSciptSetDialog2(Context context, Script script) {
        // The widget fields are used right after super(context), so they must already be bound by
        // then; initView fills them.
        super(context);
        this.originalScript = script;
        this.script.setScript(script);
        uiHelper = new ScriptHelpManager();
        // Without a UIP file the UI tab is hidden and the dialog opens on the loop tab alone; with
        // one, the UI tab opens first.
        if (!this.script.getUIPFile().exists()) {
            uiTab.setVisibility(View.GONE);
            showLoopTab();
        } else {
            showUiTab();
            // On success the loaded view is added to layout_script_ui; onError does nothing, so a
            // failed load leaves that area empty.
            uiHelper.loadUiView(getContext(), this.script, new ResultCallback<View>() {
                @Override
                public void onFinish(View result) {
                    FrameLayout uiLayout = (FrameLayout) findViewById(R.id.layout_script_ui);
                    uiLayout.addView(result);
                }

                @Override
                public void onError() {

                }
            });
        }
        repeatNumEt.setText(String.valueOf(this.script.getRepeat()));
        runTimeEt.setText(String.valueOf(this.script.getDuration()));
        scriptNameTv.setText(this.script.getName());
        // Marks the checkbox for the script's stored run mode; any other status leaves all three
        // backgrounds as the layout set them.
        updateCheckBoxes(this.script);
    }

    /**
     * Builds the dialog for the given script and shows it at once; every call creates a new
     * dialog.
     */
    public static void show(Context context, Script script) {
        new FloatSciptSetDialog2(context, script).onShow();
        Logger.log("SET","showDialg");
    }

    /**
     * The bt_tab_on drawable under a tab marks it as active, so the drawables are swapped along
     * with the checked states and the visible panel.
     */
    private void showLoopTab() {
        scriptUiLayout.setVisibility(View.GONE);
        loopLayout.setVisibility(View.VISIBLE);
        uiTab.setChecked(false);
        loopTab.setChecked(true);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.bt_tab_on);
        loopTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        uiTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void showUiTab() {
        uiTab.setChecked(true);
        loopTab.setChecked(false);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.bt_tab_on);
        uiTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        loopTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        loopLayout.setVisibility(View.GONE);
        scriptUiLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads both text fields into script, then persists script and hands its values back to
     * originalScript. The listeners run in order, so the fields hold the text left by the
     * watchers, for example "1" in place of a typed "0".
     */
    private void saveSettings() {
        String num = repeatNumEt.getText().toString().trim();
        // An empty field, or text that is not an int such as "3000000000", keeps the previous
        // value.
        if (!StringUtils.isEmpty((CharSequence) num)) {
            try {
                script.setRepeat(Integer.valueOf(num));
            } catch (NumberFormatException ignored) {
            }
        }
        String time = runTimeEt.getText().toString().trim();
        if (!StringUtils.isEmpty((CharSequence) time)) {
            try {
                script.setDuration(Integer.valueOf(time));
            } catch (NumberFormatException ignored) {
            }
        }
        // The prop file is written on every save, whether or not a UIP file exists.
        uiHelper.writePropFile(script);
        // The UI config is saved only for scripts that have a UIP file, the same test the
        // constructor uses to show the UI tab.
        if (script.getUIPFile().exists()) {
            final ResultCallback callback = new ResultCallback() {
                @Override
                public void onFinish(Object result) {
                    Script backScript = (Script) result;
                    FloatSciptSetDialog2.this.originalScript.setScript(backScript);
                }

                @Override
                public void onError() {
                }
            };
            uiHelper.saveUiConfig(getContext(), script, callback);
        }
        // Runs after saveUiConfig returns, so if the callback has already applied its result,
        // script's values are applied over it.
        originalScript.setScript(script);
        EventBus.getDefault().post(new ScriptEvents.ScriptEvent(script));
    }

    @Override
    public void onHide() {
        // The status event is posted before the base class hides the view.
        EventBus.getDefault().post(new Codes.Status());
        super.onHide();
    }

    @Override
    public void setupListeners() {
        uiTab.setOnClickListener(this);
        loopTab.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        runNumCb.setOnCheckedChangeListener(this);
        runTimeCb.setOnCheckedChangeListener(this);
        repeatCb.setOnCheckedChangeListener(this);

        saveTv.setOnClickListener(this);
        repeatNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text that is exactly "0" is changed: "0" becomes "1", while "05" or "00"
                // stay as typed. The edit fires afterTextChanged again, but "1" no longer matches,
                // so the loop ends.
                if (s.toString().equals("0")) {
                    s.delete(0, 1);
                    s.append("1");
                }
            }
        });
        runTimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the run time, with "10" as the replacement: a typed "0" becomes
                // "10", and the second callback sees "10" and leaves it.
                if (s.toString().equals("0")) {
                    s.delete(0, 1);
                    s.append("10");
                }
            }
        });
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_float_script_set2, this);
        scriptNameTv = (TextView) findViewById(R.id.float_script_name_tv);
        uiTab = (RadioButton) findViewById(R.id.float_set_tv);
        loopTab = (RadioButton) findViewById(R.id.float_loop_tv);
        scriptUiLayout = (LinearLayout) findViewById(R.id.float_script_ui_ly);
        loopLayout = (ScrollView) findViewById(R.id.float_loop_ly);
        repeatNumEt = (EditText) findViewById(R.id.float_set_run_num_et);
        runTimeEt = (EditText) findViewById(R.id.float_set_run_time_et);
        runNumCb = (CheckBox) findViewById(R.id.float_set_run_num_cb);
        runTimeCb = (CheckBox) findViewById(R.id.float_set_run_time_cb);
        repeatCb = (CheckBox) findViewById(R.id.float_set_run_repeat_cb);
        closeIv = (ImageView) findViewById(R.id.float_set_close_iv);
        saveTv = (TextView) findViewById(R.id.float_set_save_tv);

    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        // Sets the inherited layoutParams to centre gravity; the params argument is not touched.
        layoutParams.gravity = Gravity.CENTER;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored, so any tap, even one that unchecks a box, selects that box's run
        // mode.
        int resId = buttonView.getId();
        if (runNumCb.getId() == resId) {
            script.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (runTimeCb.getId() == resId) {
            script.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (repeatCb.getId() == resId) {
            script.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
        updateCheckBoxes(script);
    }

    /**
     * 进行控件的状态更新如果有情况发生变化立马进行刷新
     */
    private void updateCheckBoxes(Script script) {
        // The backgrounds, not the checked state, show the selection: exactly one of the three
        // gets icon_select. Writing the status back to this.script matters only when the argument
        // is another Script; every caller here passes this.script.
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            runNumCb.setBackgroundResource(R.drawable.icon_select);
            runTimeCb.setBackgroundResource(R.drawable.icon_none_select);
            repeatCb.setBackgroundResource(R.drawable.icon_none_select);
            this.script.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_TIME) {
            runNumCb.setBackgroundResource(R.drawable.icon_none_select);
            runTimeCb.setBackgroundResource(R.drawable.icon_select);
            repeatCb.setBackgroundResource(R.drawable.icon_none_select);
            this.script.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            runNumCb.setBackgroundResource(R.drawable.icon_none_select);
            runTimeCb.setBackgroundResource(R.drawable.icon_none_select);
            repeatCb.setBackgroundResource(R.drawable.icon_select);
            this.script.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (uiTab.getId() == resId) {
            showUiTab();
        } else if (loopTab.getId() == resId) {
            // The loop tab switches only while the UI panel is visible, so a tap when the loop
            // panel already shows does nothing.
            if (scriptUiLayout.getVisibility() == View.VISIBLE) {
                showLoopTab();
            }
        } else if (closeIv.getId() == resId) {
            this.onHide();
        } else if (saveTv.getId() == resId) {
            // Saves before hiding, so the ScriptEvent is posted before the Codes.Status event from
            // onHide.
            saveSettings();
            this.onHide();
        }
    }
}
