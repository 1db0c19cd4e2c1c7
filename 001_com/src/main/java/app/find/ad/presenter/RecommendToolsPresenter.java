/*
 * Fetches one page of recommended tools and reports to a RecommendToolsListener: onToolsLoaded
 * with the parsed data, or onClose for errors and empty results. Each load cancels the previous
 * request, builds its URL from an API path plus page index and size, and sends it on a new
 * VolleyRequester. A separate check reports whether BuildFlags declares a particular field.
 */
package app.find.ad.presenter;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsData;
import com.kaopu.download.util.Log;

import app.http.VolleyHttpManager;
import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.BuildFlags;
import app.config.AppConstants;
import app.ui.callback.RecommendToolsListener;
import app.util2.FeatureGate;
import app.util2.JsonUtil;

public class RecommendToolsPresenter {

    /**
     * Receives onToolsLoaded or onClose for a load; an exception thrown while building or sending
     * also ends in onClose.
     */
    public RecommendToolsListener view;
    /**
     * Per instance, so cancelRequest only cancels the latest request of this instance.
     */
    public VolleyRequester requester;

    public RecommendToolsPresenter(RecommendToolsListener view) {
        this.view = view;
    }


    /**
     * True only when BuildFlags declares a field with that name, whatever its value; a missing
     * field throws NoSuchFieldException and yields false. Looking it up by reflection keeps this
     * compiling when the field does not exist.
     */
    public boolean isTencentGameHidden() {
        try {

            String clsName = BuildFlags.class.getName();
            Class<?> cls = Class.forName(clsName);
            // 检查隐藏属性是否存在
            cls.getDeclaredField("HIDE_TENGXUN_GAME");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * recommendType is sent as pageindex and pagesize as pagesize. For example, recommendType 2
     * with pagesize 10 appends pageindex=2 and pagesize=10 to the URI that AppConstants builds
     * from recommend.
     */
    public void loadRecommendTools(String recommend, int recommendType, Context myApplication, int pagesize) {
        VolleyHttpManager.getInstance().initQueue(myApplication);
        // 生产url
        Uri.Builder builder = null;
        Uri requestUri = null;
        try {
            builder = AppConstants.buildApiUri(recommend);
            String pageindex = String.valueOf(recommendType);
            String pageSize = String.valueOf(pagesize);
            builder.appendQueryParameter("pageindex", pageindex);
            builder.appendQueryParameter("pagesize", pageSize);
            requestUri = builder.build();
            String toolsRequestUrl = requestUri.toString();
            FeatureGate.onTaskStart(("FindFwRecommendToolsPresenter fwRecommendToolsDataOpera:" + toolsRequestUrl));
            Log.i("morgan", "fwRecommendToolsDataOpera -->");
            // Cancels the previous load before requester is replaced, since after that it could no
            // longer be reached.
            cancelRequest();
            requester = new VolleyRequester(new ResponseCallback() {
                @Override
                public void uiDataError(VolleyError error) {
                    Log.i("morgan", "uiDataError --> " + error.getMessage());
                    getView(RecommendToolsPresenter.this).onClose();
                }

                @Override
                public void uiDataSuccess(final Object obj) {
                    Log.i("morgan", "uiDataSuccess --> ");
                    final FwRecommendToolsData data = (FwRecommendToolsData) obj;
                    // Code is a string here. Only "1" with at least one item shows the tools;
                    // anything else, including a null response or list, closes the view.
                    if (data != null && "1".equals(data.Code) && data.Data != null && data.Data.size() > 0) {
                        getView(RecommendToolsPresenter.this).onToolsLoaded(data);
                    } else {
                        getView(RecommendToolsPresenter.this).onClose();
                    }
                }

            }, new DataParser() {
                @Override
                public Object getData(String data) {
                    return JsonUtil.fromJson(data, FwRecommendToolsData.class);
                }
            });
            requester.requestFromContext(myApplication, toolsRequestUrl);
        } catch (Exception e) {
            // Failures while building the URI or sending the request close the view at once
            // instead of propagating.
            view.onClose();
        }
    }

    public static RecommendToolsListener getView(RecommendToolsPresenter presenter) {
        return presenter.view;
    }

    public void cancelRequest() {
        if (requester != null) {
            requester.cancelRequests();
        }
    }

}
