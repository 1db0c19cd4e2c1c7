/*
 * Shows the apps that own scripts of one ScriptType in a ListView and lets the user select, rename
 * or delete them in an edit mode. initViewData starts AppListLoadTask on the thread pool with a
 * FragmentHandler. That handler reposts each message on EventBus as a ReplyMessageEvent, and
 * onEventMainThread(ReplyMessageEvent) fills or updates appList and stops the loading indicator. A
 * long press enters edit mode by setting inEditMode, a shared-preferences flag, the adapter's
 * editable state and the bottom action bar; resetEditMode undoes all four. A leading "未分类" entry
 * stays at index 0, is left out of the selection totals, and apps moved to the top are inserted
 * after it.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRDLayout;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.myapp.list.MyAppAdapter;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;
import app.loader.task.AppListLoadTask;
import app.loader.task.AppLoadTask;
import app.loader.task.AppRefreshTask;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import app.util2.ScriptFileHelper;
import app.toolbar.ActionBarListeners;
import app.toolbar.DialogShower;
import app.event.ActionEvents;
import app.event.ScriptEvents;
import app.util2.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppListFragment extends BasicFragment implements ActionBarListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, ActionBarOpsListener {
    public MyAppAdapter adapter;
    public ScriptType scriptType;
    /**
     * Changed in place by the event handlers and ScriptFileHelper calls, and handed to the
     * background tasks; each change is followed by a refresh of the adapter.
     */
    public List<MyApp> appList = new ArrayList();
    public ListView listView;
    public ActionBarBottomRDLayout actionBarLayout;
    /**
     * True from a long press until resetEditMode; while set, taps do not open an app's scripts and
     * further long presses are consumed without effect.
     */
    public boolean inEditMode;
    /**
     * String resource for the title bar, restored by finishViewSetup and by resetEditMode.
     */
    public int titleResId;
    /**
     * Assigned only when RENAME opens the dialog; it is dismissed later by onAction and by reply
     * message 273.
     */
    public RenameFloatEditFragment renameFragment;
    public Handler handler;

    /**
     * Leaves edit mode: clears the stored edit flag, the bar and adapter state, and unchecks every
     * app from index 0. It posts OnlineEvent(false) to match the OnlineEvent(true) sent on long
     * press and restores the title.
     */
    private void resetEditMode() {
        PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_mygamefragment_edit", false);
        inEditMode = false;
        actionBarLayout.resetState();
        adapter.setEditable(false);
        EventBus.getDefault().post(new ActionEvents.OnlineEvent(false));
        pageCallback.broadcast(ActionBarType.BACK_TITLE, getString(titleResId));
        actionBarLayout.setVisibility(View.GONE);
        ScriptFileHelper.uncheckAppsFrom(appList, 0);
    }

    @Override
    public void finishViewSetup() {
        pageCallback.broadcast(ActionBarType.BACK_TITLE, getString(titleResId));
    }

    @Override
    public void onViewChanged(Object state, ActionBarViewEnum type) {
    }

    @Override
    public void onOperate(ActionBarOperaEnum eventtype) {
        // Handles the bottom action bar buttons, which only work while edit mode is shown.
        switch (eventtype) {
            case CANCLE:
                resetEditMode();
                break;
            case ALL_CHECK:
                // a leading "未分类" entry is not counted or checked
                ScriptFileHelper.setAppsChecked(appList, true, appList.get(0).userName.equals("未分类") ? 1 : 0);
                // The Zoom, Speed and Selection events carry the selectable count; for example,
                // five entries with "未分类" first give 4.
                EventBus.getDefault().post(new ActionEvents.VipEvent(true));
                EventBus.getDefault().post(new ActionEvents.ZoomEvent(appList.get(0).userName.equals("未分类")
                        ? (appList.size() - 1) : appList.size()));
                EventBus.getDefault().post(new ActionEvents.SpeedEvent(appList.get(0).userName.equals("未分类")
                        ? (appList.size() - 1) : appList.size()));
                EventBus.getDefault().post(new ActionEvents.SelectionEvent(appList.get(0).userName.equals("未分类")
                        ? (appList.size() - 1) : appList.size()));
                break;
            case NO_ALL_CHECK:
                // Same as ALL_CHECK with the flags cleared and every count negated; for the same
                // five entries the events carry -4.
                ScriptFileHelper.setAppsChecked(appList, false, appList.get(0).userName.equals("未分类") ? 1 : 0);
                EventBus.getDefault().post(new ActionEvents.VipEvent(false));
                EventBus.getDefault().post(new ActionEvents.ZoomEvent(0 - (appList.get(0).userName.equals("未分类")
                        ? (appList.size() - 1) : appList.size())));
                EventBus.getDefault().post(new ActionEvents.SpeedEvent(0 - (appList.get(0).userName.equals("未分类")
                        ? (appList.size() - 1) : appList.size())));
                EventBus.getDefault().post(new ActionEvents.SelectionEvent(0 - (appList.get(0).userName.equals("未分类")
                        ? (appList.size() - 1) : appList.size())));
                break;
            case RENAME:
                // Renaming needs exactly one checked app, whose userName prefills the dialog; the
                // returned fragment is kept so it can be dismissed later.
                if (ScriptFileHelper.hasSingleCheckedApp(appList)) {
                    MyApp checkedApp = ScriptFileHelper.getFirstCheckedApp(appList);
                    renameFragment = DialogShower.showRenameFloatEdit(getChildFragmentManager(), this,
                            FloatEditBean.getEditFlloatBean(getActivity(), checkedApp.userName));
                } else {
                    ToastUtil.showToast(getActivity(), "请选择一个目录");
                }
                break;
            case DELETE:
                // Only asks for confirmation here, passing this fragment as listener; the deletion
                // itself starts in onAction(DELETE).
                if (ScriptFileHelper.hasCheckedApp(appList)) {
                    DialogShower.showConfirm(getChildFragmentManager(), this, FloatEditBean.getDeleteFloatBean(getActivity(),
                            getString(R.string.confirm_delete_app, ScriptFileHelper.countCheckedApps(appList))));
                } else {
                    ToastUtil.showToast(getActivity(), "请选择目录");
                }
                break;
        }
    }

    @Override
    public void initViewData() {
        // The handler is created before the load task because the task receives it; loading stays
        // visible until a reply message reaches dismissLoading.
        handler = new FragmentHandler(this);
        adapter = new MyAppAdapter(getActivity(), appList);
        listView.setAdapter(adapter);
        showLoading(true);
        ThreadPoolManager.execute(new AppListLoadTask(handler, getActivity(), scriptType));
    }

    @Override
    public void setupListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void loadData() {
        // EventBus registration happens here and is undone in onDestroy; the onEventMainThread
        // methods receive nothing outside that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored edit flag even if edit mode was never left through resetEditMode.
        PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_mygamefragment_edit", false);
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.AppSwapEvent event) {
        ScriptFileHelper.applyAppDeleteResult(appList, event, scriptType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only apps with at least one script open, and only outside edit mode; the app is stamped
        // with this list's scriptType before the activity starts, and other script types start
        // nothing.
        if (appList.get(position).scriptNum > 0 && !inEditMode) {
            appList.get(position).type = scriptType;
            if (scriptType == ScriptType.CLICK) {
                ActivityNavigator.startClickAppScriptActivity(getActivity());
            } else if (scriptType == ScriptType.RECORD) {
                ActivityNavigator.startRecordAppScriptActivity(getActivity());
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press while already editing is consumed and changes nothing.
        if (inEditMode) {
            return true;
        }
        PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_mygamefragment_edit", true);
        inEditMode = true;
        adapter.setEditable(true);
        // The title broadcast and the bar both receive the selectable count, which excludes a
        // leading "未分类" entry, and the checked count starts at 0.
        pageCallback.broadcast(ActionBarType.MYAPP_EDIT, getResources().getString(R.string.select), this,
                appList.get(0).userName.equals("未分类")
                ? appList.size() - 1
                : appList.size());
        actionBarLayout.setVisibility(View.VISIBLE);
        actionBarLayout.setSelectScriptAllCount(appList.get(0).userName.equals("未分类")
                ? appList.size() - 1
                : appList.size());
        actionBarLayout.setCheckedCount(0);
        EventBus.getDefault().post(new ActionEvents.OnlineEvent(true));
        // InstallEvent carries the app that was long-pressed.
        EventBus.getDefault().post(new ActionEvents.InstallEvent(appList.get(position)));
        return true;
    }

    /**
     * Moves the event's app to the top, below a leading "未分类" entry; that entry itself is never
     * moved. For example, [未分类, A, B] with B becomes [未分类, B, A].
     */
    public void onEventMainThread(ActionEvents.StopAppEvent event) {
        if (!event.getApp().userName.equals("未分类")) {
            appList.remove(event.getApp());
            if (appList.size() > 0 && appList.get(0).userName.equals("未分类")) {
                appList.add(1, event.getApp());
            } else {
                appList.add(0, event.getApp());
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(ActionEvents.LaunchEvent event) {
        // Keeps the app only if countPropFiles finds at least one file in its directory, moving it
        // to the top as StopAppEvent does; otherwise it is removed. An empty list finishes the
        // activity.
        if (ScriptFileHelper.countPropFiles(new File(event.getApp().dirPathName)) > 0) {
            if (!event.getApp().userName.equals("未分类")) {
                appList.remove(event.getApp());
                if (appList.size() > 0 && appList.get(0).userName.equals("未分类")) {
                    appList.add(1, event.getApp());
                } else {
                    appList.add(0, event.getApp());
                }
            }
        } else {
            appList.remove(event.getApp());
        }
        if (appList.size() <= 0) {
            getActivity().finish();
        }
        // Current-app flags are recomputed after the reordering so they match the new positions.
        ScriptFileHelper.updateCurrentAppFlags(appList, scriptType, 0);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.NoteEvent event) {
        String containDir = event.getNote();
        // The note carries a directory path, and the app with that path is moved to the top.
        ScriptFileHelper.moveAppToTopByPath(appList, containDir);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.UrlEvent event) {
        // Marks as current only the app whose dirPathName equals the parent directory of the
        // event's path and clears all others; for example, /x/app/s marks the app at /x/app.
        String url = new File(event.getUrl()).getParent();
        Iterator it = appList.iterator();
        while (it.hasNext()) {
            MyApp app = (MyApp) it.next();
            if (url.equals(app.dirPathName)) {
                app.isCurrentApp = true;
            } else {
                app.isCurrentApp = false;
            }
        }
        adapter.setItems(appList);
    }

    public void onEventMainThread(ActionEvents.DismissEvent event) {
        resetEditMode();
    }

    /**
     * Receives every message FragmentHandler forwards. Each case ends at dismissLoading except the
     * emptied-list path of 274, which dismisses and finishes on its own.
     */
    public void onEventMainThread(ScriptEvents.ReplyMessageEvent event) {
        Message msg = event.getMessage();
        switch (msg.what) {
            case 273:
                // Posts UninstallEvent with the MyApp from obj, then closes the rename dialog.
                EventBus.getDefault().post(new ActionEvents.UninstallEvent((MyApp) msg.obj));
                renameFragment.dismiss();
                break;
            case 274:
                // Posts the negated arg1 as a ZoomEvent. If no app is left the activity finishes;
                // otherwise the selectable counts are reposted and the current-app flags
                // recomputed.
                EventBus.getDefault().post(new ActionEvents.ZoomEvent(0 - msg.arg1));
                if (appList.size() <= 0) {
                    dismissLoading();
                    getActivity().finish();
                    return;
                }
                EventBus.getDefault().post(new ActionEvents.HeaderEvent());
                EventBus.getDefault().post(new ActionEvents.ScrollEvent(appList.get(0).userName.equals("未分类")
                        ? appList.size() - 1
                        : appList.size()));
                ScriptFileHelper.updateCurrentAppFlags(appList, scriptType, 0);
                EventBus.getDefault().post(new ActionEvents.StepEvent(appList.get(0).userName.equals("未分类")
                        ? appList.size() - 1
                        : appList.size()));
                adapter.notifyDataSetChanged();
                break;
            case 275:
                // Appends the list carried in obj to appList without clearing it first.
                appList.addAll((List) msg.obj);
                adapter.setItems(appList);
                break;
            case 277:
                ToastUtil.showToast(getActivity(), "文件名已经存在");
                break;
        }
        dismissLoading();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_game, container, false);
        listView = (ListView) rootView.findViewById(R.id.fmg_lv);
        actionBarLayout = (ActionBarBottomRDLayout) rootView.findViewById(R.id.fmg_include);
        new ActionBarListeners().bindRdLayout(actionBarLayout, this);
        // The bottom action bar stays hidden until a long press.
        actionBarLayout.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onAction(ActionBarOperaEnum opera, Object obj) {
        // Receives the results confirmed in the delete and rename dialogs.
        switch (opera) {
            case DELETE:
                showLoading(true);
                // Deletion runs in AppRefreshTask on the pool with the shared appList; its result
                // comes back through the handler as a ReplyMessageEvent.
                ThreadPoolManager.execute(new AppRefreshTask(appList, scriptType, getActivity(), handler, 0));
                break;
            case RENAME:
                String text = String.valueOf(obj);
                MyApp checkedApp = ScriptFileHelper.getFirstCheckedApp(appList);
                // Blank text closes the dialog. "未分类" is refused with a toast and the dialog stays
                // open. The unchanged name closes the dialog, and any other name starts
                // AppLoadTask.
                if (text == null || text.trim().equals("")) {
                    renameFragment.dismiss();
                } else if (text.equals("未分类")) {
                    ToastUtil.showToast(getActivity(), "不允许命名\"未分类\"");
                } else if (checkedApp == null || !text.equals(checkedApp.userName)) {
                    showLoading(true);
                    ThreadPoolManager.execute(new AppLoadTask(appList, scriptType, text, getActivity(), handler, 0));
                } else {
                    renameFragment.dismiss();
                }
                break;
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it reachable. Once it is collected,
     * messages are dropped; otherwise each one is reposted on EventBus for the main-thread
     * handler.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<Fragment> fragmentRef;

        public FragmentHandler(Fragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Fragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                EventBus.getDefault().post(new ScriptEvents.ReplyMessageEvent(msg));
            }
        }
    }
}
