/*
 * Holds only a user ID, with a getter and a setter and no Parcel support; UserID is null until
 * set.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class GetFavoriteCountRequest extends BaseRequestInfo  {
    public String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
