/*
 * Shows the list of recently run scripts. firstLoadData asks the presenter for that list when a
 * network is available and shows the no-network state otherwise. A non-empty result replaces the
 * adapter with a new one and posts the item count on EventBus, and an empty one shows the empty
 * view. A request still running at onStop is cancelled and reloaded on the next onResume, tracked
 * by two flags.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FwScriptUseAdapter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.syterex.gundam.model.MyFavoriteInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 脚本运行历史记录
 */

public class FwScriptRunRecordFragment extends FwScriptRunBtnListBaseFragment{

    /**
     * True from the moment a request is sent until its list arrives.
     */
    private boolean mListRequestRunning;
    /**
     * Set in onStop when a request was cut off, and cleared by the reload it triggers in onResume.
     */
    private boolean mReloadOnResume;




    @Override
        public View getEmptyView() {
        // The shared script-list empty view, shown visible and with its tip text set to
        // no_use_script_record.
        View emptytView = LoadstatueViewFactory.getScriptListEmpty(getActivity().getApplicationContext(),mContentView);
        emptytView.setVisibility(View.VISIBLE);
        TextView mTvTips = (TextView) (emptytView.findViewById(R.id.vel_error_tips));
        mTvTips.setText(getString(R.string.no_use_script_record));

            return emptytView;
        }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new Event.FwScriptDialogDismiss(21));
        if (mReloadOnResume) {
            mReloadOnResume = false;
            firstLoadData();
        }

    }

    @Override
    protected void firstLoadData() {
        // Without a network no request is made and the no-network state is shown instead; no
        // result callback comes, so a pull-to-refresh ends here.
        if (NetworkUtil.isAvailable(getActivity())){
            //打点浮窗PV
            HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getActivity(), 5);
            fwScriptListPresenter.getRecentlyRunScriptList();
            // The flag is set only when a request is actually sent.
            mListRequestRunning = true;
            onLoadStart();
        }else {
            if (isRefresh) {//如果是下拉刷新
                hideLoading();
                isRefresh = false;
            }
            onLoadNotNetwork();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // A request still running when the page stops is dropped and made again on resume.
        if (mListRequestRunning) {
            mListRequestRunning = false;
            mReloadOnResume = true;
        }
        // The request is stopped on every onStop, not only while one is marked as running.
        fwScriptListPresenter.stopRequest();
    }

    @Override
    public void parseScriptListData(List<MyFavoriteInfo> myFavoriteInfos) {
        super.parseScriptListData(myFavoriteInfos);
        // Clearing the flag stops the next onStop from scheduling a reload that is no longer
        // needed.
        mListRequestRunning = false;

        if (myFavoriteInfos != null && myFavoriteInfos.size() > 0){
            // For example, three scripts post FwScriptCountEvent(1, 3) before the list is shown.
            EventBus.getDefault().post(new Event.FwScriptCountEvent(1, myFavoriteInfos.size()));

            onLoadSuccess();
            // Each result goes into a new list and a new adapter, which replace the ones shown
            // before.
            scriptLists = new ArrayList<>();
            scriptLists.addAll(myFavoriteInfos);
            mAdapter = new FwScriptUseAdapter(getActivity(),scriptLists,FW_SCRIPT_RECENTLY_RUN_LIST_PAGE);
            findSwipeRefreshLayout.getListView().setAdapter(mAdapter);
        }else {
            onLoadEmpty();
        }
    }


    @Override
    public void onClick(View v) {

    }


}
