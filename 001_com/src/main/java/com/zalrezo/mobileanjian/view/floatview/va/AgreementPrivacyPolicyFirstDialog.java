/*
 * Shows one non-cancelable dialog that asks the user to accept the license and privacy policy,
 * with two tappable links in its body text. onCreate dims the window and then runs initView,
 * initAfterView and initListener in that order, because each later step uses views that an earlier
 * step looks up. The static show methods build a dialog only while the static mInstance is null,
 * and the dismiss override clears it again, so these methods never stack a second copy while one
 * is held. Agreeing stores a true flag in shared preferences. Each button dismisses the dialog
 * first and then reports 100 or 101 to the optional listener.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.fragment.user.LicenseFragment;
import com.zalrezo.mobileanjian.vip.fragment.user.PrivacyPolicyFragment;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;

/**
 * @Details 协议和隐私政策弹框
 */

public class AgreementPrivacyPolicyFirstDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = AgreementPrivacyPolicyFirstDialog.class.getSimpleName();
    public static final int CONFIRM_OPERATE = 100;
    public static final int CANCEL_OPERATE = 101;

    /**
     * Preference key under which agreeOperate stores true; disagreeing writes nothing under it.
     */
    public static final String HAS_SHOW_AGREEMENT_PRIVACY_POLICY_DIALOG = "has_show_agreement_privacy_policy_dialog";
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
     * 确定按钮
     */
    private Button mBtnAgree;
    private DialogClickListener mListener;
    /**
     * Set by the show methods and cleared in dismiss; a show call made while it is non-null does
     * nothing.
     */
    private static AgreementPrivacyPolicyFirstDialog mInstance;//单例，显示期间不会重复弹出


    public interface DialogClickListener {
        /**
         * 点击确定或者取消
         *
         * @param flag 100代表确定，101代表取消
         */
        void onClick(int flag);
    }

    /**
     * 私有化构造器
     *
     * @param context
     * @param title
     */
    private AgreementPrivacyPolicyFirstDialog(Context context, String title) {
        // The constructors are private, so the static show methods are the only way in and
        // mInstance always tracks the created dialog.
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
    private AgreementPrivacyPolicyFirstDialog(Context context, String title, DialogClickListener listener) {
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
        // This order is required: initAfterView uses mView and the views found by initView, and
        // initListener needs mBtnAgree, which initAfterView looks up.
        initView();
        initAfterView();
        initListener();
    }

    /**
     * 初始化事件
     */
    protected void initListener() {
        mBtnAgree.setOnClickListener(this);
        mTvDisagree.setOnClickListener(this);

        mLLTopRightImg.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        setContentView(R.layout.dialog_base_style_aggrement_privacy_policy);

        // Sizes the root container from the resolution AppUtil returns; for example, 1080×1920
        // gives 972 wide and 1248 high after the int cast drops fractions.
        int width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);//宽度
        int height = (int) (AppUtil.getResolution(getContext()).y * 0.65f);//高度


        LinearLayout mLinearRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        mLinearRootContainer.setLayoutParams(params);

         /* set dialog layout */
        mView = LayoutInflater.from(getContext()).inflate(
                getInflaterLayoutId(), null, false);
        // The inflated body is added with the same width and height, centered, with weight 1.
        params.gravity = Gravity.CENTER;
        params.weight = 1;
        mLinearRootContainer.addView(mView, params);

        // These views come from the base layout. The agree button lives in the inflated body, so
        // initAfterView finds it through mView.
        mTvTitle = (TextView) findViewById(R.id.tv_title_float_va);
        mLLTopRightImg = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        mRlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        mTvDisagree = (TextView) findViewById(R.id.tv_disagree);

        // Back presses and outside touches cannot close the dialog; only the two buttons close it,
        // through dismiss.
        setCancelable(false);
    }

    /**
     * 数据初始化
     */
    protected void initAfterView() {
        mRlBottomLayout.setVisibility(View.VISIBLE);
        mLLTopRightImg.setVisibility(View.GONE);

        mTvTitle.setText(title);

        mBtnAgree = (Button) mView.findViewById(R.id.btn_agree);
        final TextView mtvMiddleTitle = (TextView) mView.findViewById(R.id.tv_middle_title);
        final SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(getContext().getString(R.string.agreement_privacy_policy_first_dialog_middle));

        ClickableSpan firstClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtil.toLoadOtherFragmentActivity(getContext(), LicenseFragment.class.getName());
            }
        };
        ClickableSpan secondClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtil.toLoadOtherFragmentActivity(getContext(), PrivacyPolicyFragment.class.getName());
            }
        };
        // LinkMovementMethod is what lets the ClickableSpans respond to taps.
        mtvMiddleTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The numbers are character offsets into the string resource, with the start inclusive and
        // the end exclusive. If the wording changes, these ranges must move with it, or the links
        // will cover other characters. An end past the text length makes setSpan throw.
        spannable.setSpan(firstClickableSpan, 17, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(secondClickableSpan, 32, 39, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mtvMiddleTitle.setText(spannable);

        //获取颜色资源时，优先使用该方法
        ForegroundColorSpan firstForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue));
        spannable.setSpan(firstForegroundColorSpan, 17, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan secondForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue));
        spannable.setSpan(secondForegroundColorSpan, 32, 39, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text is set again so that what is shown carries the color spans, which were added
        // after the first setText, as well as the click spans.
        mtvMiddleTitle.setText(spannable);
    }


    @Override
    public void onClick(View v) {
        // The top-right area also sends its clicks here, but they fall to the default case.
        switch (v.getId()) {
            case R.id.btn_agree:
                agreeOperate();
                break;
            case R.id.tv_disagree:
                disagreeOperate();
                break;
            default:
                break;
        }
    }

    protected int getInflaterLayoutId() {
        return R.layout.dialog_agreement_privacy_policy_first_layout;
    }

    /**
     * 显示对话框
     *
     * @param context
     * @param title
     */
    public static void showAgreementPrivacyPolicyFirstDialog(Context context, String title) {
        // A call made while a dialog is held is ignored, together with its title.
        if (mInstance == null) {
            mInstance = new AgreementPrivacyPolicyFirstDialog(context, title);
            mInstance.show();
        }
    }

    /**
     * 显示对话框
     *
     * @param context
     * @param title
     * @param listener
     */
    public static void showAgreementPrivacyPolicyFirstDialog(Context context, String title, DialogClickListener listener) {
        if (mInstance == null) {
            mInstance = new AgreementPrivacyPolicyFirstDialog(context, title, listener);
            mInstance.show();
        }
    }

    /**
     * 是否正在显示对话框
     *
     * @return
     */
    public static boolean isShowingAgreementPrivacyPolicyFirstDialog() {
        // Returns false both when no instance exists and when one exists but is not on screen.
        return mInstance != null && mInstance.isShowing();
    }

    /**
     * 隐藏对话框
     */
    public static void dismissAgreementPrivacyPolicyFirstDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The static reference is cleared here, not only in the static dismiss method, so a direct
        // dismiss call also frees it and the next show call can build a new dialog.
        mInstance = null;
    }

    /**
     * 同意按钮操作
     */
    private void agreeOperate() {
        // The flag is written before the dialog closes and before the listener runs.
        SharepreferenceUtil.putSharePreBoolean(getContext(), TAG, HAS_SHOW_AGREEMENT_PRIVACY_POLICY_DIALOG, true);
        //隐藏对话框
        dismissAgreementPrivacyPolicyFirstDialog();

        //添加点击事件处理
        if (mListener != null) {
            // The listener runs after mInstance is cleared, so it can open a new dialog through
            // the show methods.
            mListener.onClick(CONFIRM_OPERATE);
        }
    }

    /**
     * 不同意按钮操作
     */
    private void disagreeOperate() {

        //隐藏对话框
        dismissAgreementPrivacyPolicyFirstDialog();

        //添加点击事件处理
        if (mListener != null) {
            // Nothing is stored on disagree, so the preference key keeps whatever value it had
            // before.
            mListener.onClick(CANCEL_OPERATE);
        }
    }

    /**
     * Replaces any listener given to the constructor; the new one is used at the next button
     * click.
     */
    public void setListener(DialogClickListener listener) {
        mListener = listener;
    }
}
