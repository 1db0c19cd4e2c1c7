/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent (no registry serves it): keeps the user
 * info locally; the upload is dropped.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

    private final Conversation conversation = new Conversation();
    private UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return conversation;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean updateUserInfo() {
        return false;
    }
}
