/*
 * Shows the first consent dialog, which asks the user to accept the user agreement and privacy
 * policy inside a frame sized to 90% by 65% of the screen. A static field keeps at most one
 * instance: the show methods create it only when none is held, and the dismiss override clears it.
 * The agreement text carries two tappable ranges that open the license and privacy policy screens.
 * Agreeing stores a flag in shared preferences, and both buttons dismiss the dialog before
 * reporting CONFIRM_OPERATE or CANCEL_OPERATE to the optional listener.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.user.LicenseFragment;
import com.zalrezo.mobileanjian.vip.fragment.user.PrivacyPolicyFragment;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;

/**
 * 第一次dialog
 **/
public class AgreementPrivacyPolicyFirstDialog extends Dialog implements android.view.View.OnClickListener {

    public static final String TAG = AgreementPrivacyPolicyFirstDialog.class.getSimpleName();
    public static final int CONFIRM_OPERATE = 100;
    public static final int CANCEL_OPERATE = 101;
    /**
     * Preference key that is written as true, in the preference file named by TAG, once the user
     * agrees.
     */
    public static final String HAS_SHOW_AGREEMENT_PRIVACY_POLICY_DIALOG = "has_show_agreement_privacy_policy_dialog";

    /**
     * Holds the showing instance; the show methods set it and dismiss() clears it.
     */
    private static AgreementPrivacyPolicyFirstDialog mInstance;
    private TextView mTvTitle;
    private LinearLayout mLLTopRightImg;
    private View mView;
    private Button mBtnAgree;

    private RelativeLayout mRlBottomLayout;

    private TextView mTvDisagree;
    private String title = "";
    private DialogClickListener mListener;


    private AgreementPrivacyPolicyFirstDialog(Context context, String title) {
        super(context, R.style.Dialog_VA_BG);
        this.title = title;
    }

    private AgreementPrivacyPolicyFirstDialog(Context context, String title, DialogClickListener listener) {
        super(context, R.style.Dialog_VA_BG);
        this.title = title;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // Dim amount 0.8 on a scale where 0 is no dimming and 1 is fully dark; it only takes
        // effect because FLAG_DIM_BEHIND is added below.
        lp.dimAmount = 0.8f;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setView();
    }

    /**
     * Order matters: initView finds the frame views that initAfterView fills, and initAfterView
     * looks up mBtnAgree, which initListener then uses.
     */
    protected void setView() {
        initView();
        initAfterView();
        initListener();
    }

    protected void initListener() {
        mBtnAgree.setOnClickListener(this);
        mTvDisagree.setOnClickListener(this);
        // The top-right view is hidden in initAfterView and has no case in onClick, so this
        // listener does nothing.
        mLLTopRightImg.setOnClickListener(this);
    }


    protected void initView() {
        setContentView(R.layout.dialog_base_style_aggrement_privacy_policy);
        // Sizes the frame from the screen resolution; for example, 1080 x 1920 pixels gives 972 x
        // 1248.
        int width = (int) (AppUtil.getResolution(getContext()).x * BaseDialogVa.SCREEN_WIDTH_PERCENTAGE);
        int height = (int) (AppUtil.getResolution(getContext()).y * BaseDialogVa.SCREEN_HEIGHT_PERCENTAGE);//显示窗口高度

        LinearLayout mLinearRootContainer = findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        mLinearRootContainer.setLayoutParams(params);
        // With a null parent, the content takes the params passed to addView below, which are the
        // frame's own object, so it gets the same width and height plus weight 1.
        mView = LayoutInflater.from(getContext()).inflate(getInflaterLayoutId(), null, false);

        params.gravity = Gravity.CENTER;
        params.weight = 1;
        mLinearRootContainer.addView(mView, params);

        mTvTitle = findViewById(R.id.tv_title_float_va);
        mLLTopRightImg = findViewById(R.id.ll_call_faq_dialog_va);
        mRlBottomLayout = findViewById(R.id.rl_bottom_layout);
        mTvDisagree = findViewById(R.id.tv_disagree);

        // The back key and outside taps cannot close the dialog, so it ends only through the agree
        // or disagree buttons.
        setCancelable(false);
    }

