/*
 * Lists scripts from ScriptListPresenter, which createView builds with this fragment as its
 * listener and which reports through onScriptList, onScriptCode and onScriptDone. Long-pressing a
 * row stores its position in the presenter and opens a delete confirmation that carries that
 * script. onAction hands a DELETE action's script to presenter.loadScriptDetail and reposts a
 * START_DOWNLOAD URL as a StringHolder2 event. A tap opens the script info screen, and
 * pull-to-refresh only stops the spinner. A StringPairHolder2 event, received between EventBus
 * registration in createView and unregistration in onDestroy, opens a download confirmation.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;

import app.callback.ActionBarOpsListener;
import app.toolbar.DialogShower;
import app.find.toolbox.adapter.ScriptInfoAdapter;
import app.find.callback.ScriptListListener;
import app.find.holder.GameHolders;
import app.find.ad.presenter.ScriptListPresenter;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FindToolBoxDownloadFragment extends BasicLoadstateHttpFragment implements ScriptListListener, ActionBarOpsListener {

    public FindSwipeRefreshLayout refreshLayout;
    public ScriptInfoAdapter adapter;
    public ScriptListPresenter presenter;

    @Override
    public void finishViewSetup() {
        activityCallback.broadcast(R.string.tool_down);
    }

    @Override
    public void initViewData() {
        presenter.release();
    }


    @Override
    public void setupListeners() {
        // Returning true consumes the long press, so the short-click listener below does not also
        // fire for the same touch.
        refreshLayout.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the row position; it is stored in the presenter and also used to pick
                // the script handed to the confirmation dialog.
                presenter.setPosition(arg2);
                DialogShower.showConfirmWithData(getChildFragmentManager(), FindToolBoxDownloadFragment.this, FloatEditBean.getDeleteFloatBean(getActivity(), getString(R.string.confirm_delete_tool)), adapter.getItem(arg2));
                return true;
            }
        });
        refreshLayout.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ActivityNavigator.startFindToolBoxScriptInfoActivity(getActivity(), adapter.getItem(position));
            }
        });
        // No data is reloaded here; setRefreshing(false) is posted so the spinner is stopped on a
        // later pass of the UI thread's message queue.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });

    }

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getScriptListEmpty(getActivity().getApplicationContext(), contentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The pair's first value fills the download prompt text, and the second value is the data
     * attached to the confirmation.
     */
    public void onEventMainThread(GameHolders.StringPairHolder2 stringPairHolder) {
        DialogShower.showConfirmWithData(getChildFragmentManager(), this, FloatEditBean.getStartDownloadFlloatBean(getActivity(), getString(R.string.down_apk_tips, stringPairHolder.getFirst())), stringPairHolder.getSecond());
    }

    @Override
    public View createFooterView() {
        return refreshLayout;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.fragment_find_tool_box_app_info, container, false);
        refreshLayout = (FindSwipeRefreshLayout) v
                .findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        refreshLayout.getListView().loadComplete();
        // The presenter is built here with the view, so later lifecycle callbacks that call it
        // depend on createView having run.
        presenter = new ScriptListPresenter(this, this, getActivity());
        return v;
    }

    @Override
    public void onScriptDone() {
        showLoading();
    }

    /**
     * code is passed to adapter.removeItem; once the adapter reports no rows left, showLoading is
     * called. The adapter must already exist from onScriptList.
     */
    @Override
    public void onScriptCode(int code) {
        adapter.removeItem(code);
        if (adapter.getCount() <= 0) {
            showLoading();
        }
    }

    /**
     * The adapter is created on the first list and attached to refreshLayout; later lists replace
     * its items.
     */
    @Override
    public void onScriptList(List<ScriptList> scriptList) {
        showContent();
        if (null == adapter) {
            adapter = new ScriptInfoAdapter(getActivity(), scriptList);
            refreshLayout.setAdapter(adapter);
        } else {
            adapter.setItems(scriptList);
        }
    }

    @Override
    public void onAction(ActionBarOperaEnum action, Object o) {
        switch (action) {

            case START_DOWNLOAD:
                String url = (String) o;
                EventBus.getDefault().post(new GameHolders.StringHolder2(url));
                break;

            // The script for DELETE is the same object the long-press handler attached to the
            // confirmation dialog.
            case DELETE:
                presenter.loadScriptDetail((ScriptList) o);
                break;

        }
    }
}
