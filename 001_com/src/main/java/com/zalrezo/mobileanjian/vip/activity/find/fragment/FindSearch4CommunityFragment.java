/*
 * Searches community posts by keyword and offers hot-word tags to pick from. createView builds the
 * presenter and registers this fragment as its SearchListener and PairActionListener. initViewData
 * then loads the hot words, which onLoaded turns into clickable tags in a flow layout. Picking a
 * tag, or receiving a StringHolder event, sets keyword and calls onSearchKeywordChanged, which
 * asks the presenter for results. Results arrive in onSuccessA and onSuccessC, which replace the
 * list, and in onSuccessB, which appends a page. The presenter shows and hides the tag panel
 * through onActionM and onActionN. Touches on the list or the root view hide the soft keyboard.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import com.zalrezo.core.widget.load.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindSearchResulttAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindSearchHotWordAdapter;
import app.find.holder.StringHolders;
import app.find.callback.PairActionListener;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSListResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FindSearchHotWordResponse;
import app.find.ad.presenter.BbsSearchPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindSearchHotWordFlowlayout;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;
import app.util2.AndroidUtils2;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Find搜索社区fragment
 */
public class FindSearch4CommunityFragment extends FindBasicFragment implements PairActionListener, BbsSearchPresenter.SearchListener {

    /**
     * 搜索关键字
     */
    public String keyword;
    /**
     * Page number sent with every search, refresh and load-more request together with keyword.
     */
    public int pageNum = 0;
    /**
     * Flow布局显示关键词
     */
    public FindSearchHotWordFlowlayout hotWordLayout;
    /**
     * 搜索关键词数组
     */
    public List<String> searchKeys;
    /**
     * 搜索结果适配器
     */
    public FindSearchResulttAdapter resultAdapter;
    /**
     * 关键词搜索适配器
     */
    public FindSearchHotWordAdapter keywordAdapter;

    public RelativeLayout emptyView2;
    /**
     * Created in createView, where it also receives this fragment as both its SearchListener and
     * its PairActionListener.
     */
    public BbsSearchPresenter presenter;


    @Override
    public void initViewData() {
        // Uses the presenter created in createView, so that method has to run before
        // initViewData.
        presenter.loadHotWords();
        refreshLayout.reset();
        AppBuriedClickAgent.get().onEvent(getActivity(), 1009, "社区资讯搜索", "");
    }

