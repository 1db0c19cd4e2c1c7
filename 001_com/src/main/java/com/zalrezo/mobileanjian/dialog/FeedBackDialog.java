/*
 * Shows six reason buttons for sending feedback through the Umeng feedback wrappers in
 * UmengFeedbackUtils. Five of them put their own label string into feedBackContent and call
 * submit. submit sends that text with no contact, then syncs the conversation and swaps this
 * dialog for SubmitFinishDialog once the send callback arrives. The sixth button hands over to
 * FeedBackOtherDialog for free text and closes this dialog at once. Because submit reads
 * feedBackContent, each branch must set it first.
 */
package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.util.UmengFeedbackUtils;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * <p/>
 * 提交反馈对话框
 * <p/>
 */
public class FeedBackDialog extends BaseDialog implements View.OnClickListener {

    private Button mButtonUnroot;
    private Button mButtonInoperative;
    private Button mButtonException;
    private Button mButtonRunstop;
    private Button mButtonCrash;
    private Button mButtonOther;

    /**
     * Holds the label of the last preset button pressed; onClick sets it just before submit reads
     * it.
     */
    private String feedBackContent; // 反馈内容

    public FeedBackDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_dialog);
        // Same size fractions as FeedBackOtherDialog, so the two feedback dialogs match when one
        // replaces the other.
        setDialogSize(0.8f, 0.8f);
        initView();
    }

    private void initView() {
        mButtonUnroot = (Button) findViewById(R.id.feedback_dialog_button_unroot);
        mButtonInoperative = (Button) findViewById(R.id.feedback_dialog_button_inoperative);
        mButtonException = (Button) findViewById(R.id.feedback_dialog_button_exception);
        mButtonRunstop = (Button) findViewById(R.id.feedback_dialog_button_runstop);
        mButtonCrash = (Button) findViewById(R.id.feedback_dialog_button_crash);
        mButtonOther = (Button) findViewById(R.id.feedback_dialog_button_other);

        mButtonUnroot.setOnClickListener(this);
        mButtonInoperative.setOnClickListener(this);
        mButtonException.setOnClickListener(this);
        mButtonRunstop.setOnClickListener(this);
        mButtonCrash.setOnClickListener(this);
        mButtonOther.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_dialog_button_unroot:
                // The submitted text is the string resource whose name matches the button id, so
                // changing a label changes what is sent.
                feedBackContent = getContext().getString(R.string.feedback_dialog_button_unroot);
                submit();
                break;

            case R.id.feedback_dialog_button_inoperative:
                feedBackContent = getContext().getString(R.string.feedback_dialog_button_inoperative);
                submit();
                break;

            case R.id.feedback_dialog_button_exception:
                feedBackContent = getContext().getString(R.string.feedback_dialog_button_exception);
                submit();
                break;

            case R.id.feedback_dialog_button_runstop:
                feedBackContent = getContext().getString(R.string.feedback_dialog_button_runstop);
                submit();
                break;

            case R.id.feedback_dialog_button_crash:
                feedBackContent = getContext().getString(R.string.feedback_dialog_button_crash);
                submit();
                break;

            case R.id.feedback_dialog_button_other:
                // The new dialog is shown before this one is dismissed, and this branch submits
                // nothing itself.
                FeedBackOtherDialog feedBackOtherDialog = new FeedBackOtherDialog(getContext(), R.style.Theme_Dialog);
                feedBackOtherDialog.show();
                dismiss();
                break;
        }
    }

    /**
     * Once the sync has sent the feedback, the dialog closes and SubmitFinishDialog confirms it.
     */
    private void submit() {
        // Initialised on every submit, before the submit and sync calls that follow.
        UmengFeedbackUtils.initUmengFeedback(getContext());
        // Contact is null because the preset reasons have no contact field; FeedBackOtherDialog
        // passes the typed contact here instead.
        UmengFeedbackUtils.submitFeedback(getContext(), feedBackContent, null);

        // Sync runs after submitting; once the feedback is sent, SubmitFinishDialog follows.
        UmengFeedbackUtils.getConversation(getContext()).sync(new SyncListener() {
            @Override
            public void onSendUserReply(List<Reply> list) {
                // The reply list is not examined, so any send callback, even one with an empty
                // list, shows the confirmation; FeedBackOtherDialog returns early on a null or
                // empty list.
                SubmitFinishDialog submitFinishDialog = new SubmitFinishDialog(getContext(), R.style.Theme_Dialog);
                submitFinishDialog.show();
                dismiss();
            }

            @Override
            public void onReceiveDevReply(List<Reply> list) {
            }
        });
    }
}
