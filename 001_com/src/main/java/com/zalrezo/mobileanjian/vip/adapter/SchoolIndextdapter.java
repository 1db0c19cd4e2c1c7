/*
 * Builds the learning home page as a vertical list of mixed items. A BannerInfo becomes a rotating
 * banner header, and a StudyCategoryInfo becomes a titled horizontal strip of at most six studies
 * with a "more" link. Any other object is cast to LikeListInfo and shown as a vertical
 * recommendation list through GuessAdpter. getItemViewType only separates banners; the other two
 * share GroupViewHolder and are told apart again in onBindViewHolder with instanceof. Taps on
 * banners and category cells open the link through PageJumper, then report it to the optional
 * OnLinkClickListener.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.ClassItemActivity;
import com.zalrezo.mobileanjian.vip.activity.find.view.GlideImageLoader;
import com.zalrezo.mobileanjian.vip.model.response.BannerInfo;
import com.zalrezo.mobileanjian.vip.model.response.Binnerinfo;
import com.zalrezo.mobileanjian.vip.model.response.LikeListInfo;
import com.zalrezo.mobileanjian.vip.model.response.StudyCategoryInfo;
import com.zalrezo.mobileanjian.vip.model.response.StudyList;
import com.kaopu.download.util.Log;
import com.youth.banner.Banner;

import app.find.request.PageJumper;
import app.util2.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class SchoolIndextdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Each element must be a BannerInfo, StudyCategoryInfo or LikeListInfo; anything else fails a
     * cast in onBindViewHolder.
     */
    public List<Object> items;
    /**
     * Holds the position of the last category row bound; here it is only written to the log.
     */
    public int lastPosition = 0;
    /**
     * May be null; every use checks it first.
     */
    public OnLinkClickListener listener;

    public  SchoolIndextdapter(Context context, List<Object> items,OnLinkClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener=listener;
    }

    /**
     * Replaces the list reference without notifying, so callers must refresh the RecyclerView
     * themselves.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    //banner轮播
    public int TYPE_BANNER = 1;
    /**
     * Category and recommendation rows both map to this type, because they share one layout and
     * holder.
     */
    public int TYPE_ITEM = 2;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // For example, items [BannerInfo, StudyCategoryInfo, LikeListInfo] give the types 1, 2, 2.
        Object ob = items.get(position);
        if (ob instanceof BannerInfo) {
            return TYPE_BANNER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.e("onClick", "onBindViewHolder第几项" + lastPosition + ",," + position);

            Object ob = items.get(position);

            if (ob instanceof StudyCategoryInfo) {
                final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                Log.e("onClick", "onBind,进去" + lastPosition + ",," + position);
                lastPosition = position;
                final StudyCategoryInfo group = (StudyCategoryInfo) ob;
                groupViewHolder.titleView.setText(group.CategoryName);
                groupViewHolder.moreView.setVisibility(View.VISIBLE);

                //点击更多进入二级
                groupViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the category page with the full StudyList, not just the six cells
                        // shown in the strip.
                        ClassItemActivity.start(v.getContext(), group.StudyList, group.CategoryName);
                    }
                });
                // A new layout manager and child adapter are created on every bind, so a recycled
                // row never shows the previous group's cells.
                groupViewHolder.itemRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                SchoolItemdapter itemdapter = new SchoolItemdapter(context, group.StudyList);
                groupViewHolder.itemRecycler.setAdapter(itemdapter);

            } else if (ob instanceof BannerInfo) {
                HeardHolder heardHolder=(HeardHolder)holder;
                heardHolder.setBanners((BannerInfo) ob);

            } else {
                // Any object that is neither a category nor a banner is cast to LikeListInfo here.
                final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                final LikeListInfo group = (LikeListInfo) ob;
                groupViewHolder.titleView.setText("猜你喜欢");
                groupViewHolder.moreView.setVisibility(View.GONE);
                // The default vertical LinearLayoutManager stacks the recommendations.
                groupViewHolder.itemRecycler.setLayoutManager(new LinearLayoutManager(context));
                GuessAdpter itemdapter = new GuessAdpter(context, group.GuessYouLikeList);
                groupViewHolder.itemRecycler.setAdapter(itemdapter);

            }

    }


    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView moreView;
        public RecyclerView itemRecycler;

        public GroupViewHolder(View h) {
            super(h);
            titleView = h.findViewById(R.id.title);
            moreView = h.findViewById(R.id.more_tv);
            itemRecycler = h.findViewById(R.id.item_recyview);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Banners get the header layout; every other type gets the group layout with a title, a
        // "more" link and an inner list.
        if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_headview, parent, false);
            viewHolder = new HeardHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sindex, parent, false);
            viewHolder = new GroupViewHolder(itemView);
        }

        return viewHolder;
    }

    /**
     * Banner header holder; its images list is reused and cleared on each bind.
     */
    public class HeardHolder extends RecyclerView.ViewHolder {
        public Context context;
        public Banner banner;

        public List<String> images = new ArrayList<>();

        public HeardHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            banner = itemView.findViewById(R.id.school_home_banner);
        }

        /**
         * Collects each ad's ImageUrl in order and starts rotation with a 5000 ms (5 second)
         * delay. Click handling depends on the count. With two or more images the banner listener
         * gets the tapped page index. With exactly one, a plain click on the banner view uses
         * index 0. With none, no click handler is set here.
         */
        private void setBanners(BannerInfo bannerInfo) {
            images.clear();
            for (Binnerinfo slideInfo : bannerInfo.BannerAdList) {
                images.add(slideInfo.ImageUrl);
            }
            banner.setImages(images).setImageLoader(new GlideImageLoader()).setDelayTime(5000).start();
            if (images.size() > 1) {
                banner.setOnBannerListener(position -> {

                    String mm1 = "" + position;
                    // Ads with a null or empty LinkUrl ignore taps; otherwise the link is opened
                    // first and then passed to the listener.
                    if (!TextUtils.isEmpty(bannerInfo.BannerAdList.get(position).LinkUrl)) {
                        //跳转链接而已
                        PageJumper.jumpToPage(context, 5, "", bannerInfo.BannerAdList.get(position).LinkUrl);
                        if (listener!=null){
                            listener.onLinkClick(bannerInfo.BannerAdList.get(position).LinkUrl);
                        }
                    }
                });
            } else if (images.size() == 1) {
                banner.setOnClickListener(v -> {

                    if (!TextUtils.isEmpty(bannerInfo.BannerAdList.get(0).LinkUrl)) {
                        //跳转链接而已
                        PageJumper.jumpToPage(context, 5, "", bannerInfo.BannerAdList.get(0).LinkUrl);
                        if (listener!=null){
                            listener.onLinkClick(bannerInfo.BannerAdList.get(0).LinkUrl);
                        }
                    }

                });
            }
        }
    }

    /**
     * Inner adapter for a category strip; each cell shows one study's title and image.
     */
    public class SchoolItemdapter extends RecyclerView.Adapter {
        public List<StudyList> studies;
        public Context context;

        public SchoolItemdapter(Context context, List<StudyList> studies) {
            this.studies = studies;
            this.context = context;
        }


        @Override
        public int getItemCount() {
            // Caps the strip at six cells: 4 studies show 4 cells, 10 studies show 6.
            return studies.size() <= 6 ? studies.size() : 6;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.nameView.setText(studies.get(position).Title);

            // Loads ImgFileName, not the ImgFileName_H field that GuessAdpter uses.
            ImageLoader2.loadImage(context, studies.get(position).ImgFileName, viewHolder.imageView);
            // Only the image is clickable; it opens JumpURL and then reports it to the outer
            // adapter's listener.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageJumper.jumpToPage(v.getContext(), 5, "", studies.get(position).JumpURL);
                    if (listener!=null){
                        listener.onLinkClick(studies.get(position).JumpURL);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_item_view, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    /**
     * Cell holder for SchoolItemdapter, built from the class_item_view layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;

        public ItemViewHolder(View h) {
            super(h);
            nameView = h.findViewById(R.id.tvName);
            imageView = h.findViewById(R.id.item_img);
        }
    }
    /**
     * Receives the link of each banner or category-cell tap, after PageJumper has been called with
     * it.
     */
    public interface OnLinkClickListener {
        public void onLinkClick(String mLinkUrl);
    }
}
