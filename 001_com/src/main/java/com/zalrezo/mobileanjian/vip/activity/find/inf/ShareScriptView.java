/*
 * Callbacks for a script share: the shared script on success, a message string on failure.
 */
package com.zalrezo.mobileanjian.vip.activity.find.inf;

import com.zalrezo.mobileanjian.vip.model.bean.ShareScript;

/**@接口功能说明  分享脚本结果回调接口
 *  **/
public interface ShareScriptView {
	public void onSuccess(ShareScript shareScript);
	public void onShareFail(String str);
}
