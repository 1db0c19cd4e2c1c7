/*
 * Holds the loop settings of one script in a LinearLayout: a repeat count field, a run time field
 * and three checkboxes that pick the run mode. setInfo must be called before any other use,
 * because script is null until then. It fills the widgets from the script and only then attaches
 * the listeners. Checkbox taps set the run mode directly on the passed Script, but this class
 * never reads the two text fields back into it.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.script.helper.ScriptHelpManager;

public class FloatScriptSetItem extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    public Script script;
    public ScriptHelpManager uiHelper;

    public EditText repeatNumEt;
    public EditText runTimeEt;

    public CheckBox runNumCb;
    public CheckBox runTimeCb;
    public CheckBox repeatCb;
    public Context context;


    public FloatScriptSetItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Runs before addListeners in setInfo, so a stored 0 shows as 0 and the text watchers do not
     * rewrite it.
     */
    public void bindValues() {
        uiHelper = new ScriptHelpManager();
        repeatNumEt.setText(String.valueOf(script.getRepeat()));
        runTimeEt.setText(String.valueOf(script.getDuration()));
        updateCheckBoxes(script);
    }


    /**
     * Each call attaches another pair of text watchers and resets the checkbox listeners; setInfo
     * calls it every time it runs.
     */
    public void addListeners() {
        runNumCb.setOnCheckedChangeListener(this);
        runTimeCb.setOnCheckedChangeListener(this);
        repeatCb.setOnCheckedChangeListener(this);
        repeatNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly "0" becomes "1" ("05" is left as typed); the nested callback then sees
                // "1" and stops.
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
                // Exactly "0" becomes "10" for the run time; the nested callback then sees "10"
                // and stops.
                if (s.toString().equals("0")) {
                    s.delete(0, 1);
                    s.append("10");
                }
            }
        });
    }

    /**
     * Runs from the constructor, so the widget fields are set before setInfo can use them.
     */
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.dialog_float_record_set2, this);

        repeatNumEt = (EditText) findViewById(R.id.float_set_run_num_et);
        runTimeEt = (EditText) findViewById(R.id.float_set_run_time_et);
        runNumCb = (CheckBox) findViewById(R.id.float_set_run_num_cb);
        runTimeCb = (CheckBox) findViewById(R.id.float_set_run_time_cb);
        repeatCb = (CheckBox) findViewById(R.id.float_set_run_repeat_cb);

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored: any tap on a box, including one that unchecks it, selects that
        // box's mode.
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

    public void setInfo(Script script) {
        this.script = script;
        bindValues();
        addListeners();
    }

    /**
     * Only the backgrounds mark the chosen mode, one icon_select and two icon_none_select; a
     * status outside the three leaves them unchanged.
     */
    private void updateCheckBoxes(Script script) {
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

}
