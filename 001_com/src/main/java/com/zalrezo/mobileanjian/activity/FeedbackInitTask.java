package com.zalrezo.mobileanjian.activity;

import com.zalrezo.mobileanjian.util.UmengFeedbackUtils;

/**
 * Gets the feedback agent and its conversation off the main thread; until both are set, the
 * feedback screen sends nothing.
 */
class FeedbackInitTask implements Runnable {

	private final ConversationActivity activity;

	FeedbackInitTask(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.feedbackAgent = UmengFeedbackUtils.getFeedbackAgentInstance(activity);
		activity.conversation = UmengFeedbackUtils.getConversation(activity);
	}
}
