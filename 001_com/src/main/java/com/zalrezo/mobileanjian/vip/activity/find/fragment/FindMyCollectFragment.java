/*
 * Lists the user's favorited community posts and lets them delete one. The presenter loads the
 * first page on start, on retry and whenever a FavoriteChangedEvent arrives, and onSuccessA fills
 * the list or shows the empty state. A long press opens a confirm dialog and records the chosen
 * row. When the user confirms, onAction sends the delete through the presenter with a
 * VolleyRequester whose callback removes that row locally and posts the remaining count. EventBus
 * registration lasts from createView to onDestroy, and onDestroy also cancels pending requests.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommunityAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.event.CommunityEvents;
import app.find.holder.IntHolders;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FavoriteListResult;
import app.find.ad.presenter.FavoritePresenter;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import app.toolbar.DialogShower;
import app.callback.ActionBarOpsListener;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FindMyCollectFragment extends FindBasicFragment implements ActionBarOpsListener {

    public FindCommunityAdapter adapter;
    public FavoritePresenter presenter;
    public List<BBSList> bbsList;
    /**
     * Id and item of the row last long-pressed; the delete path relies on both still matching the
     * row the user confirmed in the dialog.
     */
    public Long selectedId;
    public BBSList selectedItem;

    @Override
    public void initViewData() {
        presenter = new FavoritePresenter(getActivity(), this, this);
        // Request code 1 is also used by retryLoad and the favorite-changed handler, so all three
        // paths reload the first page the same way.
        presenter.loadFirstPage(1);
    }

    @Override
    public void setupListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void finishViewSetup() {
        activityCallback.broadcast(R.string.my_collect);
    }

    @Override
    public void retryLoad() {
        presenter.loadFirstPage(1);
    }

    @Override
    public void onSuccessA(Object data) {
        FavoriteListResult result = (FavoriteListResult) data;
        bbsList = result.getData().getBBSList();
        // An empty list shows the empty state and returns before the adapter and listeners are
        // touched, so an existing adapter keeps its old rows while hidden.
        if (bbsList.size() == 0) {
            showEmpty();
            return;
        }

        showContent();

        // The adapter is created on the first non-empty result and is afterwards only handed the
        // new list.
        if (adapter == null) {
            adapter = new FindCommunityAdapter(getActivity(), bbsList);
            refreshLayout.setAdapter(adapter);
        } else {
            adapter.setData(bbsList);
        }

		/* 设置指定Item点击跳转事件 */
        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityNavigator.startFindCommunitySubjectActivity(getActivity(), adapter.getItem(position));
            }
        });
        // Returning true consumes the long press, so the normal item click does not also open the
        // post. This fragment is passed to the dialog as its ActionBarOpsListener, and onAction
        // handles the DELETE confirmation.
        refreshLayout.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DialogShower.showConfirm(getActivity().getSupportFragmentManager(), FindMyCollectFragment.this,
                        FloatEditBean.getDeleteFloatBean(getActivity(), "确定要删除这1个收藏吗？"));
                // Records the pressed row; for example, position 2 stores getItem(2) and its BBSID
                // boxed as a Long.
                selectedId = Long.valueOf(adapter.getItem(position).getBBSID());
                selectedItem = adapter.getItem(position);
                return true;
            }
        });
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        presenter.reloadFavorites(3);
    }

    public void onEventMainThread(CommunityEvents.FavoriteChangedEvent bundle) {
        // Any favorite change posted on the EventBus reloads the first page; by EventBus naming
        // convention this runs on the main thread.
        presenter.loadFirstPage(1);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_find_mycollect, container, false);
        refreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        // Scroll-triggered loading is turned off, matching the empty loadMore.
        refreshLayout.getListView().setScrollLoad(false);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling pending requests keeps late responses from touching the views of a destroyed
        // fragment.
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAction(ActionBarOperaEnum op, Object param) {
        switch (op) {
            case DELETE:
                // The request's callback works on selectedItem and selectedId, which were set by
                // the most recent long press.
                VolleyRequester request = buildDeleteCallback();
                presenter.loadFavoriteList(request, getActivity(), selectedId);

                break;
        }
    }


    @NonNull
    private VolleyRequester buildDeleteCallback() {
        return new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataSuccess(Object data) {
                // Removes the item locally instead of reloading. With 5 favorites the list drops
                // to 4 and IntHolder carries 4; deleting the last one shows the empty state and
                // posts 0.
                bbsList.remove(selectedItem);
                if (bbsList.size() == 0) {
                    showEmpty();
                } else {
                    adapter.setItems(bbsList);
                    adapter.notifyDataSetChanged();
                }
                // Publishes the remaining favorite count on the EventBus for IntHolder
                // subscribers.
                EventBus.getDefault().post(new IntHolders.IntHolder(bbsList.size()));
            }


            @Override
            public void uiDataError(VolleyError error) {
                ToastUtils2.show(getActivity(), "删除失败");
            }
        }, new DataParser() {
            @Override
            public Object getData(String json) {
                // Restores the content view when the response arrives; the parser returns null,
                // and uiDataSuccess does not read its argument, using only the stored selection.
                showContent();
                System.out.print(json);
                return null;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