    @Override
    public void setupListeners() {
        // Load-more and pull-to-refresh both go through this fragment's loadMore and refresh,
        // which send request codes 2 and 3 with the current keyword and page.
        refreshLayout.setListeners(new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

		/* 设置指定Item点击跳转事件 */
        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks can only come from rows shown by resultAdapter, so the adapter is set by
                // then even though this listener is installed first.
                ActivityNavigator.startFindCommunitySubjectActivity(getActivity(), resultAdapter.getItem(position));
            }
        });
    }

    @Override
    public void finishViewSetup() {
        activityCallback.broadcast(null, null);
    }

    @Override
    public void onLoadError() {
        showLoading();
    }

    @Override
    public void retryLoad() {
        // Retry repeats the search for the current keyword with request code 1, the same call a
        // new keyword makes.
        presenter.refreshSearch(1, keyword, pageNum);
    }

    @Override
    public void onLoaded(Object data) {
        FindSearchHotWordResponse response = (FindSearchHotWordResponse) data;
        // Only a response code of 1 fills the tags; any other code shows the empty state.
        if (response.code == 1) {
            showContent();
            try {
                searchKeys = response.data.SearchKey;
                // An empty list shows the empty state and addHotWordViews then adds nothing; a
                // null list throws inside the try and the exception is only printed.
                if (searchKeys.size() == 0) {
                    showEmpty();
                }
                addHotWordViews(searchKeys);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getFindSearchLoadEmpty(getActivity().getApplicationContext(), contentView, null);
    }

    @Override
    public void onSuccessB(Object data) {
        super.onSuccessB(data);
        BBSListResult result = (BBSListResult) data;
        // An empty page appends nothing, so the list stays as it was.
        if (result.getData().getBBSList().size() > 0) {
            resultAdapter.appendItems(result.getData().getBBSList());
        }
    }

    @Override
    public void loadMore() {
        presenter.loadMoreSearch(2, keyword, pageNum);
    }

    @Override
    public void refresh() {
        presenter.reloadSearch(3, keyword, pageNum);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_find_search, container, false);
        emptyView2 = (RelativeLayout) view.findViewById(R.id.find_search_empty_view);
        ((TextView) view.findViewById(R.id.empty_tip)).setVisibility(View.INVISIBLE);
        refreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        // Scroll-to-bottom loading is enabled here, unlike the favorites list.
        refreshLayout.getListView().setScrollLoad(true);
        refreshLayout.setTouchCallBackListener(new ReDefaultSwipeRefreshLayout.TouchCallBackListener() {
            @Override
            public void onTouchCallBack() {
                KeyboardUtil.keyboardHide(getActivity());
            }
        });
        keywordAdapter = new FindSearchHotWordAdapter(getActivity());
        hotWordLayout = (FindSearchHotWordFlowlayout) view.findViewById(R.id.fragment_find_search_hotword);
        presenter = new BbsSearchPresenter(getActivity(), this, this);
        // The casts select the interface each setter expects; through PairActionListener the
        // presenter calls onActionM and onActionN to show and hide the hot-word panel.
        presenter.setListener((BbsSearchPresenter.SearchListener) this);
        presenter.setListView((PairActionListener) this);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardUtil.keyboardHide(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onSuccessA(Object data) {
        super.onSuccessA(data);
        showContent();
        try {
            BBSListResult response = ((BBSListResult) data);
            List<BBSList> result = response.getData().getBBSList();
            // A null or empty result shows the empty state. Otherwise the adapter is created once
            // or refilled, the list jumps back to row 0 so a new search starts at the top, and the
            // presenter's loading indicator is hidden.
            if (result != null && result.size() != 0) {
                if (resultAdapter == null) {
                    resultAdapter = new FindSearchResulttAdapter(getActivity(), result);
                    refreshLayout.setAdapter(resultAdapter);
                } else {
                    resultAdapter.setData(result);
                }
                refreshLayout.getListView().setSelection(0);
                presenter.setLoadingVisible(false);
            } else {
                showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessC(Object data) {
        super.onSuccessC(data);
        showContent();
        try {
            List<BBSList> result = ((BBSListResult) data).getData().getBBSList();
            // Unlike onSuccessA, there is no emptiness check here, so an empty list replaces the
            // current rows without showing the empty state.
            if (resultAdapter == null) {
                resultAdapter = new FindSearchResulttAdapter(getActivity(), result);
                refreshLayout.setAdapter(resultAdapter);
            } else {
                resultAdapter.setData(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionM() {
        hotWordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionN() {
        hotWordLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadRetry() {
        super.onLoadRetry();
        // Shows the loading view after the base class has handled the retry.
        showLoading();
    }

    public void onSearchKeywordChanged() {
        // Hides the separate empty view first, so an earlier "no results" state does not stay on
        // screen during the new search.
        emptyView2.setVisibility(View.GONE);
        presenter.refreshSearch(1, keyword, pageNum);
    }

    /**
     * 添加关键词标签控件，并布局
     */
    private void addHotWordViews(List<String> keywords) {
        // 动态添加关键词条目
        for (int i = 0; i < keywords.size(); i++) {
            // Copied into a final local so each tag's listener reads its own keyword.
            final int index = i;
            TextView tv = new TextView(getActivity());
            tv.setText(keywords.get(i));
            tv.setTextColor(getResources().getColor(R.color.keywordcolor));
            tv.setBackgroundResource(R.drawable.search_list);
            // Each tag gets 10dp left and right padding and 6dp top and bottom padding, plus 10dp
            // right and bottom margins to space tags in the flow layout; dpToPx converts these to
            // pixels for the screen density.
            int leftRightPadding = AndroidUtils2.dpToPx(getActivity(), 10);
            int topBottomPadding = AndroidUtils2.dpToPx(getActivity(), 6);
            tv.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            margin.setMargins(0, 0, AndroidUtils2.dpToPx(getActivity(), 10), AndroidUtils2.dpToPx(getActivity(), 10));
            tv.setLayoutParams(margin);
            tv.setTextSize(14);
            tv.setClickable(true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the keyword, posts it on the EventBus as a StringHolder for
                    // subscribers, then starts the search.
                    keyword = keywords.get(index);
                    EventBus.getDefault().post(new StringHolders.StringHolder(keyword));
                    onSearchKeywordChanged();
                }
            });
            hotWordLayout.addView(tv);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in createView and cancels the presenter's pending
        // requests.
        EventBus.getDefault().unregister(this);
        presenter.cancelRequests();

    }

    public void onEventMainThread(StringHolders.StringHolder bundle) {
        // A keyword posted as a StringHolder on the EventBus replaces the current one and starts a
        // new search on the main thread.
        keyword = bundle.getText();
        onSearchKeywordChanged();
    }
}
