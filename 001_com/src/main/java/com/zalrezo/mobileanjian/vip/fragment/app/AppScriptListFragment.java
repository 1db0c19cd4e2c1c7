/*
 * Base list screen for an app's scripts that switches between browsing and a multi-select edit
 * mode. A long press enters edit mode, and the bottom bar and action bar then send operations to
 * onOperate. onOperate checks which scripts are checked and opens a rename, move or delete dialog,
 * passing this fragment as the dialog's listener. The chosen operation comes back to onAction,
 * which shows a loading state and runs the matching task on the thread pool. Tasks post their
 * results through ScriptHandler, which reposts each message on EventBus for subclasses to handle.
 * scriptList is shared by reference with the adapter and the tasks, so initViewData must build the
 * handler and adapter before any operation runs.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRMDLayout;
import com.zalrezo.mobileanjian.vip.view.dialog.FloatMoveFileFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.myapp.list.UserMyAppScriptAdapter;
import app.event.ActionEvents;
import app.event.ScriptEvents;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;
import app.loader.task.CheckedScriptDeleteTask;
import app.loader.task.ScriptCompareTask;
import app.loader.task.ScriptLoadTask;
import app.loader.task.ScriptRefreshTask;
import app.util2.PrefsUtil;
import app.util2.ActivityNavigator;
import app.util2.ScriptFileHelper;
import app.toolbar.DialogShower;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AppScriptListFragment extends BasicFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ActionBarOpsListener, ActionBarListener {
    public static final String TAG = AppScriptListFragment.class.getSimpleName();

    /**
     * Set by setScriptType; subclasses pass it to the load task and to the runtime-flag updates.
     */
    public ScriptType scriptType;

    /**
     * The adapter and every background task hold this same list, so it is changed in place rather
     * than replaced.
     */
    public List<MyAppScript> scriptList = new ArrayList<>();

    public UserMyAppScriptAdapter adapter;

    public ActionBarBottomRMDLayout bottomBar;

    public MyApp appInfo;

    /**
     * Created in initViewData as a ScriptHandler; background tasks post their results through it.
     */
    public Handler handler;

    /**
     * True while multi-select is active; it is mirrored to the preference written in
     * onItemLongClick and exitEditMode.
     */
    public boolean editMode;
    public RenameFloatEditFragment renameFragment;

    /**
     * Index of the row last opened through onItemClick.
     */
    public int clickedPosition;
    public FloatMoveFileFragment moveFragment;

    @Override
    public void onAction(ActionBarOperaEnum op, Object params) {
        switch (op) {
            case RENAME:
                // A blank name closes the dialog without renaming; otherwise the first checked
                // script, the one onOperate opened the dialog for, is renamed in the background.
                String newName = String.valueOf(params);
                if (newName == null || newName.trim().equals("")) {
                    renameFragment.dismiss();
                } else {
                    showLoading(true);
                    MyAppScript originScript = ScriptFileHelper.getFirstCheckedScript(scriptList);

                    ThreadPoolManager.execute(new ScriptLoadTask(originScript, newName, handler));
                }
                break;
            case MOVE:
                showLoading(true);
                // params is the destination app picked in the move dialog; the task compares it
                // with the current appInfo for the scripts in scriptList.
                MyApp selectedApp = (MyApp) params;
                ThreadPoolManager.execute(new ScriptCompareTask(selectedApp, appInfo, scriptList, handler, getActivity()));
                break;
            case DELETE:
                showLoading(true);
                // The delete task depends on the concrete subclass; the two instanceof checks are
                // independent of each other.
                if (this instanceof AppScriptListUserFragment) {
                    ThreadPoolManager.execute(new ScriptRefreshTask(scriptList, getActivity().
                            getApplicationContext(), handler, appInfo.type));
                }
                if (this instanceof AppShareScriptListUserFragment) {
                    ThreadPoolManager.execute(new CheckedScriptDeleteTask(scriptList, getActivity().getApplicationContext(), handler, appInfo.type));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finishViewSetup() {
        // appInfo must already be set by onCreate, because its userName becomes the title.
        pageCallback.broadcast(ActionBarType.BACK_TITLE, appInfo.userName, this);
    }

    /**
     * Undoes onItemLongClick: clears the stored edit flag, restores the bottom bar, adapter and
     * action bar, posts FinishedEvent(false), unchecks all scripts and hides the bar, then calls
     * the onEditModeExited hook last so subclasses see the finished state.
     */
    public void exitEditMode() {
        PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_myappscriptfragment_edit", false);
        editMode = false;
        bottomBar.resetState();
        adapter.setEditable(false);
        pageCallback.broadcast(ActionBarType.BACK_TITLE, appInfo.userName, this);
        EventBus.getDefault().post(new ActionEvents.FinishedEvent(false));
        ScriptFileHelper.uncheckScriptsFrom(scriptList, 0);
        bottomBar.setVisibility(View.GONE);
        onEditModeExited();
    }

    /**
     * Hook for subclasses, run at the end of exitEditMode.
     */
    public void onEditModeExited() {
        // no op
    }

    @Override
    public void onOperate(ActionBarOperaEnum op) {
        switch (op) {
            case CANCLE:
                exitEditMode();
                break;
            case ALL_CHECK:
                // Checks every script and posts the list size on four counter events; with 5
                // scripts each event carries 5.
                ScriptFileHelper.setScriptsChecked(scriptList, true, 0);
                EventBus.getDefault().post(new ActionEvents.EnabledStateEvent(true));
                EventBus.getDefault().post(new ActionEvents.BatchEvent(scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.RetryCountEvent(scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.PageEvent(scriptList.size()));
                break;
            case NO_ALL_CHECK:
                // Mirrors ALL_CHECK with the size negated, so with 5 scripts each counter event
                // carries -5.
                ScriptFileHelper.setScriptsChecked(scriptList, false, 0);
                EventBus.getDefault().post(new ActionEvents.EnabledStateEvent(false));
                EventBus.getDefault().post(new ActionEvents.BatchEvent(-scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.RetryCountEvent(-scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.PageEvent(-scriptList.size()));
                break;
            case CLOUD:
                // Cloud scripts need a signed-in user; otherwise the login screen for the cloud
                // flow opens instead.
                if (UserInfoManager.getInstance().isLogin())
                    ActivityNavigator.startCloudScriptActivity(getActivity());
                else
                    ActivityNavigator.startLoginToCloudActivity(getActivity());
                break;
            case RENAME:
                // Rename needs exactly one checked script; its current name prefills the dialog,
                // and this fragment is passed so the entered name comes back to onAction.
                if (ScriptFileHelper.hasSingleCheckedScript(scriptList)) {
                    MyAppScript script = ScriptFileHelper.getFirstCheckedScript(scriptList);
                    renameFragment = DialogShower.showRenameFloatEdit(getChildFragmentManager(), this, FloatEditBean.getEditFlloatBean(getActivity(), script.script.getName()));
                } else {
                    ToastUtils2.show(getActivity(), "请选择一个目录");
                }
                break;
            case MOVE:
                // Move needs at least one checked script; the dialog gets appInfo and this
                // fragment as its listener.
                if (ScriptFileHelper.hasCheckedScript(scriptList)) {
                    moveFragment = DialogShower.showMoveFile(getChildFragmentManager(), appInfo, this);
                } else {
                    ToastUtils2.show(getActivity(), "请选择一个目录");
                }
                break;
            case DELETE:
                if (ScriptFileHelper.hasCheckedScript(scriptList)) {
                    // The confirmation text includes the number of checked scripts, and this
                    // fragment is passed as the listener for the confirmed delete.
                    DialogShower.showConfirm(
                            getChildFragmentManager(),
                            this,
                            FloatEditBean.getDeleteFloatBean(getActivity(), getString(R.string.confirm_delete_app_script, ScriptFileHelper.countCheckedScripts(scriptList))));
                } else {
                    ToastUtils2.show(getActivity(), "请选择目录");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initViewData() {
        // Both must exist before a load or any operation, because tasks post to handler and the
        // adapter wraps scriptList directly.
        handler = new ScriptHandler(this);
        adapter = new UserMyAppScriptAdapter(getActivity(), scriptList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation appInfo comes from the saved state; on first creation it is read from
        // the host activity's intent. Both use the MyApp class name as the key.
        if (savedInstanceState != null) {
            appInfo = (MyApp) savedInstanceState.getSerializable(MyApp.class.getName());
        } else {
            appInfo = (MyApp) getActivity().getIntent().getSerializableExtra(MyApp.class.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String logText = "onItemClick --> position=" + position + ",id=" + id;
        // Taps are ignored in edit mode, so no detail screen opens.
        if (editMode)
            return;
        clickedPosition = position;
        ActivityNavigator.startMyScriptDetailInfoActivity(getActivity(), scriptList.get(position));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Already editing: consume the long press without entering edit mode again.
        if (editMode)
            return true;

        // Enters edit mode in the reverse order of exitEditMode, sizing the action bar and bottom
        // bar to the whole list, then posts ScriptItemEvent with the long-pressed script.
        PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_myappscriptfragment_edit", true);
        editMode = true;
        adapter.setEditable(true);
        pageCallback.broadcast(ActionBarType.MYAPP_SCRIPT_EDIT, getResources().getString(R.string.select), this, scriptList.size());
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setSelectScriptAllCount(scriptList.size());
        EventBus.getDefault().post(new ActionEvents.FinishedEvent(true));
        EventBus.getDefault().post(new ActionEvents.ScriptItemEvent(scriptList.get(position)));
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    public void setScriptType(ScriptType type) {
        scriptType = type;
    }

    /**
     * Holds the fragment weakly so a pending message does not keep it alive. While the fragment is
     * reachable, each message is reposted unchanged on EventBus as an ErrorMessageEvent, whatever
     * its what code; after the fragment is collected, messages are dropped.
     */
    public static class ScriptHandler extends Handler {

        public WeakReference<Fragment> fragmentRef;

        public ScriptHandler(Fragment frag) {
            fragmentRef = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            final Fragment frag = fragmentRef.get();
            if (frag != null) {
                EventBus.getDefault().post(new ScriptEvents.ErrorMessageEvent(msg));
            }
        }
    }

}
