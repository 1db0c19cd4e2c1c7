/*
 * Dialog for editing the delay time of one LorriVikInfo. It shows the item's index and current
 * delay, then opens the keyboard shortly after showing. On confirm it parses the text, writes the
 * new delay into the object and saves it through FloatDevDataManager; cancel only closes the
 * dialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatDevDataManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.util.ScreenUtil;

public class FloatDevSetDialog extends BaseDialog implements View.OnClickListener {
    private TextView mSureBtn;
    private TextView mCancleBtn;
    private EditText mEdDevSet;

    private Context mContext;
    private LorriVikInfo mLorriVikInfo;

    private TextView mTVDevAction;

    public static void showDialg(Context context, LorriVikInfo lorriVikInfo) {
        FloatDevSetDialog dialog = new FloatDevSetDialog(context, lorriVikInfo);
        dialog.show();
    }

    public FloatDevSetDialog(Context context, LorriVikInfo lorriVikInfo) {
        super(context);
        this.mContext = context;
        this.mLorriVikInfo = lorriVikInfo;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.view_float_dev_set);

        mSureBtn = (TextView) findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) findViewById(R.id.p_cancel_btn);
        mTVDevAction = (TextView) findViewById(R.id.tv_quick_dev_action);
        mEdDevSet = (EditText) findViewById(R.id.ed_quick_dev_set);
        // The label and text come from the LorriVikInfo passed to the constructor, which must be
        // non-null by the time onCreate runs.
        mTVDevAction.setText("当前：动作" + mLorriVikInfo.getIndex());
        mEdDevSet.setText(mLorriVikInfo.getDelayTime() + "");
        // Puts the cursor after the existing digits, e.g. after "500" at position 3.
        mEdDevSet.setSelection(mEdDevSet.getText()
                .length());
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // BaseDialog.onCreate sets the width again after setView returns, using the real screen
        // width, so that is the width the window ends with.
        p.width = ScreenUtil.getCurrentScreenWidth(mContext);
        getWindow().setAttributes(p);
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mSureBtn.getId() == id) {
            String delayTimeStr = mEdDevSet.getText()
                    .toString()
                    .trim();
            // Blank or whitespace-only input returns without dismissing, so the dialog stays open
            // and nothing is saved.
            if (TextUtils.isEmpty(delayTimeStr)) {
                return;
            }
            // The caller's LorriVikInfo is changed in place, then stored under its own index.
            int delayTime;
            try {
                // A sign is accepted, so "-200" parses to -200; text such as "1.5", or a value
                // past Integer.MAX_VALUE, throws and leaves the object untouched.
                delayTime = Integer.parseInt(delayTimeStr);
            } catch (NumberFormatException e) {
                return;
            }
            mLorriVikInfo.setDelayTime(delayTime);
            FloatDevDataManager.getInstance().updateDevData(mLorriVikInfo.getIndex(),mLorriVikInfo);
            dismiss();
        } else if (mCancleBtn.getId() == id) {
            dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        // mEdDevSet is assigned in setView, which runs inside super.show() on the first show, so
        // super.show() must come first; the keyboard request then runs 300 ms later.
        mEdDevSet.postDelayed(() -> KeyboardUtils.showSoftInput(FloatDevSetDialog.this.mEdDevSet), 300);
    }
}
