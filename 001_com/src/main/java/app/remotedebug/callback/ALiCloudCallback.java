package app.remotedebug.callback;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

/**
 * 获取阿里云token回调
 */
public interface ALiCloudCallback
{
    /**
     * Receives the wrapped token result on success, or a code and message on failure.
     */
    void onSuccess(SLBaseResult<ALiCloudInfo> aLiCloudInfoSLBaseResult);

    void onFailure(int code, String msg);
}
