/*
 * Community forum list: initViewData creates a BbsListPresenter with this fragment as its callback
 * and asks for the first page, and the retry, load-more and refresh actions call that presenter
 * with 1, 2 and 3. Results arrive through onSuccessA, onSuccessB and onSuccessC, which build or
 * refill the FindCommunityAdapter, append a further page, or clear and replace the rows; clicking
 * a row opens the subject screen for that item. A back-to-top button follows the scroll position,
 * a GroupMarker.EmptyMarker event forces a refresh, and the action bar's right image opens
 * community search.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.core.widget.load.listview.BaseListView;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSListResult;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;

import app.callback.ActionBarListener;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommunityAdapter;
import app.find.holder.GroupMarker;
import app.find.ad.presenter.BbsListPresenter;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;

import de.greenrobot.event.EventBus;

/**
 * 讨论commnity
 */
public class FindCommunityFragment extends FindBasicFragment implements ActionBarListener {

    //BBS论坛列表
    public FindCommunityAdapter communityAdapter;
    /**
     * Found in createView from the basic list layout; shown only while the list is scrolled past
     * its second row.
     */
    public ImageView backToTopView;
    public BbsListPresenter presenter;


    @Override
    public void finishViewSetup() {
        // Passes the community title string id together with this fragment to activityCallback.
        activityCallback.broadcast(Integer.valueOf(R.string.ui_community_information), this);
    }

    /**
     * 界面重试的方法
     */
    @Override
    public void retryLoad() {
        // Uses the same value as initViewData, so a retry repeats the first-page load.
        presenter.loadFirstPage(1);

    }

    /**
     * 加载更多
     */
    @Override
    public void  loadMore() {
        presenter.loadNextPage(2);
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        presenter.reloadPage(3);
    }

    @Override
    public void onSuccessB(Object aObject) {
        // super calls loadComplete first; an empty page then appends nothing, so the existing rows
        // stay as they are.
        super.onSuccessB(aObject);
        BBSListResult result = (BBSListResult) aObject;
        if(result.getData().getBBSList().size() > 0){
            communityAdapter.appendItems(result.getData().getBBSList());
        }

    }

    /**
     * 初始化初始数据
     */
    @Override
    public void initViewData() {
        // The presenter is created here. retryLoad, loadMore, refresh and onDestroy all
        // dereference it, so initViewData must run first.
        presenter = new BbsListPresenter(getActivity(),this,this);
        presenter.loadFirstPage(1);

        // Records an analytics event on each initial data load.
        AppBuriedClickAgent.get().onEvent(getActivity(), 1008, "社区资讯","");
    }

    /**
     * 初始化监听
     */
    @Override
    public void setupListeners() {
        super.setupListeners();
        backToTopView.setOnClickListener(this);
        refreshLayout.getListView().setmListViewScrollListener(new BaseListView.ScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView aView, int aScrollState) {

            }

            @Override
            public void onScroll(AbsListView aView, int aFirstVisibleItem, int aVisibleItemCount, int aTotalItemCount) {
                // First visible index 0 or 1 keeps the button hidden; from index 2 on, for example
                // after scrolling two rows, it is shown.
                if (aFirstVisibleItem > 1) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取到没有数据的view
     * @return
     */
    @Override
    public View getEmptyView() {
        View emptyView = LoadstatueViewFactory.getFindToolBoxLoadEmpty(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                retryLoad();
            }
        });

        return emptyView;
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    public void onLoadStop() {
        super.onLoadStop();
    }

    @Override
    public void onClick(View aView) {
        if (aView == backToTopView){
            // Smooth scroll to the first row; onScroll then hides the button once index 1 or 0 is
            // at the top.
            refreshLayout.getListView().smoothScrollToPosition(0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.cancelRequests();
    }

    public void onEventMainThread(GroupMarker.EmptyMarker aMarker) {
        // The spinner is shown by hand because this refresh is started by an event, not by a pull
        // gesture.
        showRefreshing();
        refresh();
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
    }


    @Override
    public View createView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        // greenrobot EventBus throws if the same subscriber registers twice, and createView can
        // run again for a recreated view before onDestroy, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View layout = super.createView(aInflater, aContainer, aSavedInstanceState);
        // The button lives in the layout FindBasicFragment.createView inflates, so it is looked up
        // after super returns.
        backToTopView = (ImageView) layout.findViewById(R.id.ffb_top);
        return layout;
    }

    /**
     * 刷新
     * @param aObject
     */
    @Override
    public void onSuccessC(Object aObject) {
        super.onSuccessC(aObject);
        showContent();
        BBSListResult result = (BBSListResult) aObject;
        // A null or empty list switches to the loading view after showContent, and the adapter is
        // still cleared and refilled below.
        if(result.getData().getBBSList() == null||result.getData().getBBSList().size() == 0){
            showLoading();
        }

        // The existing adapter is cleared before the new rows go in, so a refresh replaces the
        // list instead of growing it; for example, 20 rows followed by a 10-item refresh leave 10
        // rows.
        if(communityAdapter!=null){
            communityAdapter.clear();
            communityAdapter.appendItems(result.getData().getBBSList());
        }else{
            // Like onSuccessA, this path attaches the item click listener.
            communityAdapter = new FindCommunityAdapter(getActivity(),result.getData().getBBSList());
            refreshLayout.setAdapter(communityAdapter);
            refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> aAdapterView, View aView, int aI, long aL) {
                    ActivityNavigator.startFindCommunitySubjectActivity(getActivity(), communityAdapter.getItem(aI));
                }
            });
        }
    }

    @Override
    public void onSuccessA(Object aObject) {
        showContent();
        BBSListResult result = (BBSListResult) aObject;
        if(result.getData().getBBSList().size() > 0){
            // The adapter is built once, on the first non-empty result; later results replace its
            // rows through setItems.
            if(communityAdapter == null){
                communityAdapter = new FindCommunityAdapter(getActivity(),result.getData().getBBSList());
                refreshLayout.setAdapter(communityAdapter);
                refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> aAdapterView, View aView, int aI, long aL) {
                        ActivityNavigator.startFindCommunitySubjectActivity(getActivity(), communityAdapter.getItem(aI));
                    }
                });
            }else{
                communityAdapter.setItems(result.getData().getBBSList());
            }
        }else {
            // An empty result leaves any existing adapter unchanged and shows the loading view.
            showLoading();
        }
    }

    @Override
    public void onErrorB(VolleyError aVolleyError) {
        super.onErrorB(aVolleyError);
    }

    @Override
    public void onErrorA(VolleyError aVolleyError) {
        super.onErrorA(aVolleyError);
    }

    @Override
    public void onOperate(ActionBarOperaEnum aOpera) {
        // Only RIGHT_IMAGE is handled; every other operation is ignored.
        switch (aOpera) {
            case RIGHT_IMAGE:
                ActivityNavigator.startFindSearch4CommunityActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewChanged(Object aRefData, ActionBarViewEnum aView) {

    }
}
