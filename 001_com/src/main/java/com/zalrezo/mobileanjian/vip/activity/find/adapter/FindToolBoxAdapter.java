/*
 * Feeds a list that mixes recommended items with two kinds of feed ads below one header row. Row 0
 * is always the header, and every later row maps to mData at position minus LIST_FIXED_LENGTH,
 * whose runtime class picks the layout: IFLYADBean, TTNativeExpressAd or otherwise RecommendList.
 * Ad slots come from a comma string parsed by setPositionInformationStreamAD, which also clears
 * the fragment's request state. loadAd then queues an iFly ad bean for a slot once, using the
 * fragment's checkedPositions and mIFLYADQueue. TTNativeExpressAd rows call render, and their
 * container is filled when the SDK reports a successful render.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxDisplay;
import com.zalrezo.mobileanjian.dialog.DislikeDialog;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.util.ToastUtil;
import com.iflytek.voiceads.NativeADDataRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FindToolBoxAdapter extends CYJHAdapter<Object> {
    public static final String TAG = FindToolBoxAdapter.class.getSimpleName();

    /**
     * LIST_FIXED_LENGTH counts the rows placed before the data, here the single header. getCount
     * adds it, and every data lookup subtracts it.
     */
    public int LIST_HEADER;
    public int LIST_LENGTH_BEFORE;
    public int LIST_FIXED_LENGTH = 1;

    /**
     * Both hold the same ad slots parsed by setPositionInformationStreamAD. The set answers
     * isAdPosition lookups, and the list keeps the slots in their given order for
     * getInformationStreamAdList.
     */
    private Set<Integer> set = new HashSet<>();
    private List<Integer> mAdInsetPositionList = new ArrayList<>();

    private FindToolBoxFragment findToolBoxFragment;

    private ItemLoadComplete itemLoadComplete;
    private long startTime = 0L;
    /**
     * 是否已记录过下载进行中的回调
     */
    private boolean mHasShowDownloadActive = false;

    public FindToolBoxAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    public void setFindToolBoxFragment(FindToolBoxFragment findToolBoxFragment) {
        this.findToolBoxFragment = findToolBoxFragment;
    }

    @Override
    public int getCount() {
        // A null or empty data list yields zero rows, so the header is not shown either.
        // Otherwise, 5 items give a count of 6.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size() + LIST_FIXED_LENGTH;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // There are four types: 0 header, 1 iFly ad, 2 recommended item and 3 Pangolin ad.
        // Declaring all four keeps each recycled view within its own type, and the holder casts in
        // getView depend on that.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        // Example with LIST_FIXED_LENGTH 1: position 0 is the header, and position 3 reads
        // mData.get(2). It returns 1 if that element is an IFLYADBean, 3 if it is a
        // TTNativeExpressAd and 2 for anything else.
        if (position == 0) {
            itemViewType = 0;
        } else if (mData.get(position - LIST_FIXED_LENGTH) instanceof FindToolBoxFragment.IFLYADBean) {
            itemViewType = 1;
        } else if (mData.get(position - LIST_FIXED_LENGTH) instanceof TTNativeExpressAd) {
            itemViewType = 3;
        } else {
            itemViewType = 2;
        }
        return itemViewType;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int itemViewType = getItemViewType(position);
        SlLog.i(TAG, "getView --> position=" + position + ",type=" + itemViewType);
        switch (itemViewType) {
            case 0:
                HeaderHolder headerHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_findtool_header_title, parent, false);
                    headerHolder = new HeaderHolder();
                    headerHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_item_header_title);
                    headerHolder.mViewSpace = convertView.findViewById(R.id.view_item_space);
                    headerHolder.mLLMoreGame = (LinearLayout) convertView.findViewById(R.id.ll_more_game);
                    headerHolder.mHeaderContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_header_container);
                    convertView.setTag(headerHolder);
                } else {
                    headerHolder = (HeaderHolder) convertView.getTag();
                }
                // Type 0 is produced only for position 0, so here the spacer is hidden and the
                // title is set on every bind.
                headerHolder.mViewSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // Each bind of the header notifies the registered listener with the header's
                // position.
                if (itemLoadComplete != null) {
                    itemLoadComplete.loadItem(position);
                }
                if (position == 0) {
                    handlerAnjianHeader(headerHolder);
                }
                break;
            // The recycled view is ignored for this type, so these rows gain nothing from
            // recycling.
            case 1:
                // 讯飞信息流广告
                convertView = getViewAd(position);
                break;
            case 2:
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_tool_box, parent, false);
                    viewHolder.linearLayout = (ItemFindToolBoxDisplay) convertView.findViewById(R.id.ll_anjian_data_display);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Any element that is neither ad type must be a RecommendList, or this cast throws
                // ClassCastException.
                if (mData != null && mData.size() > 0) {
                    if (null != viewHolder) {
                        viewHolder.linearLayout.setData((RecommendList) mData.get(position - LIST_FIXED_LENGTH));
                    }
                }
                break;
            case 3:
                convertView = getViewPangolinAd(convertView, parent, position);
                break;
        }
        return convertView;
    }

    private void handlerAnjianHeader(HeaderHolder headerHolder) {
        headerHolder.mTvTitle.setText(mContext.getString(R.string.recommended_games));
        headerHolder.mLLMoreGame.setVisibility(View.GONE);
    }

    /**
     * 每次新建讯飞广告的视图，不复用 convertView
     *
     * @param position 列表位置
     * @return 广告视图
     */
    private View getViewAd(int position) {
        // The bean keeps a reference to the freshly inflated container, so code that holds the
        // bean can reach the view the ad is shown in.
        FindToolBoxFragment.IFLYADBean adBean = (FindToolBoxFragment.IFLYADBean) mData.get(position - LIST_FIXED_LENGTH);

        RelativeLayout adContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_ifly_ad, null);
        adBean.adContainer = adContainer;
        AQuery aq = new AQuery(adContainer);
        showAD(aq, adBean.adItem);
        return adContainer;
    }

    /**
     * 穿山甲信息流广告的视图
     *
     * @param position 列表位置
     * @return 广告视图
     */
    private View getViewPangolinAd(View convertView, ViewGroup viewGroup, int position) {
        return getPangolinAdView(convertView, viewGroup, (TTNativeExpressAd) mData.get(position - LIST_FIXED_LENGTH));
    }

    /**
     * 设置信息流广告的插入位置，以逗号分隔，如 "0,2,14"，最多取前2个
     *
     * @param position 逗号分隔的位置
     */
    public void setPositionInformationStreamAD(String position) {
        // A null or empty string leaves the earlier slots and the fragment's request state
        // untouched.
        if (TextUtils.isEmpty(position)) {
            return;
        }
        List<String> adPositionList = Arrays.asList(position.split(","));
        int len = adPositionList.size();
        if (len > 2) {
            len = 2;
        }
        set.clear();
        mAdInsetPositionList.clear();
        // Example: "0,2,14" gives len 2, so both the set and the list hold 0 and 2, and 14 is
        // dropped. An entry that is not a plain integer, including one with spaces, makes parseInt
        // throw NumberFormatException after both collections have already been cleared.
        for (int i = 0; i < len; i++) {
            set.add(Integer.parseInt(adPositionList.get(i)));
            mAdInsetPositionList.add(Integer.parseInt((adPositionList.get(i))));
        }
        // Clearing the fragment's record of requested slots and its pending queue lets loadAd
        // queue the new slots again. Both are cleared only when checkedPositions exists.
        if (findToolBoxFragment.checkedPositions != null) {
            findToolBoxFragment.checkedPositions.clear();
            findToolBoxFragment.mIFLYADQueue.clear();
        }
    }

    /**
     * 该位置未请求过时，加入广告请求队列
     *
     * @param position 广告位置
     */
    public void loadAd(int position) {
        // A slot is queued once. The first call marks it true in checkedPositions, and later calls
        // for the same slot are ignored until setPositionInformationStreamAD clears the record.
        // This requires findToolBoxFragment to have been set.
        if (!findToolBoxFragment.checkedPositions.get(position, false)) {
            findToolBoxFragment.checkedPositions.put(position, true);
            findToolBoxFragment.mIFLYADQueue.add(findToolBoxFragment.new IFLYADBean(position));
        }
    }

    /**
     * 把广告数据填入视图
     *
     * @param aq     广告视图
     * @param adItem 广告数据
     */
    private void showAD(AQuery aq, final NativeADDataRef adItem) {
        // The source mark is placed into the ad_source_mark format string. The icon is loaded
        // through AQuery with memory caching off and file caching on. A click on the container is
        // handed to adItem.onClicked with the clicked view.
        aq.id(R.id.tv_iflyad_mark).text(String.format(mContext.getString(R.string.ad_source_mark), adItem.getAdSourceMark()));
        aq.id(R.id.iv_iflyad_icon).image(adItem.getImage(), false, true);
        aq.id(R.id.tv_iflyad_name).text(adItem.getTitle());
        aq.id(R.id.tv_iflyad_subname).text(adItem.getSubTitle());
        aq.id(R.id.rl_iflyad_container).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adItem.onClicked(v);
            }
        });
    }

    /**
     * 判断该列表位置是否为广告位
     *
     * @param position 列表位置
     * @return 是否为广告位
     */
    public boolean isAdPosition(int position) {
        // Takes a list position and checks it against slots stored as data indexes. With slots
        // {0,2}, position 3 is an ad slot because 3 minus 1 is 2. The header at position 0 maps to
        // -1 and never matches.
        if (set != null && set.size() > 0) {
            position = position - LIST_FIXED_LENGTH;
            return set.contains(position);
        }
        return false;
    }

    /**
     * 信息流广告的插入位置
     *
     * @return 位置列表
     */
    public List<Integer> getInformationStreamAdList() {
        // Returns the field itself, so a later call to setPositionInformationStreamAD changes the
        // list that callers already hold.
        return mAdInsetPositionList;
    }


    /**
     * Reuses the inflated layout and its holder when a view is recycled, calls render on the ad,
     * and then attaches the dislike and interaction listeners. Any exception, including a failed
     * Activity cast in bindDislike, is printed, and the row is returned as it is.
     */
    private View getPangolinAdView(View convertView, ViewGroup parent, @NonNull TTNativeExpressAd ad) {
        try {
            AdViewHolder adViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pangolin_information_stream_ad, parent, false);
                adViewHolder = new AdViewHolder();
                adViewHolder.container = (FrameLayout) convertView.findViewById(R.id.fl_container);
                convertView.setTag(adViewHolder);
            } else {
                adViewHolder = (AdViewHolder) convertView.getTag();
            }
            ad.render();
            bindPangolinData(convertView, adViewHolder, ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Sets the custom dislike dialog here. bindAdListener then also sets the SDK default dislike
     * callback, so both are applied to the same ad.
     */
    private void bindPangolinData(View convertView, AdViewHolder adViewHolder, TTNativeExpressAd ad) {

        //自定义样式的不感兴趣弹窗
        bindDislike(ad, true, adViewHolder.container);
        //绑定广告交互与下载回调
        bindAdListener(ad, adViewHolder.container);
    }

    private void bindAdListener(TTNativeExpressAd ad, final FrameLayout expressContainer) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                SlLog.i(TAG, "onAdClicked -->\u3000");
            }

            @Override
            public void onAdShow(View view, int type) {
                SlLog.i(TAG, "onAdShow -->\u3000");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                SlLog.i(TAG, "onRenderFail -->render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                SlLog.i(TAG, "onRenderFail -->render suc:" + (System.currentTimeMillis() - startTime) + ",width="
                        + width + ",height=" + height);
                // The old children are removed first, so a rebound container shows only this ad's
                // rendered view.
                expressContainer.removeAllViews();
                expressContainer.addView(view);
            }
        });

        //默认样式的不感兴趣回调
        bindDislike(ad, false, expressContainer);
        // 只有下载类广告才设置下载回调
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                SlLog.i(TAG, "onIdle --> ");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag belongs to the adapter, not to one ad, so only the first active
                // download across all of this adapter's ads is logged.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    SlLog.i(TAG, "onDownloadActive --> ");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                SlLog.i(TAG, "onDownloadPaused --> ");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                SlLog.i(TAG, "onDownloadFailed --> ");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                SlLog.i(TAG, "onInstalled --> ");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                SlLog.i(TAG, "onDownloadFinished --> ");
            }
        });
    }


    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, final FrameLayout expressContainer) {
        // With customStyle false, mContext must be an Activity for the cast in the default branch,
        // or a ClassCastException is thrown.
        if (customStyle) {

            // With no filter words there is nothing to offer, so no custom dialog is set.
            final List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            // Choosing any word empties the ad's container, which removes the ad while the row
            // itself stays in the list.
            DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //选中不感兴趣后移除广告
                    expressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }

        //使用SDK默认的不感兴趣弹窗
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                expressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                ToastUtil.showToast(mContext, "\u70b9\u51fb\u53d6\u6d88 ");
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Holds the FrameLayout that receives the rendered express ad view. It is emptied on dislike
     * and refilled on each successful render.
     */
    private static class AdViewHolder {
        FrameLayout container;
    }

    public void setItemLoadComplete(ItemLoadComplete itemLoadComplete) {
        this.itemLoadComplete = itemLoadComplete;
    }

    /**
     * Called from getView each time the header row is bound.
     */
    public interface ItemLoadComplete {
        void loadItem(int position);
    }

    static class ViewHolder {
        ItemFindToolBoxDisplay linearLayout;
    }


    /**
     * Views of the header row. The title and the more-games link are set by handlerAnjianHeader,
     * and the spacer is set by getView.
     */
    static class HeaderHolder {
        TextView mTvTitle;
        View mViewSpace;
        LinearLayout mLLMoreGame;
        LinearLayout mHeaderContainer;
    }

}
