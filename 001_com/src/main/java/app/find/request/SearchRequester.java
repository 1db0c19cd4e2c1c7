/*
 * Runs forum keyword searches and loads search keywords. Each request is built from a request
 * model and sent through the caller's VolleyRequester, and exceptions are printed, not rethrown.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.FindSearchListRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.SearchHotWordRequest;

import app.http.VolleyRequester;

public class SearchRequester implements ApiRequester {
    /**
     * Results are asked for 10 at a time. Instead of a page number, the request carries the
     * lastReplyTime string given on each call.
     */
    public void searchBbs(String keyword, String lastReplyTime, VolleyRequester
            mReqeuster, Context mContext) {
        try {
            FindSearchListRequest mRequest = new FindSearchListRequest();
            mRequest.setLastReplyTime(lastReplyTime);
            mRequest.setPageSize(10);
            mRequest.setKeyWord(keyword);
            String url = "http://app.service.example/api/BBSSearch?" + mRequest.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same SearchKey request as SearchKeyRequester.loadSearchKey, differing only in
     * printing exceptions.
     */
    public void loadSearchKey(VolleyRequester mReqeuster, Context mContext, long keyType) {
        try {
            SearchHotWordRequest request = new SearchHotWordRequest();
            request.setKeyType(keyType);
            String url = "http://app.service.example/api/SearchKey?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
