/*
 * Filters a game catalogue held in memory by a search keyword and lists the matches.
 * initDataAfterView starts one request for all games, and onSuccess converts the results off the
 * main thread and appends them to fwListData, the only source that parseSearchData searches. Each
 * SearchBtnEvent stores the keyword and runs a first load, and pull-to-refresh reruns the same
 * filter in refresh mode, so neither of them goes back to the server. Tapping a match stores its
 * id and topic name on the shared FwMillionAnswerPresenter and asks it for the million-answer
 * switch.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import com.zalrezo.core.widget.load.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FindSearchFWGameAdapter;
import com.zalrezo.mobileanjian.activity.find.event.FindSearch2CommunityEvent;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwObtainAllGameInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwMillionAnswerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwObtainAllGamePresenter;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.util.KeyboardUtil;
import com.syterex.gundam.sdkcallback.bean.GameModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现搜索
 */
public class FindSearchFWGameFragment extends FindBasicFragment implements FwObtainAllGameInf {

    /**
     * Empty view from the layout; it is hidden as soon as a search runs.
     */
    private RelativeLayout emptyView;
    private FindSearchFWGameAdapter mAdapter;
    /**
     * Every game received from the server, in arrival order; this is the full set that each search
     * filters.
     */
    private List<FwGameListInfo> fwListData;
    /**
     * Load mode read by parseSearchData: 1 after a new search, 3 after pull-to-refresh.
     */
    private int currentState;
    /**
     * Matches of the last search. The adapter and the item-click handler both read this same list,
     * which is cleared and refilled in place on each search.
     */
    private List<FwGameListInfo> searchData;
    private String searchKey;
    private FwObtainAllGamePresenter obtainAllGamePresenter;

    @Override
    protected void loadDataNextPage() {

    }

    @Override
    protected void onRepeatRefresh() {
        // A refresh filters the local data again with the current key and makes no server request.
        currentState = 3;
        parseSearchData();
    }

    @Override
    protected void firstLoadData() {
        currentState = 1;
        parseSearchData();
    }

    private void getServerData() {
        // Created lazily and kept so that onDestroyView can cancel its request.
        if (obtainAllGamePresenter == null) {
            obtainAllGamePresenter = new FwObtainAllGamePresenter(this);
        }
        obtainAllGamePresenter.obtainAllGames();
    }

