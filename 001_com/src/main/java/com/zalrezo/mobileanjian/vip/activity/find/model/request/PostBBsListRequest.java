/*
 * Carries the same five values as BBSRealseCommentRequest (user, BBSID, comment text, operation
 * type and comment ID), but extends BasePostRequestInfo and has no Parcel support.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BasePostRequestInfo;

public class PostBBsListRequest extends BasePostRequestInfo {

    public String UserID;

    public long BBSID;

    public String CommentContent;

    /**
     * RelaseType, BBSID and CommentID are primitives that read as 0 when never set, while the two
     * strings read as null.
     */
    public int RelaseType;

    public long CommentID;

    public String getUserID() {
        return UserID;
    }

    public long getBBSID() {
        return BBSID;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public int getRelaseType() {
        return RelaseType;
    }

    public long getCommentID() {
        return CommentID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setBBSID(long BBSID) {
        this.BBSID = BBSID;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setRelaseType(int relaseType) {
        RelaseType = relaseType;
    }

    public void setCommentID(long commentID) {
        CommentID = commentID;
    }

}
