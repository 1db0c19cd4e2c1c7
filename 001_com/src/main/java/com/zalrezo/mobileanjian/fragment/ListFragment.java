/*
 * Base for list screens. It inflates a layout with a RecyclerView, a pull-to-refresh wrapper and
 * an empty-state image. Subclasses put their adapter in mRecyclerViewAdapter and override
 * initListData, which pull-to-refresh calls. setDataList switches between the list and the empty
 * image and fades the list in, while showLoading and hideLoading drive the refresh spinner.
 */
package com.zalrezo.mobileanjian.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.mvp.views.ListView;

import java.util.List;

public abstract class ListFragment<T> extends BaseFragment implements ListView<T> {

    /**
     * Left unset here; each subclass creates the adapter and attaches it to mRecyclerView.
     */
    protected BGARecyclerViewAdapter mRecyclerViewAdapter;// list数据的适配器

    protected RecyclerView mRecyclerView;

    protected SwipeRefreshLayout mSwipeRefreshLayout;// 下拉刷新

    protected ImageView mImageViewEmpty; // 为空

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass may return another layout, but it must still contain the recyclerview,
        // swiperefreshlayout and empty image ids looked up below.
        View rootView = inflater.inflate(getFragmentLayoutId(), container, false);
        mImageViewEmpty = (ImageView) rootView.findViewById(R.id.imageview_fragment_list_empty);
        initRecyclerView(rootView);
        initSwipeRefreshLayout(rootView);
        return rootView;
    }

    /**
     * 初始化RecyclerView
     * @param rootView
     */
    private void initRecyclerView(View rootView) {
        mRecyclerView= (RecyclerView) rootView.findViewById(R.id.recyclerview);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that item changes do not change the RecyclerView's own size, so adapter updates
        // do not force a full relayout.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 发生alpha动画
     * @param v
     */
    protected void animatorAlpha(View v) {
        // Fades the view from fully transparent to opaque over 500 ms; used each time a non-empty
        // list is shown.
        ObjectAnimator mAnimatorAlpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        mAnimatorAlpha.setDuration(500);
        mAnimatorAlpha.start();
    }

    /**
     * 初始化下拉刷新控件
     * @param rootView
     */
    private void initSwipeRefreshLayout(View rootView) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue_app, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The default initListData is empty, so the spinner keeps turning until a subclass
                // eventually calls hideLoading.
                initListData();
            }
        });

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void showLoading() {
        // Posting runs the change on the UI thread after pending layout, so the spinner also
        // appears when this is called right after the view is created.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化List数据
     */
    protected void initListData() {
    }

    @Override
    public void setDataList(List<T> list) {
        // Only visibility is handled here; subclasses pass the list on to their adapter.
        probablyEmpty(list);
    }

    /**
     * 判断是否显示空View
     * @param tList
     */
    protected void probablyEmpty(List<T> tList) {
        // A null list counts as empty and shows the empty image instead of the list.
        if (tList == null || tList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mImageViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mImageViewEmpty.setVisibility(View.GONE);

            animatorAlpha(mRecyclerView);
        }
    }
}
