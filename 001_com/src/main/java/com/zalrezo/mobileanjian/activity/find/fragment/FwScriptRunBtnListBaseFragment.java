/*
 * Abstract base for script-list pages that load the whole list in one request and have no paging.
 * initView inflates the swipe-refresh list and hides its load-more footer, and initDataAfterView
 * registers on EventBus, registers a DownloadScriptSuccessReceive receiver on the application and
 * creates the FwScriptListPresenter before the first load. A pull-to-refresh sets isRefresh and
 * calls the subclass's firstLoadData, and the result callbacks end the spinner and clear the flag.
 * onDestroy undoes both registrations and cancels the statistics presenter.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FwScriptUseAdapter;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptListtInf;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwScriptListPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.syterex.gundam.model.MyFavoriteInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 首页脚本和最近使用脚本的基类
 */

public abstract class FwScriptRunBtnListBaseFragment extends FindBasicFragment implements FwScriptListtInf{
    /**
     * Page types passed to FwScriptUseAdapter to say which list it is showing.
     */
    public static final int FW_SCRIPT_DETAILS_LIST_PAGE = 1;
    public static final int FW_SCRIPT_RECENTLY_RUN_LIST_PAGE = 2;
    /**
     * A failure code equal to this value means the list is empty rather than failed.
     */
    public static final int NO_DATA_VALUE = 0;
    protected DownloadScriptSuccessReceive mReceiver;
    protected FwScriptListPresenter fwScriptListPresenter;
    protected FwScriptUseAdapter mAdapter;

    protected List<MyFavoriteInfo> scriptLists;
      //判断是不是 下拉刷新
    protected boolean isRefresh = false;
    protected View rootView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fw_script_runbtn_list_base,container,false);
        findSwipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        findSwipeRefreshLayout.initView();
        // The footer is hidden because loadDataNextPage below does nothing.
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
        rootView = view;
        return  view;
    }

    /**
     * 重写父类的加载下一页，不分页
     */
    @Override
    protected void loadDataNextPage() {

    }


    @Override
    protected void onRepeatRefresh() {
        isRefresh = true;
        firstLoadData();
    }

    @Override
    public void initDataAfterView() {
        EventBus.getDefault().register(this);
        mReceiver = new DownloadScriptSuccessReceive();
        // The receiver is matched on an action string equal to DownloadScriptSuccessReceive's
        // class name.
        IntentFilter filter = new IntentFilter(
                DownloadScriptSuccessReceive.class.getName());
        // It is registered on the application context, so it must be unregistered in onDestroy.
        BaseApplication.getInstance().registerReceiver(mReceiver, filter);

        fwScriptListPresenter = new FwScriptListPresenter(this);
        //刷新
        firstLoadData();
    }

    public void onEventMainThread(Event.HideActivityEvent event) {
        // When the event reports success, the whole task is moved to the background instead of
        // finishing the activity.
        if (event.isSuccss)
            getActivity().moveTaskToBack(true);
    }

    @Override
    public void parseScriptListFails(int code) {
        if (isRefresh) {//如果是下拉刷新
            hideLoading();
            isRefresh = false;
        }
        // For example, code 0 shows the empty view and any other code shows the failure view.
        if (code == NO_DATA_VALUE)
            onLoadEmpty();
        else
            onLoadFailed();
    }

    @Override
    public void parseScriptListData(List<MyFavoriteInfo> myFavoriteInfos) {
        if (isRefresh) {//如果是下拉刷新
            hideLoading();
            isRefresh = false;
        }


    }

    @Override
    public void initListener() {
        findSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRepeatRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().unregisterReceiver(mReceiver);
        HoneycombPageStatisPresenter.getInstance().onCancel();
    }
}
