package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.util.UmengFeedbackUtils;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * <p/>
 * 其他原因提交对话框
 * <p/>
 */
public class FeedBackOtherDialog extends BaseDialog implements View.OnClickListener {
    private EditText mEditTextContent; // 反馈内容
    private EditText mEditTextContact; // 联系方式

    private Button mButtonSubmit;

    public FeedBackOtherDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedbackother_dialog);
        setDialogSize(0.8f, 0.8f);
        initView();
    }

    private void initView() {
        mEditTextContent = (EditText) findViewById(R.id.feedbackother_edittext_content);
        mEditTextContact = (EditText) findViewById(R.id.feedbackother_edittext_contact);
        mButtonSubmit = (Button) findViewById(R.id.feedbackother_button_submit);
        mButtonSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is wired to this listener.
        switch (view.getId()) {
            case R.id.feedbackother_button_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Both fields are trimmed. No length check is made; empty feedback only gets a toast from
        // submitFeedback and is not sent.
        String feedbackContent = mEditTextContent.getText().toString().trim();
        String contact = mEditTextContact.getEditableText().toString().trim();
        UmengFeedbackUtils.initUmengFeedback(getContext());
        UmengFeedbackUtils.submitFeedback(getContext(), feedbackContent, contact);

        // As in FeedBackDialog, this dialog closes once the sync has sent the feedback, and
        // SubmitFinishDialog is shown before it closes; empty feedback was not added, so nothing is sent.
        UmengFeedbackUtils.getConversation(getContext()).sync(new SyncListener() {
            @Override
            public void onSendUserReply(List<Reply> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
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
