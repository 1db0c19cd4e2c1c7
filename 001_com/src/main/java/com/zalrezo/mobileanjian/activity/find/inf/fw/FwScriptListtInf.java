/*
 * Script-list callback: parsed MyFavoriteInfo items on success, or an int status when parsing
 * fails.
 */
package com.zalrezo.mobileanjian.activity.find.inf.fw;

import com.syterex.gundam.model.MyFavoriteInfo;

import java.util.List;

/**
 * Function:八卦脚本列表
 */

public interface FwScriptListtInf {
    void parseScriptListData(List<MyFavoriteInfo> listData);

    void parseScriptListFails(int status);
}
