package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.assist.FailReason;

import app.util2.ActivityNavigator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 轮播图实现方法
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List<TopAdInfo> ads;
    private Context context;

    public ImagePagerAdapter(List<TopAdInfo> ads, Context context) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        //多于一张轮播图时返回最大值以循环滚动，否则返回实际数量
        return ads.size() > 1 ? Integer.MAX_VALUE : ads.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same reduction the image load uses, so the tapped page maps to the
                // ad it shows. With 3 ads, page 7 is ad 7 % 3 = 1.
                int finalPosition = position%ads.size();
                // Open type 1 treats the open URL as a numeric game ID. A non-numeric value throws
                // NumberFormatException, which is caught and printed, so the tap then does
                // nothing.
                if (ads.get(finalPosition).getOpenType() == 1) {
                    try {
                        RecommendList recommendList = new RecommendList();
                        recommendList.setGameID(Integer.parseInt(ads.get(finalPosition).getOpenUrl()));
                        recommendList.setTitle(ads.get(finalPosition).getTitle());
                        ActivityNavigator.startFindToolBoxAppInfoActivity(context,recommendList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    boolean valid = matchesUrlPattern(ads.get(finalPosition).getOpenUrl());
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = valid ? Uri.parse(ads.get(finalPosition).getOpenUrl()) : Uri.parse("https://" + ads.get(finalPosition).getOpenUrl());
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            }
        });
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
        // An empty list reports no pages. This guard skips loading when there are no ads.
        if (this.ads.size() > 0) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(ads.get(position % ads.size()).getImgUrl(), imageView,
                    ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_normal_pic), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Every failure type only hides the spinner; the default image from
                            // the display options stays.
                            switch (failReason.getType()) {
                                default:
                                    progressBar.setVisibility(View.GONE);
                                    return;
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }

        // The page view is added at index 0 and returned as its own key, which destroyItem and
        // isViewFromObject depend on.
        container.addView(view, 0);
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This is true only for the view returned by instantiateItem.
        return view.equals(o);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No state is saved and restoreState ignores its input, so pages are always rebuilt from ads.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Requires an http, ftp or https scheme, then "://", then a host of at least two dot-separated
     * parts made of word characters, hyphens or underscores, then an optional tail. String.matches
     * must match the whole string, so leading or trailing spaces fail.
     */
    private boolean matchesUrlPattern(String url) {
        return url.matches("(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?");
    }
}
