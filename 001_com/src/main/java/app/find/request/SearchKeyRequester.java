/*
 * Fetches search keywords of a given keyType from the SearchKey endpoint through the caller's
 * VolleyRequester. SearchRequester and ToolBoxSearchRequester build the same call.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.SearchHotWordRequest;

import app.http.VolleyRequester;

public class SearchKeyRequester implements ApiRequester {

    /**
     * Exceptions are swallowed, so a failure sends nothing and reports nothing.
     */
    public void loadSearchKey(VolleyRequester mReqeuster, Context mContext, long keyType) {
        try {
            SearchHotWordRequest request = new SearchHotWordRequest();
            request.setKeyType(keyType);
            String url = "http://app.service.example/api/SearchKey?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }
}
