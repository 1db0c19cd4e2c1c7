/*
 * Base-model contract with a start hook that takes SZScriptInfo and a stop hook that takes no
 * arguments.
 */
package com.syterex.gundam.fengwoscript.model.inf;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

public interface IStatisticsModel extends IBaseModel {
    void onStartScript(SZScriptInfo info);

    void onStopScript();
}
