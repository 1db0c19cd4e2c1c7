/*
 * Requests pages of the recommended list and of the abnormal game list, logging each URL through
 * FeatureGate.onTaskStart before handing it to the caller's VolleyRequester.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.RecommendListRequest;

import app.config.AppConstants;
import app.http.VolleyRequester;
import app.util2.FeatureFlags;
import app.util2.FeatureGate;

public class RecommendListRequester implements ApiRequester {


    /**
     * Unlike the other request methods here, this one has no try/catch, so any exception from
     * building or sending the URL reaches the caller. The index goes unchanged into the pageindex
     * query parameter.
     */
    public void loadAbnormalGameList(int index, VolleyRequester mReqeuster, Context mContext) {
        String url = AppConstants.buildApiUri("GetAbnormalGameList").appendQueryParameter("pageindex", String.valueOf(index)).build().toString();
        FeatureGate.onTaskStart("FindToolBoxOpera loadAbnormalGamesData: " + url);
        mReqeuster.requestFromContext(mContext, url);
    }

    public void loadRecommendList(int currentPage, VolleyRequester mReqeuster, Context mContext) {
        try {
            RecommendListRequest mRequest = new RecommendListRequest();
            mRequest.setCurrentPage(currentPage);

            // When FeatureFlags.isFindPageAbnormalGameHidden() is true, the request asks for 500
            // entries per page instead of 10, for the same currentPage.
            if (FeatureFlags.isFindPageAbnormalGameHidden())
                mRequest.setPageSize(500);
            else
                mRequest.setPageSize(10);

            String url = "http://app.service.example/api/RecommendListV1?" + mRequest.toPrames();
            FeatureGate.onTaskStart("FindToolBoxOpera==" + url);
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }
}
