package app.braravik;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.response.AntiDetectionData;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;

import app.callback.ErrorResultCallback;
import app.config.AppConstants;
import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;

/**
 * Asks the server for the anti-detection package (name, version, download URL) and hands the
 * answer to EvroTiaManager: onFinish with the data on code 200, onError with the message else.
 */
public class AntiDetectionLoader implements DataParser, ResponseCallback {
    public ErrorResultCallback<AntiDetectionData> callback;
    public VolleyRequester requester = new VolleyRequester(this, this);

    public AntiDetectionLoader(ErrorResultCallback<AntiDetectionData> callback) {
        this.callback = callback;
    }

    public void requestAntiDetection() {
        String url = AppConstants.buildApiUri("GetAntiDetectionPackage").build().toString();
        requester.requestFromContext(BaseApplication.getInstance(), url);
    }

    @Override
    public Object getData(String json) {
        return new Gson().fromJson(json, new TypeToken<SLBaseResult<AntiDetectionData>>() {
        }.getType());
    }

    @Override
    public void uiDataSuccess(Object data) {
        SLBaseResult<AntiDetectionData> result = (SLBaseResult<AntiDetectionData>) data;
        if (result != null && result.getCode() == 200) {
            callback.onFinish(result.Data);
        } else {
            callback.onError(result == null ? "" : result.Message);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        callback.onError(error == null ? "" : String.valueOf(error.getMessage()));
    }
}
