/*
 * Supplies a ViewPager with one page per image URL. Each page is inflated from the shared
 * pager-image layout, and its image is fetched through the Universal Image Loader singleton while
 * a progress spinner shows. A tap on the image opens the full-size viewer with the whole URL list
 * and the tapped position. Pages are removed from the container when the pager destroys them, and
 * no page state is saved or restored.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.assist.FailReason;

import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 显示话题图片
 */

public class FindCommunitySubjectImagePagerAdapter extends PagerAdapter {

    /**
     * Backing list read on every count and page creation. The field holds the caller's list
     * reference, so changes to that list need a notifyDataSetChanged call before the pager sees
     * them.
     */
    private List<String> imageUrls;
    private Context context;

    public FindCommunitySubjectImagePagerAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Page count equals the URL count, so an empty list gives a pager with no pages to
        // instantiate.
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager_image, container, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The modulo keeps the index inside the list. Because the count equals the list size, an
        // in-range position maps to itself, for example position 2 of 3 URLs loads URL 2.
        imageLoader.displayImage(imageUrls.get(position % imageUrls.size()), imageView,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_normal_pic), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        String message = null;
                        // Each known failure type becomes a short English message, which is shown
                        // as a toast before the spinner is hidden.
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "Input/Output error";
                                break;
                            case DECODING_ERROR:
                                message = "Image can't be decoded";
                                break;
                            case NETWORK_DENIED:
                                message = "Downloads are denied";
                                break;
                            case OUT_OF_MEMORY:
                                message = "Out Of Memory error";
                                break;
                            case UNKNOWN:
                                message = "Unknown error";
                                break;
                        }
                        ToastUtils2.show(context, message);

                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        // The page view itself is returned as the key object, which lets destroyItem cast it back
        // to a View and lets isViewFromObject compare it directly.
        container.addView(view, 0);

        // position is the final page index captured for this page, so the viewer opens at the
        // image the user tapped.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入查看图片大图页面
                ActivityNavigator.startFindLookImageViewActivity(context,imageUrls,position);
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This is true only for the view returned by instantiateItem, since that view is its own
        // key.
        return view.equals(o);
    }

    /**
     * Nothing is restored, and saveState returns null, so after a restore pages are rebuilt from
     * imageUrls.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
