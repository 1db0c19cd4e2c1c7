/*
 * Base for the script run-record list tabs: subclasses supply retryLoad, which fills the shared
 * scripts list that the adapter wraps. createView inflates the swipe-refresh layout and must run
 * before initViewData and setupListeners, because both use refreshLayout. A swipe calls refresh
 * and so retryLoad. A long press stores the row's position and opens a delete confirm dialog with
 * this fragment as listener. onAction then handles DELETE by dropping the row from the list and
 * from ClickAndRecordRunDao.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindBasicFragment;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import app.callback.ActionBarOpsListener;
import app.toolbar.DialogShower;
import scriptrun.adapter.ScriptRunRecordAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AJScriptRunRecordBaseFragment extends FindBasicFragment implements ActionBarOpsListener {
    /**
     * The adapter made in initViewData shares this list, so subclasses change it in place and then
     * call notifyDataSetChanged rather than replacing it.
     */
    public List<MyAppScript> scripts = new ArrayList<MyAppScript>();
    public ScriptRunRecordAdapter adapter;
    /**
     * Position of the long-pressed row that waits on the confirm dialog; -1 means none, and
     * onAction resets it to -1 after each delete.
     */
    public int selectedPosition = -1;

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
        // Turns off loading on scroll, which matches the empty loadMore.
        refreshLayout.getListView().setScrollLoad(false);
        return view;
    }

    @Override
    public void initViewData() {
        adapter = new ScriptRunRecordAdapter(getActivity(), scripts);
        refreshLayout.setAdapter(adapter);

        refreshLayout.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AJScriptRunRecordBaseFragment.this.selectedPosition = position;
                // The dialog reports back through onAction on this fragment, which reads the
                // selectedPosition set just above.
                DialogShower.showConfirm(AJScriptRunRecordBaseFragment.this.getChildFragmentManager(), AJScriptRunRecordBaseFragment.this, FloatEditBean.getDeleteFloatBean(
                        AJScriptRunRecordBaseFragment.this.getActivity(), AJScriptRunRecordBaseFragment.this.getString(R.string.confirm_delete_script_record)));
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    @Override
    public void setupListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                AJScriptRunRecordBaseFragment.this.refresh();
            }
        });
    }

    @Override
    public void onAction(ActionBarOperaEnum action, Object arg) {
        switch (action) {
            case DELETE: {
                if (selectedPosition == -1) {
                    return;
                }
                MyAppScript felectedScript = scripts.get(selectedPosition);
                Iterator<MyAppScript> iterator = scripts.iterator();
                while (iterator.hasNext()) {
                    MyAppScript next = iterator.next();
                    // Matches by script id, not by position: the first row whose id equals the
                    // selected row's id is removed. With rows [A, B, C] and B long-pressed
                    // (position 1), the loop skips A, removes B and stops at the break.
                    if (next.script.getId().equals(felectedScript.script.getId())) {
                        iterator.remove();
                        adapter.notifyDataSetChanged();
                        // Deleting the last row leaves an empty list, and the fragment then calls
                        // showLoading, the same call the subclasses make when a load returns
                        // nothing.
                        if (scripts.isEmpty()) {
                            showLoading();
                        }
                        break;
                    }
                }
                // The database row is deleted by the same id whether or not the loop found a
                // match.
                ClickAndRecordRunDao dao = new ClickAndRecordRunDao(getActivity());
                dao.deleteByOnlyId(felectedScript.script.getId());
                selectedPosition = -1;
                break;
            }
        }
    }

    @Override
    public void finishViewSetup() {

    }
}
