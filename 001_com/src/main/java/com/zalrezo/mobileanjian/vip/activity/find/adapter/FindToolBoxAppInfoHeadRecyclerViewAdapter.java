/*
 * Displays a strip of header images for a tool-box detail screen. Each row's image is loaded
 * through Universal Image Loader at a fixed height of one third of the screen width. When the
 * bitmap arrives, the row's width is set to keep the bitmap's aspect ratio at that height. Tapping
 * the row reports its position to an optional listener, while tapping the image opens the
 * full-size viewer at that position. URLs arrive after construction through setImageUrls, and
 * until then the adapter reports no items.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindToolBoxAppInfoHeadImageView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.assist.FailReason;

import app.util2.ActivityNavigator;
import app.util2.AndroidUtils2;
import app.util2.ScreenUtils;
import app.util2.ToastUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 工具箱详细页面顶部图片显示adapter
 */

public class FindToolBoxAppInfoHeadRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setImageUrls is called; getItemCount treats null as zero items.
     */
    private List<String> imageUrls;
    private Context context;
    private int selectedPosition = 0;//选中位置
    private int imageHeight;
    private OnItemClickListener onItemClickListener = null;

    public FindToolBoxAppInfoHeadRecyclerViewAdapter(Context context) {
        this.context = context;
        // One third of the screen width: a 1080 px wide screen gives 360 px. The same value is
        // used as the holder's initial image height and as the height after loading.
        imageHeight = (int) (ScreenUtils.getScreenSize(context).x / 3f);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_toolbox_appinfo_recyclerview, parent, false);
        TopViewHolder holder = new TopViewHolder(view);
        // One listener is set per created view. It reads the position from the view tag, which
        // onBindViewHolder sets before any tap can reach a bound row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        /**
         * 加载一个图片并显示在指定的ImageView中
         */
        TopViewHolder topViewHolder = ((TopViewHolder) holder);
        // The tag is refreshed on every bind, so a recycled view reports its new position.
        topViewHolder.itemView.setTag(position);

        FindToolBoxAppInfoHeadImageView imageView = ((TopViewHolder) holder).imageView;
        final ProgressBar progressBar = ((TopViewHolder) holder).progressBar;

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(imageUrls.get(position), imageView,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_normal_pic), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Every failure type takes the default branch: the spinner is hidden and
                        // the placeholder is set as the background.
                        switch (failReason.getType()) {
                            default:
                                progressBar.setVisibility(View.GONE);
                                imageView.setBackgroundResource(R.drawable.bg_normal_pic);
                                return;
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // Drops a result whose URL is no longer at this position, for example
                        // after setImageUrls replaced the list or the view was rebound.
                        if (imageUrls != null && position < imageUrls.size() && imageUrls.get(position).equals(imageUri)) {
                            float screenWidth = ScreenUtils.getScreenSize(context).x;
                            int h = bitmap.getHeight();
                            int w = bitmap.getWidth();
                            // Scales the bitmap width by the ratio of the target height to the
                            // bitmap height. On a 1080 px screen, a 900x720 bitmap gives 720/360 =
                            // 2 and a width of 900/2 = 450 px.
                            int imageWidth = (int) (w / (h / (screenWidth / 3f)));

                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = imageWidth;
                            layoutParams.height = imageHeight;
                            imageView.setLayoutParams(layoutParams);
                            // The spinner is hidden only when the loaded result still matches this
                            // position.
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });

        // Taps on the image go to this listener, which opens the viewer. The row listener from
        // onCreateViewHolder fires only for taps outside the image.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入查看图片大图页面
                ActivityNavigator.startFindLookImageViewActivity(context, imageUrls, position);
            }
        });
    }

    private class TopViewHolder extends RecyclerView.ViewHolder {
        public FindToolBoxAppInfoHeadImageView imageView;
        public ProgressBar progressBar;

        public TopViewHolder(View view) {
            super(view);
            imageView = (FindToolBoxAppInfoHeadImageView) view.findViewById(R.id.image);
            // The height is fixed before any image loads, so rows keep the final height while
            // loading.
            imageView.getLayoutParams().height = imageHeight;
            progressBar = (ProgressBar) view.findViewById(R.id.loading);
        }
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The caller's list reference is stored and every row is rebound.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 按图片高度缩放到屏幕宽度的三分之一后的宽度，失败时返回0
    private int computeImageWidth(String url) {
        try {
            Bitmap mBitmap = AndroidUtils2.downloadBitmap(url);
            float screenWidth = ScreenUtils.getScreenSize(context).x;
            int h = mBitmap.getHeight();
            int w = mBitmap.getWidth();
            int itemWidth = (int) (w / (h / (screenWidth / 3f)));
            return itemWidth;
        } catch (Exception e) {
            return 0;
        }
    }
}
