/*
 * Shared base for lists of MyAppScript run records. Subclasses fill myAppScripts and call
 * notifyDataSetChanged on mAdapter, which initDataAfterView builds over that list. A long press
 * remembers the row and opens a delete dialog with this fragment as its RightBtnOpera, so the
 * confirmation arrives in rightBtnOpera. That method drops the matching entry and deletes it
 * through ClickAndRecordRunDao by script id. Pull to refresh only hides the loading indicator;
 * reloading is left to subclasses.
 */
package com.zalrezo.mobileanjian.fragment.user;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.fragment.FindBasicFragment;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.fragment.user.adapter.AnJianScriptRunRecordAdapter;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.DialogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 桉键 脚本运行记录
 */
public abstract class AJScriptRunRecordBaseFragment extends FindBasicFragment implements RightBtnOpera {

    protected AnJianScriptRunRecordAdapter mAdapter;
    protected List<MyAppScript> myAppScripts = new ArrayList<>();

    /**
     * Row picked by the last long press; -1 means none, and rightBtnOpera then ignores DELETE.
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
        mAdapter = new AnJianScriptRunRecordAdapter(getActivity(), myAppScripts);
        findSwipeRefreshLayout.setAdapter(mAdapter);
        findSwipeRefreshLayout.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                // Returning true consumes the long press, so no ordinary item click follows it.
                DialogFactory.showDeleteDialog(getChildFragmentManager(), AJScriptRunRecordBaseFragment.this, FloatEditBean.getDeleteFloatBean(getActivity(), getString(R.string.confirm_delete_script_record)));
                return true;
            }
        });
    }

    @Override
    public void rightBtnOpera(ActionBarOperaEnum type, Object obj) {
        switch (type) {
            case DELETE:
                if (selectPosition != -1) {
                    // The row is read from selectPosition, then the loop removes the first entry
                    // with the same script id, which need not be at that index.
                    MyAppScript myAppScript = myAppScripts.get(selectPosition);
                    Iterator<MyAppScript> iterator = myAppScripts.iterator();
                    while (iterator.hasNext()) {
                        MyAppScript appScript = iterator.next();
                        // Entries are matched by script id, and the break means only the first
                        // match is removed.
                        if (appScript.script.getId().equals(myAppScript.script.getId())) {
                            iterator.remove();
                            mAdapter.notifyDataSetChanged();
                            // Once the last row is gone the empty state is shown.
                            if (myAppScripts.isEmpty()) {
                                onLoadEmpty();
                            }
                            break;
                        }
                    }
                    // The database delete runs after the list update and also when no list entry
                    // matched.
                    new ClickAndRecordRunDao(getActivity()).deleteByOnlyId(myAppScript.script.getId());
                    // Reset so that a later DELETE without a fresh long press is ignored.
                    selectPosition = -1;

                }
                break;
        }
    }
}
