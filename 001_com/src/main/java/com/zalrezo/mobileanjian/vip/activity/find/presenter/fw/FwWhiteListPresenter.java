/*
 * Checks whether this app version is on the server's white list and reports onSuccess or onFailure
 * to a FwWhiteListInf. The request carries the app version name. The reply is parsed into
 * FwWhiteListResponse, and only a Msg of exactly "1" counts as success. Build errors, parse
 * failures and network errors all end in onFailure, with error details logged.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.VollerHttpManager;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwWhiteListInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwWhiteListResponse;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;

public class FwWhiteListPresenter extends BasicNetPresenter {

    /**
     * Each outcome calls exactly one of its two methods.
     */
    private FwWhiteListInf fwWhiteListInf;

    public FwWhiteListPresenter(FwWhiteListInf fwWhiteListInf) {
        this.fwWhiteListInf = fwWhiteListInf;
    }

    public void requestWhileListOpera(Context context) {
        // Initialises the shared Volley manager with this context before sending.
        VollerHttpManager.getInstance().init(context);
        try {
            // The version query parameter is the app's version name; the full URL is logged.
            String url = Constants.getBuilder("GetAnJianWhiteList").appendQueryParameter("version", AppUtil.getVersionName(context)).build().toString();
            LogUtils.logError("requestWhileListOpera:白名单请求参数："+url);
            mHttpHelper.sendGetRequest(context, url);
        } catch (Exception ex) {
            // Unlike the other presenters, a failure to build or send here is reported to the
            // listener.
            fwWhiteListInf.onFailure();
        }
    }

    @Override
    public Object getData(String resultJson) {
        return GsonExUtil.parsData(resultJson, FwWhiteListResponse.class);
    }

    @Override
    public void uiDataSuccess(Object data) {
        // Null means the JSON did not parse into the response type.
        if (null == data) {
            fwWhiteListInf.onFailure();
            return;
        }
        final FwWhiteListResponse fwResult = (FwWhiteListResponse) data;
        // TextUtils.equals also handles a null Msg, which counts as failure.
        if (null != fwResult && TextUtils.equals("1", fwResult.Msg)) {
            fwWhiteListInf.onSuccess();
        } else {
            fwWhiteListInf.onFailure();
        }
    }

    @Override
    public void uiDataError(VolleyError volleyError) {
        LogUtils.logError(getClass().getSimpleName() + "---" +volleyError.getMessage());
        // networkResponse is null when Volley received no response at all, such as on a timeout.
        if (volleyError.networkResponse != null) {
            LogUtils.logError(getClass().getSimpleName() +  volleyError.networkResponse.statusCode);
            // The response body is logged only when it is non-empty.
            if (volleyError.networkResponse.data.length != 0)
                LogUtils.logError(getClass().getSimpleName() +  new String(volleyError.networkResponse.data));
        }
        fwWhiteListInf.onFailure();
    }

    public void onStop() {
        // mHttpHelper is checked for null before stopping.
        if (mHttpHelper != null)
            mHttpHelper.stopRequest();
    }
}
