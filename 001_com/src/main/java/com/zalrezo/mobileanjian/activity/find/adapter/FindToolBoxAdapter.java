/*
 * A list adapter that puts one fixed header row at position 0 and then one row per data element.
 * Data rows come in three kinds: iFlytek native ads wrapped in FindToolBoxFragment.IFLYADBean,
 * ByteDance TTNativeExpressAd express ads, and RecommendList entries. getItemViewType picks the
 * kind by the element's runtime class, and getView sends each kind to its own inflate-and-bind
 * path. Ad slot positions come from a comma-separated string and are kept in this adapter. The
 * per-position request flags and the iFlytek ad queue live on the fragment, so
 * setFindToolBoxFragment must be called before setPositionInformationStreamAD or loadAd.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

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
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxFragment;
import com.zalrezo.mobileanjian.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.activity.find.view.adapteritem.ItemFindToolBoxDisplay;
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
    private Set<Integer> set = new HashSet<>();//广告的位置集合


    /**
     * Holds the same parsed slot positions as set, but keeps the order in which they appeared in
     * the string; getInformationStreamAdList hands this list out.
     */
    private List<Integer> mAdInsetPositionList = new ArrayList<>();

    /**
     * Listener told when the header row is bound; it stays null until setItemLoadComplete is
     * called.
     */
    private ItemLoadComplete itemLoadComplete;
    private FindToolBoxFragment findToolBoxFragment;
    public FindToolBoxAdapter(Context context, List<Object> data) {
        super(context, data);
    }
    public void setFindToolBoxFragment(FindToolBoxFragment findToolBoxFragment) {
        this.findToolBoxFragment = findToolBoxFragment;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }

    public int LIST_HEADER;
    public int LIST_LENGTH_BEFORE;
    /**
     * Number of rows placed before the data rows (only the header). Every lookup subtracts it to
     * turn a list position into an mData index: position 3 reads mData.get(2).
     */
    public int LIST_FIXED_LENGTH = 1;

    @Override
    public int getCount() {
        // The extra row is the header. With null or empty data the count is 0, so the header is
        // not shown either.
        if (mData != null && !mData.isEmpty())
            return mData.size() + LIST_FIXED_LENGTH;
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the four values getItemViewType returns (0 to 3), or recycled views could
        // reach the wrong holder cast.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)//头条数据
            return 0;
        // The class checks run in order, and anything that is neither ad class falls through to
        // type 2. getView then casts that element to RecommendList.
        if (mData.get(position - LIST_FIXED_LENGTH) instanceof FindToolBoxFragment.IFLYADBean)//讯飞广告数据
            return 1;
        if (mData.get(position - LIST_FIXED_LENGTH) instanceof TTNativeExpressAd)//广告数据
            return 3;
        return 2;//安监数据
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        SlLog.i(TAG, "getView --> " + "position=" + position + ",type=" + type);
        switch (type) {
            case 0://安监头条
                HeaderHolder viewHeaderHolder;
                if (convertView == null) {
                    // Recycled header views reuse the holder from the tag, so the findViewById
                    // lookups run only on first inflation.
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_findtool_header_title, parent, false);
                    viewHeaderHolder = new HeaderHolder();
                    viewHeaderHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_item_header_title);
                    viewHeaderHolder.mViewSpace = convertView.findViewById(R.id.view_item_space);
                    viewHeaderHolder.mLLMoreGame = (LinearLayout) convertView.findViewById(R.id.ll_more_game);
                    viewHeaderHolder.mHeaderContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_header_container);
                    convertView.setTag(viewHeaderHolder);
                } else {
                    viewHeaderHolder = (HeaderHolder) convertView.getTag();
                }

                // The spacer is hidden for position 0. Type 0 is returned only for position 0, so
                // the spacer stays hidden on this row.
                viewHeaderHolder.mViewSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                if (itemLoadComplete != null) {
                    itemLoadComplete.loadItem(position);
                }
                if (position == 0) {
                    handlerAnjianHeader(viewHeaderHolder);
                }
                break;
            case 1:
                // convertView is ignored here: each call inflates a new ad layout.
                return getViewAd(position);
            case 2://安监导航
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_find_tool_box, parent, false);
                    // Holder reuse matches the header path. convertView is only handed back for
                    // the same type, so the tag is a ViewHolder.
                    viewHolder.linearLayout = (ItemFindToolBoxDisplay) convertView.findViewById(R.id.ll_anjian_data_display);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                if (mData != null && mData.size() > 0) {
                    if (viewHolder != null)
                        viewHolder.linearLayout.setData((RecommendList) mData.get(position - LIST_FIXED_LENGTH));
                }
                break;

            case 3:
                return getViewPangolinAd(convertView, parent, position);
            default:
                break;
        }
        return convertView;
    }

    private void handlerAnjianHeader(HeaderHolder viewHeaderHolder) {
        viewHeaderHolder.mTvTitle.setText(mContext.getString(R.string.recommended_games));
        viewHeaderHolder.mLLMoreGame.setVisibility(View.GONE);
    }



    /**
     * item 视图持有者
     *
     */
    static class ViewHolder {
        ItemFindToolBoxDisplay linearLayout;
    }

    static class HeaderHolder {
        TextView mTvTitle;
        View mViewSpace;
        LinearLayout mLLMoreGame;
        LinearLayout mHeaderContainer;
    }

