/*
 * Callback for an abnormal-game switch request: the switch info on success, a message on failure.
 */
package com.zalrezo.mobileanjian.activity.find.inf;

import com.zalrezo.mobileanjian.activity.find.model.bean.AbnormalGameSwitchInfo;

/**
 * Function:异常管理
 */

public interface AbNormalSwitchInf {
	void onSuccessSwitch(AbnormalGameSwitchInfo mAbnormalGameSwitchInfo);

	void onFailureSwitch(String mess);
}
