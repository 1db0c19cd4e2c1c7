/*
 * Callback for the float list fetch: a list of SZScriptInfo on success, an int code on failure.
 */
package com.zalrezo.mobileanjian.activity.find.inf.fw;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

/**
 * Function:脚本浮标获取列表
 */

public interface FwFloatListInf {
    void onFailure(int code);

    void onSuccess(List<SZScriptInfo> listScript);
}
