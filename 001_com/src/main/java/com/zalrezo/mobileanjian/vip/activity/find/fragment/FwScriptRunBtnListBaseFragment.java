/*
 * Base fragment for the script run and sweep record lists. createView builds a swipe-refresh list
 * layout, and initViewData registers the fragment with EventBus and a download-success broadcast
 * receiver, then starts the subclass's first load. A pull-to-refresh sets isRefreshing and calls
 * retryLoad again. onDestroy undoes both registrations and clears the statistics singleton, and a
 * checked CheckEvent sends the whole task to the background.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.event.ActionEvents;
import app.ui.callback.PlaceholderListener;
import statistics.HoneycombStatistics;

import de.greenrobot.event.EventBus;

public abstract  class FwScriptRunBtnListBaseFragment extends FindBasicFragment implements PlaceholderListener
{

    /**
     * Set to true by refresh just before retryLoad; this class never resets it.
     */
    public boolean isRefreshing = false;

    /**
     * Registered on the application context in initViewData and unregistered in onDestroy.
     */
    public DownloadScriptSuccessReceive downloadReceiver;
    public View rootView;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_SCRIPT = 1;
    public static final int TYPE_SWEEP = 2;

    @Override
    public void refresh()
    {
        // Set before retryLoad runs, so it is already true while the subclass load executes.
        isRefreshing = true;
        retryLoad();
    }


    @Override
    public void loadMore()
    {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_fw_script_runbtn_list_base, container, false);
        refreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        // refreshLayout is the inherited field that setupListeners later uses, so createView must
        // run before setupListeners.
        refreshLayout.initView();
        refreshLayout.getListView().setScrollLoad(true);
        rootView = view;
        return view;
    }

    @Override
    public void initViewData()
    {
        // Registration is what lets onEventMainThread receive CheckEvent; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        downloadReceiver = new DownloadScriptSuccessReceive();
        // The filter action is the receiver's fully qualified class name, so only broadcasts sent
        // with that exact action string reach it.
        IntentFilter downloadIntentFilter = new IntentFilter(DownloadScriptSuccessReceive.class.getName());
        BaseApplication.getInstance().registerReceiver(downloadReceiver,
                downloadIntentFilter);

        // The first load; each subclass decides what it shows.
        retryLoad();
    }


    @Override
    public void setupListeners()
    {
        // Replaces any listener set by an earlier call, so repeated calls do not stack
        // listeners.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refresh();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Android throws if this receiver was never registered, so onDestroy relies on initViewData
        // having run first.
        BaseApplication.getInstance().unregisterReceiver(downloadReceiver);
        HoneycombStatistics.clearInstance();
    }


    /**
     * EventBus calls this on the main thread because of the onEventMainThread name.
     */
    public void onEventMainThread(ActionEvents.CheckEvent event)
    {
        if (event.checked)
        {
            // moveTaskToBack(true) moves the whole task to the background without finishing the
            // activity.
            getActivity().moveTaskToBack(true);
        }
    }
}
