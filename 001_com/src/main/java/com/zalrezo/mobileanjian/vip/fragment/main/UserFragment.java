/*
 * Shows the user's script folders in a list whose first SCRIPT_START_INDEX rows are fixed entries
 * (the writing guide, click, record and share rows) followed by the folders, and switches between
 * a browse mode and a multi-select edit mode that uses a bottom bar and a different toolbar. All
 * views, the adapter, the EventBus handlers, the toolbar callbacks and the background tasks share
 * the one scripts list. MyAppLoader, AppLoadTask and AppRefreshTask run on ThreadPoolManager.
 * Their results come back either as EventBus events, handled by the onEventMainThread methods, or
 * as messages to handler, which refill scripts, refresh the adapter and end the loading state.
 * loadData registers for EventBus and initViewData registers the refresh receiver, and onDestroy
 * undoes both and drops pending handler messages.
 */
package com.zalrezo.mobileanjian.vip.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.manager.UMManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRDLayout;
import com.zalrezo.mobileanjian.vip.view.ScriptTipsTextView;
import com.zalrezo.mobileanjian.vip.view.dialog.FloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.MainAppGudieClickDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.MainAppGudieUserDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.umeng.message.PushAgent;

import app.myapp.list.UserMyAppAdapter;
import app.event.ActionEvents;
import app.event.EventHolders;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;
import app.loader.task.AppLoadTask;
import app.loader.task.AppRefreshTask;
import app.loader.task.MyAppLoader;
import app.util2.PrefsUtil;
import app.util2.ActivityNavigator;
import app.util2.ScriptFileHelper;
import app.toolbar.ToolbarLayouts;
import app.toolbar.ActionBarListeners;
import app.toolbar.DialogShower;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.Logger;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * 我的脚本Fragment
 */
