/*
 * Second-step privacy dialog that offers to look at the agreement again or to exit, and reports
 * the choice through a PrivacyExitCallback as RESULT_LOOK_AGAIN or RESULT_EXIT. The first show
 * runs onCreate, which dims and centers the window and calls init to build the layout, set the
 * texts and bind the clicks in that order. The static show opens a dialog only when no instance is
 * held, and dismiss clears the instance.
 */
package app.ui.dialog4;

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

import app.util2.ScreenUtils;

public class PrivacyExitDialog extends Dialog implements View.OnClickListener
{
    public String message = "";
    public View contentView;
    public LinearLayout faqLayout;

    public TextView titleView;
    public TextView exitView;
    public static final String TAG = PrivacyExitDialog.class.getSimpleName();
    public RelativeLayout bottomLayout;
    public Button lookAgainButton;
    /**
     * Values passed to the callback's onResult.
     */
    public static final int RESULT_LOOK_AGAIN = 100;
    public static final int RESULT_EXIT = 101;


    /**
     * Set by the static show and cleared in dismiss.
     */
    public static PrivacyExitDialog instance;

    public PrivacyExitCallback callback;

    /**
     * Leaves callback null, so the buttons only close the dialog unless setCallback is used.
     */
    public PrivacyExitDialog(Context context, String message)
    {
        super(context, R.style.Dialog_VA_BG);
        this.message = message;
    }

    public static void show(Context context, String message, PrivacyExitCallback callback)
    {
        if(instance == null) {
            instance = new PrivacyExitDialog(context, message, callback);
            instance.show();
        }
    }

    public PrivacyExitDialog(Context context, String message, PrivacyExitCallback callback)
    {
        super(context, R.style.Dialog_VA_BG);

        this.message = message;
        this.callback = callback;

    }

    public void setCallback(PrivacyExitCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Dismisses before calling back, so instance is already null and the callback can open a new
     * dialog through show.
     */
    private void onLookAgain()
    {
        dismissInstance();
        if(callback != null)
        {
            callback.onResult(RESULT_LOOK_AGAIN);
        }
    }

    private void onExit()
    {
        dismissInstance();
        if(callback != null)
        {
            callback.onResult(RESULT_EXIT);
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

    /**
     * Runs after initLayout, which finds every view used here.
     */
    public void bindText() {
        bottomLayout.setVisibility(View.VISIBLE);

        faqLayout.setVisibility(View.GONE);

        titleView.setText(message);

        exitView.setText(getContext().getString(R.string.agreement_privacy_policy_second_exit_application));
    }


    /**
     * Requires lookAgainButton and exitView, both assigned in initLayout.
     */
    public void bindClicks()
    {
        lookAgainButton.setOnClickListener(this);
        exitView.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
    }








    /**
     * Only the width is set, to 0.9 of the screen width, so the height stays as the layout defines
     * it. The look-again button is found in the content view and the exit text in the frame.
     */
    public void initLayout()
    {
        setContentView(R.layout.dialog_base_style_aggrement_privacy_policy);

        int width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.9f);
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();

        rootParams.width = width;

        rootLayout.setLayoutParams(rootParams);


        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        rootParams.gravity = Gravity.CENTER;
        rootParams.weight = 1;
        rootLayout.addView(contentView, rootParams);

        titleView = (TextView) findViewById(R.id.tv_title_float_va);

        faqLayout = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);

        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        lookAgainButton = (Button)contentView.findViewById(R.id.btn_look_again);
        exitView = (TextView)findViewById(R.id.tv_disagree);
        // Not cancelable, so the back key cannot skip the choice.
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
        // Other ids, including the FAQ layout's, do nothing.
        switch (v.getId())
        {
            case R.id.btn_look_again:
                onLookAgain();

                break;
            case R.id.tv_disagree:
                onExit();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        getWindow().setGravity(Gravity.CENTER);
        // Same dim value as BaseDialog.DIM_AMOUNT, written as a literal.
        params.dimAmount = 0.80f;

        getWindow().setAttributes(params);
        getWindow().addFlags(BaseDialog.FLAG_DIM_BEHIND);

        init();
    }

    public int getLayoutId()
    {
        return R.layout.dialog_agreement_privacy_policy_second_layout;
    }

    /**
     * Receives RESULT_LOOK_AGAIN or RESULT_EXIT after the dialog has been dismissed.
     */
    public interface PrivacyExitCallback
    {
        void onResult(int value);
    }
}
