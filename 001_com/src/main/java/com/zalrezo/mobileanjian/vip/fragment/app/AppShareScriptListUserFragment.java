/*
 * Shows one app's user-shared scripts in a list and keeps that list in sync with events.
 * createView builds the views, finishViewSetup wires the adapter and a local broadcast receiver,
 * and loadData registers on EventBus. onDestroy undoes the receiver, the EventBus registration and
 * shareManager. Loads run ShareScriptLoadTask on ThreadPoolManager; it starts on resume, on the
 * refresh broadcast and on ConnectEvent. The ErrorMessageEvent handler then branches on
 * Message.what to replace, delete or move entries and re-enable the list. A long press enters an
 * edit mode with a bottom action bar, and ShowEvent leaves it.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRMDLayout;
import com.zalrezo.mobileanjian.vip.view.ScriptTipsTextView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.umeng.analytics.MobclickAgent;

import app.myapp.list.UserShareScriptAdapter;
import app.find.ad.presenter.AbnormalGameSwitchView;
import app.cache.state.ScriptRunManager;
import app.callback.ResultCallback;
import app.event.ActionEvents;
import app.event.ScriptEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.loader.task.AppScriptLoadTask;
import app.loader.task.ShareScriptLoadTask;
import app.toolbar.ActionBarListeners;
import app.script.helper.ScriptHelpManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import app.util2.ScriptFileHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * 用户分享脚本管理的脚本列表
 */
public class AppShareScriptListUserFragment extends AppScriptListFragment implements View.OnClickListener {
    /**
     * Returned by getFragmentTag.
     */
    public static final String TAG9 = AppShareScriptListUserFragment.class.getSimpleName();
    /**
     * 新增脚本
     */
    public ImageView addScriptButton;
    /**
     * 扫描二维码分享脚本
     */
    public ImageView scanCodeButton;

    /**
     * 列表
     */
    public ListView listView;
    /**
     * 提示信息
     */
    public ScriptTipsTextView tipsTextView;

    /**
     * Created and registered in finishViewSetup and unregistered in onDestroy, so both calls use
     * the same instance.
     */
    public ShareRefreshReceiver refreshReceiver;