    protected void initAfterView() {
        mRlBottomLayout.setVisibility(View.VISIBLE);
        mLLTopRightImg.setVisibility(View.GONE);
        mTvTitle.setText(title);
        mBtnAgree = mView.findViewById(R.id.btn_agree);
        TextView textView = (TextView) mView.findViewById(R.id.tv_middle_title);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getContext().getString(R.string.agreement_privacy_policy_first_dialog_middle));

        // 单独设置颜色时，不能直接使用ForegroundColorSpan直接面向过去，因为多种颜色会有复用该ForegroundColorSpan情况
        ClickableSpan blueSpanAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityNavigator.startLoadOtherFragmentActivity(getContext(), LicenseFragment.class.getName());
            }
        };
        ClickableSpan blueSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityNavigator.startLoadOtherFragmentActivity(getContext(), PrivacyPolicyFragment.class.getName());
            }
        };
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // The offsets are character positions in the string resource and must be kept in step with
        // its wording; each span starts at the first index and stops before the second.
        builder.setSpan(blueSpanAgreement, 17, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(blueSpanPrivacy, 32, 39, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);

        // TextView copies the builder when setText is called, so the colour spans added after the
        // first setText only show after the second call.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)), 17, 27,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)), 32, 39,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    protected int getInflaterLayoutId() {
        return R.layout.dialog_agreement_privacy_policy_first_layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_disagree:
                disagreeOperate();
                break;
            case R.id.btn_agree:
                agreeOperate();
                break;
        }
    }

    public static void showAgreementPrivacyPolicyFirstDialog(Context context, String title) {
        // A second call while an instance is held does nothing, even with a different title or
        // listener.
        if (mInstance == null) {
            mInstance = new AgreementPrivacyPolicyFirstDialog(context, title);
            mInstance.show();
        }
    }

    public static void showAgreementPrivacyPolicyFirstDialog(Context context, String title, DialogClickListener listener) {
        if (mInstance == null) {
            mInstance = new AgreementPrivacyPolicyFirstDialog(context, title, listener);
            mInstance.show();
        }
    }

    public static boolean isShowingAgreementPrivacyPolicyFirstDialog() {
        return mInstance != null && mInstance.isShowing() ? true : false;
    }

    public static void dismissAgreementPrivacyPolicyFirstDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    /**
     * Clearing mInstance here covers every dismissal path, so the show methods can build a new
     * dialog afterwards.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mInstance = null;
    }

    /**
     * 同意
     */
    private void agreeOperate() {
        // The flag is saved before dismissing, so it is already stored by the time the listener
        // runs.
        SharepreferenceUtil.putSharePreBoolean(getContext(), TAG, HAS_SHOW_AGREEMENT_PRIVACY_POLICY_DIALOG, true);
        // Dismissing first clears mInstance, so a listener can show another dialog from its
        // callback.
        dismissAgreementPrivacyPolicyFirstDialog();
        if (mListener != null) {
            mListener.onClick(CONFIRM_OPERATE);
        }
    }

    /**
     * 不同意
     */
    private void disagreeOperate() {
        // Unlike agreeOperate, no preference is written here.
        dismissAgreementPrivacyPolicyFirstDialog();
        if (mListener != null) {
            mListener.onClick(CANCEL_OPERATE);
        }
    }

    /**
     * Replaces the listener given at construction; with a null listener, clicks only dismiss.
     */
    public void setListener(DialogClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The operate value is CONFIRM_OPERATE after agree and CANCEL_OPERATE after disagree.
     */
    public interface DialogClickListener {
        /**
         * 提供给activity、fragment对话框的点击事件
         */
        void onClick(int operate);

    }

}
