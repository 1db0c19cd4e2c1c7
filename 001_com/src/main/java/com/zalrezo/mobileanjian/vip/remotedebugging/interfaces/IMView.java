/*
 * Callback contract for cloud IM initialization: on success it gets the wrapped IM result, on
 * failure an error code and message.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.interfaces;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.IMResultInfo;

/**
 * @类名 IMView
 * @描述 云IM 初始化回调
 */

public interface IMView {
	void onCloudIMInitSuccess(SLBaseResult<IMResultInfo> tem);

	void onCloudIMInitFailure(int errorCode, String errorMsg);
}
