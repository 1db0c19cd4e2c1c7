/*
 * Holds a script ID, a user ID, a page size and search text for a request, as plain fields with
 * getters and setters and no Parcel support.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class ScriptInfoRequest extends BaseRequestInfo {

    /**
     * The numeric fields default to 0 and the string fields to null until their setters run.
     */
    public long ScriptID;

    public String UserID;

    public int PageSize;

    public String SearchData;

    public int getPageSize() {
        return PageSize;
    }

    public long getScriptID() {
        return ScriptID;
    }

    public String getSearchData() {
        return SearchData;
    }

    public String getUserID() {
        return UserID;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setScriptID(long scriptID) {
        ScriptID = scriptID;
    }

    public void setSearchData(String searchData) {
        SearchData = searchData;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
