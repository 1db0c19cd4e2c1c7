/*
 * Reports download and download-click counts to the server as fire-and-forget requests. Both
 * static methods initialise the shared Volley queue with the given context, build a URL, log it
 * through FeatureGate.onTaskStart, and send it through a new VolleyRequester whose callbacks take
 * no action on the reply. reportDownload uses the abnormal-game endpoint for id_type 1 or 2 and
 * the regular DownloadCount endpoint otherwise, and its parser follows the same split. Exceptions
 * while building or sending are caught and logged through FeatureGate.onTaskStart rather than
 * thrown.
 */
package app.find.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DownloadCountRequest;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import app.config.AppConstants;
import app.http.VolleyHttpManager;
import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.util2.FeatureGate;
import app.util2.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCounter {

    /**
     * 统计下载
     * @param id 游戏id / 异常游戏id
     * @param id_type 为1或2时调用异常游戏计数接口，否则调用常规下载计数接口
     */
    public static void reportDownload(long id, Context context,int id_type) {
        // initQueue runs outside the try, so any exception it throws propagates to the caller
        // instead of being logged.
        VolleyHttpManager.getInstance().initQueue(context);
        try {
            DownloadCountRequest tmpDownloadCountRequest = new DownloadCountRequest();
            tmpDownloadCountRequest.setGameID(id);
            String url;
            // Example: id_type 1 or 2 with id 42 builds the SetAbnormalGameDownLoadCount URI with
            // id=42. Any other id_type, such as 0 or 3, sends the id through DownloadCountRequest
            // to DownloadCount.
            if (id_type == 2 || id_type == 1) {
                url = AppConstants.buildApiUri("SetAbnormalGameDownLoadCount").appendQueryParameter("id", String.valueOf(id)).build().toString();
            } else {
                url = "http://app.service.example/api/DownloadCount?" + tmpDownloadCountRequest.toPrames();
            }
            FeatureGate.onTaskStart("DownloadCountOpera:" + url);
            new VolleyRequester(new ResponseCallback() {
                @Override
                public void uiDataSuccess(final Object object) {
                    // The cast is limited to type 3, for which getData below returns a
                    // ResultWrapper rather than a String.
                    if (id_type == 3) {
                        ResultWrapper tmpResultWrapper = (ResultWrapper) object;
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {

                }
            }, new DataParser() {
                @Override
                public Object getData(String json) {
                    // For abnormal-game types only the Code string is read from the reply.
                    // Malformed JSON or a missing Code prints the JSONException and returns null.
                    if (id_type == 2 || id_type == 1) {
                        String Code = null;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            Code = jsonObject.getString("Code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return Code;
                    } else {
                        // Every other type is mapped whole onto ResultWrapper by JsonUtil.
                        return JsonUtil.fromJson(json, ResultWrapper.class);
                    }

                }
            }).requestFromContext(context, url);
        } catch (Exception e) {
            // Failures go to the same FeatureGate.onTaskStart call used for the URL, prefixed with
            // the class name.
            FeatureGate.onTaskStart(DownloadCounter.class.getSimpleName() + "Exception:" + e.getMessage());
        }
    }

    /**
     * 统计下载点击
     * @param id 异常游戏id
     */
    public static void reportClick(long id, Context context) {
        // Always targets the abnormal-game click endpoint with id as the only query parameter. As
        // in reportDownload, initQueue sits outside the try.
        VolleyHttpManager.getInstance().initQueue(context);
        try {
            String url = AppConstants.buildApiUri("SetAbnormalGameClickDownLoadCount").appendQueryParameter("id", String.valueOf(id)).build().toString();
            FeatureGate.onTaskStart("DownloadCountOpera requestClickDownloadCount url===" + url);
            new VolleyRequester(new ResponseCallback() {
                @Override
                public void uiDataSuccess(Object object) {
                }

                @Override
                public void uiDataError(VolleyError error) {
                }
            }, new DataParser() {
                @Override
                public Object getData(String json) {
                    // The parser only logs the raw reply and returns null, so nothing is parsed
                    // from the click response.
                    FeatureGate.onTaskStart("DownloadCountOpera requestClickDownloadCount===" + json);
                    return null;
                }
            }).requestFromContext(context, url);
        } catch (Exception e) {
            FeatureGate.onTaskStart(DownloadCounter.class.getSimpleName() + "Exception:" + e.getMessage());
        }
    }
}
