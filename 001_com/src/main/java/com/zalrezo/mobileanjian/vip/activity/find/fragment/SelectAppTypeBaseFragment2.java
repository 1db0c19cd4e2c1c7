/*
 * Base for screens that list installed apps sorted by pinyin, with a side letter bar to jump
 * within the list and an item click that starts the chosen app under a script mode. Subclasses
 * gather the apps and call showAppList, which sorts them, moves '#'-prefixed entries to the end,
 * binds a new adapter and swaps the loading view for the list. A click first needs overlay
 * permission. The no-root path then stores the package on SelectAnstallAppActivity and posts
 * ActionEvent 55, and the other path stores it in FwScriptInfoManager, opens the screen for the
 * current ScriptType and launches the app 100 ms later.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.ToastUtils2;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.SelectAnstallAppActivity;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.SelectInstallAppAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.event.EventMessages;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import app.util2.ActivityNavigator;
import app.util2.AlertWindowUtil;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import app.util2.PathUtils;
import com.zalrezo.mobileanjian.vip.view.QuickIndexBar;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import app.floatview.dialog.AppOpsDialog;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public abstract class SelectAppTypeBaseFragment2 extends BasicFragment {

    /**
     * Item positions and letter jumps both index into this list, so it must stay in the same order
     * as the adapter.
     */
    protected ArrayList<InstallAppInfo> appList = new ArrayList<>();
    protected SelectInstallAppAdapter adapter;
    protected RelativeLayout listParent;
    protected ListView listView;
    protected LinearLayout loadingView;
    /**
     * Rebuilt on every showAppList call and left null when no app starts with '#'.
     */
    private ArrayList<InstallAppInfo> symbolApps = null;//用于保存非法字符#开头的app集合
    private QuickIndexBar quickIndexBar;
    private TextView hintView;
    /**
     * Reset to false just before it is checked on each no-root click, so ActionEvent 55 is posted
     * once per click.
     */
    private boolean eventSent = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_app_base, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        loadingView = (LinearLayout) view.findViewById(R.id.include_loading_view);
        listParent = (RelativeLayout) view.findViewById(R.id.ll_listview_parent);
        quickIndexBar = (QuickIndexBar) view.findViewById(R.id.quick_index);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        return view;
    }

    @Override
    public void setupListeners() {
        // Must run after createView, which assigns quickIndexBar.
        quickIndexBar.setListener(new QuickIndexBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                showLetterHint(letter);
                // Scans for the first app whose pinyin starts with the letter. Because the list is
                // sorted, that app is the top of the letter's section, and if none match the list
                // does not move.
                for (int i = 0; i < appList.size(); i++) {
                    String python = appList.get(i).getPinyin();
                    python = python.substring(0, 1);
                    if (TextUtils.equals(python, letter)) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 显示选中字母
     *
     * @param letter
     */
    private void showLetterHint(String letter) {
        hintView.setText(letter);
        hintView.setVisibility(View.VISIBLE);
        // Clearing every pending callback cancels the previous hide, so rapid letter changes keep
        // the hint up until 500 ms after the last one. It also removes a delayed launchApp posted
        // by an item click on this same handler.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hintView.setVisibility(View.GONE);
            }
        }, 500);
    }

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so a package recorded on an earlier visit is not carried over.
        FwScriptInfoManager.getInstance().isContainPackage = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending hint hide or a delayed app launch from running after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    protected void showAppList(ArrayList<InstallAppInfo> list) {
        appList.clear();
        appList.addAll(list);
        symbolApps = null;
        //把集合按照拼音排列
        Collections.sort(appList);
        Iterator<InstallAppInfo> iterator = appList.iterator();
        while (iterator.hasNext()) {
            InstallAppInfo install = iterator.next();
            if (install.getPinyin().startsWith("#")) {//不容许#开头的
                if (null == symbolApps) {
                    symbolApps = new ArrayList<InstallAppInfo>();
                }
                symbolApps.add(install);
                iterator.remove();
            } else {
                break;//后面不可能有#了
            }
        }
        if (null != symbolApps && symbolApps.size() > 0) {
            appList.addAll(appList.size(), symbolApps);//符号放到后面
        }

        // A new adapter is built on each call over appList itself, so it sees the reordered list.
        adapter = new SelectInstallAppAdapter(appList, getActivity());

        listView.setAdapter(adapter);
        loadingView.setVisibility(View.GONE);
        listParent.setVisibility(View.VISIBLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //点击item的时候清空一下数据
                FwScriptInfoManager.getInstance().cleanPkgByBack();

                // Without overlay permission only the permission dialog appears, and the click
                // goes no further.
                if (!AlertWindowUtil.canShowAlertWindow(getContext())) {
                    AppOpsDialog floatTipDialog = new AppOpsDialog(getContext(), R.style.Dialog);
                    floatTipDialog.show();
                    return;
                }
                final InstallAppInfo appInfo = appList.get(position);
                // On the no-root path the app is not launched here; the activity receives the
                // package and name and the event is posted.
                if (AlertWindowUtil.saveNoRootFlag(getActivity())) {
                    ((SelectAnstallAppActivity) (getActivity())).packageName = appInfo.packageName;
                    ((SelectAnstallAppActivity) (getActivity())).gameName = appInfo.getAppName();
                    eventSent = false;
                    if (!eventSent) {
                        eventSent = true;
                        EventBus.getDefault().post(new EventMessages.ActionEvent(55));
                    }
                } else {
                    // An app uninstalled since the list was built gets a toast instead of a
                    // launch.
                    if (PackageUtils.isAppInstalled(getActivity(), appInfo.packageName)) {
                        FwScriptInfoManager.getInstance().packageName = appInfo.packageName;
                        FwScriptInfoManager.getInstance().gameName = appInfo.getAppName();
                        // CLICK also sets a new, empty Script4Run on the runner, RECORD and
                        // DEVELOP each open their own directory, and ONOE opens no script screen.
                        if (FwScriptInfoManager.getInstance().getScriptType() == ScriptType.CLICK) {//点击脚本
                            ActivityNavigator.runNewScript(getActivity(), ScriptType.CLICK, PathUtils.getClickDir(), getActivity().getClass());
                            Script4Run script4Run = new Script4Run();
                            MqRunner.getInstance().setScript(script4Run);
                        } else if (FwScriptInfoManager.getInstance().getScriptType() == ScriptType.RECORD) {//录制脚本
                            ActivityNavigator.runNewScript(getActivity(), ScriptType.RECORD, PathUtils.getRecordDir(), getActivity().getClass());
                        } else if (FwScriptInfoManager.getInstance().getScriptType() == ScriptType.ONOE) {
                            // ONOE类型不打开悬浮窗
                        } else if (FwScriptInfoManager.getInstance().getScriptType() == ScriptType.DEVELOP) {
                            SlLog.i("SelectAppTypeBaseFragment2", "快捷开发");
                            ActivityNavigator.runNewScript(getActivity(), ScriptType.DEVELOP, PathUtils.getDevDir(), getActivity().getClass());
                        }
                        // The launch runs 100 ms after the script screen is started and runs for
                        // every script type, ONOE included.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PackageUtils.launchApp(getActivity(), appInfo.packageName);
                            }
                        }, 100);
                    } else {
                        ToastUtils2.show(getActivity(), getString(R.string.app_no_install));
                    }
                }

            }
        });
    }

}
