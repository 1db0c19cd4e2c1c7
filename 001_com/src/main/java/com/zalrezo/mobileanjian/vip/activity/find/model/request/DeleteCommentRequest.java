/*
 * Holds an ID, a delete-type code and a user ID for a delete request, as plain fields with getters
 * and setters and no Parcel support.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class DeleteCommentRequest extends BaseRequestInfo {
    /*
    * 评论/回复编号
    * */
    public long ID;
    /*
    *  要删除内容的类型
    * */
    public int DeleteType;
    /**
     * UserID stays null, and ID and DeleteType stay 0, until their setters are called.
     */
    public String UserID;

    public int getDeleteType() {
        return DeleteType;
    }

    public long getID() {
        return ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setDeleteType(int deleteType) {
        DeleteType = deleteType;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