    public ImageView abnormalIcon;
    /**
     * Built around abnormalIcon in finishViewSetup and released in onDestroy.
     */
    public AbnormalGameSwitchView shareManager;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // The empty view is shown by the ListView whenever the adapter has no rows. The bottom bar
        // starts hidden and appears only in edit mode.
        View view = inflater.inflate(R.layout.fragment_my_share_app_script,
                container, false);
        tipsTextView = (ScriptTipsTextView) view
                .findViewById(R.id.fmas_script_tips_tv);
        addScriptButton = (ImageView) view.findViewById(R.id.fmas_add_acript_iv);
        scanCodeButton = (ImageView) view.findViewById(R.id.fmas_reg_code_acript_iv);
        listView = (ListView) view.findViewById(R.id.fmas_lv);
        listView.setEmptyView(view.findViewById(R.id.empty));
        bottomBar = (ActionBarBottomRMDLayout) view.findViewById(R.id.fmas_bottom_include);
        // Routes the bottom bar's buttons to this fragment through ActionBarListeners.
        new ActionBarListeners().bindRmdLayout(bottomBar, this);
        bottomBar.setVisibility(View.GONE);
        abnormalIcon = (ImageView) view.findViewById(R.id.iv_script_list_abnor_icon);
        return view;
    }

    @Override
    public void finishViewSetup() {
        // super.finishViewSetup runs first. The adapter wraps scriptList itself, so the handlers
        // below change that list in place and then only call notifyDataSetChanged.
        super.finishViewSetup();
        adapter = new UserShareScriptAdapter(getActivity(), scriptList);
        shareManager = new AbnormalGameSwitchView(abnormalIcon,getActivity());
        shareManager.loadPopularize("AnJianMEJBLB");
        refreshReceiver = new ShareRefreshReceiver();
        // onReceive checks for the same action string again before reloading.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver,new IntentFilter("local_action_of_connection_refresh_script_list"));
        listView.setAdapter(adapter);
        // The loading indicator stays up until an event handler calls dismissLoading.
        super.showLoading(true);
        tipsTextView.setVisibility(View.GONE);
        addScriptButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        addScriptButton.setOnClickListener(this);
        scanCodeButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        //注册用户分享脚本的事件
        EventBus.getDefault().register(this);
        //设置脚本类型为share
        setScriptType(ScriptType.SHARE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
        shareManager.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onClick sets waiting to true just before opening the script editor, so coming back here
        // clears that flag again.
        ScriptRunManager.getInstance().waiting = false;
        ScriptRunManager.getInstance().showFloat = false;
        // The task reports back through the inherited handler. Each resume starts a fresh load.
        ThreadPoolManager.execute(new ShareScriptLoadTask(appInfo, handler, scriptType));
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**
     * ListView Item Click
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String msg = "onItemClick --> position=" + position + ",id=" + id;
        // While edit mode is on, taps do nothing here, so no detail screen opens.
        if (editMode)
            return;
        // ExpiredEvent and EmptyEvent later use this index to find the row that was tapped.
        clickedPosition = position;
        //打开脚本详情界面
        ActivityNavigator.startMyShareScriptDetailInfoActivity(getActivity(), scriptList.get(position));

    }

    /**
     * ListView Item LongClick
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The add button is hidden even when edit mode is already on. Returning true consumes the
        // long press, so no normal click follows it.
        addScriptButton.setVisibility(View.GONE);
        if (editMode)
            return true;
        // Saves in preferences that share-script editing has been entered.
        PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_share_script_edit", true);
        editMode = true;
        adapter.setEditable(true);
        // Tells the page to show its edit action bar, passing the select label and the total
        // script count.
        pageCallback.broadcast(ActionBarType.MYAPP_SCRIPT_EDIT, getResources().getString(R.string.select), this,
                scriptList.size());
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setSelectScriptAllCount(scriptList.size());
        //不需要重命名与移动按钮
        bottomBar.findViewById(R.id.abb_rename).setVisibility(View.GONE);
        bottomBar.findViewById(R.id.abb_move).setVisibility(View.GONE);

        // After announcing edit mode, the long-pressed script is posted as the first item for the
        // selection.
        EventBus.getDefault().post(new ActionEvents.FinishedEvent(true));
        EventBus.getDefault().post(new ActionEvents.ScriptItemEvent(scriptList.get(position)));
        scanCodeButton.setVisibility(View.GONE);
        return true;
    }


    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Adding a script needs a logged-in user. Otherwise it records an analytics event, opens
        // the login screen and stops.
        if (v == addScriptButton) {
            if(!UserInfoManager.getInstance().isLogin()){
                //统计
                AppBuriedClickAgent.get().onEvent(getActivity(), 1039,"新建脚本","");
                ActivityNavigator.startLoginActivityNewTask(getActivity());
                return;
            }
            // The new script's category is the app's directory. Its name comes back asynchronously
            // from ScriptHelpManager, and the editor opens only in onFinish.
            final MyAppScript appScript = new MyAppScript();
            appScript.type = ScriptType.ONOE;
            final Script script = new Script();
            script.setCategory(new Category(new File(appInfo.dirPathName)));
            ScriptHelpManager.getInstance().generateScriptName(getActivity(), script.getCategory().getCategoryFile(), new ResultCallback<String>() {
                @Override
                public void onFinish(String result) {
                    AppShareScriptListUserFragment.getFragmentTag();
                    script.setName(result);
                    appScript.script = script;
                    ScriptRunManager.getInstance().waiting = true;
                    ActivityNavigator.startScriptEditActivity(getActivity(),appScript);
                }

                // When no name can be made, nothing happens and no editor opens.
                @Override
                public void onError() {

                }
            });

        } else if (v.getId() == R.id.fmas_reg_code_acript_iv) {
            ActivityNavigator.startSweepCodeActivity(getActivity());
        }
    }

    @Override
    public void onViewChanged(Object sender, ActionBarViewEnum enumInfo) {

    }

    @Override
    public void onEditModeExited() {

    }

    public void onEventMainThread(ScriptEvents.ErrorMessageEvent event) {
        Message message = event.getMessage();
        // Only the four codes below are handled. Any other code falls through to the shared
        // re-enable and dismissLoading steps.
        switch (message.what) {
            case 275:
                scriptList.clear();
                // message.obj must be a List of MyAppScript. The list is cleared and refilled, not
                // replaced, so the adapter keeps the same list.
                scriptList.addAll((List<MyAppScript>) message.obj);
                adapter.notifyDataSetChanged();
                break;
            case 273:
                MyAppScript appScript = (MyAppScript) message.obj;
                EventBus.getDefault().post(new ActionEvents.DetailEvent(appScript));
                EventBus.getDefault().post(new ActionEvents.FavoriteAppEvent(appInfo));
                // This branch dismisses renameFragment, so a rename dialog is expected to be open.
                renameFragment.dismiss();
                break;
            case 274:
                // arg1 is the number of scripts removed. It is subtracted from the user's upload
                // count, and both counts are then posted as a RangeEvent.
                UserInfoManager.getInstance().setmUpScriptNumber(UserInfoManager.getInstance().getmUpScriptNumber() - message.arg1);
                EventBus.getDefault().post(new ActionEvents.RangeEvent(UserInfoManager.getInstance().getmDownScriptNumber(), UserInfoManager.getInstance().getmUpScriptNumber()));

                EventBus.getDefault().post(new ActionEvents.AppIndexEvent(message.arg1, appInfo));
                EventBus.getDefault().post(new ActionEvents.BatchEvent(-message.arg1));
                EventBus.getDefault().post(new ActionEvents.TimerEvent(scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.RunningAppEvent(appInfo));
                //执行脚本删除后的，list 状态
                if (scriptList.size() <= 0) {
                    dismissLoading();
                    getActivity().finish();
                    return;
                } else {
                    ScriptFileHelper.updateCurrentRuntimeFlags(scriptList, ScriptType.ONOE, 0);
                }
                EventBus.getDefault().post(new ActionEvents.HeaderEvent());
                EventBus.getDefault().post(new ActionEvents.StepEvent(scriptList.size()));
                adapter.setItems(scriptList);
                break;
            case 276:
                //移动成功
                EventBus.getDefault().post(new ActionEvents.AppPairEvent(message.arg1, appInfo, (MyApp) message.obj));
                EventBus.getDefault().post(new ActionEvents.BatchEvent(-message.arg1));
                EventBus.getDefault().post(new ActionEvents.TimerEvent(scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.HeaderEvent());
                moveFragment.dismiss();
                adapter.notifyDataSetChanged();
                break;
        }
        // Reverses the disabling done by ShareRefreshReceiver before it started a reload.
        listView.setClickable(true);
        listView.setFocusable(true);
        listView.setEnabled(true);
        dismissLoading();
    }


    /***
     * 当派发更新分享的信息的时候
     * 改变UI
     * 展示下按钮
     */
    public void onEventMainThread(ActionEvents.StatusEvent event) {
        // The event message is the path of the script file. Failed events leave the list and the
        // scan button unchanged.
        if (event.isSuccess()) {
            MyAppScript appScript = new MyAppScript();
            appScript.type = ScriptType.ONOE;
            File file = new File(event.getMessage());
            appScript.script = ScriptFileHelper.readScript(file);
            appScript.scriptPath = event.getMessage();
            // If the script's MQ file is missing, the time comes from its MQE file instead.
            appScript.lastModifyTime = appScript.script.getMQFile().exists() ?
                    appScript.script.getMQFile().lastModified() : appScript.script.getMQEFile().lastModified();
            // The size of the script's files, formatted with 0 decimal places.
            appScript.fileLength = ScriptFileHelper.formatFileSize(ScriptFileHelper.getScriptFilesSize(file.getParentFile(),
                    appScript.script.getId()), 0);
            // Each such entry is inserted at index 0, so the newest one shows first.
            appScript.scriptSetEnum = ScriptSetEnum.SECOND_PAGE;
            scriptList.add(0, appScript);
            // Tells other screens that one script was added for this app.
            EventBus.getDefault().post(new ActionEvents.IndexedAppEvent(1, appInfo));
            EventBus.getDefault().post(new ActionEvents.InstalledAppEvent(appInfo));
            adapter.notifyDataSetChanged();
            scanCodeButton.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(ActionEvents.NoteEvent event) {
        String path = event.getNote();  //事件的返回值
        // Moves the entry whose path matches the event note to the top of the list.
        ScriptFileHelper.moveScriptToTopByPath(scriptList, path);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.UrlEvent event) {
        for (MyAppScript script : scriptList) {
            // Every entry is reassigned, so only scripts whose path equals the URL stay marked as
            // running and all others are cleared.
            script.isCurrentRuntime = script.scriptPath.equals(event.getUrl());
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.ConnectEvent event) {
        // Clears the list first so no stale rows show while the background reload runs.
        scriptList.clear();
        adapter.notifyDataSetChanged();
        // Reloads share scripts with ShareScriptLoadTask.
        ThreadPoolManager.execute(new ShareScriptLoadTask(appInfo, handler, scriptType));
    }

    public void onEventMainThread(ActionEvents.ShowEvent event) {
        exitEditMode();
        // Brings back the scan button that onItemLongClick hid.
        scanCodeButton.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(ActionEvents.ExpiredEvent event) {
        // Removes the row last tapped in onItemClick, then tells other screens that one script
        // left this app.
        adapter.removeItem(clickedPosition);
        EventBus.getDefault().post(new ActionEvents.AppIndexEvent(1, appInfo));
        EventBus.getDefault().post(new ActionEvents.RunningAppEvent(appInfo));
    }

    public void onEventMainThread(ActionEvents.ScriptSelectEvent event) {
        EventBus.getDefault().post(new ActionEvents.FavoriteAppEvent(appInfo));
    }

    public static String getFragmentTag(){
        return  TAG9;
    }

    public void onEventMainThread(ScriptEvents.EmptyEvent event) {
        List<MyAppScript> scripts = this.scriptList;
        // Uses the last tapped row. That script is refreshed and moved to the top before a
        // StopAppEvent is posted for this app.
        MyAppScript script = scripts.get(clickedPosition);
        ScriptFileHelper.refreshScriptAndMoveToTop(scripts, script);
        EventBus.getDefault().post(new ActionEvents.StopAppEvent(appInfo));
        adapter.notifyDataSetChanged();
    }



    /**
     * Handles the refresh broadcast registered in finishViewSetup. It disables the list, empties
     * it and starts a reload, and ErrorMessageEvent turns the list back on.
     */
    public class ShareRefreshReceiver extends com.zalrezo.core.receiver.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("local_action_of_connection_refresh_script_list")){
                //刷新期间禁用列表
                AppShareScriptListUserFragment.getListView(AppShareScriptListUserFragment.this).setClickable(false);
                AppShareScriptListUserFragment.getListView(AppShareScriptListUserFragment.this).setFocusable(false);
                AppShareScriptListUserFragment.getListView(AppShareScriptListUserFragment.this).setEnabled(false);
                scriptList.clear();
                adapter.notifyDataSetChanged();
                ThreadPoolManager.execute(new ShareScriptLoadTask(appInfo, handler, scriptType));
            }

        }
    }

    /**
     * Static access to the list view, used by ShareRefreshReceiver.
     */
    public static ListView getListView(AppShareScriptListUserFragment appShareScriptListUserFragment) {
        return appShareScriptListUserFragment.listView;
    }
}
