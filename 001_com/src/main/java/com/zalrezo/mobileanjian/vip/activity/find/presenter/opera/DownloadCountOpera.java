/*
 * Reports download statistics for a game as GET requests through ActivityHttpHelper, with no
 * result returned to the caller. requestDownloadCount picks an endpoint by its isAbgameRequeset
 * mode and pairs it with a parser that matches that endpoint's reply, while
 * requestClickDownloadCount reports a click on the download button. Exceptions while building or
 * sending are caught and logged.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.core.http.vollery.VollerHttpManager;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DownloadCountRequest;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCountOpera {

    /**
     * Modes 1 and 2 go to SetAbnormalGameDownLoadCount with the game id as the id query parameter
     * on the Constants.getBuilder URL; any other mode uses the DownloadCount endpoint with the
     * parameters of DownloadCountRequest. For example gameID 42 in mode 2 appends id=42. The HTTP
     * manager is initialised with the context before each request.
     */
    public static void requestDownloadCount(final long gameID, Context context, final int isAbgameRequeset) {
        VollerHttpManager.getInstance().init(context);
        try {
            String url = null;
            // The request bean is filled in every mode but its parameters are read only in the
            // else branch.
            DownloadCountRequest downloadCountRequest = new DownloadCountRequest();
            downloadCountRequest.setGameID(gameID);
            if (isAbgameRequeset == 2 || isAbgameRequeset == 1) {
                Uri.Builder builder = Constants.getBuilder("SetAbnormalGameDownLoadCount");
                builder.appendQueryParameter("id", String.valueOf(gameID));
                url = builder.build().toString();
            } else {
                url = "http://api.vendor.example/api/" + "DownloadCount?" + downloadCountRequest.toPrames();
            }
            LogUtils.logError(DownloadCountOpera.class.getSimpleName()+":"+url);
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object response) {
                    // The parsed reply stays inside this listener, and request errors are ignored,
                    // so the caller learns nothing of the outcome.
                    if (isAbgameRequeset == 3) {
                        ResultWrapper resultWrapper = (ResultWrapper) response;
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String response) {
                    // The parser must match the endpoint chosen above: modes 1 and 2 return only
                    // the Code field as a string, or null if the reply is not JSON with that
                    // field; other modes map the whole reply to ResultWrapper with GsonExUtil.
                    if (isAbgameRequeset == 2 || isAbgameRequeset == 1) {
                        String strCode = null;
                        try {
                            JSONObject json = new JSONObject(response);
                            strCode = json.getString("Code");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return strCode;
                    } else {
                        Object downloadBean = GsonExUtil
                                .parsData(response, ResultWrapper.class);
                        return downloadBean;
                    }
                }
            }).sendGetRequest(context, url);
        } catch (Exception e) {
            LogUtils.logError(DownloadCountOpera.class.getSimpleName() + "Exception:" + e.getMessage());
        }
    }

    /**
     * 游戏点击下载统计
     *
     * @param gameID  游戏id
     * @param context
     */
    public static void requestClickDownloadCount(final long gameID, Context context) {
        VollerHttpManager.getInstance().init(context);
        try {
            String url = null;
            // Always uses SetAbnormalGameClickDownLoadCount with the id parameter; unlike
            // requestDownloadCount there is no mode choice.
            Uri.Builder builder = Constants.getBuilder("SetAbnormalGameClickDownLoadCount");
            builder.appendQueryParameter("id", String.valueOf(gameID));
            url = builder.build().toString();
            LogUtils.logError("DownloadCountOpera requestClickDownloadCount url===" + url);
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object response) {
                }

                @Override
                public void uiDataError(VolleyError error) {
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String response) {
                    // The reply is only logged; returning null means the success listener receives
                    // no data.
                    LogUtils.logError("DownloadCountOpera requestClickDownloadCount===" + response);

                    return null;
                }
            }).sendGetRequest(context, url);
        } catch (Exception e) {
            LogUtils.logError(DownloadCountOpera.class.getSimpleName() + "Exception:" + e.getMessage());
        }
    }
}
