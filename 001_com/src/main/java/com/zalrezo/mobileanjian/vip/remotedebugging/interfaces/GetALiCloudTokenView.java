/*
 * Callback contract for requesting cloud storage credentials: on success it gets the wrapped
 * credential result, on failure a status code and message.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.interfaces;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

public interface GetALiCloudTokenView {
    void getALiCloudTokenSuccess(SLBaseResult<ALiCloudInfo> aLiCloudInfoSLBaseResult);

    void getALiCloudTokenFailure(int statusCode, String msg);
}
