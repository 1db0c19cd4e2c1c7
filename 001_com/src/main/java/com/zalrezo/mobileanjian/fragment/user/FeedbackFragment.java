/*
 * Feedback form. A text watcher shows how many of 140 characters remain, and the submit view runs
 * submitFeedback. submitFeedback checks that the trimmed content and the contact are non-empty and
 * that the network is up, showing a toast and stopping at the first check that fails. When all
 * checks pass it shows the loading state, then calls initUserInfo and syncFeedback in that order.
 * The soft keyboard is hidden on every stop.
 */
package com.zalrezo.mobileanjian.fragment.user;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackNetFragment;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

/**
 * 意见反馈
 *
 */
public class FeedbackFragment extends BasicBackNetFragment implements View.OnClickListener, TextWatcher {
    private EditText mContentEt;
    private EditText mFeedContactEt;
    private TextView mFeedNumTv;
    private TextView mSubimtTv;
    /**
     * Character budget for the counter; afterTextChanged subtracts the current text length from
     * it.
     */
    private final static int mFeedNum = 140;
    private InputMethodManager imm;


    @Override
    public void initTitle() {
        setResultCode(R.string.feedback);
    }

    @Override
    public void initViews(View layout) {
        // The content layout is added before the lookups, which search the passed layout for the
        // form's views.
        addContentLayout(R.layout.fragment_feedback);
        mContentEt = (EditText) layout.findViewById(R.id.feed_content_et);
        mFeedContactEt = (EditText) layout.findViewById(R.id.feed_contact_tv);
        mFeedNumTv = (TextView) layout.findViewById(R.id.edit_num_tv);
        mSubimtTv = (TextView) layout.findViewById(R.id.fuc_exit_account_tv);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        initUmengFeedback();
        // Obtained here, so that onStop can hide the keyboard.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void finishViewSetup() {

    }

    @Override
    public void setupListeners() {
        mContentEt.addTextChangedListener(this);
        // Only the submit view gets this click listener, so onClick runs submitFeedback without
        // checking which view was tapped.
        mSubimtTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        submitFeedback();
    }

    @Override
    public Object getData(String jsonStr) {
        return null;
    }

    @Override
    public void uiDataSuccess(Object backData) {

    }

    @Override
    public void uiDataError(VolleyError error) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // The counter shows 140 minus the text length: with 25 characters typed it shows 115.
        mFeedNumTv.setText((String.valueOf(mFeedNum - length)));
    }

    /**
     * 提交意见反馈
     */
    private void submitFeedback() {
        String feedbackContent = mContentEt.getText().toString().trim();
        // Content is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtil.showToast(getActivity(), "您的宝贵意见为空，谢谢");
            return;
        } else {
            String contactMethod = mFeedContactEt.getText().toString().trim();
            if (TextUtils.isEmpty(contactMethod)) {
                ToastUtil.showToast(getActivity(), "您的联系方式很重要，以便我们回访");
                return;
            } else {
                // The network is checked only after both fields have passed.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.showToast(getActivity(), "无网络，请联网再试一下：）");
                    return;
                }
                showLoading(false);
                initUserInfo();
                syncFeedback();
            }
        }
    }

    private void initUmengFeedback() {

    }

    private void initUserInfo() {

    }

    private void syncFeedback() {

    }


    @Override
    public void onStop() {
        super.onStop();
        // imm is set in initViewData, so this relies on initViewData having run before the first
        // stop.
        imm.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0); //强制隐藏键盘
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
