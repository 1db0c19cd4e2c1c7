/*
 * Callback contract for fetching a debug code: on success it gets the wrapped result, on failure a
 * state code and message.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.interfaces;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.DebugCodeData;

/**
 * @类名 GetDebugCodeView
 */

public interface GetDebugCodeView {

	void getDebugCodeSuccess(SLBaseResult<DebugCodeData> tem);

	void getDebugCodeFailure(int stateCode,String msg);

}
