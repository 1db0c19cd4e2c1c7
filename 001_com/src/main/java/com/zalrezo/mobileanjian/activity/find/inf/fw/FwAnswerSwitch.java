/*
 * Delivers the answer switch value as a string, or signals an error.
 */
package com.zalrezo.mobileanjian.activity.find.inf.fw;

/**
 * Function:参赛回答题目开关事件
 */

public interface FwAnswerSwitch {
	void onSwitchSuccessful(String isOff);

	void onSwitchError();
}
