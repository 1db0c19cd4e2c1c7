/*
 * Uploads a script's share details and reports the outcome to the ShareScriptCallback view.
 * shareScript fills a ShareScriptInfo from the script, the two URLs, the MD5 and the current user,
 * then posts it through shareRequest. That requester's parser, ResultDecoder::decodeResult, turns
 * the raw body into the string that uiDataSuccess parses as SLBaseResult<ShareScript>. Only code
 * 200 yields onShareScript; every other outcome ends in onShareScriptError with a message.
 */
package app.find.ad.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScript;
import com.zalrezo.mobileanjian.vip.model.request.ShareScriptInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.find.callback.ShareScriptCallback;
import app.http.VolleyRequester;
import app.http.callback.ResponseCallback;
import app.util2.ResultDecoder;

import java.lang.reflect.Type;

public class ShareScriptPresenter {

    public ShareScriptCallback view;

    /**
     * Created by the field initializer before the constructor assigns view; its callbacks read
     * view only when a reply arrives.
     */
    public VolleyRequester shareRequest = new VolleyRequester(new ResponseCallback() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                if (object != null) {
                    // The TypeToken keeps the generic argument so data is parsed as ShareScript.
                    Type type = new TypeToken<SLBaseResult<ShareScript>>() {
                    }.getType();
                    Gson gson = new Gson();
                    SLBaseResult<ShareScript> result = gson.fromJson((String) object, type);
                    String logMessage = "object:" + object;
                    if (result != null) {
                        // Any other code forwards the server message; for example, code 500 calls
                        // onShareScriptError with the reply's message.
                        if (result.getCode() == 200) {
                            view.onShareScript(result.getData());
                        } else {
                            view.onShareScriptError(result.getMessage());
                        }
                    } else {
                        view.onShareScriptError("解析异常！");
                    }
                } else {
                    view.onShareScriptError("后台返回数据为空！");
                }
            } catch (Exception e) {
                // Exceptions, including a failed String cast, are printed and reported to view as
                // an error.
                e.printStackTrace();
                view.onShareScriptError("解析异常！");
            }
        }

        // Network failures are forwarded to view as an error.
        @Override
        public void uiDataError(VolleyError error) {
            view.onShareScriptError("网络请求失败！");
        }
    }, ResultDecoder::decodeResult);

    public ShareScriptPresenter(ShareScriptCallback view) {
        this.view = view;
    }

    public void shareScript(Script script, String downloadUrl, String sourcePackagesUrl,String fileMd5) {
        try {
            ShareScriptInfo params = new ShareScriptInfo();
            params.setScriptUUId(script.getId());
            params.setScriptName(script.getName());
            params.setDownloadURL(downloadUrl);
            params.setScriptFileMD5(fileMd5);
            params.setSourcePackagesURL(sourcePackagesUrl);
            params.setUserName(UserInfoManager.getInstance().getUserInfo().UserName);
            // UserID is parsed to long, so a non-numeric ID throws NumberFormatException; the
            // catch prints it, and no request is sent and no callback follows.
            params.setUserId(Long.parseLong(UserInfoManager.getInstance().getUserInfo().UserID));
            shareRequest.requestWithParams(this, "https://api2.service-host.example/AjApp/UserShareScript"
                    , VariableAndConstantsManager.getInstance().toMapPrams(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
