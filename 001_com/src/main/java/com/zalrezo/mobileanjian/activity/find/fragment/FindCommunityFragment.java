/*
 * Shows the community post list. Loading goes through a presenter that is called with request code
 * 1 for the first load, 2 for the next page and 3 for a refresh. The presenter reports back
 * through the success, empty and error callbacks. The first non-empty result creates the adapter
 * and the item-click handler, and later results replace or append rows. A back-to-top button
 * appears once the list is scrolled down. The fragment is registered on EventBus from initView
 * until onDestroy, and an EmptyMarker event triggers a full refresh.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.core.widget.load.listview.BaseListView;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommunityAdapter;
import app.find.holder.GroupMarker;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSListResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.FindCommunityPresenter;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.utils.IntentUtil;

import de.greenrobot.event.EventBus;

public class FindCommunityFragment extends FindBasicFragment implements ActionBarOpera {
    private FindCommunityPresenter findCommunityPresenter;
    /**
     * This is the back-to-top button. The scroll listener below controls whether it is visible.
     */
    private ImageView ffbTop;
    protected FindCommunityAdapter adapter;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The base class builds the layout and sets findSwipeRefreshLayout. That layout must also
        // contain ffb_top.
        View view = super.initView(inflater, container, savedInstanceState);
        ffbTop = (ImageView) view.findViewById(R.id.ffb_top);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == ffbTop) {
            // Scrolls smoothly back to the first row.
            findSwipeRefreshLayout.getListView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ffbTop.setOnClickListener(this);

        findSwipeRefreshLayout.getListView().setmListViewScrollListener(new BaseListView.ScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button appears only when the first visible row index is above 1. For
                // example, index 0 or 1 hides it and index 2 shows it.
                if (firstVisibleItem > 1) {
                    ffbTop.setVisibility(View.VISIBLE);
                } else {
                    ffbTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initDataAfterView() {
        // The presenter is created here. The page, refresh and first-load methods below all use
        // it, so they need this step to have run first.
        findCommunityPresenter = new FindCommunityPresenter(getActivity(), this, this);
        findCommunityPresenter.firstLoadData(1);
    }

    @Override
    protected void loadDataNextPage() {
        findCommunityPresenter.loadData(2);
    }

    @Override
    protected void onRepeatRefresh() {
        findCommunityPresenter.repeatLoadData(3);
    }

    @Override
    protected void firstLoadData() {
        findCommunityPresenter.firstLoadData(1);
    }


    @Override
    public void firstLoadDataSuccess(Object object) {
        onLoadSuccess();
        BBSListResult result = (BBSListResult) object;
        // A non-empty list creates the adapter and click handler on the first success, and later
        // first loads only swap the data. An empty list shows the empty view instead.
        if (result.getData().getBBSList().size() > 0) {
            if (adapter == null) {
                adapter = new FindCommunityAdapter(getActivity(), result.getData().getBBSList());
                findSwipeRefreshLayout.setAdapter(adapter);
                findSwipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row's item is passed to the post-detail screen.
                        IntentUtil.toFindCommunitySubjectActivity(getActivity(),adapter.getItem(position));
                    }
                });
            } else {
                adapter.setData(result.getData().getBBSList());
            }
        } else {
            onLoadEmpty();
        }
    }


    @Override
    public void repeatLoadDataSuccess(Object object) {
        super.repeatLoadDataSuccess(object);
        onLoadSuccess();
        BBSListResult result = (BBSListResult) object;
        // A null or empty list shows the empty view. The code then still goes on to the adapter
        // update below.
        if (result.getData().getBBSList() == null || result.getData().getBBSList().size() == 0) {
            // 下拉刷新空视图
            onLoadEmpty();
        }
        if (adapter != null) {
            // Clearing before appending makes a refresh replace the rows instead of adding to
            // them.
            adapter.clear();
            adapter.appendItems(result.getData().getBBSList());
        } else {
            // The item click listener is attached here as well as in firstLoadDataSuccess.
            adapter = new FindCommunityAdapter(getActivity(), result.getData().getBBSList());
            findSwipeRefreshLayout.setAdapter(adapter);
            findSwipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IntentUtil.toFindCommunitySubjectActivity(getActivity(),adapter.getItem(position));
                }
            });
        }
    }

    @Override
    public void repeatLoadDataSuccessAndEmpty() {
        super.repeatLoadDataSuccessAndEmpty();
    }

    @Override
    public void repeatLoadDataError(VolleyError error) {
        super.repeatLoadDataError(error);
    }

    @Override
    public void moreLoadDataSuccess(Object object) {
        super.moreLoadDataSuccess(object);
        BBSListResult result = (BBSListResult) object;
        if (result.getData().getBBSList().size() > 0) {
            // Rows are appended to the adapter built by an earlier first or refresh load. An empty
            // page adds nothing.
            adapter.appendItems(result.getData().getBBSList());
        }
    }

    @Override
    public void initActionbar() {
        // Passing this fragment as the handler routes toolbar actions to actionbarOpera.
        fragmentOpera.iToolBarOpera(R.string.ui_community_information, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After unregistering from the bus, the presenter is told to stop its network callbacks.
        findCommunityPresenter.StopNetCallBack();
    }

    @Override
    public void firstLoadDataError(VolleyError e) {
        super.firstLoadDataError(e);
    }


    @Override
    public void firstLoadDataSuccessAndEmpty() {
        super.firstLoadDataSuccessAndEmpty();
    }

    @Override
    public void onLoadNotNetwork() {
        super.onLoadNotNetwork();
    }


    public void onEventMainThread(GroupMarker.EmptyMarker event) {
        // The loading state is shown first, then a refresh with code 3 is issued.
        showLoading();
        onRepeatRefresh();
    }

    @Override
    public View getEmptyView() {
        View loadEmpty = LoadstatueViewFactory.getFindToolBoxLoadEmpty(getActivity().getApplicationContext(),
                mContentView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry action on the empty view restarts with the first-load code,
                        // not a refresh.
                        firstLoadData();
                    }
                });
        return loadEmpty;

    }

    @Override
    public void setObject(Object obj, ActionBarViewEnum viewEnum) {

    }

    @Override
    public void actionbarOpera(ActionBarOperaEnum operaEnum) {
        // Only the right-hand image action is handled, and it opens the community search. Every
        // other action is ignored.
        switch (operaEnum) {
            case RIGHT_IMAGE:
                IntentUtil.toFindSearch4CommunityActivity(getActivity());
                break;
            default:
                break;
        }

    }
}
