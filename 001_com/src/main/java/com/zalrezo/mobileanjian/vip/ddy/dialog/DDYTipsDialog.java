/*
 * Shows a tip dialog with a title, a message, an extra message and up to two buttons. Callers set
 * it up through Builder, which copies its values into the dialog in build(); the private
 * constructor leaves no other way to create one. The stored texts and listeners reach the views
 * only in onCreate, which runs when the dialog is first shown. Each button runs its callback and
 * then closes the dialog, and an optional back listener decides how the back key is handled.
 */
package com.zalrezo.mobileanjian.vip.ddy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;

/**
 * @desc 带双按钮的Dialog
 */
public class DDYTipsDialog extends BaseDialog {

    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mTvExtraMessage;
    private TextView mTvNegative;
    private TextView mTvPositive;

    /**
     * Read only by initData in onCreate, so a change made after the first show is not displayed.
     */
    private String mTitle;
    private String mMessage;
    private String mExtraMessage;

    /**
     * A null listener hides its button in initView, so a button is visible only when it has a
     * callback.
     */
    private PositiveClickListener mPositiveClickListener;
    private NegativeClickListener mNegativeClickListener;
    private BackPressedListener mBackPressedListener;

    /**
     * 私有构造函数，通过Builder创建
     */
    private DDYTipsDialog(Context context) {
        super(context, R.style.Theme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ddy_tips);
        // initView must run first, because initData and initListener use the TextViews it finds.
        initView();
        initData();

        initListener();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvMessage = findViewById(R.id.tv_message);
        mTvExtraMessage = findViewById(R.id.tv_extra_message);
        mTvNegative = findViewById(R.id.tv_negative);
        mTvPositive = findViewById(R.id.tv_positive);

        // Visibility is fixed at creation. With neither listener set, both buttons are gone, and
        // the dialog closes only by the back key or an outside touch where those are allowed.
        mTvPositive.setVisibility(mPositiveClickListener == null ? View.GONE : View.VISIBLE);
        mTvNegative.setVisibility(mNegativeClickListener == null ? View.GONE : View.VISIBLE);
    }

    private void initListener() {
        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveClickListener != null) {
                    mPositiveClickListener.onPositiveClick();
                }
                // The callback may already have closed the dialog, so it is dismissed only if it
                // is still showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        mTvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeClickListener != null) {
                    mNegativeClickListener.onNegativeClickListener();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * With a back listener set, the back key is answered by that listener's return value and
     * skips the default handling. Other keys, or no listener, get the default dialog behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mBackPressedListener != null) {
            return mBackPressedListener.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // A null text shows as empty.
        mTvTitle.setText(mTitle);
        mTvMessage.setText(mMessage);
        mTvExtraMessage.setText(mExtraMessage);
    }

    /**
     * Overloads Dialog's setTitle(CharSequence). A String argument picks this version, which only
     * stores the text for tv_title and does not set the window title.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setExtraMessage(String extraMessage) {
        this.mExtraMessage = extraMessage;
    }

    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.mPositiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(NegativeClickListener negativeClickListener) {
        this.mNegativeClickListener = negativeClickListener;
    }

    /**
     * Private, so only Builder.build can set a back listener.
     */
    private void setBackPressedListener(BackPressedListener backPressedListener) {
        this.mBackPressedListener = backPressedListener;
    }


    public interface PositiveClickListener {
        void onPositiveClick();
    }

    public interface NegativeClickListener {
        void onNegativeClickListener();
    }

    public interface BackPressedListener {
        boolean onBackPressed();
    }

    public static class Builder {

        private String title;
        private String message;
        private String extraMessage;
        private PositiveClickListener positiveClickListener;
        private NegativeClickListener negativeClickListener;
        private BackPressedListener backPressedListener;
        /**
         * Outside touches close the dialog unless the caller turns this off.
         */
        private boolean canceledOnTouchOutside = true;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setExtraMessage(String extraMessage){
            this.extraMessage = extraMessage;
            return this;
        }

        public Builder setPositiveClickListener(PositiveClickListener positiveClickListener) {
            this.positiveClickListener = positiveClickListener;
            return this;
        }

        public Builder setNegativeClickListener(NegativeClickListener negativeClickListener) {
            this.negativeClickListener = negativeClickListener;
            return this;
        }

        public Builder setBackPressedListener(BackPressedListener backPressedListener) {
            this.backPressedListener = backPressedListener;
            return this;
        }

        /**
         * 点击外部是否关闭dialog,默认为true
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        /**
         * Creates a new dialog on every call. Any field left unset passes null, which hides the
         * matching button or leaves that text empty.
         */
        public DDYTipsDialog build() {
            DDYTipsDialog dialog = new DDYTipsDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setExtraMessage(extraMessage);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setPositiveClickListener(positiveClickListener);
            dialog.setNegativeClickListener(negativeClickListener);
            dialog.setBackPressedListener(backPressedListener);
            return dialog;
        }

    }
}
