/*
 * Abstract base for fragments that list one app's scripts and let the user select, rename or
 * delete them from a bottom action bar. A tap launches a script through the subclass's
 * launchScript if the user is logged in; otherwise it logs a click tagged with getBuriedKey and
 * opens login. A long press enters edit mode, and resetEditMode leaves it. Rename and delete run
 * as tasks on ThreadPoolManager, which report through FragmentHandler, and FragmentHandler reposts
 * each message as a ScriptEvents.ErrorMessageEvent.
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
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRMDLayout;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.myapp.list.MyAppScriptAdapter;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;
import app.loader.task.ScriptLoadTask;
import app.loader.task.ScriptRefreshTask;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import app.util2.ScriptFileHelper;
import app.toolbar.DialogShower;
import app.event.ActionEvents;
import app.event.ScriptEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AppScriptListCRBasicFragment
        extends BasicFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ActionBarOpsListener, ActionBarListener {
    public static final String TAG = AppScriptListCRBasicFragment.class.getSimpleName();
    /**
     * While true, taps are ignored and further long presses are consumed.
     */
    public boolean inEditMode;
    public ActionBarBottomRMDLayout actionBarLayout;
    public RenameFloatEditFragment renameFragment;
    public MyAppScriptAdapter adapter;
    /**
     * Changed in place by ScriptFileHelper and passed to the delete task.
     */
    public List<MyAppScript> scriptList = new ArrayList();
    public Handler handler;
    public ScriptType scriptType;
    /**
     * Index of the most recent tap outside edit mode, stored even when the user is sent to login
     * instead.
     */
    public int position;

    /**
     * finishViewSetup restores the subclass title bar. onEditModeExit runs last, so the subclass
     * sees the fully reset state.
     */
    public void resetEditMode() {
        // Clears the same stored flag that onItemLongClick sets.
        PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_myappscriptfragment_edit", false);
        inEditMode = false;
        actionBarLayout.resetState();
        adapter.setEditable(false);
        finishViewSetup();
        EventBus.getDefault().post(new ActionEvents.FinishedEvent(false));
        ScriptFileHelper.uncheckScriptsFrom(scriptList, 0);
        actionBarLayout.setVisibility(View.GONE);
        onEditModeExit();
    }

    public abstract String getBuriedKey();

    public abstract void onEditModeExit();

    public void setScriptType(ScriptType type) {
        scriptType = type;
    }

    @Override
    public void initViewData() {
        // Creates only the handler and adapter; unlike AppListFragment, it neither attaches the
        // adapter to a list nor starts a load here.
        handler = new FragmentHandler(this);
        adapter = new MyAppScriptAdapter(getActivity(), scriptList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long row) {
        if (inEditMode) {
            return;
        }
        // Taps are dropped in edit mode; otherwise the index is kept before the login check.
        position = index;
        if (UserInfoManager.getInstance().isLogin()) {
            launchScript(index);
        } else {
            String message = "onClick --> BuriedKey=" + getBuriedKey();
            // A user who is not logged in gets a logged click tagged with getBuriedKey and the
            // login screen instead of a launch.
            AppBuriedClickAgent.get().onEvent(getActivity(), 1039, getBuriedKey(), "");
            ActivityNavigator.startLoginActivityNewTask(getActivity());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
        if (inEditMode) {
            return true;
        }
        // Entering edit mode: unlike the app list, every script counts toward the selection total,
        // so six scripts give 6.
        PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_myappscriptfragment_edit", true);
        inEditMode = true;
        adapter.setEditable(true);
        pageCallback.broadcast(ActionBarType.MYAPP_SCRIPT_EDIT, getResources().getString(R.string.select), this, scriptList.size());
        actionBarLayout.setVisibility(View.VISIBLE);
        actionBarLayout.setSelectScriptAllCount(scriptList.size());
        // FinishedEvent(true) here pairs with FinishedEvent(false) in resetEditMode, and
        // ScriptItemEvent carries the long-pressed script.
        EventBus.getDefault().post(new ActionEvents.FinishedEvent(true));
        EventBus.getDefault().post(new ActionEvents.ScriptItemEvent(scriptList.get(index)));
        return true;
    }

    @Override
    public void onOperate(ActionBarOperaEnum eventtype) {
        switch (eventtype) {
            case CANCLE:
                resetEditMode();
                break;
            case ALL_CHECK:
                // Checks every script from index 0 and posts the full count, negated on
                // NO_ALL_CHECK; six scripts give 6 or -6.
                ScriptFileHelper.setScriptsChecked(scriptList, true, 0);
                EventBus.getDefault().post(new ActionEvents.EnabledStateEvent(true));
                EventBus.getDefault().post(new ActionEvents.BatchEvent(scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.RetryCountEvent(scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.PageEvent(scriptList.size()));
                break;
            case NO_ALL_CHECK:
                ScriptFileHelper.setScriptsChecked(scriptList, false, 0);
                EventBus.getDefault().post(new ActionEvents.EnabledStateEvent(false));
                EventBus.getDefault().post(new ActionEvents.BatchEvent(0 - scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.RetryCountEvent(0 - scriptList.size()));
                EventBus.getDefault().post(new ActionEvents.PageEvent(0 - scriptList.size()));
                break;
            case RENAME:
                // Renaming needs exactly one checked script; the dialog is prefilled with its file
                // name.
                if (ScriptFileHelper.hasSingleCheckedScript(scriptList)) {
                    MyAppScript checkedScript = ScriptFileHelper.getFirstCheckedScript(scriptList);
                    renameFragment = DialogShower.showRenameFloatEdit(getChildFragmentManager(), this,
                            FloatEditBean.getEditFlloatBean(getActivity(), checkedScript.script.getName()));
                } else {
                    ToastUtil.showToast(getActivity(), "请选择一个目录");
                }
                break;
            case CLOUD:
                // Opens the cloud scripts screen when logged in, otherwise a login screen that
                // leads to it.
                if (UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startCloudScriptActivity(getActivity());
                } else {
                    ActivityNavigator.startLoginToCloudActivity(getActivity());
                }
                break;
            case DELETE:
                // Only asks for confirmation here; the deletion starts in onAction(DELETE).
                if (ScriptFileHelper.hasCheckedScript(scriptList)) {
                    DialogShower.showConfirm(getChildFragmentManager(), this, FloatEditBean.getDeleteFloatBean(getActivity(),
                            getString(R.string.confirm_delete_app_script, ScriptFileHelper.countCheckedScripts(scriptList))));
                } else {
                    ToastUtil.showToast(getActivity(), "请选择目录");
                }
                break;
        }

    }

    @Override
    public void onAction(ActionBarOperaEnum opera, Object obj) {
        switch (opera) {
            case DELETE:
                showLoading(true);
                // The delete task receives the shared list, the application context rather than
                // the activity, the handler and the script type.
                ThreadPoolManager.execute(new ScriptRefreshTask(scriptList, getActivity().getApplicationContext(), handler, scriptType));
                break;
            case RENAME:
                String text = String.valueOf(obj);
                // Blank text closes the dialog; any other text, even the unchanged name, starts
                // ScriptLoadTask on the first checked script.
                if (text == null || text.trim().equals("")) {
                    renameFragment.dismiss();
                } else {
                    showLoading(true);
                    ThreadPoolManager.execute(new ScriptLoadTask(ScriptFileHelper.getFirstCheckedScript(scriptList), text, handler));
                }
                break;
        }
    }

    /**
     * Called from onItemClick only for a logged-in user outside edit mode, with the tapped index.
     */
    public abstract void launchScript(int position);

    /**
     * Same weak-reference pattern as the app list handler, but each message is reposted as an
     * ErrorMessageEvent.
     */
    public static class FragmentHandler extends Handler {
        public final WeakReference<Fragment> fragmentRef;

        public FragmentHandler(Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Fragment fragment = fragmentRef.get();
            if (fragment != null) {
                EventBus.getDefault().post(new ScriptEvents.ErrorMessageEvent(msg));
            }
        }
    }

}
