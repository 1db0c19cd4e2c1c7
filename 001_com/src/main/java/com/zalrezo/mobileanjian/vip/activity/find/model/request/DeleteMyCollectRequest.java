/*
 * Holds a BBSID and a user ID for removing a saved item, with getters and setters only.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class DeleteMyCollectRequest extends BaseRequestInfo {

    /**
     * Boxed Long, so the field is null until set and getBBSID can return null, unlike the
     * primitive long BBSID fields in the other requests.
     */
    public Long BBSID;

    public String UserID;

    public Long getBBSID() {
        return BBSID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setBBSID(Long BBSID) {
        this.BBSID = BBSID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
