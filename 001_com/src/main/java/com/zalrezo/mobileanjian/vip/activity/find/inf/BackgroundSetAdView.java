package com.zalrezo.mobileanjian.vip.activity.find.inf;

import com.zalrezo.mobileanjian.vip.activity.find.model.response.BackgroundAdResult;

/**
 * Callback pair for the background ad request; failure carries no detail.
 */
public interface BackgroundSetAdView {
	public void onBackgroundSetAdSuccessful(BackgroundAdResult bAdResult);

	public void onBackgroundSetAdFail();
}
