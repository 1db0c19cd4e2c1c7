/*
 * Carries a user ID, a delete-type code and an ID as a Parcelable request. writeToParcel writes
 * UserID, DeleteType and ID in that order, and the Parcel constructor reads them back in the same
 * order. The CREATOR routes parcels to that constructor.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class DeleteScriptCommentRequest extends BaseRequestInfo implements Parcelable {
    /*
    *  用户编号
    * */
    public String UserID;
    /*
    *  要删除内容的类型
    * */
    public int DeleteType;
    /*
    * 评论/回复编号
    * */
    public long ID;

    /**
     * Kept so the request can still be created empty and filled by setters now that a Parcel
     * constructor exists.
     */
    public DeleteScriptCommentRequest() {}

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to recreate the object. createFromParcel delegates to the Parcel
     * constructor, and newArray gives a null-filled array of length i.
     */
    public static final Creator<DeleteScriptCommentRequest> CREATOR = new Creator<DeleteScriptCommentRequest>() {
        @Override
        public DeleteScriptCommentRequest createFromParcel(Parcel parcel) {
            return new DeleteScriptCommentRequest(parcel);
        }

        @Override
        public DeleteScriptCommentRequest[] newArray(int i) {
            return new DeleteScriptCommentRequest[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is String, int, long. It must stay aligned with the three reads in the Parcel
        // constructor, or DeleteType and ID are read from the wrong bytes.
        parcel.writeString(UserID);
        parcel.writeInt(DeleteType);
        parcel.writeLong(ID);
    }

    public DeleteScriptCommentRequest(Parcel in) {
        UserID = in.readString();
        DeleteType = in.readInt();
        ID = in.readLong();
    }
}
