/*
 * Base class for iFLYTEK native ad listeners that holds the ad slot keys and gives onCancel and
 * onConfirm empty bodies, so subclasses implement only the remaining callbacks.
 */
package com.zalrezo.mobileanjian.vip.activity.find.listener;

import com.iflytek.voiceads.IFLYNativeListener;

/**@类功能说明  科大讯飞监听广告
 *  **/
public abstract class IFLYADListener implements IFLYNativeListener{
	
	public static final String IFLYAD_PART_SCREEN_KEY = "YOUR_IFLYAD_PART_SCREEN_KEY";
	public static final String IFLYAD_FULLSCREEN_KEY = "YOUR_IFLYAD_FULLSCREEN_KEY";
	public static final String IFLYAD_KEY_FIRST = "YOUR_IFLYAD_KEY_FIRST";
	public static final String IFLYAD_KEY_SECOND = "YOUR_IFLYAD_KEY_SECOND";

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
	}
	

}
