/*
 * Shared base for lists of Fwgamebox script run records held as MyFavoriteInfo. initDataAfterView
 * registers a DownloadScriptSuccessReceive on the application, builds the adapter over
 * myFavoriteInfos and calls firstLoadData; onDestroy unregisters the receiver. A long press
 * records the row and opens a delete dialog with this fragment as RightBtnOpera. On DELETE, the
 * subclass first removes the record from its store through deleteRecordFromSQL, then the first
 * list entry with the same OnlyID is removed and the list is redrawn.
 */
package com.zalrezo.mobileanjian.fragment.user;

import android.content.IntentFilter;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.fragment.FindBasicFragment;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.fragment.user.adapter.FwScriptRunRecordAdapter;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.view.DialogFactory;
import com.syterex.gundam.model.MyFavoriteInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fwgamebox 脚本运行记录
 */
public abstract class FwScriptRunRecordBaseFragment extends FindBasicFragment implements RightBtnOpera {

    protected FwScriptRunRecordAdapter mAdapter;

    /**
     * Registered on the application instance rather than the activity, so onDestroy unregisters it
     * on that same instance.
     */
    protected DownloadScriptSuccessReceive mReceiver;
    protected List<MyFavoriteInfo> myFavoriteInfos = new ArrayList<>();


    /**
     * Row of the last long press; -1 means none, and DELETE is then ignored.
     */
    protected int selectPosition = -1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_script_run_base, container, false);
        findSwipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        findSwipeRefreshLayout.initView();
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
        return view;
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
    protected void onRepeatRefresh() {
        hideLoading();
    }

    @Override
    protected void loadDataNextPage() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initDataAfterView() {
        mReceiver = new DownloadScriptSuccessReceive();
        // The action string is the receiver's class name, so only broadcasts sent with that action
        // reach it.
        IntentFilter filter = new IntentFilter(DownloadScriptSuccessReceive.class.getName());
        BaseApplication.getInstance().registerReceiver(mReceiver, filter);
        mAdapter = new FwScriptRunRecordAdapter(getActivity(), myFavoriteInfos);
        findSwipeRefreshLayout.setAdapter(mAdapter);
        findSwipeRefreshLayout.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                DialogFactory.showDeleteDialog(getChildFragmentManager(), FwScriptRunRecordBaseFragment.this, FloatEditBean.getDeleteFloatBean(getActivity(), getString(R.string.confirm_delete_script_record)));
                return true;
            }
        });
        // Loading comes last, after mAdapter exists, because subclass loads call
        // notifyDataSetChanged on it.
        firstLoadData();
    }

    @Override
    public void rightBtnOpera(ActionBarOperaEnum type, Object obj) {
        switch (type) {
            case DELETE:
                if (selectPosition != -1) {
                    MyFavoriteInfo myFavoriteInfo = myFavoriteInfos.get(selectPosition);
                    // The store delete runs before the list search and is keyed by the OnlyID of
                    // the pressed row.
                    deleteRecordFromSQL(myFavoriteInfo.OnlyID);
                    selectPosition = -1;
                    Iterator<MyFavoriteInfo> iterator = myFavoriteInfos.iterator();
                    while (iterator.hasNext()) {
                        MyFavoriteInfo info = iterator.next();
                        // Matching is by OnlyID, and the break stops after the first removal.
                        if (info.OnlyID.equals(myFavoriteInfo.OnlyID)) {
                            iterator.remove();
                            mAdapter.notifyDataSetChanged();
                            // An emptied list switches to the empty state.
                            if (myFavoriteInfos.isEmpty()) {
                                onLoadEmpty();
                            }
                            break;
                        }
                    }

                }
                break;
        }
    }

    /**
     * Implemented for each record source; it receives the OnlyID of the row confirmed for
     * deletion.
     */
    protected abstract void deleteRecordFromSQL(String onlyId);

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().unregisterReceiver(mReceiver);
    }
}
