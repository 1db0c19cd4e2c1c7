/*
 * Edits how a LorriVikInfo loops: run a set number of times, or repeat. initAfterView loads num
 * and the delay time from the info into the fields and marks the matching checkbox. Checkbox
 * changes update num and the marks through updateCb, and the save button writes the result back
 * with setNum and closes. Every close in this class goes through dismiss, which posts
 * HideSetPointDialogEvent first. A configuration change closes the dialog and opens a new one for
 * the same info, which reloads from it, so unsaved edits are lost.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.va.BaseDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.va.FQADialog;
import com.zalrezo.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * Loop settings for a LorriVikInfo. The choice lives in num: -1 selects repeat, and 1 or more
 * selects a run count.
 */
public class FloatSciptDevClickSetDialog extends BaseDialogVa implements CompoundButton.OnCheckedChangeListener {
    protected ScrollView mLoopLy;

    protected EditText mRunTimeEt, mRunNumEt;
    /**
     * Starts at 1 and is overwritten from the info in initAfterView. A value other than -1 or 1
     * and up makes updateCb change no background.
     */
    private int num = 1;
    protected CheckBox mRunNumCb, mRunRepeatCb;
    protected TextView mSaveTv;

    /**
     * Edited in place: save calls setNum on this same object, so the caller sees the change on the
     * instance it passed in.
     */
    protected LorriVikInfo mScript;

    public FloatSciptDevClickSetDialog(Context context, LorriVikInfo script) {
        super(context);
        mScript = script;
    }

    public static void showDialg(Context context, LorriVikInfo script) {
        new FloatSciptDevClickSetDialog(context, script).show();
        Log.i("SET", "showDialg");
    }

    @Override
    public void initDataBeforView() {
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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (mRunNumCb.getId() == id) {
            // Reads the field at the moment the box changes, and an empty field keeps the previous
            // num. Example: num is -1 from repeat, the count box is tapped with a blank field, num
            // stays -1, and updateCb keeps the repeat mark.
            String index = mRunNumEt.getText().toString().trim();
            if (!StringUtil.isEmpty(index)) {
                num = Integer.parseInt(index);
            }
        } else if (mRunRepeatCb.getId() == id) {
            num = -1;
        }
        updateCb();
    }

    private void updateCb() {
        // 0 or any negative other than -1 matches neither branch and leaves both backgrounds as
        // they were.
        if (num >= 1) {
            mRunNumCb.setBackgroundResource(R.drawable.icon_select);
            mRunRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
        } else if (num == -1) {
            mRunNumCb.setBackgroundResource(R.drawable.icon_none_select);
            mRunRepeatCb.setBackgroundResource(R.drawable.icon_select);
        }
    }

    private static String configJson = "";

    private void save() {
        // Only the -1 branch uses num; otherwise the count comes from the field text at save time.
        // Example: marking the count box with "3", then typing "5", saves 5. A blank field leaves
        // the info's num unchanged.
        if (num == -1) {
            mScript.setNum(num);
        } else {
            String index = mRunNumEt.getText().toString().trim();
            if (!StringUtil.isEmpty(index)) {
                mScript.setNum(Integer.valueOf(index));
            }
        }
    }

    /**
     * The new instance reloads from mScript in initAfterView, so only values already saved carry
     * over.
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
        mRunRepeatCb = (CheckBox) view.findViewById(R.id.float_set_run_repeat_cb);
        mSaveTv = (TextView) findViewById(R.id.float_set_save_tv);
    }

    @Override
    public void dismiss() {
        // Posted before super.dismiss, on every path that closes this dialog through this method:
        // save, close icon, FQA and reopen.
        EventBus.getDefault().post(new FloatControlFunRunClickViewEvent.HideSetPointDialogEvent());
        super.dismiss();
    }

    @Override
    protected void initAfterView() {
        // -1 leaves the count field as laid out instead of writing "-1" into it.
        num = mScript.getNum();
        if (num != -1) {
            mRunNumEt.setText(String.valueOf(num));
        }
        mRunTimeEt.setText(String.valueOf(mScript.getDelayTime()));
        mTvTitle.setText(getContext().getString(R.string.loop));
        mTvBottomBack.setVisibility(View.GONE);
        mLLTopRightImg.setVisibility(View.VISIBLE);
        updateCb();
    }

    @Override
    protected void toCallFQADialog() {
        if (!FQADialog.isShowingFQA()) {
            // Opens FQA and closes this dialog only when no FQA dialog is showing; a second
            // request while one shows does nothing.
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
                // Only the exact text "0" is replaced, so "00" or "05" pass. Editing inside
                // afterTextChanged fires the watcher again, but "1" no longer matches, so it
                // stops.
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
                // Same rule for the delay field, with "0" turned into "10"; other values below 10,
                // such as "5", are left as typed.
                if (editable.toString().equals("0")) {
                    editable.delete(0, 1);
                    editable.append("10");// 最低10
                }
            }
        });

    }
}
