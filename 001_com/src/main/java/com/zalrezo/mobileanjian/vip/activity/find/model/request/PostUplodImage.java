/*
 * Holds a user ID and a content string for a request built on BasePostRequestInfo, with getters
 * and setters only; both fields are null until set.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BasePostRequestInfo;

public class PostUplodImage extends BasePostRequestInfo {
    public String UserID;

    public String Content;

    public String getContent() {
        return Content;
    }

    public String getUserID() {
        return UserID;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
