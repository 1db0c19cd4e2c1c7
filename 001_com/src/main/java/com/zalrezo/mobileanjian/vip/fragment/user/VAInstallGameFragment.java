/*
 * Lists InstallAppInfo entries in a ListView through InstalledGameAdapter, with a loading
 * indicator while InstallAppLoadTask runs. loadData starts the task. onPreExecute shows loading,
 * and onPostExecute hides it, sets the empty view and binds installAppInfos. doInBackground does
 * no work, so the list shows installAppInfos as it already stands. A long press stores the
 * position and asks for confirmation, and the DELETE action then removes that entry. A tap on an
 * entry whose isEnableBtn is false moves the task to the back. onDestroy cancels a running task.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;

import app.callback.ActionBarOpsListener;
import app.toolbar.DialogShower;
import scriptrun.adapter.InstalledGameAdapter;

import java.util.ArrayList;
import java.util.List;

public class VAInstallGameFragment extends BasicFragment implements AdapterView.OnItemLongClickListener, ActionBarOpsListener {

    public ListView installGameListView;

    public LinearLayout emptyLayout;

    public InstalledGameAdapter adapter;

    public List<InstallAppInfo> installAppInfos = new ArrayList<>();

    public InstallAppLoadTask loadTask;

    /**
     * Minus one means no entry is waiting for deletion.
     */
    public int selectedPosition = -1;

    @Override
    public void finishViewSetup() {
        // Sends the page title string through pageCallback once the view is set up.
        pageCallback.broadcast(getActivity().getString(R.string.user_center_install_game_app));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so the list and adapter are not touched
            // after the fragment is destroyed.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void loadData() {
        //安装列表
        loadTask = new InstallAppLoadTask(getActivity());
        loadTask.execute();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_va_install_game, container, false);
        installGameListView = (ListView) view.findViewById(R.id.lv_user_va_install_game);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty);
        return view;
    }

    @Override
    public void setupListeners() {
        //长按监听
        installGameListView.setOnItemLongClickListener(this);
        installGameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //入口隐藏
                if (!installAppInfos.get(position).isEnableBtn) {
                    getActivity().moveTaskToBack(true);
                }
            }
        });
    }

    /**
     * Empty body, so calls to startActivityForResult on this fragment start nothing.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //显示删除按钮
        selectedPosition = position;
        DialogShower.showConfirm(getChildFragmentManager(), this, FloatEditBean.getDeleteFloatBean(getActivity(), getString(R.string.delete_game_on_select)));
        // Returning true consumes the long press, so the item click listener does not also fire.
        return true;
    }

    @Override
    public void onAction(ActionBarOperaEnum action, Object data) {
        switch (action) {
            case DELETE:
                // Resetting to minus one after removal makes a repeated DELETE do nothing. adapter
                // is only set in onPostExecute, so a long press can only happen after it exists.
                if (selectedPosition != -1) {
                    InstallAppInfo installAppInfo = installAppInfos.get(selectedPosition);
                    installAppInfos.remove(selectedPosition);
                    adapter.notifyDataSetChanged();
                    selectedPosition = -1;
                }
                break;
        }
    }

    public class InstallAppLoadTask extends AsyncTask<Void, Void, Void> {

        public Context context;

        public InstallAppLoadTask(Context ctx) {
            context = ctx;
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPreExecute() {
            showLoading(false);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            dismissLoading();
            // The empty view is set before the adapter, so an empty installAppInfos shows
            // emptyLayout straight away.
            installGameListView.setEmptyView(emptyLayout);
            adapter = new InstalledGameAdapter(installAppInfos, getActivity());
            installGameListView.setAdapter(adapter);
        }
    }

}
