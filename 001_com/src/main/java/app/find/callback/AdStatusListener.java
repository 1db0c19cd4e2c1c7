/*
 * Declares the same two methods as AdStatusCallback, but it is a separate type, so an
 * implementation of one cannot be used where the other is expected.
 */
package app.find.callback;

import com.zalrezo.mobileanjian.vip.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;

public interface AdStatusListener {
    void onAdStatusLoaded(SLBaseResult<AdStatusData> result);
    void onAdStatusError(int code, String msg);
}
