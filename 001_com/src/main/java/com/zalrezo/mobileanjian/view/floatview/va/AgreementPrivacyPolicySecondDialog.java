/*
 * Shows a follow-up, non-cancelable dialog that offers to view the agreement again or to exit. It
 * reuses the base layout of the first agreement dialog with a different body. onCreate dims the
 * window and then runs initView, initAfterView and initListener in that order.
 * showDownloadFeWooDialog creates an instance only while mInstance is null, and the dismiss
 * override clears it. Each button dismisses first and then passes 100 or 101 to the listener; no
 * preference is written here.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;

/**
 * @Details 协议和隐私政策弹框（再看一次或退出应用）
 */

public class AgreementPrivacyPolicySecondDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = AgreementPrivacyPolicySecondDialog.class.getSimpleName();
    /**
     * This has the same value as the first dialog's confirm constant, but the two
     * DialogClickListener interfaces are separate types.
     */
    public static final int LOOK_AGAIN_OPERATE = 100;
    public static final int CANCEL_OPERATE = 101;
    private View mView;
    private String title = "";
    /**
     * 自定义标题
     */
    private TextView mTvTitle;
    /**
     * 自定义顶部右侧（布局、图片）
     */
    private LinearLayout mLLTopRightImg;
    /**
     * 自定义底部布局
     */
    private RelativeLayout mRlBottomLayout;
    /**
     * 取消按钮
     */
    private TextView mTvDisagree;
    /**
     * 再看一次按钮
     */
    private Button mBtnLookAgain;
    private DialogClickListener mListener;
    /**
     * Non-null from showDownloadFeWooDialog until dismiss; while it is set, further show calls do
     * nothing.
     */
    private static AgreementPrivacyPolicySecondDialog mInstance;//单例，显示期间不会重复弹出


    public interface DialogClickListener {
        /**
         * 点击再看一次或者取消
         *
         * @param flag 100代表再看一次，101代表取消
         */
        void onClick(int flag);
    }

    /**
     * 私有化构造器
     *
     * @param context
     * @param title
     */
    private AgreementPrivacyPolicySecondDialog(Context context, String title) {
        super(context, R.style.Dialog_VA_BG);
        this.title = title;
    }

    /**
     * 私有化构造器
     *
     * @param context
     * @param title
     * @param listener
     */
    private AgreementPrivacyPolicySecondDialog(Context context, String title, DialogClickListener listener) {
        super(context, R.style.Dialog_VA_BG);
        this.title = title;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.dimAmount = 0.8f; // 背景暗度
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 背景变暗
        setView();
    }

    /**
     * 设置数据
     */
    protected void setView() {
        // initAfterView and initListener use the views that initView finds, so this order is
        // required.
        initView();
        initAfterView();
        initListener();
    }

    /**
     * 初始化事件
     */
    protected void initListener() {
        mBtnLookAgain.setOnClickListener(this);
        mTvDisagree.setOnClickListener(this);

        mLLTopRightImg.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        setContentView(R.layout.dialog_base_style_aggrement_privacy_policy);

        // Only the width is set, to 90% of the x resolution (1080 gives 972). The height stays as
        // the base layout declares it, unlike the first dialog, which also fixes 65% of the
        // height.
        int width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);//宽度


        LinearLayout mLinearRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
        params.width = width;
        mLinearRootContainer.setLayoutParams(params);

         /* set dialog layout */
        mView = LayoutInflater.from(getContext()).inflate(
                getInflaterLayoutId(), null, false);
        params.gravity = Gravity.CENTER;
        params.weight = 1;
        mLinearRootContainer.addView(mView, params);

        mTvTitle = (TextView) findViewById(R.id.tv_title_float_va);
        mLLTopRightImg = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        mRlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        // The look-again button is in the inflated body, so it is found through mView; the other
        // views come from the base layout.
        mBtnLookAgain = (Button) mView.findViewById(R.id.btn_look_again);
        mTvDisagree = (TextView) findViewById(R.id.tv_disagree);

        // Back presses and outside touches cannot close the dialog; only the two buttons can.
        setCancelable(false);
    }

    /**
     * 数据初始化
     */
    protected void initAfterView() {
        mRlBottomLayout.setVisibility(View.VISIBLE);
        mLLTopRightImg.setVisibility(View.GONE);

        mTvTitle.setText(title);

        // The shared disagree text is relabelled with the exit string, but its click still goes to
        // disagreeOperate.
        mTvDisagree.setText(getContext().getString(R.string.agreement_privacy_policy_second_exit_application));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_look_again:
                lookAgainOperate();
                break;
            case R.id.tv_disagree:
                disagreeOperate();
                break;
            default:
                break;
        }
    }

    protected int getInflaterLayoutId() {
        return R.layout.dialog_agreement_privacy_policy_second_layout;
    }

    /**
     * 显示对话框
     *
     * @param context
     * @param title
     * @param listener
     */
    public static void showDownloadFeWooDialog(Context context, String title, DialogClickListener listener) {
        // A call made while an instance is held is ignored, along with its title and listener.
        if (mInstance == null) {
            mInstance = new AgreementPrivacyPolicySecondDialog(context, title, listener);
            mInstance.show();
        }
    }

    /**
     * 是否正在显示对话框
     *
     * @return
     */
    public static boolean isShowingDownloadFeWooDialog() {
        // Returns false both when no instance exists and when one exists but is not on screen.
        return mInstance != null && mInstance.isShowing();
    }

    /**
     * 隐藏对话框
     */
    public static void dismissDownloadFeWooDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the reference here also covers direct dismiss calls, so the next show call
        // builds a new dialog.
        mInstance = null;
    }

    /**
     * 再看一次按钮操作
     */
    private void lookAgainOperate() {
        //隐藏对话框
        dismissDownloadFeWooDialog();

        //添加点击事件处理
        if (mListener != null) {
            // The dialog is already dismissed and mInstance cleared when this runs, so the
            // listener can show this dialog again as a new instance.
            mListener.onClick(LOOK_AGAIN_OPERATE);
        }
    }

    /**
     * 不同意按钮操作
     */
    private void disagreeOperate() {
        //隐藏对话框
        dismissDownloadFeWooDialog();

        //添加点击事件处理
        if (mListener != null) {
            // This only reports the choice; any exit from the app is left to the listener.
            mListener.onClick(CANCEL_OPERATE);
        }
    }

    /**
     * Replaces the constructor's listener; the new one is used at the next button click.
     */
    public void setListener(DialogClickListener listener) {
        mListener = listener;
    }
}