//---------------------讯飞
    private View getViewAd(int position) {
        FindToolBoxFragment.IFLYADBean iflyadBean = (FindToolBoxFragment.IFLYADBean) mData.get(position - LIST_FIXED_LENGTH);
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the list. The container is stored on the bean, letting the fragment reach the
        // view that shows this ad.
        final RelativeLayout adContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_ifly_ad, null);
        iflyadBean.adContainer = adContainer;
        showAD(new AQuery(adContainer), iflyadBean.adItem);
        return adContainer;
    }


    private View getViewPangolinAd(View convertView, ViewGroup parent, int position) {
        TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position - LIST_FIXED_LENGTH);
        //显示穿山甲广告
        return getPangolinAdView(convertView, parent, ad);
    }


    /**
     * Takes at most the first two comma-separated values. For "3,8,12", set becomes {3,8} and the
     * list becomes [3,8]. Values are mData indices, which isAdPosition compares after removing the
     * header offset. Integer.parseInt throws NumberFormatException on any non-numeric piece,
     * including one with spaces such as " 8". A null or empty string leaves the previous positions
     * in place.
     */
    public void setPositionInformationStreamAD(String mPositionsStrVal) {
        //解析广告位置，最多取前两个
        if (!TextUtils.isEmpty(mPositionsStrVal)) {
            String[] strArray = mPositionsStrVal.split(",");
            List<String> strList = Arrays.asList(strArray);

            int min = strList.size();
            if (min > 2) {
                min = 2;
            }

            // The set and mAdInsetPositionList are both rebuilt on each call.
            set.clear();
            mAdInsetPositionList.clear();
            for (int i = 0; i < min; i++) {
                set.add(Integer.parseInt(strList.get(i)));
                mAdInsetPositionList.add(Integer.parseInt(strList.get(i)));
            }

            // Changing the slots also clears the fragment's request flags and pending iFlytek
            // queue, so loadAd can request each position again. findToolBoxFragment must already
            // be set.
            if (findToolBoxFragment.checkedPositions != null) {
                findToolBoxFragment.checkedPositions.clear();
                findToolBoxFragment.mIFLYADQueue.clear();
            }
        }
    }

    /**
     * Requests an iFlytek ad once per position. The first call marks i in checkedPositions and
     * queues a new IFLYADBean(i); repeat calls for the same i do nothing until
     * setPositionInformationStreamAD clears the flags.
     */
    public void loadAd(int i) {
        if (!findToolBoxFragment.checkedPositions.get(i, false)) {

            findToolBoxFragment.checkedPositions.put(i, true);
            findToolBoxFragment.mIFLYADQueue.add(findToolBoxFragment.new IFLYADBean(i));
        }
    }


    /**
     * 使用 AQuery 显示讯飞广告
     *
     * @param aQuery
     * @param adItem
     */
    private void showAD(AQuery aQuery, final NativeADDataRef adItem) {
        // The source mark is put into the ad_source_mark format string. The click on the whole
        // container is forwarded to adItem.onClicked with the clicked view.
        aQuery.id(R.id.tv_iflyad_mark).text(String.format(mContext.getString(R.string.ad_source_mark), adItem.getAdSourceMark()));
        aQuery.id(R.id.iv_iflyad_icon).image(adItem.getImage(), false, true);
        aQuery.id(R.id.tv_iflyad_name).text(adItem.getTitle());
        aQuery.id(R.id.tv_iflyad_subname).text(adItem.getSubTitle());
        aQuery.id(R.id.rl_iflyad_container).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adItem.onClicked(view);
            }
        });
    }


    /**
     * Converts a list position to a data index before the lookup. With slots {3,8}, position 4
     * gives 3 and returns true, and position 3 gives 2 and returns false.
     */
    public boolean isAdPosition(int position) {
        boolean isHave = false;
        if (set != null && set.size() > 0) {
            isHave = set.contains(position - LIST_FIXED_LENGTH);
        }
        return isHave;
    }

    public List<Integer> getInformationStreamAdList() {
        // Returns the field itself, so callers see the contents change when
        // setPositionInformationStreamAD rebuilds it.
        return mAdInsetPositionList;
    }


    //穿山甲---------
    private boolean mHasShowDownloadActive = false;


    private long startTime = 0;


    private View getPangolinAdView(View convertView, ViewGroup parent, @NonNull TTNativeExpressAd ad) {
        try {
            AdViewHolder adViewHolder = null;
            // The container holder is reused for recycled ad rows. The ad view itself is added
            // later, when rendering succeeds.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pangolin_information_stream_ad, parent, false);
                adViewHolder = new AdViewHolder();
                adViewHolder.container = (FrameLayout) convertView.findViewById(R.id.fl_container);
                convertView.setTag(adViewHolder);
            } else {
                adViewHolder = (AdViewHolder) convertView.getTag();
            }

            ad.render();
            //渲染成功后在 onRenderSuccess 回调中把广告视图加入容器
            bindPangolinData(convertView, adViewHolder, ad);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    private void bindPangolinData(View convertView, AdViewHolder adViewHolder, TTNativeExpressAd ad) {
            // Sets the custom dislike dialog first. bindAdListener then also registers the default
            // dislike callback on the same ad.
            bindDislike(ad, true, adViewHolder.container);
            bindAdListener(ad, adViewHolder.container);
    }

    private void bindAdListener(TTNativeExpressAd ad, final FrameLayout expressContainer) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                SlLog.i(TAG, "onAdClicked -->" + "　");
            }

            @Override
            public void onAdShow(View view, int type) {
                SlLog.i(TAG, "onAdShow -->" + "　");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                SlLog.i(TAG, "onRenderFail -->" + "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                SlLog.i(TAG, "onRenderFail -->" + "render suc:" + (System.currentTimeMillis() - startTime) + ",width=" + width + ",height=" + height);
                // Clearing the container first means a recycled row shows only this ad's rendered
                // view and not the one it held before.
                expressContainer.removeAllViews();
                expressContainer.addView(view);
            }
        });

        bindDislike(ad, false, expressContainer);
        //如果是下载类型的广告，可以注册下载状态回调监听
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    SlLog.i(TAG, "onIdle --> ");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
    }


    /**
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle
     * @param expressContainer
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, final FrameLayout expressContainer) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // Without filter words no custom dialog is set and the method returns, so the ad keeps
            // whatever dislike handling it already had.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    expressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认dislike弹出样式
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                expressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                ToastUtil.showToast(mContext, "点击取消 ");
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    //---------------------------
    private static class AdViewHolder{
        /**
         * Frame that receives the rendered express ad view in onRenderSuccess.
         */
        FrameLayout container;
    }




    public void setItemLoadComplete(ItemLoadComplete completeListener) {
        itemLoadComplete = completeListener;
    }

    /**
     * Callback for the host; getView calls loadItem with the header row's position each time that
     * row is bound.
     */
    public interface ItemLoadComplete {
        public void loadItem(int pos);
    }
}
