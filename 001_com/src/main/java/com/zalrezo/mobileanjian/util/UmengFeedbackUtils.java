/*
 * Keeps one lazily created FeedbackAgent and its default Conversation in static fields, and sends
 * user feedback with a contact entry. initUmengFeedback or getConversation must run before
 * submitFeedback, since submitFeedback and initUserInfo use the static fields directly. After
 * adding the reply, the contact is stored in the agent's user info, and the agent pushes it from a
 * background thread.
 */
package com.zalrezo.mobileanjian.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class UmengFeedbackUtils {

	/**
	 * Created from whichever context reaches it first; context arguments in later calls do not
	 * change it.
	 */
	private static FeedbackAgent mFeedbackAgent;
	private static Conversation mComversation;

	/**
	 * 获取友盟反馈的Feedback单例
	 */
	public static FeedbackAgent getFeedbackAgentInstance(Context context) {
		if (mFeedbackAgent == null) {
			mFeedbackAgent = new FeedbackAgent(context);
		}
		return mFeedbackAgent;
	}
	
	/**
	 * 获取友盟反馈的Conversation单例
	 */
	public static Conversation getConversation(Context context) {
		if (mComversation == null) {
			mComversation = getFeedbackAgentInstance(context)
					.getDefaultConversation();
		}
		return mComversation;
	}

	/**
	 * 初始化友盟反馈
	 * @param context 获取友盟反馈的Feedback
	 */
	public static void initUmengFeedback(Context context) {
		if (mFeedbackAgent == null) {
			mFeedbackAgent = new FeedbackAgent(context);
		}
		if (mComversation == null) {
			mComversation = getFeedbackAgentInstance(context)
					.getDefaultConversation();
		}
	}
	
	public static void submitFeedback(Context context, String feedbackedit, String contact) {
		// Empty or null text only shows a toast; no reply is added and the contact is not touched.
		if (TextUtils.isEmpty(feedbackedit)) {
			ToastUtils.showToastShort(context, R.string.feedback_toast_feedback_empty);
		} else {
			mComversation.addUserReply(feedbackedit);
			initUserInfo(context, contact);
		}
		
	}
	
	private static void initUserInfo(Context context, String contact) {
		UserInfo userinfo = mFeedbackAgent.getUserInfo();
		if (userinfo == null) {
			userinfo = new UserInfo();
		}
		Map<String, String> contactMap = userinfo.getContact();
		if (contactMap == null) {
			contactMap = new HashMap<String, String>();
		}
		if (TextUtils.isEmpty(contact)) {
			TelephonyManager phoneinfo = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Used only when no contact was typed; getLine1Number may return null, which is then
			// stored as the contact.
			contact = phoneinfo.getLine1Number();
		}
		contactMap.put("contact", contact);
		userinfo.setContact(contactMap);
		mFeedbackAgent.setUserInfo(userinfo);
		// 这里需要开启一个新的线程做同步操作
		new Thread(new Runnable() {
			public void run() {
				mFeedbackAgent.updateUserInfo();
			}
		}).start();
	}

}
