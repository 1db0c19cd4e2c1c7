/*
 * Callback for auxiliary-and-jump data: the FwAuxiliaryAndJumpBean on success, a message string on
 * failure.
 */
package com.zalrezo.mobileanjian.activity.find.inf.fw;

import com.zalrezo.mobileanjian.activity.find.model.response.FwAuxiliaryAndJumpBean;

public interface FwAuxiliaryAndJumpInf {
	void onSuccessFwAuxiliary(FwAuxiliaryAndJumpBean fwAJ);

	void onFailureFwAuxiliary(String mess);
}
