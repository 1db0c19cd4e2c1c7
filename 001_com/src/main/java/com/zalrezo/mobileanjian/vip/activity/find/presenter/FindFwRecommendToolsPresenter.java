/*
 * Fetches one page of recommended tools from a given URL and reports the parsed result to a
 * FwRecommendToolsInf. Each fetch first cancels the request held in fwRecommendToolsHelper and
 * then stores a new helper in that field, so only the latest request is tracked. cancel() can also
 * be called from outside. shouldHideTXItems checks, by reflection, whether BuildConfig declares a
 * flag field.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.core.http.vollery.VollerHttpManager;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.BuildConfig;
import com.zalrezo.mobileanjian.vip.activity.find.inf.fw.FwRecommendToolsInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsData;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.kaopu.download.util.Log;

import java.lang.reflect.Field;

public class FindFwRecommendToolsPresenter {


    /**
     * 网络请求标志
     */
    private ActivityHttpHelper fwRecommendToolsHelper;
    /**
     * Gets onObtainDataSuccess only for a non-empty list with Code "1". It gets
     * onObtainDataFailure for network errors, for null or empty results, and for any exception
     * raised while building or sending the request.
     */
    private FwRecommendToolsInf fwRecommendToolsInf;

    /**
     * The helper field belongs to this instance, so it holds the latest request sent by this
     * presenter.
     */
    public FindFwRecommendToolsPresenter(FwRecommendToolsInf fwRecommendToolsInf) {
        this.fwRecommendToolsInf = fwRecommendToolsInf;
    }

    public void fwRecommendToolsDataOpera(String url, int pageIndex,
                                          Context context, int pageSize) {
        // Initialises the shared Volley manager with the given context before each request.
        VollerHttpManager.getInstance().init(context);

        try {

            // Example: a pageIndex of 2 and a pageSize of 20 add pageindex=2 and pagesize=20 as
            // query parameters to the builder returned by Constants.getBuilder(url).
            Uri.Builder mBuilder = Constants
                    .getBuilder(url);
            mBuilder.appendQueryParameter("pageindex",
                    String.valueOf(pageIndex));
            mBuilder.appendQueryParameter("pagesize",
                    String.valueOf(pageSize));
            String inUrl = mBuilder.build().toString();
            LogUtils.logError("FindFwRecommendToolsPresenter fwRecommendToolsDataOpera:" + inUrl);

            Log.i("jason", "fwRecommendToolsDataOpera -->");
            // Stops the current helper's request before the field is replaced, so the helper being
            // stopped is the one about to be discarded.
            cancel();
            fwRecommendToolsHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object o) {
                    Log.i("jason", "uiDataSuccess --> ");
                    FwRecommendToolsData data = (FwRecommendToolsData) o;
                    // A Code of "1" with an empty Data list, or a null response or Data list, is
                    // reported as a failure.
                    boolean isSuccess = data != null && "1".equals(data.Code) && data.Data != null
                            && data.Data.size() > 0;
                    if(isSuccess) {
                        fwRecommendToolsInf.onObtainDataSuccess(data);
                    }else{
                        fwRecommendToolsInf.onObtainDataFailure();
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    Log.i("jason", "uiDataError --> "+error.getMessage());
                    fwRecommendToolsInf.onObtainDataFailure();
                }
            }, new IAnalysisJson() {

                @Override
                public Object getData(String data) {
                    return GsonExUtil.parsData(data, FwRecommendToolsData.class);
                }
            });
            fwRecommendToolsHelper.sendGetRequest(context, inUrl);
        } catch (Exception e) {
            fwRecommendToolsInf.onObtainDataFailure();
        }


    }

    /**
     * 取消当前的网络请求
     */
    public void cancel() {
        // The helper belongs to this instance, so cancel stops the last request sent by this
        // instance.
        if (fwRecommendToolsHelper != null) {
            fwRecommendToolsHelper.stopRequest();
        }
    }

    /**
     * 检测是否应该隐藏腾讯游戏
     */
    public boolean shouldHideTXItems() {
        try {
            // Returns true only when BuildConfig declares a field named HIDE_TENGXUN_GAME, and the
            // field's value is never read. A missing field throws NoSuchFieldException, which the
            // general handler catches, so the result is then false.
            Class clz = Class.forName(BuildConfig.class.getName());
            Field field = clz.getDeclaredField("HIDE_TENGXUN_GAME");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
