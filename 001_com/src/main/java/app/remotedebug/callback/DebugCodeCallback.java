package app.remotedebug.callback;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.DebugCodeData;

public interface DebugCodeCallback
{
    /**
     * Receives the wrapped debug code result on success, or a code and message on failure.
     */
    void onSuccess(SLBaseResult<DebugCodeData> debugCodeResult);

    void onFailure(int code, String msg);
}
