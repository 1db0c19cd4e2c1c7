/*
 * Shared list screen for Record and Click scripts, built on the base edit-mode fragment. Each
 * onStart clears scriptList and loads it on the thread pool. Results return through the inherited
 * handler as ErrorMessageEvent, and onEventMainThread sorts them by what code into three cases:
 * list loaded, rename finished and scripts removed. Other EventBus events reorder or refresh the
 * list in place. The fragment registers on EventBus in loadData and unregisters in onDestroy, and
 * subclasses supply the add-button action and the analytics key.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRMDLayout;

import app.event.ActionEvents;
import app.event.ScriptEvents;
import app.loader.task.ScriptListLoadTask;
import app.util2.ActivityNavigator;
import app.util2.ScriptFileHelper;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.find.ad.presenter.AbnormalGameSwitchView;
import app.toolbar.ActionBarListeners;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索tag:Click/Record列表
 */
public abstract class AppScriptListRecordAndClickFragment extends AppScriptListCRBasicFragment implements View.OnClickListener {

    public static final String TAG6 = AppScriptListRecordAndClickFragment.class.getSimpleName();
    public ListView listView;
    public ImageView addButton;

    public TextView tipsView;

    public ImageView abnormalIcon;
    public AbnormalGameSwitchView hintController;

    /**
     * Promotion key passed to hintController.loadPopularize; subclasses assign it.
     */
    public String bizKey;

    @Override
    public void onEditModeExit() {
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_game_detail, container, false);

        listView = (ListView) view.findViewById(R.id.fmgd_lv);
        // The empty view appears whenever the adapter has no rows, for example before the first
        // load finishes.
        listView.setEmptyView(view.findViewById(R.id.empty));

        actionBarLayout = (ActionBarBottomRMDLayout) view.findViewById(R.id.fmgd_include);
        // The bottom bar's buttons are wired to this fragment, and the bar stays hidden until edit
        // mode.
        new ActionBarListeners().bindRmdLayout(actionBarLayout, this);
        actionBarLayout.setVisibility(View.GONE);

        abnormalIcon = (ImageView) view.findViewById(R.id.iv_click_or_record_abnormal_icon);
        addButton = (ImageView) view.findViewById(R.id.fmas_add_acript_iv);
        tipsView = (TextView) view.findViewById(R.id.tv_script_tips);

        return view;
    }

    @Override
    public void initViewData() {
        // super builds handler and adapter, which must exist before the adapter is set here. The
        // loading indicator stays until the first handler message is processed.
        super.initViewData();

        hintController = new AbnormalGameSwitchView(abnormalIcon, getActivity());
        hintController.loadPopularize(bizKey);
        listView.setAdapter(adapter);
        showLoading(true);
    }

    @Override
    public void setupListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Registering lets the onEventMainThread methods below receive events, including the
        // handler's reposted messages.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fmas_add_acript_iv:
                // Signed-in users get the subclass's add action. Others trigger analytics event
                // 1039, tagged with getBuriedKey, and are sent to login.
                if (UserInfoManager.getInstance().isLogin()) {
                    onAddScriptClicked();
                } else {
                    String logText = "onClick --> BuriedKey=" + getBuriedKey();
                    AppBuriedClickAgent.get().onEvent(getActivity(), 1039, getBuriedKey(), "");
                    ActivityNavigator.startLoginActivityNewTask(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from onClick, and only for signed-in users.
     */
    public abstract void onAddScriptClicked();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // hintController is created in initViewData.
        hintController.release();
    }

    public void onEventMainThread(ScriptEvents.ErrorMessageEvent event) {
        Message msg = event.getMessage();
        switch (msg.what) {
            // rename finished
            case 273:
                MyAppScript script = (MyAppScript) msg.obj;
                EventBus.getDefault().post(new ActionEvents.DetailEvent(script));
                adapter.notifyDataSetChanged();
                renameFragment.dismiss();
                break;
            // scripts removed from this list
            case 274:
                // arg1 is the number removed, posted negated on BatchEvent. scriptList is the list
                // the task was given, so its size is what remains; with 5 scripts and 2 removed,
                // BatchEvent carries -2 and TimerEvent carries 3.
                int count = msg.arg1;
                EventBus.getDefault().post(new ActionEvents.BatchEvent(-count));
                EventBus.getDefault().post(new ActionEvents.TimerEvent(scriptList.size()));
                // An emptied list closes the activity. Loading is dismissed first, because the
                // return skips the dismiss at the end.
                if (scriptList.size() > 0) {
                    ScriptFileHelper.updateCurrentRuntimeFlags(scriptList, scriptType, 0);
                    EventBus.getDefault().post(new ActionEvents.HeaderEvent());
                    EventBus.getDefault().post(new ActionEvents.StepEvent(scriptList.size()));
                    adapter.notifyDataSetChanged();
                } else {
                    dismissLoading();
                    getActivity().finish();
                    return;
                }
                break;
            // script list loaded
            case 275:
                List<MyAppScript> tempList = (List<MyAppScript>) msg.obj;
                // Appending does not duplicate rows, because onStart cleared the list before
                // starting the load.
                scriptList.addAll(tempList);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Runs for every case except the emptied-list return.
        dismissLoading();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The add button is hidden while editing. onEditModeExit makes it visible again.
        addButton.setVisibility(View.GONE);
        return super.onItemLongClick(parent, view, position, id);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 重新加载数据
        this.scriptList.clear();
        // The list is cleared before the load starts, so each restart replaces the rows instead of
        // duplicating them. The task uses the current scriptType.
        ThreadPoolManager.execute(new ScriptListLoadTask(scriptType, handler));
    }

    public void onEventMainThread(ActionEvents.ExpiredEvent event) {
        // Removes the entry at the inherited position index and recomputes the current-runtime
        // flags for the rest.
        scriptList.remove(position);
        ScriptFileHelper.updateCurrentRuntimeFlags(scriptList, scriptType, 0);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.NoteEvent event) {
        String urlKey = event.getNote();
        // Moves the script whose path matches the note text to the top.
        ScriptFileHelper.moveScriptToTopByPath(scriptList, urlKey);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.ScriptSelectEvent event) {
    }

    public void onEventMainThread(ActionEvents.UrlEvent event) {
        for (MyAppScript item : scriptList) {
            // Takes each item's timestamp from its MQ file, falling back to the MQE file.
            // File.lastModified returns 0 for a missing file, so items with neither file sort
            // last.
            if (item.script.getMQFile().exists()) {
                item.lastModifyTime = item.script.getMQFile().lastModified();
            } else {
                item.lastModifyTime = item.script.getMQEFile().lastModified();
            }
            String urlKey = item.scriptPath;
            // Only the item whose scriptPath equals the event URL is marked as running; every
            // other item is cleared.
            item.isCurrentRuntime = urlKey.equals(event.getUrl());
        }
        Collections.sort(scriptList, new Comparator<MyAppScript>() {

            @Override
            public int compare(MyAppScript lhs, MyAppScript rhs) {
                // The arguments are swapped to put the newest first: with times 100 and 200, the
                // 200 item comes first.
                return Long.compare(rhs.lastModifyTime, lhs.lastModifyTime);
            }
        });
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEvents.ShowEvent event) {
        // Leaves edit mode through the inherited resetEditMode.
        resetEditMode();
    }

    public void onEventMainThread(ScriptEvents.EmptyEvent event) {
        // Refreshes the script at the inherited position index and moves it to the top.
        ScriptFileHelper.refreshScriptAndMoveToTop(scriptList, scriptList.get(position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewChanged(Object v, ActionBarViewEnum vt) {
    }

}
