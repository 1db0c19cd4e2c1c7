/*
 * Shows the follow-up consent dialog, with a look-again button and an exit-application choice, in
 * the same framed layout as the first consent dialog but with only its width fixed. A static field
 * keeps at most one instance, created by showDownloadFeWooDialog and cleared by the dismiss
 * override. Each button dismisses the dialog and then reports LOOK_AGAIN_OPERATE or CANCEL_OPERATE
 * to the optional listener; nothing is stored.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;

/**
 * 第二次dialog
 **/
public class AgreementPrivacyPolicySecondDialog extends Dialog implements android.view.View.OnClickListener {

    public static final String TAG = AgreementPrivacyPolicySecondDialog.class.getSimpleName();

    /**
     * These values match CONFIRM_OPERATE and CANCEL_OPERATE in the first dialog, but each dialog
     * reports through its own listener interface.
     */
    public static final int LOOK_AGAIN_OPERATE = 100;
    public static final int CANCEL_OPERATE = 101;

    private static AgreementPrivacyPolicySecondDialog mInstance;
    private TextView mTvTitle;
    private LinearLayout mLLTopRightImg;
    private View mView;
    private Button mBtnLookAgain;

    private RelativeLayout mRlBottomLayout;
    private TextView mTvDisagree;
    private String title = "";
    private DialogClickListener mListener;


    private AgreementPrivacyPolicySecondDialog(Context context, String title) {
        super(context, R.style.Dialog_VA_BG);
        this.title = title;
    }

    private AgreementPrivacyPolicySecondDialog(Context context, String title, DialogClickListener listener) {
        super(context, R.style.Dialog_VA_BG);
        this.title = title;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.dimAmount = 0.8f;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setView();
    }

    /**
     * initView must run first: it finds mBtnLookAgain and the frame views that the next two steps
     * use.
     */
    protected void setView() {
        initView();
        initAfterView();
        initListener();
    }

    protected void initListener() {
        mBtnLookAgain.setOnClickListener(this);
        mTvDisagree.setOnClickListener(this);
        mLLTopRightImg.setOnClickListener(this);
    }

    protected void initView() {
        setContentView(R.layout.dialog_base_style_aggrement_privacy_policy);
        // Only the width is set, at 90% of the screen, e.g. 972 pixels on a 1080-wide screen; the
        // height comes from the layout.
        int width = (int) (AppUtil.getResolution(getContext()).x * BaseDialogVa.SCREEN_WIDTH_PERCENTAGE);

        LinearLayout mLinearRootContainer = findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
        params.width = width;
        mLinearRootContainer.setLayoutParams(params);
        mView = LayoutInflater.from(getContext()).inflate(getInflaterLayoutId(), null, false);

        params.gravity = Gravity.CENTER;
        params.weight = 1;
        mLinearRootContainer.addView(mView, params);

        mTvTitle = findViewById(R.id.tv_title_float_va);
        mLLTopRightImg = findViewById(R.id.ll_call_faq_dialog_va);
        mRlBottomLayout = findViewById(R.id.rl_bottom_layout);
        // The button lives in the inflated content, so it is looked up on mView rather than on the
        // frame.
        mBtnLookAgain = mView.findViewById(R.id.btn_look_again);
        mTvDisagree = findViewById(R.id.tv_disagree);

        // The back key and outside taps are ignored; the dialog closes only through its two
        // buttons.
        setCancelable(false);
    }

    protected void initAfterView() {
        mRlBottomLayout.setVisibility(View.VISIBLE);
        mLLTopRightImg.setVisibility(View.GONE);
        mTvTitle.setText(title);
        // Relabels the shared disagree view as the exit-application choice.
        mTvDisagree.setText(getContext().getString(R.string.agreement_privacy_policy_second_exit_application));
    }


    protected int getInflaterLayoutId() {
        return R.layout.dialog_agreement_privacy_policy_second_layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_disagree:
                disagreeOperate();
                break;
            case R.id.btn_look_again:
                lookAgainOperate();
                break;
        }
    }

    public static void showDownloadFeWooDialog(Context context, String title, DialogClickListener listener) {
        // Does nothing while an instance is held, so the first call's title and listener win.
        if (mInstance == null) {
            mInstance = new AgreementPrivacyPolicySecondDialog(context, title, listener);
            mInstance.show();
        }
    }

    public static boolean isShowingDownloadFeWooDialog() {
        return mInstance != null && mInstance.isShowing() ? true : false;
    }

    public static void dismissDownloadFeWooDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clearing mInstance on every dismissal lets showDownloadFeWooDialog build a new dialog
        // later.
        super.dismiss();
        mInstance = null;
    }


    private void lookAgainOperate() {
        // The dialog is dismissed before the callback, so the listener may show this dialog again
        // from inside it.
        dismissDownloadFeWooDialog();
        if (mListener != null) {
            mListener.onClick(LOOK_AGAIN_OPERATE);
        }
    }

    /**
     * Reports CANCEL_OPERATE; what exiting means is left to the listener.
     */
    private void disagreeOperate() {
        dismissDownloadFeWooDialog();
        if (mListener != null) {
            mListener.onClick(CANCEL_OPERATE);
        }
    }

    public void setListener(DialogClickListener listener) {
        this.mListener = listener;
    }

    public interface DialogClickListener {
        /**
         * 提供给activity、fragment对话框的点击事件
         */
        void onClick(int operate);

    }

}
