/*
 * Adds the logged-in user's id, read from LoginManager once at construction, which toPrames
 * serializes as userid.
 */
package com.syterex.gundam.model.request;

import com.syterex.gundam.tools.login.LoginManager;

public class BaseRequestInfoData extends BaseRequestInfo {

    private long UserID;

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public BaseRequestInfoData() {
        this.UserID = LoginManager.getInstance().getUid();
    }
}
