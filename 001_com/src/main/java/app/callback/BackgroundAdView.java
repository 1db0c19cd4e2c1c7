/*
 * View contract that shows or hides a BackgroundAdResult.DataBean and exposes its current
 * activity, ad container view group and context.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.vip.activity.find.model.response.BackgroundAdResult;

/**
 * @Description 后台广告
 */
public interface BackgroundAdView {

    void showAd(BackgroundAdResult.DataBean data);
    void hideAd();
    Activity getCurrentActivity();
    ViewGroup getAdContainer();
    Context getContext();
}
