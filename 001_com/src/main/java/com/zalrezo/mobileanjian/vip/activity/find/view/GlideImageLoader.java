/*
 * Loads banner images through Glide into the banner's image views, showing a placeholder drawable
 * until each load finishes.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrezo.mobileanjian.vip.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // FIT_XY stretches each image to the view's exact bounds, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_img);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