public class UserFragment extends BasicFragment
        implements
            AdapterView.OnItemLongClickListener,
            ActionBarListener, AdapterView.OnItemClickListener,
            ActionBarOpsListener {
    public static final String TAG = UserFragment.class.getSimpleName();

    public ListView listView;
    /**
     * 我的脚本bean
     */
    public final List<MyApp> scripts = new ArrayList<MyApp>();
    /**
     * ListView适配器
     */
    public UserMyAppAdapter adapter;
    /**
     * 编辑的SharedPreferences key
     */
    private static final String KEY_EDIT = "key_userfragment_edit";
    /**
     * 编辑状态的标记
     */
    public boolean editMode;
    /**
     * 底部的业务栏
     */
    public ActionBarBottomRDLayout bottomBar;
    /**
     * 修改目录的弹出框
     */
    public RenameFloatEditFragment renameDialog;
    /**
     * 新建目录
     */
    public FloatEditFragment floatEditDialog;

    /**
     * Holds the toolbar. ToolbarLayouts replaces its content with the browse layout or the
     * selection layout each time edit mode is entered or left.
     */
    public LinearLayout actionBarLayout;


    /**
     * 是否显示红点
     */
    public boolean redPointShown = false;
    /**
     * Shows the uploaded and downloaded script counts. It is visible only while a user is logged
     * in.
     */
    public ScriptTipsTextView scriptTipsView;
    /**
     * Not found in createView. It is set through onViewChanged when the toolbar reports its
     * HEAD_ICON view, so it is null until then.
     */
    public ImageView headIcon;

    /**
     * 列表开头固定条目的个数，之后才是我的脚本目录
     */
    public static final int SCRIPT_START_INDEX = 5;

    /**
     * 脚本类型
     */
    public final ScriptType scriptType = ScriptType.ONOE;


    /**
     * 下载的脚本个数
     */
    public int downScriptNumber;
    /**
     * 上传的脚本个数
     */
    public int upScriptNumber;

    /**
     * Created and registered in initViewData and unregistered in onDestroy.
     */
    public RefreshReceiver refreshReceiver;

    // 脚本个数是否已上报
    public boolean scriptsReported;

    /**
     * 当前点击的脚本位置
     */
    public int currentPosition;

    /**
     * This only inflates and finds views. Listeners and the adapter are attached later in
     * setupListeners and initViewData, which rely on these fields.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_user, container,
                false);
        actionBarLayout = (LinearLayout) view.findViewById(R.id.fmu_ab);
        scriptTipsView = (ScriptTipsTextView) view.findViewById(R.id.script_tips_tv);
        // The browse toolbar gets this fragment as its listener, so toolbar actions reach
        // onOperate and toolbar views reach onViewChanged.
        new ToolbarLayouts().addMyScriptLayout(getActivity(),
                actionBarLayout, this);

        bottomBar = (ActionBarBottomRDLayout) view
                .findViewById(R.id.fmu_bottom_include);



        // The bottom edit bar reports to this fragment as well. Its buttons arrive through the
        // same onOperate and onAction callbacks as the toolbar's.
        new ActionBarListeners().bindRdLayout(bottomBar, this);
        listView = (ListView) view.findViewById(R.id.fmu_lv);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The persisted edit flag is set to true in onItemLongClick and to false in exitEditMode.
        // Resetting it here stops a destroyed fragment from leaving the flag true.
        PrefsUtil.putBoolean(getActivity(),
                "share_file_name", KEY_EDIT, false);

        // Pairs with the registration in initViewData. Without it, the receiver would keep
        // touching this fragment's views after destroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);

        // Pairs with the register call in loadData.
        EventBus.getDefault().unregister(this);
        // Drops every queued message code that handleMessage or the background tasks use, both the
        // named constants and the raw numbers, so none runs against a destroyed view.
        handler.removeMessages(9);
        handler.removeMessages(16);
        handler.removeMessages(8);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
        handler.removeMessages(FILE_NUM_RANGE);
        handler.removeMessages(18);
        handler.removeMessages(273);
        handler.removeMessages(NOTENUMBER);
        handler.removeMessages(SCRIPT_NEW_LIST);
        handler.removeMessages(277);
        // handleMessage checks for null and returns at once, so a message that is still delivered
        // after destroy does nothing.
        handler = null;

    }

    @Override
    public void setupListeners() {
        // onItemLongClick always returns true, which consumes the long press so no click fires
        // after it.
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

    }


    @Override
    public void initViewData() {

        refreshReceiver = new RefreshReceiver();

        // A LocalBroadcastManager registration receives only broadcasts sent inside this app
        // process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver,
                new IntentFilter("local_action_of_connection_refresh_script_list"));

        // The counts start at 0 and 0. The handler's FILE_NUM_RANGE case later writes the real
        // values from arg1 and arg2.
        if (UserInfoManager.getInstance().isLogin()) {
            scriptTipsView.setVisibility(View.VISIBLE);
            scriptTipsView.setText(getString(R.string.script_tips, 0, 0));

            // Passes the handler so the results are delivered as messages on the handler's thread.
            CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(handler,
                    UserInfoManager.getInstance().getUserInfo().UserName);

            // Round display options with img_user as the drawable for the default state.
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, headIcon,
                    ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        }
        // Stays false until the user first opens row 0, which then persists true.
        redPointShown = PrefsUtil.getBoolean(getActivity(),
                "share_file_name",
                "key_red_point", false);
        // In browse mode the bottom bar is hidden. Only onItemLongClick shows it.
        bottomBar.setVisibility(View.GONE);
        // The adapter is built over the same scripts instance, so clearing or reordering scripts
        // changes what it shows once it is notified.
        adapter = new UserMyAppAdapter(getActivity(), scripts);
        adapter.setRedPointLook(redPointShown);
        listView.setAdapter(adapter);
        showUserGuide();
        // The push registration id is only logged.
        String device_token = PushAgent.getInstance(getActivity())
                .getRegistrationId();
        Logger.log(UMManager.class.getSimpleName(), "device_token:" + device_token);
    }

    @Override
    public void loadData() {
        // greenrobot EventBus 2 delivers events to methods named onEventMainThread on the main
        // thread, by that naming convention. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        // Every start clears the list and reloads it. The loading indicator stays until a handler
        // message or an AppListEvent calls dismissLoading.
        super.onStart();
        // 刷新脚本列表
        scripts.clear();
        showLoading(false);
        ThreadPoolManager.execute(new MyAppLoader(getActivity(), scriptType));
    }

    /**
     * Replaces the whole list with the event's apps and turns the ListView back on after
     * RefreshReceiver turned it off.
     */
    public void onEventMainThread(EventHolders.AppListEvent event) {
        // 更新列表数据
        scripts.clear();
        scripts.addAll(event.getApps());
        adapter.setItems(scripts);


        listView.setClickable(true);
        listView.setFocusable(true);
        listView.setEnabled(true);
        dismissLoading();
    }

    /**
     * Reloads like onStart, but without showing the loading indicator or turning the list off.
     */
    public void onEventMainThread(ActionEvents.ConnectEvent event) {
        scripts.clear();
        ThreadPoolManager.execute(new MyAppLoader(getActivity(), scriptType));
    }


    public void onEventMainThread(ActionEvents.RunningAppEvent event) {
        // Every folder except 未分类 moves to just after the fixed rows. For example, a folder at
        // index 8 goes to index 5, and the old entries at 5 to 7 shift to 6 to 8.
        if (!event.getApp().userName.equals("未分类")) {
            // indexOf uses equals. The instance already held in scripts, which equals the event's
            // app, is the one put back.
            MyApp app = scripts.get(scripts.indexOf(event.getApp()));
            scripts.remove(event.getApp());
            scripts.add(SCRIPT_START_INDEX, app);
            // Recomputes which entry counts as current now that the order has changed.
            ScriptFileHelper.updateCurrentAppFlags(scripts, scriptType, 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加到最上面
     *
     * @param event
     */
    public void onEventMainThread(ActionEvents.FavoriteAppEvent event) {
        // Unlike the running and installed handlers, this one inserts the event's own object
        // instead of the instance found in the list.
        if (!event.getApp().userName.equals("未分类")) {
            scripts.remove(event.getApp());
            scripts.add(SCRIPT_START_INDEX, event.getApp());
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Moves the folder the same way as RunningAppEvent but leaves the current-app flags as they
     * are.
     */
    public void onEventMainThread(ActionEvents.InstalledAppEvent event) {
        if (!event.getApp().userName.equals("未分类")) {
            MyApp app = scripts.get(scripts.indexOf(event.getApp()));
            scripts.remove(event.getApp());
            scripts.add(SCRIPT_START_INDEX, app);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * An external request to leave selection mode. exitEditMode resets the toolbar, the bottom bar
     * and every checkbox.
     */
    public void onEventMainThread(ActionEvents.HideEvent event) {
        exitEditMode();
    }

    public void onEventMainThread(ActionEvents.NoteEvent event) {
        String path = event.getNote();
        // The helper reorders the list by the given path. The adapter is notified afterwards
        // because it reads the same list.
        ScriptFileHelper.promoteAppByPath(scripts, path);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks as current only the folders whose dirPathName equals the parent directory of the URL
     * and clears every other one. For example, /s/game/a.lua marks the folder /s/game.
     */
    public void onEventMainThread(ActionEvents.UrlEvent event) {
        String url = event.getUrl();
        String parent = new File(url).getParent();
        for (MyApp app : scripts) {
            boolean isCurrent = parent.equals(app.dirPathName);
            app.isCurrentApp = isCurrent;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * true repeats the logged-in part of initViewData. false hides the counts and resets the
     * avatar.
     */
    public void onEventMainThread(ActionEvents.ReadyEvent event) {

        if (event.isReady()) {
            scriptTipsView.setVisibility(View.VISIBLE);
            scriptTipsView.setText(getString(R.string.script_tips, 0, 0));

            CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(handler,
                    UserInfoManager.getInstance().getUserInfo().UserName);
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, headIcon,
                    ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        } else {
            scriptTipsView.setText("");
            ImageLoader.getInstance().displayImage("", headIcon,
                    ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            scriptTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Clicks do nothing in edit mode. Only the long-press path and the bar operations act
        // there.
        if (editMode) {
            return;
        } else {
            if (position == 0) {
                // With autorun type 1, the guide, click and share rows are refused. The record row
                // stays open.
                if (AutorunScriptManager.getInstance().getType() == 1) {
                    ToastUtils2.show(getContext(), "此模块，自启动暂不支持");
                    return;
                }
                // The first time the guide row is opened, the red point is cleared for good. The
                // flag is persisted and SelectedEvent is posted so listeners can update too.
                if (!redPointShown) {
                    redPointShown = true;
                    adapter.setRedPointLook(true);
                    PrefsUtil.putBoolean(getActivity(),
                            "share_file_name",
                            "key_red_point", redPointShown);
                    EventBus.getDefault().post(new ActionEvents.SelectedEvent(redPointShown));
                }

                ActivityNavigator.startHowWriteScriptActivity(getActivity());
            } else {
                // The folder's script count is read before branching and sent as the value with
                // the click events.
                int num = scripts.get(position).scriptNum;
                // A fixed row is recognized by its position and its title together. If the title
                // at that position differs, the click falls through to the generic folder branch.
                if (position == 1 && scripts.get(position).userName.equals(getString(R.string.menu_click))) {
                    if (AutorunScriptManager.getInstance().getType() == 1) {
                        ToastUtils2.show(getContext(), "此模块，自启动暂不支持");
                        return;
                    }
                    ActivityNavigator.startClickAppScriptActivity(getActivity());

                    AppBuriedClickAgent.get().onEvent(getActivity(),
                            1020,
                            "点一点", String.valueOf(num));
                } else if (position == 2 && scripts.get(position).userName.equals(getString(R.string.menu_record))) {
                    AppBuriedClickAgent.get().onEvent(getActivity(),
                            1020,
                            "录制", String.valueOf(num));
                    ActivityNavigator.startRecordAppScriptActivity(getActivity());
                } else if (position == 3 && scripts.get(position).userName.equals(getString(R.string.menu_share_scipt))) {
                    if (AutorunScriptManager.getInstance().getType() == 1) {
                        ToastUtils2.show(getContext(), "此模块，自启动暂不支持");
                        return;
                    }

                    // Sharing requires both login and VIP. Logged-out users and non-VIP users both
                    // go to the VIP page, and the same event is logged.
                    if (UserInfoManager.getInstance().isLogin()) {
                        if (UserInfoManager.getInstance().isAnjianVip()) {
                            ActivityNavigator.startUserAppShareScriptActivity(getActivity(), scripts.get(position));
                        } else {
                            ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                            AppBuriedClickAgent.get().onEvent(
                                    BaseApplication.getInstance(), 1071,
                                    "进入会员特权页", "扫码脚本文件夹");
                        }

                    } else {
                        ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                        AppBuriedClickAgent.get().onEvent(
                                BaseApplication.getInstance(), 1071,
                                "进入会员特权页", "扫码脚本文件夹");
                    }


                } else {
                    // Remembers which row was opened. onItemClick does not read it back.
                    currentPosition = position;
                    ActivityNavigator.startUserAppScriptActivity(getActivity(), scripts.get(position));

                    // Both branches of the conditional yield the entry's userName.
                    String name = scripts.get(position).userName.equals("未分类") ? "未分类" : scripts.get(position).userName;
                    AppBuriedClickAgent.get().onEvent(getActivity(),
                            1020,
                            name, String.valueOf(num));
                }


            }


        }

    }

    private void showUserGuide() {
        // This method only reads the key and never writes it, so the guide shows on each call
        // while the key stays false.
        boolean guideMainUser = PrefsUtil.getBoolean(getActivity()
                        .getApplicationContext(),
                "share_file_name",
                "key_share_main_guide_user", false);
        if (!guideMainUser) {
            // 显示引导
            new MainAppGudieUserDialogFragment().show(getChildFragmentManager(),
                    MainAppGudieClickDialogFragment.class.getName());
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        if (editMode) {
            return true;
        } else {
            if (position == 0) {
                return true;
            } else {
                // Edit mode needs at least one folder after the fixed rows. With 5 entries nothing
                // happens; with 8 entries the selectable count is 8 - 5 = 3.
                if (scripts.size() > SCRIPT_START_INDEX && !editMode) {
                    // Written before editMode is set. exitEditMode and onDestroy write it back to
                    // false.
                    PrefsUtil.putBoolean(getActivity(),
                            "share_file_name", KEY_EDIT, true);
                    editMode = true;
                    adapter.setSelectable(true);

                    // 修改操作栏
                    new ToolbarLayouts().addUserMyAppLayout(getActivity(),
                            getResources().getString(R.string.select),
                            actionBarLayout, this, scripts.size() - SCRIPT_START_INDEX);

                    // 显示编辑框
                    bottomBar.setVisibility(View.VISIBLE);
                    bottomBar
                            .setSelectScriptAllCount(scripts.size() - SCRIPT_START_INDEX);
                    bottomBar.setCheckedCount(0);
                    // exitEditMode posts these two events with the opposite values.
                    EventBus.getDefault().post(new ActionEvents.PreviewEvent(false));
                    EventBus.getDefault().post(new ActionEvents.VisibleStateEvent(true));
                    // Sends the long-pressed entry, which can also be one of fixed rows 1 to 4.
                    EventBus.getDefault().post(new ActionEvents.AppDetailEvent(scripts.get(position)));
                }
            }
        }
        // Returned in every branch, so a long press never also triggers onItemClick.
        return true;
    }

    /**
     * When the toolbar is rebuilt, it hands over a new head icon view. The previous drawable is
     * copied over, so the avatar survives swaps between the browse and edit toolbars.
     */
    @Override
    public void onViewChanged(Object object, ActionBarViewEnum viewEnum) {
        switch (viewEnum) {
            case HEAD_ICON:
                ImageView tempIcon = (ImageView) object;
                if (headIcon != null)
                    tempIcon.setImageDrawable(headIcon.getDrawable());
                headIcon = tempIcon;
                break;
            default:
                break;
        }
    }

    @Override
    public void onOperate(ActionBarOperaEnum operaEnum) {
        switch (operaEnum) {
            case CLOUD:
                // 跳转到云储存
                if (UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startCloudScriptActivity(getActivity());
                } else {
                    ActivityNavigator.startLoginToCloudActivity(getActivity());
                }
                break;
            // Checks only the folders, from SCRIPT_START_INDEX on, and posts their count n = size
            // - 5 to the listeners. For example, 12 entries give 7.
            case ALL_CHECK:
                // 全选
                ScriptFileHelper.setAppsChecked(scripts, true, SCRIPT_START_INDEX);
                EventBus.getDefault().post(
                        new ActionEvents.EditableEvent(true));
                EventBus.getDefault().post(
                        new ActionEvents.CursorEvent(
                                scripts.size() - SCRIPT_START_INDEX));
                EventBus.getDefault().post(
                        new ActionEvents.LimitEvent(
                                scripts.size() - SCRIPT_START_INDEX));
                EventBus.getDefault().post(
                        new ActionEvents.SelectionEvent(scripts.size()
                                - SCRIPT_START_INDEX));

                break;
            // Unchecks the same range and posts the same counts negated, for example -7 for 12
            // entries.
            case NO_ALL_CHECK:
                // 取消全选
                ScriptFileHelper.setAppsChecked(scripts, false, SCRIPT_START_INDEX);
                EventBus.getDefault().post(
                        new ActionEvents.CursorEvent(-(scripts.size()
                                - SCRIPT_START_INDEX)));
                EventBus.getDefault().post(
                        new ActionEvents.LimitEvent(-(scripts.size()
                                - SCRIPT_START_INDEX)));
                EventBus.getDefault().post(
                        new ActionEvents.EditableEvent(false));
                EventBus.getDefault().post(
                        new ActionEvents.SelectionEvent(-(scripts.size()
                                - SCRIPT_START_INDEX)));
                break;
            case CANCLE:
                // 取消
                exitEditMode();
                break;
            case HEAD_ICON:
                ActivityNavigator.startUserCenterActivity(getActivity());

                break;
            // The confirmation dialog gets this fragment as its listener. The removal itself is
            // started by the DELETE case of onAction.
            case DELETE:
                if (ScriptFileHelper.hasCheckedApp(scripts)) {
                    DialogShower.showConfirm(
                            getChildFragmentManager(),
                            this,
                            FloatEditBean.getDeleteFloatBean(getActivity(),
                                    getString(R.string.confirm_delete_app,
                                            ScriptFileHelper.countCheckedApps(scripts)))
                    );
                } else {
                    ToastUtils2.show(getActivity(), "请选择目录");
                }
                break;
            case RENAME:
                // Renaming works on exactly one checked folder, whose current name fills the
                // dialog.
                if (ScriptFileHelper.hasSingleCheckedApp(scripts)) {
                    MyApp app = ScriptFileHelper.getFirstCheckedApp(scripts);
                    renameDialog = DialogShower.showRenameFloatEdit(getChildFragmentManager(), this,
                            FloatEditBean.getEditFlloatBean(getActivity(), app.userName));
                } else {
                    ToastUtils2.show(getActivity(), "请选择一个目录");
                }
                break;
            // The dialog is prefilled with a name from newFolderName, computed from the current
            // list.
            case CREATE_NEW_FILE:
                floatEditDialog = DialogShower.showFloatEdit(getChildFragmentManager(),
                        FloatEditBean.getNewCreateFlloatBean(getActivity(), ScriptFileHelper.newFolderName(scripts)),
                        this);
                break;
            default:
                break;
        }
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        PrefsUtil.putBoolean(getActivity(),
                "share_file_name", KEY_EDIT, false);
        editMode = false;
        bottomBar.resetState();
        adapter.setSelectable(false);
        // 修改操作栏
        new ToolbarLayouts().addMyScriptLayout(getActivity(),
                actionBarLayout, this);

        // Unchecks from index 0, so the fixed rows are cleared as well as the folders.
        ScriptFileHelper.uncheckAppsFrom(scripts, 0);


        bottomBar.setVisibility(View.GONE);
        EventBus.getDefault().post(new ActionEvents.VisibleStateEvent(false));
        EventBus.getDefault().post(new ActionEvents.PreviewEvent(true));

    }


    /**
     * Message codes shared with the background tasks. The raw codes 273 and 277 are handled the
     * same way.
     */
    private static final int SCRIPT_NEW_LIST = 275;
    private static final int FILE_NUM_RANGE = 17;
    private static final int NOTENUMBER = 274;

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, and
     * handleMessage runs on that thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (handler == null) {
                return;
            }
            switch (msg.what) {
                case FILE_NUM_RANGE:

                    // arg1 carries the download count and arg2 the upload count. The tips string
                    // takes them in the order upload, then download.
                    downScriptNumber = msg.arg1;
                    upScriptNumber = msg.arg2;
                    // The message can arrive after the fragment is detached, when getString would
                    // fail. The counts are still stored in that case.
                    if (isAdded()) {
                        scriptTipsView.setText(getString(R.string.script_tips, upScriptNumber, downScriptNumber));
                    }

                    // Cached in UserInfoManager. The NOTENUMBER case reads them back to build
                    // ScriptCountEvent.
                    UserInfoManager.getInstance().setmDownScriptNumber(downScriptNumber);
                    UserInfoManager.getInstance().setmUpScriptNumber(upScriptNumber);

                    // The script count is reported at most once per fragment instance, on the
                    // first count message.
                    if (!scriptsReported) {
                        scriptsReported = true;
                        AppBuriedClickAgent.get().onEvent(getActivity(),
                                1019,
                                "我的脚本",
                                String.valueOf(upScriptNumber));
                    }

                    break;
                case NOTENUMBER:
                    EventBus.getDefault().post(
                            new ActionEvents.ScriptCountEvent(
                                    UserInfoManager.getInstance().getmDownScriptNumber(),
                                    UserInfoManager.getInstance().getmUpScriptNumber()));
                    // arg1 is posted negated as the cursor change. For example, arg1 = 2 posts -2.
                    EventBus.getDefault().post(
                            new ActionEvents.CursorEvent(-msg.arg1));
                    // Total and step are recomputed from the folders only, size -
                    // SCRIPT_START_INDEX, after the task changed the list.
                    EventBus.getDefault().post(
                            new ActionEvents.TotalEvent(scripts.size()
                                    - SCRIPT_START_INDEX));
                    EventBus.getDefault().post(
                            new ActionEvents.StepEvent(scripts.size()
                                    - SCRIPT_START_INDEX));
                    EventBus.getDefault().post(new ActionEvents.HeaderEvent());
                    ScriptFileHelper.updateCurrentAppFlags(scripts, scriptType, 1);
                    adapter.notifyDataSetChanged();

                    break;
                case SCRIPT_NEW_LIST:
                    scripts.clear();
                    // An unchecked cast. The sender must put a List of MyApp in obj.
                    scripts.addAll((List<MyApp>) msg.obj);
                    adapter.setItems(scripts);
                    break;
                case 273:
                    EventBus.getDefault().post(new ActionEvents.UpdatedAppEvent((MyApp) msg.obj));
                    // Assumes a rename dialog was shown by the RENAME operation. It is dismissed
                    // only after the update event is posted.
                    renameDialog.dismiss();
                    break;
                case 277:
                    ToastUtils2.show(getActivity(), "文件名已经存在");
                    break;
                default:
                    break;
            }
            // Runs for every message, including unknown codes, so any message ends the loading
            // state and re-enables the list.
            listView.setClickable(true);
            listView.setFocusable(true);
            listView.setEnabled(true);
            dismissLoading();
        }
    };

    /**
     * Handles results from the create, rename and delete dialogs.
     */
    @Override
    public void onAction(ActionBarOperaEnum operaEnum, Object object) {

        switch (operaEnum) {
            case CREATE_NEW_FILE:
                String path = (String) object;
                // A blank name just closes the dialog and creates nothing.
                if (path == null || path.trim().equals("")) {
                    floatEditDialog.dismiss();
                    return;
                }
                // Names of the fixed rows are refused and the dialog stays open so the user can
                // edit the name.
                if (path.equals("未分类") || path.equals("如何写脚本")
                        || path.equals(getString(R.string.menu_click))
                        || path.equals(getString(R.string.menu_record))
                        || path.equals(getString(R.string.menu_share_scipt))) {
                    ToastUtils2.show(getActivity(), "为关键字，无法重命名");
                    return;
                }
                // addOnoeApp returns false for a duplicate name. The dialog then stays open with a
                // toast.
                if (ScriptFileHelper.addOnoeApp(path, scripts, getActivity())) {
                    floatEditDialog.dismiss();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.show(getActivity(), "文件名已经存在");
                }
                break;
            case RENAME:
                String old = String.valueOf(object);
                if (old == null || old.trim().equals("")) {
                    renameDialog.dismiss();
                    return;
                }
                if (old.equals("未分类") || old.equals("如何写脚本")
                        || old.equals(getString(R.string.menu_click))
                        || old.equals(getString(R.string.menu_record))
                        || old.equals(getString(R.string.menu_share_scipt))) {
                    ToastUtils2.show(getActivity(), "为关键字，无法重命名");
                    return;
                }
                String news = old;
                MyApp checkedApp = ScriptFileHelper.getFirstCheckedApp(scripts);
                // Entering the checked folder's current name again only closes the dialog and
                // starts no task.
                if (checkedApp != null && old.equals(checkedApp.userName)) {
                    renameDialog.dismiss();
                    return;
                }
                // The rename task reports back through handler, whose message handling dismisses
                // the loading indicator.
                showLoading(true);
                ThreadPoolManager.execute(
                        new AppLoadTask(scripts, scriptType, news, getActivity(), handler, SCRIPT_START_INDEX));
                break;
            case DELETE:
                // The refresh task works on the folders from SCRIPT_START_INDEX on and reports
                // back through handler as well.
                showLoading(true);
                ThreadPoolManager.execute(new AppRefreshTask(scripts, scriptType,
                        getActivity(), handler, SCRIPT_START_INDEX));
                break;
            default:
                break;
        }
    }

    /**
     * Applies a move result to the list and closes the new-folder dialog, which must have been
     * shown through CREATE_NEW_FILE.
     */
    public void onEventMainThread(ActionEvents.AppPairEvent event) {
        ScriptFileHelper.applyAppMoveResult(scripts, event, scriptType);
        adapter.notifyDataSetChanged();
        floatEditDialog.dismiss();
    }

    /**
     * 收到刷新广播后重新加载脚本列表
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registered in initViewData delivers only this action, and the two strings
            // must match.
            if (action.equals("local_action_of_connection_refresh_script_list")) {
                // The list stays off until a reload result re-enables it, through AppListEvent or
                // the handler's common tail.
                listView.setClickable(false);
                listView.setFocusable(false);
                listView.setEnabled(false);
                scripts.clear();

                // Takes the handler's monitor only while the load task is submitted.
                synchronized (handler) {
                    ThreadPoolManager.execute(new MyAppLoader(getActivity(), scriptType));
                }
            }
        }

    }
}
