/*
 * Runs a keyword search over recommended tools, shows the results in a pull-to-refresh list and
 * offers hot search words as tappable chips. A RecommendPresenter built in createView does all
 * network work and reports back through the onSuccessA/B/C, onLoaded and error callbacks, and
 * through onActionM/onActionN to show or hide the hot-word area. A search starts from a
 * StringHolders2.StringHolder event or from a tapped chip; both set keyword and call
 * loadSearchPage. The adapter is created by the first callback that brings a result list and is
 * reused after that.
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

import com.android.volley.VolleyError;
import com.zalrezo.core.widget.load.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FindSearchHotWordResponse;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RecommendListResult;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindSearchHotWordFlowlayout;

import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import com.zalrezo.util.KeyboardUtil;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindSearchHotWordAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindSearch4ToolAdapter;
import app.find.holder.StringHolders;
import app.find.holder.StringHolders2;
import app.find.ad.presenter.RecommendPresenter;
import app.find.callback.PairActionListener;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import app.util2.ActivityNavigator;
import app.util2.AndroidUtils2;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FindSearch4ToolFragment extends FindBasicFragment implements PairActionListener, RecommendPresenter.RecommendListener {
    public List<String> searchKeys;
    public FindSearchHotWordFlowlayout hotWordLayout;
    public FindSearchHotWordAdapter loader;
    public String keyword;
    /**
     * Passed as the page argument to every presenter request; nothing in this class changes it, so
     * it stays 1.
     */
    public int page = 1;
    public RelativeLayout emptyView3;


    public FindSearch4ToolAdapter adapter;
    public RecommendPresenter presenter;

    /**
     * Runs after createView, so the presenter already exists when the first recommend load starts;
     * the analytics event is sent once per setup.
     */
    @Override
    public void initViewData() {
        presenter.loadRecommend();
        AppBuriedClickAgent.get().onEvent(getActivity(), 1007, "发现搜索", "");
    }

    @Override
    public void setupListeners() {
        // Both gestures go to the presenter: load-more sends request code 2 and pull-to-refresh
        // sends code 3, each with the current keyword.
        refreshLayout.setListeners(new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                FindSearch4ToolFragment.this.loadMore();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FindSearch4ToolFragment.this.refresh();
            }
        });
        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position from the list view is resolved through the adapter, so the adapter
                // must be set before any row can be shown or clicked.
                ActivityNavigator.startFindToolBoxAppInfoActivity(getActivity(), adapter.getItem(i));
            }
        });
    }


    @Override
    public void onLoadError() {
        showEmpty();
    }

    @Override
    public void finishViewSetup() {
        // Sends a single null argument to the host activity's callback to signal that setup has
        // finished.
        activityCallback.broadcast(new Object[]{null});
    }


    /**
     * PairActionListener callback; the presenter holds this fragment through setListView and
     * toggles the hot-word area with this method and onActionN.
     */
    @Override
    public void onActionM() {

        hotWordLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onActionN() {
        hotWordLayout.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        presenter.reloadRecommend(3, keyword, page);

    }

    @Override
    public void loadMore() {
        presenter.loadMoreRecommend(2, keyword, page);
    }

    /**
     * Retrying repeats a full search with code 1 and the current keyword, the same request
     * loadSearchPage makes.
     */
    @Override
    public void retryLoad() {
        loadSearchPage();
    }

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getFindSearchLoadEmpty(getActivity().getApplicationContext(), contentView, null);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is matched by the unregister call in onDestroy; without it, search events
        // posted on the bus would never reach onEventMainThread.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_find_search, container, false);



        emptyView3 = (RelativeLayout) view.findViewById(R.id.find_search_empty_view);
        ((TextView)view.findViewById(R.id.empty_tip)).setVisibility(View.INVISIBLE);
        refreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        refreshLayout.getListView().setScrollLoad(true);
        refreshLayout.setTouchCallBackListener(new ReDefaultSwipeRefreshLayout.TouchCallBackListener() {
            @Override
            public void onTouchCallBack() {
                KeyboardUtil.keyboardHide(FindSearch4ToolFragment.this.getActivity());
            }
        });
        loader = new FindSearchHotWordAdapter(getActivity());
        hotWordLayout = (FindSearchHotWordFlowlayout) view.findViewById(R.id.fragment_find_search_hotword);
        // The fragment is both listener and PairActionListener, and is also set explicitly through
        // setListener and setListView, so every presenter callback comes back here.
        presenter = new RecommendPresenter(getActivity(), this, this);
        presenter.setListener((RecommendPresenter.RecommendListener) this);
        presenter.setListView((PairActionListener) this);
        //点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.keyboardHide(FindSearch4ToolFragment.this.getActivity());
            }
        });


        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling in-flight requests keeps late responses from calling back into a destroyed
        // fragment.
        presenter.cancelRequests();
    }

    /**
     * Appends the new page to the items already shown instead of replacing them; an empty or null
     * list leaves the list as it is.
     */
    @Override
    public void onSuccessB(Object dataObj) {
        super.onSuccessB(dataObj);
        RecommendListResult recommendListResult = (RecommendListResult) dataObj;
        List<RecommendList> list = recommendListResult.getData().getRecommendList();
        if (list != null && list.size() > 0) {
            adapter.appendItems(list);

        }
    }

    //收到此事件代表要加载搜索
    public void onEventMainThread(StringHolders2.StringHolder event) {
        // The keyword is stored first because loadSearchPage and any later refresh or load-more
        // read it from this field.
        keyword = event.getText();
        loadSearchPage();
    }

    public void loadSearchPage() {

        emptyView3.setVisibility(View.GONE);
        // Hides the custom empty view before the request so an earlier empty state does not stay
        // over the new results.
        presenter.refreshRecommend(1, keyword, page);

    }

    /**
     * Replaces the shown list with the result but, unlike onSuccessA, does not check for an empty
     * list; any cast or null error inside the try is only printed.
     */
    @Override
    public void onSuccessC(Object dataObj) {
        super.onSuccessC(dataObj);
        showContent();
        try {
            RecommendListResult recommendListResult = (RecommendListResult) dataObj;
            List<RecommendList> list = recommendListResult.getData().getRecommendList();
            if (adapter == null) {
                adapter = new FindSearch4ToolAdapter(getActivity(), list);
                refreshLayout.setAdapter(adapter);
            } else {
                adapter.setData(list);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoaded(Object dataObj) {
        showContent();
        try {
            FindSearchHotWordResponse hotWords = (FindSearchHotWordResponse) dataObj;
            // A response of another type or with missing data throws inside the try, is only
            // logged, and leaves the hot-word area without new chips.
            searchKeys = hotWords.data.SearchKey;
            showHotWords(searchKeys);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onErrorA(VolleyError error) {
        super.onErrorA(error);
        showEmpty();
    }

    /**
     * Builds one TextView chip per hot word and appends it to the flow layout; chips already in
     * the layout are not removed first.
     */
    private void showHotWords(final List<String> keys) {
        for (int i = 0; i < keys.size(); i++) {
            TextView tv = new TextView(getActivity());
            final int position = i;
            tv.setText(keys.get(i));
            tv.setTextColor(getResources().getColor(R.color.keywordcolor));
            tv.setBackgroundResource(R.drawable.search_list);
            // Padding is 10dp on the sides and 6dp top and bottom, converted to pixels for the
            // current screen density.
            int px = AndroidUtils2.dpToPx(getActivity(), 10);
            int py = AndroidUtils2.dpToPx(getActivity(), 6);
            tv.setPadding(px, py, px, py);

            // Right and bottom margins of 10dp space the chips in the flow layout; there is no
            // left or top margin.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).setMargins(0, 0, AndroidUtils2.dpToPx(getActivity(), 10), AndroidUtils2.dpToPx(getActivity(), 10));
            tv.setLayoutParams(params);
            tv.setTextSize(14);
            tv.setClickable(true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is fixed per chip by the final copy, so with keys ["a","b"] a tap
                    // on the second chip sets keyword to "b".
                    keyword = keys.get(position);
                    // Posts the chosen word as a StringHolders.StringHolder, the event type
                    // FindSearchFWGameFragment subscribes to, and then loads this fragment's own
                    // results.
                    EventBus.getDefault().post(new StringHolders.StringHolder(keyword));
                    loadSearchPage();

                }
            });
            hotWordLayout.addView(tv);
        }
    }

    /**
     * An empty or null list shows the empty state; otherwise the list is replaced, scrolled back
     * to the first row and the presenter's loading indicator is hidden.
     */
    @Override
    public void onSuccessA(Object dataObj) {
        super.onSuccessA(dataObj);
        try {
            RecommendListResult recommendListResult = (RecommendListResult) dataObj;
            List<RecommendList> list = recommendListResult.getData().getRecommendList();
            if (list == null || list.size() == 0) {
                showEmpty();

            } else {
                showContent();
                if (adapter == null) {
                    adapter = new FindSearch4ToolAdapter(getActivity(), list);
                    refreshLayout.setAdapter(adapter);
                } else {
                    adapter.setData(list);
                }
                // Scrolling to the top makes a new search start at its first result rather than at
                // the old scroll position.
                refreshLayout.getListView().setSelection(0);
                presenter.setLoadingVisible(false);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
