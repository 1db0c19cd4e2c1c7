/*
 * Searches a fixed list of game entries passed in through the host activity's intent, filtering
 * them on the device instead of asking a server. A StringHolders.StringHolder event supplies the
 * keyword and triggers a filter pass; pull-to-refresh filters again with the same keyword. The
 * search mode set before each pass decides which loading state is cleared and what
 * PageResultHandler does when nothing matches. Tapping a result hands a page-jump description to
 * the MillionAnswerPresenter singleton.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.core.widget.load.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.FindSearchFWGameActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;

import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import com.zalrezo.util.KeyboardUtil;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindSearchFWGameAdapter;
import app.find.holder.StringHolders;
import app.find.presenter.MillionAnswerPresenter;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import app.list.result.PageResultHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindSearchFWGameFragment extends FindBasicFragment {

    public FindSearchFWGameAdapter adapter;
    public String keyword;
    /**
     * filteredList is the same list object the adapter displays, so clearing and refilling it
     * changes the rows the adapter shows; allGames is the full source list from the intent.
     */
    public List<FwGameListInfo> filteredList, allGames;
    public RelativeLayout emptyView4;
    /**
     * Set to 3 by refresh and to 1 by retryLoad just before applyFilter reads it.
     */
    public int searchMode;

    @Override
    public void initViewData() {
        filteredList = new ArrayList<FwGameListInfo>();
        // The extra key is the canonical name of FindSearchFWGameActivity, so the activity must
        // store its game list under that same key.
        allGames = getActivity().getIntent().getParcelableArrayListExtra(FindSearchFWGameActivity.class.getCanonicalName());
        AppBuriedClickAgent.get().onEvent(getActivity(), 1012, "精品辅助搜索", "");
    }

    @Override
    public void setupListeners() {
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

        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes filteredList directly because it is the list the adapter was given, so a
                // row position maps to the same game.
                FwGameListInfo info = filteredList.get(position);
                PageJumpBean pjb = new PageJumpBean();
                pjb.mContext = getActivity();
                pjb.content = String.valueOf(info.getGameID());
                pjb.type = 1;
                pjb.title = info.getTopicName();
                // The jump bean carries the game ID as content, the topic name as title and type
                // 1; it is stored on the singleton before requestSwitch is called.
                MillionAnswerPresenter.getInstance().setPageJump(pjb);
                MillionAnswerPresenter.getInstance().requestSwitch(getActivity());
            }
        });
    }


    @Override
    public void finishViewSetup() {
        activityCallback.broadcast(new Object[]{null});
    }

    @Override
    public void refresh() {
        searchMode = 3;
        applyFilter();
    }


    @Override
    public void retryLoad() {
        searchMode = 1;
        applyFilter();
    }

    /**
     * Left empty because applyFilter puts every match in the list in one pass, leaving nothing for
     * a later page.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getFindSearchLoadEmpty(getActivity().getApplicationContext(), contentView, null);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check prevents a second registration if the view is created again while
        // the fragment instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_find_search, container, false);
        emptyView4 = (RelativeLayout) view.findViewById(R.id.find_search_empty_view);
        ((TextView)view.findViewById(R.id.empty_tip)).setVisibility(View.INVISIBLE);
        refreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        refreshLayout.getListView().setScrollLoad(true);
        refreshLayout.setTouchCallBackListener(new ReDefaultSwipeRefreshLayout.TouchCallBackListener() {
            @Override
            public void onTouchCallBack() {
                KeyboardUtil.keyboardHide(FindSearchFWGameFragment.this.getActivity());
            }
        });
        //点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.keyboardHide(FindSearchFWGameFragment.this.getActivity());
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(StringHolders.StringHolder event) {
        keyword = event.getText();
        emptyView4.setVisibility(View.GONE);
        // Runs the filter in mode 1, so a result ends the load state through onLoadDone rather
        // than stopping a refresh.
        retryLoad();
    }

    private void clearResults() {

    }

    /**
     * Rebuilds filteredList from allGames on every call, so results never carry over from an
     * earlier keyword.
     */
    private void applyFilter() {
        clearResults();
        filteredList.clear();
        for (FwGameListInfo game : allGames) {
            // A game matches when its topic name equals the keyword or contains it; for example
            // the keyword "war" matches the topic "Star war".
            if (TextUtils.equals(game.getTopicName(), keyword) || (keyword != null && game.getTopicName().contains(keyword))) {
                filteredList.add(game);
            }
        }

        // With matches, mode 3 stops the refresh spinner and mode 1 finishes the load state; the
        // adapter is then created once or handed the refilled list.
        if (filteredList.size() > 0) {
            if (searchMode == 3) {
                stopRefreshing();
                showContent();
            } else if (searchMode == 1) {
                showContent();
                onLoadDone();
            }
            if (adapter == null) {
                adapter = new FindSearchFWGameAdapter(filteredList, getActivity());
                refreshLayout.getListView().setAdapter(adapter);
            } else {
                adapter.setSearchList(filteredList);
            }

        } else {
            // With no matches, PageResultHandler decides the page state from this fragment and the
            // current mode.
            PageResultHandler.handleStatus(this, searchMode);
        }
    }

    @Override
    public void onSuccessB(Object dataObj) {
        super.onSuccessB(dataObj);
    }

    @Override
    public void onSuccessC(Object dataObj) {
        super.onSuccessC(dataObj);
        showContent();

    }

    @Override
    public void onSuccessA(Object dataObj) {
        super.onSuccessA(dataObj);
        showContent();

    }

    /**
     * Replaces the base handling with the empty view after the base class has run its own failure
     * handling.
     */
    @Override
    public void onLoadFailed() {
        super.onLoadFailed();

        showEmpty();
    }


}
