/*
 * Checks with the server whether this app version is whitelisted and reports onSuccess or
 * onLoading to a LoadListener. requestWhiteList makes sure the Volley queue exists, then sends the
 * version as a query parameter. Only a parsed response whose Msg is "1" yields onSuccess. Build
 * failures, request errors, failed parsing and any other Msg all end in onLoading.
 */
package app.find.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwWhiteListResponse;

import app.config.AppConstants;
import app.find.ad.presenter.BaseRequestPresenter;
import app.http.VolleyHttpManager;
import app.ui.callback.LoadListener;
import app.util2.FeatureGate;
import app.util2.JsonUtil;
import app.util2.ScreenUtils;

/**
 * 白名单
 */
public class WhiteListPresenter extends BaseRequestPresenter {

    public LoadListener view;

    public WhiteListPresenter(LoadListener view) {
        this.view = view;
    }

    /**
     * 获取白名单数据
     */
    public void requestWhiteList(Context context) {
        // The shared Volley queue is initialised with this context before the executor sends
        // anything.
        VolleyHttpManager.getInstance().initQueue(context);
        try {
            String url = AppConstants.buildApiUri("GetAnJianWhiteList")
                    .appendQueryParameter("version", ScreenUtils.getVersionName(context))
                    .build().toString();
            FeatureGate.onTaskStart("requestWhileListOpera:白名单请求参数：" + url);
            executor.requestFromContext(context, url);
        } catch (Exception e) {
            view.onLoading();
        }

    }

    @Override
    public Object getData(String data) {
        return JsonUtil.fromJson(data, FwWhiteListResponse.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        String clsName = WhiteListPresenter.class.getSimpleName();
        FeatureGate.onTaskStart(clsName + "---" + error.getMessage());
        // The status code and body are logged only when a network response exists, and the body
        // only when it is non-empty.
        if (error.networkResponse != null) {
            FeatureGate.onTaskStart(clsName + error.networkResponse.statusCode);
            if (error.networkResponse.data.length != 0) {
                String s = new String(error.networkResponse.data);
                FeatureGate.onTaskStart(clsName + s);
            }
        }
        view.onLoading();
    }

    @Override
    public void uiDataSuccess(Object data) {
        if (data == null) {
            view.onLoading();
            return;
        }
        FwWhiteListResponse info = (FwWhiteListResponse) data;
        // TextUtils.equals tolerates a null Msg, which then counts as a failure.
        if (info != null && TextUtils.equals("1", info.Msg)) {
            view.onSuccess();
        } else {
            view.onLoading();
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        if (executor != null) {
            executor.cancelRequests();
        }
    }
}
