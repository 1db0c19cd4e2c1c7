package app.remotedebug.callback;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.IMResultInfo;

public interface IMResultCallback
{
    /**
     * Receives the wrapped IM result on success, or a code and message on failure.
     */
    void onSuccess(SLBaseResult<IMResultInfo> imResult);

    void onFailure(int code, String msg);
}
