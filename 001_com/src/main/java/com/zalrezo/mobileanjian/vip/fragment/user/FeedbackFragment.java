/*
 * Feedback form with a content field that shows a live count of characters left, a contact field,
 * and a view whose click runs submitFeedback. submitFeedback checks, in order, that content is
 * non-empty, that contact is non-empty and that a network is available. It shows a toast and
 * returns at the first failure, and otherwise calls showLoading(false). initViewData obtains the
 * input method manager that onStop uses to hide the keyboard.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackNetFragment;

import app.util2.NetworkUtils2;
import app.util2.ToastUtil;

/**
 * 意见反馈 界面
 */
public class FeedbackFragment extends BasicBackNetFragment implements View.OnClickListener, TextWatcher {
    /**
     * The number the count text starts from; afterTextChanged shows MAX_LENGTH minus the current
     * length.
     */
    public static final int MAX_LENGTH = 140;
    public EditText contentInput;
    public EditText contactInput;
    public InputMethodManager inputMethodManager;


    public TextView wordCountText;
    public TextView exitAccountView;

    @Override
    public void initTitle() {
        setResultCode(R.string.feedback);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.fragment_feedback);
        contentInput = (EditText) parent.findViewById(R.id.feed_content_et);
        contactInput = (EditText) parent.findViewById(R.id.feed_contact_tv);
        wordCountText = (TextView) parent.findViewById(R.id.edit_num_tv);

        exitAccountView = (TextView) parent.findViewById(R.id.fuc_exit_account_tv);


    }

    @Override
    public void finishViewSetup() {

    }

    @Override
    public void setupListeners() {
        // Only the content field is watched, so the count reflects content alone and typing a
        // contact leaves it unchanged.
        contentInput.addTextChangedListener(this);
        exitAccountView.setOnClickListener(this);

    }

    @Override
    public void initViewData() {
        super.initViewData();
        initInput();
        // Obtained in initViewData and used in onStop, so initViewData must run before the fragment stops.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initInput() {

    }


    @Override

    public void onClick(View view) {
        // Every click routes here whatever the view. Only exitAccountView is registered in
        // setupListeners.
        submitFeedback();

    }


    private void submitFeedback() {

        // Both fields are trimmed first, so input of only spaces counts as empty.
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getActivity(), "您的宝贵意见为空，谢谢");
            return;
        }
        String contact = contactInput.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(getActivity(), "您的联系方式很重要，以便我们回访");
            return;
        }
        // Checked after both fields, so a user who is offline and has an empty field sees the
        // field toast, not the network one.
        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getActivity(), "无网络，请联网再试一下：）");
            return;
        }
        showLoading(false);

        resetForm();
        clearInput();

    }

    private void resetForm() {

    }

    private void clearInput() {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length of the whole content field after each edit: typing 12 characters gives 140 -
        // 12 = 128 in wordCountText.
        int length = editable.length();
        wordCountText.setText(String.valueOf(MAX_LENGTH - length));
    }

    @Override
    public void uiDataSuccess(Object obj) {
    }

    @Override
    public void uiDataError(VolleyError error) {
    }

    @Override
    public Object getData(String JsonString) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard opened for the content field; initViews sets contentInput.
        inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);

    }
}
