/*
 * Callbacks for a scan result: the detail on success, a message on failure, no argument on error.
 */
package com.zalrezo.mobileanjian.vip.activity.find.inf;

import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;

/**@接口功能说明 更新扫码接口
 *  **/
public interface ISweepCodeView {
	public void onSweepSuccess(ShareScriptDetail shareScriptDetail);
	public void onSweepFail(String str);
	public void onSweepError();
}
