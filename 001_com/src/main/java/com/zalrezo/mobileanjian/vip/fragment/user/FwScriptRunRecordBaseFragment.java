/*
 * Base for the Fw run-record tabs, which supply retryLoad and deleteRecord. createView inflates
 * the swipe-refresh list with scroll loading turned off. initViewData then registers the download
 * receiver, wraps records in the adapter, sets the long-press handler and runs the first load. A
 * swipe calls refresh and so retryLoad, and a long press stores the position and opens a delete
 * confirm dialog that reports to onAction.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindBasicFragment;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.user.adapter.FwScriptRunRecordAdapter;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.syterex.gundam.model.MyFavoriteInfo;

import app.callback.ActionBarOpsListener;
import app.toolbar.DialogShower;

import java.util.ArrayList;
import java.util.List;

public abstract class FwScriptRunRecordBaseFragment extends FindBasicFragment implements ActionBarOpsListener {
    /**
     * Registered on the application context in initViewData and unregistered in onDestroy. The two
     * calls must stay paired.
     */
    public DownloadScriptSuccessReceive successReceiver;
    /**
     * The long-pressed row that waits on the confirm dialog; -1 means none, and onAction returns
     * early in that case.
     */
    public int selectedPosition = -1;
    /**
     * The rows that the list shows. The adapter wraps this same list, so the tabs fill it and
     * then call notifyDataSetChanged.
     */
    public List<MyFavoriteInfo> records = new ArrayList<>();
    public FwScriptRunRecordAdapter adapter;

    @Override
    public void refresh() {
        retryLoad();
    }

    /** The run records come in one piece: the list has no further pages. */
    @Override
    public void loadMore() {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_script_run_base, container, false);
        refreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        refreshLayout.getListView().setScrollLoad(false);
        return view;
    }

    @Override
    public void initViewData() {
        successReceiver = new DownloadScriptSuccessReceive();
        IntentFilter intentFilter = new IntentFilter();
        // The action string is the receiver class's own name, so only broadcasts sent with that
        // exact action reach it.
        intentFilter.addAction(DownloadScriptSuccessReceive.class.getName());
        // Registered on the application context rather than the activity, so onDestroy must
        // unregister it on that same context.
        BaseApplication.getInstance().registerReceiver(successReceiver, intentFilter);
        adapter = new FwScriptRunRecordAdapter(getActivity(), records);
        refreshLayout.setAdapter(adapter);
        refreshLayout.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                FwScriptRunRecordBaseFragment.this.selectedPosition = position;
                DialogShower.showConfirm(FwScriptRunRecordBaseFragment.this.getChildFragmentManager(), FwScriptRunRecordBaseFragment.this, FloatEditBean.getDeleteFloatBean(
                        FwScriptRunRecordBaseFragment.this.getActivity(), FwScriptRunRecordBaseFragment.this.getString(R.string.confirm_delete_script_record)));
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
        // The first load runs here, after the adapter exists, so a subclass retryLoad that calls
        // adapter.notifyDataSetChanged finds the adapter set; this is why the subclasses start
        // needReload at false.
        retryLoad();
    }

    @Override
    public void setupListeners() {
        // Pulling down the list runs refresh, which reloads through the subclass's retryLoad.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                FwScriptRunRecordBaseFragment.this.refresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().unregisterReceiver(successReceiver);
    }

    @Override
    public void onAction(ActionBarOperaEnum action, Object arg) {
        switch (action) {
            case DELETE: {
                if (selectedPosition == -1) {
                    return;
                }
                // Only clears the selection and switches to the empty state
                selectedPosition = -1;
                showLoading();
                break;
            }
        }
    }

    @Override
    public void finishViewSetup() {

    }

    /**
     * Removes the record with the given id from the subclass's own DAO table.
     */
    public abstract void deleteRecord(String id);
}
