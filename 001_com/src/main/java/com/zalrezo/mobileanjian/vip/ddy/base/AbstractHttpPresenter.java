/*
 * Base for presenters that send Volley requests through an ActivityHttpHelper, with this presenter
 * passed as both of the helper's arguments. Replies go through getData, which parses a BaseInfo
 * envelope, decodes its Data field using its R field, parses that as SignaClass and returns the
 * signed content only when its RSA signature verifies. Volley errors go through uiDataError, which
 * picks a localized message by error type and passes it to the subclass's onErrorResponse.
 */
package com.zalrezo.mobileanjian.vip.ddy.base;

import android.content.res.Resources;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.ddy.entity.SignaClass;
import com.zalrezo.mobileanjian.vip.ddy.util.SignUtil;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;

public abstract class AbstractHttpPresenter implements IAnalysisJson, IUIDataListener {
    protected ActivityHttpHelper httpHelper;

    protected AbstractHttpPresenter() {
        // The same instance fills both roles, so the helper is wired to this presenter's getData
        // and uiDataError; subclasses get the helper ready-made from this constructor.
        httpHelper = new ActivityHttpHelper(this, this);
    }

    @Override
    public Object getData(String data) {
        // Any exception from parsing, decoding or verifying is caught and printed, so the caller
        // gets null instead of a throw.
        try {
            BaseInfo baseInfo = (BaseInfo) GsonExUtil.parsData(data, BaseInfo.class);
            SignaClass signaClass = (SignaClass) GsonExUtil.parsData(SignUtil.decode(baseInfo.Data, baseInfo.R), SignaClass.class);
            // A null SignaClass or a failed signature check also ends in the null return below.
            if (null != signaClass && SignUtil.rsaVerify(signaClass.SignContent, signaClass.Signature)) {
                return signaClass.SignContent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void uiDataError(VolleyError ve) {
        BaseApplication baseApplication = BaseApplication.getInstance();
        String MyStr = null;
        Resources resources = baseApplication.getBaseContext().getResources();
        // If resources is null, nothing reaches onErrorResponse.
        if (null != resources) {
            // NoConnectionError is tested before NetworkError because in Volley it is a subclass
            // of NetworkError and would otherwise get the generic network message.
            if (ve instanceof ServerError) {
                MyStr = resources.getString(R.string.network_server_error);
            } else if (ve instanceof NoConnectionError) {
                MyStr = resources.getString(R.string.network_no_connection_error);
            } else if (ve instanceof NetworkError) {
                MyStr = resources.getString(R.string.network_network_error);
            } else if (ve instanceof ParseError) {
                MyStr = resources.getString(R.string.network_parse_error);
            } else if (ve instanceof AuthFailureError) {
                MyStr = resources.getString(R.string.network_auth_failure_error);
            } else if (ve instanceof TimeoutError) {
                MyStr = resources.getString(R.string.network_timeout_error);
            }
            // Appending "" to an int never gives an empty string, so this only checks for a
            // response; a ServerError with status 500 becomes "500", two tabs, then the
            // server-error text.
            if (ve.networkResponse != null && !TextUtils.isEmpty(ve.networkResponse.statusCode + "")) {
                MyStr = ve.networkResponse.statusCode + "\t\t" + MyStr;
            }
            // An error of none of the listed types and with no response gets the generic retry
            // message.
            if (MyStr == null) MyStr = resources.getString(R.string.network_again_error);
            onErrorResponse(MyStr);
        }
    }

    /**
     * 网络请求失败时，接收错误提示文字
     */
    protected abstract void onErrorResponse(String jsonStr);
}
