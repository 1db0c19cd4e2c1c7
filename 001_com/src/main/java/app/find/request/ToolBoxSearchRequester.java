/*
 * Searches the recommended tool-box list by keyword with page-number paging and loads search
 * keywords. Both requests go through the caller's VolleyRequester, and any exception is printed
 * instead of rethrown.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.FindSearchListToolBoxRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.SearchHotWordRequest;

import app.http.VolleyRequester;

public class ToolBoxSearchRequester implements ApiRequester {
    /**
     * Unlike SearchRequester.searchBbs, paging here uses currentPage with a fixed page size of 10,
     * against the SearchRecommend endpoint.
     */
    public void searchToolBox(String keyword, int currentPage, VolleyRequester
            mReqeuster, Context mContext) {
        try {
            FindSearchListToolBoxRequest mRequest = new FindSearchListToolBoxRequest();
            mRequest.setCurrentPage(currentPage);
            mRequest.setPageSize(10);
            mRequest.setKeyWord(keyword);
            String url = "http://app.service.example/api/SearchRecommend?" + mRequest.toPrames();
            String logMessage = "url:" + url;
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same SearchKey call as SearchKeyRequester.loadSearchKey and SearchRequester.loadSearchKey;
     * only keyType varies between requests.
     */
    public void loadSearchKeyToolBox(VolleyRequester mReqeuster, Context mContext, long keyType) {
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
