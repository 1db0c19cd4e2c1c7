/*
 * Reacts to the Picasso load of the splash ad image. On success it swaps the logo views for the
 * ad, wires the ad tap, reports the show and starts the 3000 ms auto skip. On failure it skips the
 * ad through hideAd.
 */
package com.zalrezo.mobileanjian.vip.activity;

import android.view.View;

import com.squareup.picasso.Callback;
import com.umeng.analytics.MobclickAgent;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;

public class AdImageCallback implements Callback {
    public final AdImageTask task;

    public AdImageCallback(AdImageTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        GuiActivity.getImageContainer(task.activity).setVisibility(View.GONE);
        GuiActivity.getOfficialUrlView(task.activity).setVisibility(View.GONE);
        GuiActivity.getSplashLogoLayout(task.activity).setVisibility(View.VISIBLE);
        GuiActivity.getAdLayout(task.activity).setVisibility(View.VISIBLE);

        //友盟统计广告显示
        MobclickAgent.onEvent(task.activity, "First_AD_show");
        GuiActivity.getAdImageView(task.activity).setOnClickListener(new AdClickListener(this));
        GuiActivity.getAdReporter(task.activity).recordAdvertisement(task.activity, "3", task.bean.Id);

        AppBuriedClickAgent.get().onEvent(task.activity, 1003, "后台广告", "");
        // When this MSG_GO_MAIN arrives, the activity's handler calls hideAd; a tap on the ad
        // removes the message before it can arrive.
        GuiActivity.getHandler(task.activity).sendEmptyMessageDelayed(GuiActivity.MSG_GO_MAIN, GuiActivity.GO_MAIN_DELAY_MS);

    }

    @Override
    public void onError() {
        //图片加载失败 尝试跳转界面
        task.activity.hideAd();
    }
}
