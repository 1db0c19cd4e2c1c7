/*
 * A floating dialog where the user picks whether a script runs a set number of times or repeats,
 * enters the count and starts it. On creation, initAfterView copies the float type into
 * StartScriptManager. It then loads the Script from ScripDateManager and fills the count field and
 * the checkbox backgrounds from it. The two checkboxes write the chosen mode into that Script. The
 * start button stores the count, passes the Script to ScriptHelpManager.witePROPFile, runs it only
 * for the OWN_RUN float type, and closes. showVaLoading builds a dialog only while mInstance is
 * null, and dismiss clears it.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;

/**
 * 脚本循环设置的弹框
 */
public class CirculationDialogVa extends BaseDialogVa implements CompoundButton.OnCheckedChangeListener {
    /**
     * CheckBox，EditText,Button
     */
    private CheckBox scriptNumberCb, scriptRepeatCb;
    private EditText mEdRunCount;
    private TextView mTvStartScript;
    /**
     * 脚本实体类
     */
    private Script script;
    /**
     * Dialog used by the static helpers: showVaLoading sets it, and dismiss sets it back to null,
     * so it is null when no dialog was opened that way or the last one was dismissed.
     */
    private static CirculationDialogVa mInstance;

    public CirculationDialogVa(Context context) {
        super(context);
    }

    @Override
    protected void initAfterView() {
        // This must be copied before the start button can be tapped, because the click handler
        // reads the float type from StartScriptManager, not from ScriptRunHelp.
        StartScriptManager.getInstance().mFloatType = ScriptRunHelp.getInstance().getmFloatType();
        mLLTopRightImg.setVisibility(View.VISIBLE);
        mEdRunCount = (EditText) view.findViewById(R.id.fsc_number_et);
        scriptNumberCb = (CheckBox) view.findViewById(R.id.fsc_number_cb);
        scriptRepeatCb = (CheckBox) view.findViewById(R.id.fsc_repeat_cb);
        mTvStartScript = (TextView) view.findViewById(R.id.tv_circulation_start_btn);
        mTvTitle.setText(R.string.script_circulation);
        // Later mode and count changes are written into this Script object, and the start button
        // passes the same object to ScriptHelpManager.
        script = ScripDateManager.getInstance().getScript();
        // Concatenating with an empty string turns the int count into text, so a stored repeat of
        // 5 shows as "5".
        mEdRunCount.setText("" + script.getRepeat());
        updateCheckBox();
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.float_circulation_content_layout;
    }

    @Override
    protected void backPress() {
        // The dialog returns to the app first and then closes through the static helper, which
        // acts on mInstance.
        Util.backAPP(getContext());
        dismissCirculationSetting();
    }

    @Override
    protected void toCallFQADialog() {
        // The FAQ dialog opens, and this dialog closes, only when no FAQ dialog is already
        // showing; otherwise the tap does nothing.
        if (!FQADialog.isShowingFQA()) {
            FQADialog.showFQA(getContext(), 0);
            dismissCirculationSetting();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The selection is shown only by background drawables and isChecked is ignored, so
        // toggling a box either way selects that box's mode.
        switch (buttonView.getId()) {
            case R.id.fsc_number_cb:
                scriptNumberCb.setBackgroundResource(R.drawable.icon_select);
                scriptRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
                script.setSetStatue(ScriptSetStatue.RUN_NUM);
                break;
            case R.id.fsc_repeat_cb:
                scriptNumberCb.setBackgroundResource(R.drawable.icon_none_select);
                scriptRepeatCb.setBackgroundResource(R.drawable.icon_select);
                script.setSetStatue(ScriptSetStatue.RUN_REPEAT);
                break;
            default:
                break;
        }
    }

    /**
     * When the stored mode is neither RUN_NUM nor RUN_REPEAT, this method leaves both backgrounds
     * as the layout set them.
     */
    private void updateCheckBox() {
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            scriptNumberCb.setBackgroundResource(R.drawable.icon_select);
            scriptRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            scriptNumberCb.setBackgroundResource(R.drawable.icon_none_select);
            scriptRepeatCb.setBackgroundResource(R.drawable.icon_select);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        scriptNumberCb.setOnCheckedChangeListener(this);
        scriptRepeatCb.setOnCheckedChangeListener(this);
        mTvStartScript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text decides the count: "12" sets 12, blank text sets 1, and text
                // that does not parse as an int, such as "abc" or a number past int range, keeps
                // the earlier count.
                String count = mEdRunCount.getText().toString().trim();
                if (!TextUtils.isEmpty(count)) {
                    try {
                        script.setRepeat(Integer.parseInt(count));
                    } catch (NumberFormatException e) {
                        // Text that is not an int keeps the previous count.
                    }
                } else {
                    script.setRepeat(1);
                }
                // The Script is written out on every start, even when the float type below does
                // not run it here.
                ScriptHelpManager.getInstance().witePROPFile(script);
                // Only OWN_RUN starts the script from this dialog; any other float type just saves
                // the settings and closes.
                switch (StartScriptManager.getInstance().mFloatType) {
                    case OWN_RUN:
                        ScriptRunHelp.getInstance().runScript();
                        break;
                    default:
                        break;
                }
                dismissCirculationSetting();
            }
        });
    }

    /**
     * A new dialog is built only when none is tracked, so a second call while one is open does
     * nothing and its context is ignored.
     */
    public static void showVaLoading(Context context) {
        if (mInstance == null) {
            mInstance = new CirculationDialogVa(context);
            mInstance.show();
        }
    }

    public static boolean isShowingVaLoading() {
        return mInstance != null && mInstance.isShowing();
    }

    public static void dismissCirculationSetting() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    /**
     * Clearing mInstance after the dialog closes lets the next showVaLoading call build a fresh
     * dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mInstance = null;
    }
}
