/*
 * Posted by GuiActivity.showAd after a one-second delay, it loads the bean's image URL into the
 * full-screen ad view. The AdImageCallback it passes carries this task, so the callback can reach
 * the activity and the bean.
 */
package com.zalrezo.mobileanjian.vip.activity;

import com.zalrezo.mobileanjian.vip.activity.find.model.response.BackgroundAdResult;
import com.squareup.picasso.Picasso;

public class AdImageTask implements Runnable {

    public final GuiActivity activity;
    public final BackgroundAdResult.DataBean bean;

    public AdImageTask(GuiActivity activity, BackgroundAdResult.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        //加载图片 展示界面
        Picasso.with(activity).load(bean.Url).into(GuiActivity.getAdImageView(activity), new AdImageCallback(this));

    }
}
