/*
 * Builds a forum list query from a BBSListRequest and passes the resulting BBSList URL to the
 * caller's VolleyRequester, which delivers the reply.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.BBSListRequest;

import app.http.VolleyRequester;

/**
 * 发现论坛-BBS列表请求
 */
public class BbsListRequester {
    public void loadBbsList(String searchData, int prePage, VolleyRequester mReqeuster, Context mContext) {
        // Any exception while building or sending is swallowed, so a failure sends nothing and
        // tells the caller nothing.
        try {
            BBSListRequest request = new BBSListRequest();
            request.setSearchData(searchData);
            // prePage is stored as the search type, not as a page index, and the page size is
            // fixed at 10.
            request.setSearchType(prePage);
            request.setPageSize(10);
            String url = "http://app.service.example/api/BBSList?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }
}
