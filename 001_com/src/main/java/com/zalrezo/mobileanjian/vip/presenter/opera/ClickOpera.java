/*
 * Sends the user to the click-script flow: one call opens the floating window with the click
 * script type and its storage path, the other opens the click app-script screen.
 */
package com.zalrezo.mobileanjian.vip.presenter.opera;

import android.content.Context;

import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

public class ClickOpera {

	public void toFloatForSkip(Context context, Class service) {
		IntentUtil.toFloatForSkip(context, ScriptType.CLICK,
				PathUtil.getMobileanjianClickPath(), service);
	}

	public void toClickAppScriptActivity(Context context) {
		IntentUtil.toClickAppScriptActivity(context);
	}

}
