package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The find lists load page by page: the foot view asks for the next page, once per page. */
@RunWith(RobolectricTestRunner.class)
public class FindListPagingTest {

    private FindSwipeRefreshLayout refreshLayout;
    private int pagesAsked;

    @Before
    public void inflateFindList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View layout = LayoutInflater.from(activity).inflate(R.layout.fragment_find_basic, null);
        refreshLayout = (FindSwipeRefreshLayout) layout.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        refreshLayout.setListeners(new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                pagesAsked++;
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    private void tapFoot() {
        refreshLayout.footView.loadEmptyView.performClick();
    }

    @Test
    public void footTapAsksForTheNextPageOnceUntilItArrives() {
        tapFoot();
        tapFoot();
        assertEquals(1, pagesAsked);

        refreshLayout.getListView().loadComplete();
        assertEquals(View.VISIBLE, refreshLayout.footView.loadEmptyView.getVisibility());
        tapFoot();
        assertEquals(2, pagesAsked);
    }

    @Test
    public void lastPageHidesTheFootAndStopsScrollLoading() {
        refreshLayout.getListView().setScrollLoad(true);
        refreshLayout.getListView().showNoMoreData();
        assertEquals(View.GONE, refreshLayout.footView.loadEmptyView.getVisibility());
        assertFalse(refreshLayout.getListView().scrollLoad);
    }

    @Test
    public void resetAfterAFailedPageLetsTheFootLoadAgain() {
        tapFoot();
        refreshLayout.getListView().showLoadMoreError();
        refreshLayout.reset();
        tapFoot();
        assertEquals(2, pagesAsked);
    }
}
