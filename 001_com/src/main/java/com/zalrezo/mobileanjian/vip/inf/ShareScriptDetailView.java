/*
 * Receives the outcome of fetching a shared script's detail: the data, a bare error, or a failure
 * message.
 */
package com.zalrezo.mobileanjian.vip.inf;

import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;

/**
 * 获取共享脚本详情 View
 */

public interface ShareScriptDetailView {

    void onShareScriptSuccess(ShareScriptDetail data);

    void onShareScriptError();

    void onShareScriptFail(String msg);
}
