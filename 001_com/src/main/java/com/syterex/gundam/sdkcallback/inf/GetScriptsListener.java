package com.syterex.gundam.sdkcallback.inf;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

/**
 * A callback to notify that fetching scripts is done.
 */

public interface GetScriptsListener {
    /**
     * Request success callback
     *
     * @param data the data .
     */
    void onSuccess(List<SZScriptInfo> data);

    void onFaulure();
}
