/*
 * Lets the user pick how the current script loops, then starts it, from a float dialog built on
 * BaseDialogVa. On layout, initAfterView copies the float type from ScriptRunHelp into
 * StartScriptManager, loads the shared Script from ScripDateManager and shows its repeat count and
 * loop mode. The two check boxes only change the mode stored on that Script. The start button
 * saves the typed count, writes the Script out through ScriptHelpManager, runs it for the OWN_RUN
 * float type and closes the dialog. The static helpers build a dialog only when mInstance is null,
 * and dismiss clears it again.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.suplus.StartScriptManager;

/**
 * <p>ClassName：CirculationDialogVa</p>
 * <p>ClassDescription：脚本循环设置</p>
 */

public class CirculationDialogVa extends BaseDialogVa implements CompoundButton.OnCheckedChangeListener {
    /**
     * CirculationDialogVa 的实例对象
     **/
    private static CirculationDialogVa mInstance;

    /**
     * 设置运行次数控件
     **/
    private CheckBox scriptNumberCb;

    /**
     * 运行次数输入框
     **/
    private EditText mEdRunCount;

    /**
     * 设置重复运行次数控件
     **/
    private CheckBox scriptRepeatCb;

    /**
     * 运行脚本按钮
     **/
    private TextView mTvStartScript;

    /**
     * 脚本信息实体类
     **/
    private Script script;

    public CirculationDialogVa(Context context) {
        super(context);
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.float_circulation_content_layout;
    }

    @Override
    protected void initAfterView() {
        // The start click later switches on StartScriptManager's mFloatType, so the value must be
        // copied here before the user can press start.
        StartScriptManager.getInstance().mFloatType = ScriptRunHelp.getInstance().getmFloatType();
        mLLTopRightImg.setVisibility(View.VISIBLE);
        mEdRunCount = (EditText) view.findViewById(R.id.fsc_number_et);
        scriptNumberCb = (CheckBox) view.findViewById(R.id.fsc_number_cb);
        scriptRepeatCb = (CheckBox) view.findViewById(R.id.fsc_repeat_cb);
        mTvStartScript = (TextView) view.findViewById(R.id.tv_circulation_start_btn);
        mTvTitle.setText(R.string.script_circulation);

        // The dialog edits this shared Script in place; the mode and count set here are what
        // witePROPFile writes and what ScriptRunHelp runs.
        script = ScripDateManager.getInstance().getScript();
        // Concatenating with an empty string turns the stored count into text, so a stored 3 shows
        // as "3".
        mEdRunCount.setText(script.getRepeat() + "");
        updateCheckBox();
    }

    @Override
    protected void backPress() {
        // Returns to the app first, then dismisses, which also clears mInstance.
        Util.backAPP(getContext());
        dismissCirculationSetting();
    }

    @Override
    protected void toCallFQADialog() {
        // The FAQ is opened with CIRCULATION_SETTING_VALUE, so its back action reopens
        // ScriptSettingDialogVa with argument 0 rather than this dialog; this one closes only when
        // a new FAQ is actually shown.
        if (!FQADialog.isShowingFQA()) {
            FQADialog.showFQA(getContext(), FQADialog.CIRCULATION_SETTING_VALUE);
            dismissCirculationSetting();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored, so every toggle of a box, on or off, selects that box's mode; the
        // other box is always drawn as unselected.
        switch (buttonView.getId()) {
            // 脚本运行次数控件
            case R.id.fsc_number_cb:
                scriptNumberCb.setBackgroundResource(R.drawable.icon_select);
                scriptRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
                script.setSetStatue(ScriptSetStatue.RUN_NUM);
                break;

            // 脚本重复运行次数控件
            case R.id.fsc_repeat_cb:
                scriptNumberCb.setBackgroundResource(R.drawable.icon_none_select);
                scriptRepeatCb.setBackgroundResource(R.drawable.icon_select);
                script.setSetStatue(ScriptSetStatue.RUN_REPEAT);
                break;
        }
    }

    /**
     * 通过脚本循环设置的状态设置checkbox
     */
    private void updateCheckBox() {
        // A status other than RUN_NUM or RUN_REPEAT leaves both backgrounds as the layout defines
        // them.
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
                // Blank input means one run. Non-digits or out-of-range values such as
                // "3000000000" keep the previous count.
                String s = mEdRunCount.getText().toString().trim();
                // For example "  12 " becomes "12" after trim and is stored as 12; "-2" also
                // parses and is stored as -2, since no range check follows.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        script.setRepeat(Integer.parseInt(s));
                    } catch (NumberFormatException e) {
                        // Text that is not an int keeps the previous count.
                    }
                } else {
                    script.setRepeat(1);
                }
                // The Script is written after the count is updated, so the written data holds the
                // new count and mode even when no run starts below.
                ScriptHelpManager.getInstance().witePROPFile(script);
                // Only OWN_RUN starts a run here; any other float type just saves and closes.
                switch (StartScriptManager.getInstance().mFloatType) {
                    case OWN_RUN:
                        ScriptRunHelp.getInstance().runScript();
                        break;
                }
                dismissCirculationSetting();
            }
        });
    }

    public static void showVaLoading(Context mContext) {
        // A call while a dialog already exists is ignored, so the first caller's context stays in
        // use.
        if (mInstance == null) {
            mInstance = new CirculationDialogVa(mContext);
            mInstance.show();
        }
    }


    public static boolean isShowingVaLoading() {
        // mInstance can be set while the dialog is not showing, so both are checked.
        return mInstance != null && mInstance.isShowing();
    }

    public static void dismissCirculationSetting() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clearing mInstance after super.dismiss lets the next showVaLoading build a fresh dialog;
        // the static dismiss helper and the other close paths all end here.
        super.dismiss();
        mInstance = null;
    }

}
