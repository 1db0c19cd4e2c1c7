/*
 * Lists the scripts of one app (appInfo) and lets a logged-in user start a new one, using the
 * list, adapter, handler and dialogs inherited from AppScriptListFragment. Loading runs as an
 * AppScriptLoadTask on ThreadPoolManager. It runs on every onResume, on the local refresh
 * broadcast and on RefreshEvent, each time with the fragment's handler and scriptType. Results and
 * edit outcomes arrive as EventBus events on the main thread, and the handlers change scriptList,
 * call the adapter and post follow-up ActionEvents. loadData registers the EventBus subscription
 * and initViewData registers the broadcast receiver and creates scriptLoader, and onDestroy undoes
 * all three, so both setup methods must have run before destruction.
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

import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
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

import app.cache.state.ScriptRunManager;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.loader.task.AppScriptLoadTask;
import app.util2.ActivityNavigator;
import app.util2.ScriptFileHelper;
import app.script.helper.ScriptHelpManager;
import app.find.ad.presenter.AbnormalGameSwitchView;
import app.event.ActionEvents;
import app.event.ScriptEvents.EmptyEvent;
import app.event.ScriptEvents.ErrorMessageEvent;
import app.callback.ResultCallback;
import app.toolbar.ActionBarListeners;
import app.util2.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * The fields scriptList, adapter, handler, appInfo, scriptType, clickedPosition, bottomBar,
 * moveFragment and renameFragment are not declared here; they come from AppScriptListFragment.
 */
public class AppScriptListUserFragment extends AppScriptListFragment implements View.OnClickListener {
    public static final String TAG8 = AppScriptListUserFragment.class.getSimpleName();


    public static String getTagName() {
        return TAG8;
    }

    /**
     * Static accessor that ConnectionRefreshReceiver uses to reach the list view of its enclosing
     * fragment.
     */
    public static ListView getListView(AppScriptListUserFragment fragment) {
        return fragment.listView;
    }

    public ListView listView;