    private void parseSearchData() {
        onLoadStart();
        // Earlier results are dropped before filtering; fwListData itself is never changed here.
        searchData.clear();
        for (FwGameListInfo fwListData : fwListData) {
            // A topic matches when it equals the key or contains it, with case counted. Example:
            // the key "Hero" matches "Hero" and "Heroes" but not "hero". With a null key, only
            // entries whose topic name is also null match.
            if (TextUtils.equals(fwListData.getTopicName(), searchKey) || (searchKey != null
                    && fwListData.getTopicName().contains(searchKey))) {
                searchData.add(fwListData);
            }
        }
        if (searchData.size() > 0) {
            // State 3 also calls hideLoading for the refresh gesture; state 1 calls
            // loadDataSuccessAndLast instead.
            if (currentState == 3) {
                hideLoading();
                onLoadSuccess();
            } else if (currentState == 1) {
                onLoadSuccess();
                loadDataSuccessAndLast();
            }
            // The adapter is built once over searchData; later searches pass the refilled list
            // through setSearchList.
            if (mAdapter == null) {
                mAdapter = new FindSearchFWGameAdapter(searchData, getActivity());
                findSwipeRefreshLayout.getListView().setAdapter(mAdapter);
            } else {
                mAdapter.setSearchList(searchData);
            }
        } else {
            // No matches, including a search made before any games have arrived, shows the no-data
            // state for the current mode.
            LoadViewHelper.loadSuccessNoData(this, currentState);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initDataAfterView() {
        searchData = new ArrayList<>();
        fwListData = new ArrayList<>();
        // The catalogue is requested only once, here; searches made before the response arrives
        // find nothing.
        getServerData();
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(new Object[]{null});
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView may run again for the same fragment, so registration is guarded; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_find_search, container, false);
        emptyView = (RelativeLayout) view.findViewById(R.id.find_search_empty_view);
        TextView emptyTips = (TextView) view.findViewById(R.id.empty_tip);
        emptyTips.setVisibility(View.INVISIBLE);
        findSwipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        findSwipeRefreshLayout.initView();
        findSwipeRefreshLayout.getListView().setScrollLoad(true);
        // Touching the list or the page background hides the soft keyboard.
        findSwipeRefreshLayout.setTouchCallBackListener(new ReDefaultSwipeRefreshLayout.TouchCallBackListener() {
            @Override
            public void onTouchCallBack() {
                KeyboardUtil.keyboardHide(getActivity());
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.keyboardHide(getActivity());
            }
        });
        return view;
    }

    @Override
    public void initListener() {
        findSwipeRefreshLayout.setListeners(new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                loadDataNextPage();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRepeatRefresh();
            }
        });
        findSwipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes searchData directly, which relies on the adapter showing
                // that list in the same order.
                FwGameListInfo fwGameListInfo = searchData.get(position);
                PageJumpBean pageJumpBean = new PageJumpBean();
                pageJumpBean.mContext = getActivity();
                pageJumpBean.content = String.valueOf(fwGameListInfo.getGameID());
                pageJumpBean.type = 1;
                pageJumpBean.title = fwGameListInfo.getTopicName();
                // The jump bean is stored on the shared presenter before it is asked for the
                // switch.
                FwMillionAnswerPresenter.getInstance().setPageJumpBean(pageJumpBean);
                FwMillionAnswerPresenter.getInstance().getMillionAnswerSwitch(getActivity());
            }
        });

    }

    public void onEventMainThread(FindSearch2CommunityEvent.SearchBtnEvent event) {
        searchKey = event.getSearchString();
        // A new search hides the empty view and restarts in first-load mode with the new key.
        emptyView.setVisibility(View.GONE);
        firstLoadData();
    }

    @Override
    public void firstLoadDataSuccess(Object object) {
        super.firstLoadDataSuccess(object);
        onLoadSuccess();
    }

    @Override
    public void repeatLoadDataSuccess(Object object) {
        super.repeatLoadDataSuccess(object);
        onLoadSuccess();
    }

    @Override
    public void moreLoadDataSuccess(Object object) {
        super.moreLoadDataSuccess(object);
    }

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getFindSearchLoadEmpty(getActivity().getApplicationContext(), mContentView, null);
    }

    @Override
    public void onLoadNotNetwork() {
        // No network runs the base no-network handling and then also shows the failed state.
        super.onLoadNotNetwork();
        onLoadFailed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSuccess(List<GameModel> list) {
        // A null or empty catalogue leaves fwListData unchanged; onFailure ignores request
        // failures as well.
        if (list != null && list.size() > 0) {
            new MyAsyTask(list).execute();
        }
    }

    @Override
    public void onFailure() {

    }


    private class MyAsyTask extends AsyncTask {

        private List<GameModel> list;

        public MyAsyTask(List<GameModel> list) {
            this.list = list;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Copies each GameModel into a new list on a background thread. onPostExecute adds it
            // to fwListData, so the copied games are only used by the next search.
            List<FwGameListInfo> result = new ArrayList<>();
            for (GameModel gameModel : list) {
                FwGameListInfo gameListInfo = new FwGameListInfo();
                gameListInfo.setGameID(gameModel.GameID);
                gameListInfo.setGameNames(gameModel.GameNames);
                gameListInfo.setIconUrl(gameModel.IconUrl);
                gameListInfo.setTopicName(gameModel.TopicName);
                gameListInfo.setPackageNames(gameModel.PackageNames);
                gameListInfo.setScriptCount(gameModel.ScriptCount);
                result.add(gameListInfo);
            }
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Runs on the main thread and adds to what fwListData already holds, without replacing
            // it.
            fwListData.addAll((List<FwGameListInfo>) o);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the catalogue request when the view goes; the presenter is created earlier, in
        // initDataAfterView.
        obtainAllGamePresenter.cancelRequest();
    }
}
