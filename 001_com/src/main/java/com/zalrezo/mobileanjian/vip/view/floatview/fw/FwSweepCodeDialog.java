/*
 * Shows a bottom-anchored dialog where the user types a six-character code, checks it locally and
 * hands a valid code to the presenter it was given. One instance is tracked in a static field.
 * showDialog creates and shows a dialog only when none exists, and dismiss clears the field so
 * that the next showDialog call can build a fresh one.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.fw.FindSweepCodePresenter;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.util.ToastUtil;

public class FwSweepCodeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Holds the one live dialog. It is set in showDialog and cleared in dismiss, and while it is
     * non-null further showDialog calls do nothing.
     */
    private static FwSweepCodeDialog mDialog;
    private TextView mTvOpen;
    private EditText mEtInputCode;
    private FindSweepCodePresenter sweepCodePresenter;
    private static final int EXTRACTION_CODE_LENGTH = 6;

    private FwSweepCodeDialog(Context context, FindSweepCodePresenter sweepCodePresenter) {
        super(context, R.style.Theme_Dialog);
        this.sweepCodePresenter = sweepCodePresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fw_sweep_code);
        setBlurEffect(0.1f);
        setDialogSize();
        initView();
        initListener();
    }

    @Override
    protected void setDialogSize() {
        //设置布局位置
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Bottom gravity with full width and wrapped height lays the dialog along the screen's
            // lower edge.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
        }
    }

    private void initListener() {
        mTvOpen.setOnClickListener(this);
    }

    private void initView() {
        mTvOpen = (TextView) findViewById(R.id.tv_open_sweep_code);
        mEtInputCode = (EditText) findViewById(R.id.et_input_code);
    }

    public static void showDialog(Context context, FindSweepCodePresenter sweepCodePresenter) {
        // Calls made while a dialog is already tracked are ignored, along with the context and
        // presenter they pass.
        if (mDialog == null) {
            mDialog = new FwSweepCodeDialog(context, sweepCodePresenter);
            mDialog.show();
        }
    }

    public static boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static reference after dismissing lets showDialog create a new dialog
        // later, and makes isShowDialog report false.
        mDialog = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_open_sweep_code) {
            LogUtils.logError("FwSweepCodeDialog tv_");
            // The input is trimmed before checking. For example, " 12345 " counts as five
            // characters and gets the length-error toast, while "ab12cd" passes.
            String inputDatas = mEtInputCode.getText().toString().trim();
            if (TextUtils.isEmpty(inputDatas)) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.fw_sweep_code_input));
            } else if (inputDatas.length() != EXTRACTION_CODE_LENGTH) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.fw_extraction_code_error));
            } else {
                // Only a code of exactly EXTRACTION_CODE_LENGTH characters reaches here. isLock is
                // cleared on the presenter before inputKey receives the code.
                sweepCodePresenter.isLock = false;
                sweepCodePresenter.inputKey(inputDatas);
            }
        }
    }

    @Override
    public void show() {
        // The window animation is set before super.show so that it applies to this showing.
        if(getWindow() != null) {
            getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        }
        super.show();
    }
}
