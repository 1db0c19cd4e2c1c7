package com.zalrezo.mobileanjian.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/** Logs the result of syncing the feedback conversation; the screen has already said thanks. */
class FeedbackSyncListener implements SyncListener {

	private final ConversationActivity activity;

	FeedbackSyncListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveDevReply(List<Reply> replies) {
		LogUtil.debug(activity.getClass().getSimpleName() + " replies received: " + (replies == null ? 0 : replies.size()));
	}

	@Override
	public void onSendUserReply(List<Reply> replies) {
		LogUtil.debug(activity.getClass().getSimpleName() + " replies sent: " + (replies == null ? 0 : replies.size()));
	}
}
