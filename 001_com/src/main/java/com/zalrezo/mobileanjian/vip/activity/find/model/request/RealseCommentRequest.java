/*
 * Carries a comment action on a script: user, script ID, operation type, comment ID and text. It
 * builds on BasePostRequestInfo, with getters and setters and no Parcel support.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BasePostRequestInfo;

public class RealseCommentRequest extends BasePostRequestInfo {


    public String UserID;

    /**
     * ScriptID takes the place of the BBSID used by PostBBsListRequest. It, RelaseType and
     * CommentID default to 0 until set.
     */
    public long ScriptID;

    public int RelaseType;

    public long CommentID;

    public String CommentContent;

    public String getCommentContent() {
        return CommentContent;
    }

    public long getCommentID() {
        return CommentID;
    }

    public int getRelaseType() {
        return RelaseType;
    }

    public long getScriptID() {
        return ScriptID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setCommentID(long commentID) {
        CommentID = commentID;
    }

    public void setRelaseType(int relaseType) {
        RelaseType = relaseType;
    }

    public void setScriptID(long scriptID) {
        ScriptID = scriptID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }


}
