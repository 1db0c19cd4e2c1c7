/*
 * First-step privacy dialog that asks the user to agree to the terms, with clickable links in its
 * body that open the user agreement and privacy policy pages in WebViewActivity. The first show
 * runs onCreate, which dims and centers the window and calls init: initLayout builds the frame,
 * bindText fills the texts and finds the agree button, and bindClicks wires the buttons, so
 * bindClicks must come after bindText. Agreeing stores SHOWN_KEY as true through PrefsUtil before
 * closing, and each choice reports RESULT_AGREE or RESULT_DISAGREE to the callback. One instance
 * is held statically between show and dismiss.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;

import app.util2.PrefsUtil;
import app.util2.ScreenUtils;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener
{
    public String message = "";
    public View contentView;
    public LinearLayout faqLayout;

    public TextView titleView;
    public TextView disagreeView;
    public static final String TAG = PrivacyPolicyDialog.class.getSimpleName();
    public RelativeLayout bottomLayout;
    public Button agreeButton;
    /**
     * Stored as true only on agreement; disagreeing writes nothing.
     */
    public static final String SHOWN_KEY = "has_show_agreement_privacy_policy_dialog";
    public static final int RESULT_AGREE = 100;
    public static final int RESULT_DISAGREE = 101;


    public static PrivacyPolicyDialog instance;

    public PrivacyPolicyCallback callback;

    public PrivacyPolicyDialog(Context context, String message)
    {
        super(context, R.style.Dialog_VA_BG);
        this.message = message;
    }

    /**
     * Opens the dialog with no callback, so the choices only close it; agreeing still records
     * SHOWN_KEY.
     */
    public static void show(Context context, String message)
    {
        if(instance == null) {
            instance = new PrivacyPolicyDialog(context, message);
            instance.show();
        }
    }

    public PrivacyPolicyDialog(Context context, String message, PrivacyPolicyCallback callback)
    {
        super(context, R.style.Dialog_VA_BG);

        this.message = message;
        this.callback = callback;

    }

    /**
     * Like the other show, does nothing while an instance is held, and the callback given to an
     * ignored call is dropped.
     */
    public static void show(Context context, String message, PrivacyPolicyCallback callback)
    {
        if(instance == null) {
            instance = new PrivacyPolicyDialog(context,message, callback);
            instance.show();
        }
    }

    public void setCallback(PrivacyPolicyCallback callback)
    {
        this.callback = callback;
    }

    private void onAgree()
    {
        // The flag is written before dismissing and before the callback, so it is stored even if
        // the callback fails.
        PrefsUtil.putBoolean(getContext(), TAG, SHOWN_KEY, true);
        dismissInstance();
        if(callback != null)
        {
            callback.onResult(RESULT_AGREE);
        }
    }

    private void onDisagree()
    {
        // Dismisses first so that instance is null before the callback runs.
        dismissInstance();
        if(callback != null)
        {
            callback.onResult(RESULT_DISAGREE);
        }
    }

    public static void dismissInstance()
    {
        if(instance != null)
        {
            instance.dismiss();
        }
    }

    public static boolean isInstanceShowing() {
        return instance != null && instance.isShowing();
    }

    public void bindText() {
        bottomLayout.setVisibility(View.VISIBLE);

        faqLayout.setVisibility(View.GONE);

        titleView.setText(message);

        // The agree button is found here rather than in initLayout, so bindClicks depends on this
        // method having run.
        agreeButton = (Button)contentView.findViewById(R.id.btn_agree);
        TextView middleTitleView = (TextView)contentView.findViewById(R.id.tv_middle_title);

        // Spans are placed at fixed character offsets into this localized string. The text must
        // therefore be at least 39 characters long, and the offsets must be kept in step with it
        // whenever the string changes.
        String middleMessage = getContext().getString(R.string.agreement_privacy_policy_first_dialog_middle);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(middleMessage);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startWithTitleAndUrl(getContext(), "用户协议","http://m.app.example/HandPage/UserDeal.shtml");
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startWithTitleAndUrl(getContext(), "隐私政策","http://m.app.example/HandPage/Privilege.shtml");
            }
        };

        // Without a link movement method, taps on the text would not reach the ClickableSpans.
        middleTitleView.setMovementMethod(LinkMovementMethod.getInstance());

        // With SPAN_INCLUSIVE_EXCLUSIVE, the first link covers characters 17 to 26 and the second
        // covers 32 to 38.
        spannableStringBuilder.setSpan(clickableSpan1, 17,27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 32,39,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        middleTitleView.setText(spannableStringBuilder);

        // The colour spans cover exactly the same ranges as the links.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)),17,27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)),32,39,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The text is set again so that what is shown carries the colour spans added after the
        // first setText.
        middleTitleView.setText(spannableStringBuilder);
    }


    public void bindClicks()
    {
        // agreeButton is null until bindText runs.
        agreeButton.setOnClickListener(this);
        disagreeView.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
    }


    public void initLayout()
    {
        setContentView(R.layout.dialog_base_style_aggrement_privacy_policy);

        // Portrait sizing like DownloadDialog: 0.9 of the screen width and 0.65 of the height,
        // e.g. 972 by 1248 on a 1080 by 1920 screen.
        int width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.9f);
        int height = (int) (ScreenUtils.getScreenSize(getContext()).y * 0.65f);
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();

        rootParams.width = width;
        rootParams.height = height;

        rootLayout.setLayoutParams(rootParams);


        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        rootParams.gravity = Gravity.CENTER;
        rootParams.weight = 1;
        rootLayout.addView(contentView, rootParams);

        titleView = (TextView) findViewById(R.id.tv_title_float_va);

        faqLayout = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);

        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        // The disagree text sits in the frame layout rather than in the inflated content.
        disagreeView = (TextView)findViewById(R.id.tv_disagree);


        // Not cancelable, so the user must choose agree or disagree.
        setCancelable(false);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();

        instance = null;
    }

    public void init()
    {
        initLayout();
        bindText();
        bindClicks();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_agree:
                onAgree();

                break;
            case R.id.tv_disagree:
                onDisagree();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        getWindow().setGravity(Gravity.CENTER);
        params.dimAmount = 0.80f;

        getWindow().setAttributes(params);
        getWindow().addFlags(BaseDialog.FLAG_DIM_BEHIND);

        init();
    }

    public int getLayoutId()
    {
        return R.layout.dialog_agreement_privacy_policy_first_layout;
    }

    /**
     * Receives RESULT_AGREE or RESULT_DISAGREE after the dialog has been dismissed.
     */
    public interface PrivacyPolicyCallback
    {
        void onResult(int value);
    }
}
