/*
 * Reports an ad status load, either as an SLBaseResult wrapping AdStatusData or as an integer code
 * with a message.
 */
package app.find.callback;

import com.zalrezo.mobileanjian.vip.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;

public interface AdStatusCallback {
    void onAdStatusLoaded(SLBaseResult<AdStatusData> result);
    void onAdStatusError(int code, String msg);
}
