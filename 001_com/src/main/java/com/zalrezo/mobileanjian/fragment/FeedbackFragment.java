/*
 * Sends the user's feedback text through the Umeng feedback SDK and closes the page once it is
 * delivered. The agent and its default conversation are created in onCreate. Submitting adds the
 * text as a user reply, attaches contact details, then syncs, while a 60-second countdown keeps
 * the button disabled and shows the seconds left. The timer is cancelled in onDestroyView so it
 * stops writing to the button after the view is gone.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackFragment extends BaseFragment {

    private FeedbackAgent mFeedbackAgent;
    /**
     * The default conversation; user replies are added to it before each sync sends them.
     */
    private Conversation mComversation;

    private Button mButtonSubmit;
    private EditText mEditTextContent;
    private SubmitTimeCount mSubmitTimeCount;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate, before the view exists, so the conversation is ready whenever submit
        // is pressed.
        initUmengFeedback();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.feedback));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.feedback));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubmitTimeCount != null) {
            // Without this, onTick and onFinish would keep updating a button whose view has been
            // destroyed.
            mSubmitTimeCount.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 初始化View
     * @param view
     */
    private void initView(View view) {
        mButtonSubmit = (Button) view.findViewById(R.id.button_feedback_submit);
        mEditTextContent = (EditText) view.findViewById(R.id.edittext_feedback_content);
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitFeedback();
            }
        });
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        String feedbackContent = mEditTextContent.getText().toString().trim();
        // Blank input does nothing: no countdown, no reply, no sync.
        if (!TextUtils.isEmpty(feedbackContent)) {
            // Disabled to block repeat submissions; the countdown enables it again.
            mButtonSubmit.setEnabled(false);
            // 60000 ms total with 1000 ms ticks; e.g. at 42500 ms left the button reads 42
            // followed by the seconds label.
            mSubmitTimeCount = new SubmitTimeCount(60000, 1000);
            mSubmitTimeCount.start();
            // The reply must be added before syncFeedback so the sync has something to send.
            mComversation.addUserReply(feedbackContent);

            // 添加联系方式
            initUserInfo();
            // 已经有了反馈，同步到开发者
            syncFeedback();
        }
    }

    /**
     * 初始化友盟反馈
     */
    private void initUmengFeedback() {
        mFeedbackAgent = new FeedbackAgent(getActivity());
        mComversation = mFeedbackAgent.getDefaultConversation();
    }

    /**
     * 初始化用户联系方式
     */
    private void initUserInfo() {
        UserInfo userInfo = mFeedbackAgent.getUserInfo();
        // Missing user info or contact map are replaced by new empty objects, so the code below
        // never works on null.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        Map<String, String> contactMap = userInfo.getContact();
        if (contactMap == null) {
            contactMap = new HashMap<>();
        }
        String contact = ((EditText) getView().findViewById(R.id.feed_contact_tv)).getEditableText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // If no contact is entered, the device's line number is used instead. It may be null.
            contact = telephonyManager.getLine1Number();
        }
        // The contact is stored under the app's version name as the key, so submits from the same
        // version overwrite one entry.
        contactMap.put(AppUtil.getVersionName(getActivity()), contact);
        userInfo.setContact(contactMap);
        mFeedbackAgent.setUserInfo(userInfo);

        // (可选）更新数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                mFeedbackAgent.updateUserInfo();
            }
        }).start();
    }

    /**
     * 同步反馈到服务器
     */
    private void syncFeedback() {
        mComversation.sync(new SyncListener() {
            @Override
            public void onSendUserReply(List<Reply> replyList) {
                // Success is reported, and the page closed, once the feedback is sent.
                if (getActivity() == null) {
                    // The callback can arrive after the fragment is detached, when getActivity()
                    // returns null, so nothing is shown then.
                    return;
                }
                ToastUtil.showToastShort(getActivity(), R.string.feedback_submit_success);
                getActivity().onBackPressed();
            }

            @Override
            public void onReceiveDevReply(List<Reply> replyList) {

            }
        });
    }

    /**
     * Counts down the submit lockout on the button label and restores the label and enabled state
     * when it ends.
     */
    class SubmitTimeCount extends CountDownTimer {

        public SubmitTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mButtonSubmit.setText(R.string.submit);
            mButtonSubmit.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mButtonSubmit.setText((millisUntilFinished / 1000) + getString(R.string.second));
        }
    }
}