    /**
     * Created and registered in initViewData; onDestroy unregisters this same instance.
     */
    public ConnectionRefreshReceiver refreshReceiver;
    public ImageView addScriptImage;
    public ScriptTipsTextView scriptTipsView;
    public ImageView abnormalIcon;
    /**
     * Created in initViewData around abnormalIcon and released in onDestroy.
     */
    public AbnormalGameSwitchView scriptLoader;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_script, container, false);
        scriptTipsView = (ScriptTipsTextView) rootView.findViewById(R.id.fmas_script_tips_tv);
        addScriptImage = (ImageView) rootView.findViewById(R.id.fmas_add_acript_iv);
        listView = (ListView) rootView.findViewById(R.id.fmas_lv);
        // The empty view is shown automatically while the adapter has no items, for example right
        // after a refresh clears scriptList.
        listView.setEmptyView(rootView.findViewById(R.id.empty));
        bottomBar = (ActionBarBottomRMDLayout) rootView.findViewById(R.id.fmas_bottom_include);

        new ActionBarListeners().bindRmdLayout(bottomBar, AppScriptListUserFragment.this);
        // The bottom action bar is wired to this fragment but starts hidden.
        bottomBar.setVisibility(View.GONE);

        abnormalIcon = (ImageView) rootView.findViewById(R.id.iv_script_list_abnor_icon);

        rootView.findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the add-script image is handled here; list item clicks go through onItemClick.
        if (view == addScriptImage) {
            // A guest gets a recorded click event and the login screen instead of a new script.
            if (!UserInfoManager.getInstance().isLogin()) {
                AppBuriedClickAgent.get().onEvent(getActivity(), 1039, "新建脚本", "");
                ActivityNavigator.startLoginActivityNewTask(getActivity());
                return;
            }
            final MyAppScript myAppScript = new MyAppScript();
            myAppScript.type = ScriptType.ONOE;
            final Script script = new Script();
            // The new script's category is the app's own directory, so the generated name is
            // chosen for that directory.
            script.setCategory(new Category(new File(appInfo.dirPathName)));

            // Name generation is asynchronous; the editor opens only from onFinish, and onError
            // leaves the screen unchanged.
            ScriptHelpManager.getInstance().generateScriptName(getActivity(), script.getCategory().getCategoryFile(), new ResultCallback<String>() {
                @Override
                public void onFinish(String name) {
                    com.zalrezo.mobileanjian.vip.fragment.app.AppScriptListUserFragment.getTagName();
                    script.setName(name);
                    myAppScript.script = script;
                    // This flag stays true while the editor is open; onResume sets it back to
                    // false when the fragment returns.
                    ScriptRunManager.getInstance().waiting = true;
                    ActivityNavigator.startScriptEditActivity(getActivity(), myAppScript);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    @Override
    public void onViewChanged(Object holder, ActionBarViewEnum hideLevel) {

    }

    @Override
    public void initViewData() {
        super.initViewData();
        // This registration is paired with the unregister in onDestroy. Because it happens here
        // and not in onCreate, onDestroy depends on initViewData having run first.
        scriptLoader = new AbnormalGameSwitchView(abnormalIcon, getActivity());
        // The loader fills abnormalIcon using the given key.
        scriptLoader.loadPopularize("AnJianMEJBLB");

        refreshReceiver = new ConnectionRefreshReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("local_action_of_connection_refresh_script_list"));
        // The adapter must be attached before the first load result arrives, since the result
        // handlers only notify it.
        listView.setAdapter(adapter);
        // The loading indicator stays up until an ErrorMessageEvent is handled, which calls
        // dismissLoading.
        showLoading(true);

        if (UserInfoManager.getInstance().isLogin()) {
            scriptTipsView.setVisibility(View.VISIBLE);
            // The tips string is filled with the up-script count first and the down-script count
            // second.
            scriptTipsView.setText(getString(R.string.script_tips, UserInfoManager.getInstance().getmUpScriptNumber(), UserInfoManager.getInstance().getmDownScriptNumber()));
        } else {
            scriptTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        addScriptImage.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Registers all onEventMainThread methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // Sets the script type that every AppScriptLoadTask started by this fragment receives.
        setScriptType(ScriptType.ONOE);
        String tag = "initDataBeforView --> " + AppScriptListUserFragment.class.getName();
    }

    @Override
    public void onDestroy() {
        // Tear-down mirrors setup: the receiver and scriptLoader come from initViewData, the
        // EventBus subscription from loadData.
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
        scriptLoader.release();
    }

    /**
     * Dispatches on msg.what. The 274 branch may finish the activity and return early; every other
     * branch, including unknown codes, ends by re-enabling the list and dismissing the loading
     * indicator.
     */
    public void onEventMainThread(ErrorMessageEvent event) {
        Message msg = event.getMessage();
        switch (msg.what) {
            case 275:
                scriptList.clear();
                // The whole list is replaced by the one carried in msg.obj, so a repeated load
                // never duplicates entries.
                scriptList.addAll((List<MyAppScript>) msg.obj);
                adapter.notifyDataSetChanged();
                break;
            case 274:
                // msg.arg1 scripts are subtracted from the stored up count; with a count of 10 and
                // arg1 of 3, the new count is 7.
                UserInfoManager.getInstance().setmUpScriptNumber(UserInfoManager.getInstance().getmUpScriptNumber() - msg.arg1);
                EventBus.getDefault().post(new ActionEvents.RangeEvent(UserInfoManager.getInstance().getmDownScriptNumber(), UserInfoManager.getInstance().getmUpScriptNumber()));
                EventBus.getDefault().post(new ActionEvents.AppIndexEvent(msg.arg1, appInfo));
                // The batch count goes down by the same arg1, passed as a negative number.
                EventBus.getDefault().post(new ActionEvents.BatchEvent(-msg.arg1));
                EventBus.getDefault().post(new ActionEvents.TimerEvent(scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.RunningAppEvent(appInfo));

                // With no scripts left, the loading indicator is dismissed and the hosting
                // activity is closed instead of showing an empty list.
                if (scriptList.size() <= 0) {
                    dismissLoading();
                    getActivity().finish();
                    return;
                }

                // Runtime flags are recomputed for the remaining list before the adapter gets the
                // list.
                ScriptFileHelper.updateCurrentRuntimeFlags(scriptList, ScriptType.ONOE, 0);
                EventBus.getDefault().post(new ActionEvents.HeaderEvent());
                EventBus.getDefault().post(new ActionEvents.StepEvent(scriptList.size()));
                adapter.setItems(scriptList);
                break;
            case 276:
                EventBus.getDefault().post(new ActionEvents.AppPairEvent(msg.arg1, appInfo, (MyApp) msg.obj));
                EventBus.getDefault().post(new ActionEvents.BatchEvent(-msg.arg1));
                EventBus.getDefault().post(new ActionEvents.TimerEvent(scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.HeaderEvent());
                // The move dialog is closed once its result is handled.
                moveFragment.dismiss();
                adapter.notifyDataSetChanged();
                break;
            case 273:
                EventBus.getDefault().post(new ActionEvents.DetailEvent((MyAppScript) msg.obj));
                EventBus.getDefault().post(new ActionEvents.FavoriteAppEvent(appInfo));
                // The rename dialog is closed after its result is posted as a DetailEvent.
                renameFragment.dismiss();
                break;
            default:
                break;
        }
        // Undoes the disabling done by ConnectionRefreshReceiver, so the list is usable again once
        // a result has been handled.
        listView.setClickable(true);
        listView.setFocusable(true);
        listView.setEnabled(true);
        dismissLoading();
    }


    /**
     * Listens for the local broadcast that requests a script list refresh. It is registered in
     * initViewData and unregistered in onDestroy.
     */
    public class ConnectionRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refresh action is handled; it is also the only action in the receiver's
            // filter.
            if (intent.getAction().equals("local_action_of_connection_refresh_script_list")) {
                // The list stays disabled until the next ErrorMessageEvent re-enables it, so no
                // stale rows can be clicked while reloading.
                getListView(AppScriptListUserFragment.this).setClickable(false);
                getListView(AppScriptListUserFragment.this).setFocusable(false);
                getListView(AppScriptListUserFragment.this).setEnabled(false);
                // The list is cleared before the background load starts so the old entries
                // disappear at once.
                AppScriptListUserFragment.this.scriptList.clear();
                AppScriptListUserFragment.this.adapter.notifyDataSetChanged();
                ThreadPoolManager.execute(new AppScriptLoadTask(AppScriptListUserFragment.this.appInfo, AppScriptListUserFragment.this.handler, scriptType));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        String tag = "onItemClick --> position=" + position + ",id=" + id;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The add button is hidden for the long-press interaction; onEditModeExited makes it
        // visible again.
        addScriptImage.setVisibility(View.GONE);
        return super.onItemLongClick(parent, view, position, id);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears both run-state flags whenever the fragment comes back, including after the editor
        // started from onClick.
        ScriptRunManager.getInstance().waiting = false;
        ScriptRunManager.getInstance().showFloat = false;
        // Each resume starts a fresh background load, so edits made on other screens appear here.
        ThreadPoolManager.execute(new AppScriptLoadTask(appInfo, handler, scriptType));
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onEditModeExited() {
        addScriptImage.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(ActionEvents.UrlEvent event) {
        // Exactly the scripts whose path equals the event URL are marked as current; every other
        // entry has the mark cleared.
        for (MyAppScript myAppScript : scriptList) {
            myAppScript.isCurrentRuntime = myAppScript.scriptPath.equals(event.getUrl());
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.ExpiredEvent event) {
        // clickedPosition must still point at the expired item when this event arrives; the app
        // count is then reduced by one through AppIndexEvent.
        adapter.removeItem(clickedPosition);
        EventBus.getDefault().post(new ActionEvents.AppIndexEvent(1, appInfo));
        EventBus.getDefault().post(new ActionEvents.RunningAppEvent(appInfo));
    }

    public void onEventMainThread(ActionEvents.NoteEvent event) {
        final String note = event.getNote();
        // The event's note is used as a script path, and the matching entry is moved to the top of
        // the list.
        ScriptFileHelper.moveScriptToTopByPath(scriptList, note);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.RefreshEvent event) {
        // Same reload sequence as the refresh broadcast, except that the list view is not
        // disabled.
        scriptList.clear();
        adapter.notifyDataSetChanged();
        ThreadPoolManager.execute(new AppScriptLoadTask(appInfo, handler, scriptType));
    }

    public void onEventMainThread(ActionEvents.ShowEvent event) {
        exitEditMode();
    }

    public void onEventMainThread(ActionEvents.ScriptTypeEvent event) {
        // Type 0 (shared) opens the script's share QR code. Types 1 to 3 each show their own failure toast.
        // Any other type is ignored.
        if (event.getType() == 0) {
            ActivityNavigator.startShareScriptQrCodeActivity(getActivity(), event.getText(), event.getScript());
        } else if (event.getType() == 2) {
            ToastUtil.showToast(BaseApplication.getInstance(), "编译失败");
        } else if (event.getType() == 3) {
            ToastUtil.showToast(BaseApplication.getInstance(), "分享失败");
        } else if (event.getType() == 1) {
            ToastUtil.showToast(BaseApplication.getInstance(), "上传失败");
        }
    }

    public void onEventMainThread(ActionEvents.ScriptSelectEvent event) {
        // A script selection is passed on as a FavoriteAppEvent for the current app.
        EventBus.getDefault().post(new ActionEvents.FavoriteAppEvent(appInfo));
    }

    public void onEventMainThread(EmptyEvent event) {

        // clickedPosition must be a valid index into scriptList, otherwise get throws
        // IndexOutOfBoundsException.
        ScriptFileHelper.refreshScriptAndMoveToTop(scriptList, scriptList.get(clickedPosition));
        EventBus.getDefault().post(new ActionEvents.StopAppEvent(appInfo));
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.StatusEvent event) {
        // Failed status events are ignored; on success the event message is the path of the newly
        // saved script.
        if (event.isSuccess()) {
            MyAppScript myAppScript = new MyAppScript();
            myAppScript.type = ScriptType.ONOE;
            File file = new File(event.getMessage());
            myAppScript.script = ScriptFileHelper.readScript(file);
            myAppScript.scriptPath = event.getMessage();

            // The time comes from the MQ file if it exists, otherwise from the MQE file;
            // File.lastModified returns 0 when that file is also missing.
            long date = 0;
            if (myAppScript.script.getMQFile().exists()) {
                date = myAppScript.script.getMQFile().lastModified();
            } else {
                date = myAppScript.script.getMQEFile().lastModified();
            }
            myAppScript.lastModifyTime = date;
            // The size counts the files in the script's parent directory that belong to this
            // script id.
            myAppScript.fileLength = ScriptFileHelper.formatFileSize(ScriptFileHelper.getScriptFilesSize(file.getParentFile(), myAppScript.script.getId()), 0);
            myAppScript.scriptSetEnum = ScriptSetEnum.SECOND_PAGE;
            // Inserting at index 0 puts the new script first, matching the move-to-top behavior
            // used elsewhere.
            scriptList.add(0, myAppScript);

            // The app's indexed count goes up by one for the added script.
            EventBus.getDefault().post(new ActionEvents.IndexedAppEvent(1, appInfo));
            EventBus.getDefault().post(new ActionEvents.InstalledAppEvent(appInfo));
            adapter.notifyDataSetChanged();
        }
    }
}
