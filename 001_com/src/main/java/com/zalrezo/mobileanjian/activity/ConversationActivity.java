/*
 * Collects feedback text and a contact string and sends them through the feedback library's
 * conversation. onCreate starts FeedbackInitTask on a separate thread with this activity.
 * Submitting checks the network, then the content, then the contact. Only when both feedbackAgent
 * and conversation are non-null does it add the reply, sync it, hide the keyboard and store the
 * contact on the agent's user info. Otherwise a submit that passes every check sends nothing and
 * shows no toast.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.base.BaseActivity;
import com.zalrezo.mobileanjian.customview.TitleView;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**  
 * 用户反馈界面
 */
public class ConversationActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = ConversationActivity.class.getName();

	Conversation conversation;
	FeedbackAgent feedbackAgent;

	private TitleView titleView;
	// 提交按钮
	private Button submitButton;
	// 反馈内容
	private EditText contentEdit;
	// 联系方式
	private EditText contactEdit;

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.activity_feedback_title_about);
		submitButton = (Button) findViewById(R.id.activity_feedback_button_submit);
		contentEdit = (EditText) findViewById(R.id.activity_feedback_edittext_content);
		contactEdit = (EditText) findViewById(R.id.activity_feedback_edittext_contact);
		titleView.setTitle(R.string.title_bar_suggest);
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submitButton.setOnClickListener(this);
	}

	// 同步对话到服务器
	private void syncFeedback() {
		// The sync result is reported to FeedbackSyncListener, which holds this activity.
		FeedbackSyncListener callback = new FeedbackSyncListener(this);
		conversation.sync(callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		new Thread(new FeedbackInitTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 提交按钮
		case R.id.activity_feedback_button_submit:
			if (!NetworkUtil.isAvailable()) {
				Toast.makeText(this, R.string.network_invalid, Toast.LENGTH_LONG).show();
				return;
			}
			PackageInfo info = null;
			try {
				info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			// Prefixes the text with the version label and version name followed by ">>>", for
			// example label + "1.2.0>>>" + content. It is built before the emptiness checks, which
			// test the raw content.
			String version = this.getString(R.string.feedback_version) + info.versionName + ">>>"
					+ contentEdit.getText().toString().trim();
			// 联系方式
			String contact = contactEdit.getEditableText().toString();
			// 反馈内容的判断
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
				Toast.makeText(this, R.string.activity_feedback_toast_empty_content, Toast.LENGTH_LONG).show();
				return;
			}
			// 联系方式的判断
			if (TextUtils.isEmpty(contact)) {
				Toast.makeText(this, R.string.activity_feedback_toast_empty_contract, Toast.LENGTH_LONG).show();
				return;
			}
			// 发送到服务器
			if (feedbackAgent != null && conversation != null) {
				LogUtil.debug("提交反馈了>>>>>");
				conversation.addUserReply(version);
				syncFeedback();
				// 每提交一条反馈，则调用一下隐藏键盘
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
				}
				// 设置联系方式
				UserInfo userInfo = feedbackAgent.getUserInfo();
				if (userInfo == null) {
					userInfo = new UserInfo();
				}
				Map<String, String> contact_map = userInfo.getContact();
				if (contact_map == null) {
					contact_map = new HashMap<String, String>();
				}
				// Stored under the key "plain", replacing any earlier value under that key and
				// keeping the other entries.
				contact_map.put("plain", contact);
				userInfo.setContact(contact_map);
				feedbackAgent.setUserInfo(userInfo);

				Toast.makeText(this, R.string.activity_feedback_toast_new_feedback, Toast.LENGTH_LONG).show();
				// Returns so only this toast is shown; the break below is reached only when
				// feedbackAgent or conversation is still null.
				return;
			}
			break;
		default:
			break;
		}
	}
}
