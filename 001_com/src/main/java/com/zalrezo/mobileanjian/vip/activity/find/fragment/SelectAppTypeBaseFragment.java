package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.content.Intent;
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

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.QuickDevScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.view.QuickIndexBar;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import app.find.toolbox.adapter.InstalledAppAdapter;
import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import app.util2.ActivityNavigator;
import app.util2.AlertWindowUtil;
import app.util2.PathUtils;
import app.util2.AppUtils;
import app.util2.ToastUtils2;
import app.floatview.dialog.AppOpsDialog;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Base for the two app-list tabs. Subclasses fill the list through populateApps or showEmpty, and
 * the host activity must be SelectApplicationListActivity for the no-root branch below.
 */
public abstract class SelectAppTypeBaseFragment extends BasicFragment {
    public static final String TAG = SelectAppTypeBaseFragment.class.getSimpleName();
    public ArrayList<InstallAppInfo> installedApps = new ArrayList<>();
    public ArrayList<InstallAppInfo> symbolApps = null;
    public InstalledAppAdapter adapter;
    public boolean pickMode;
    public LinearLayout loadingLayout;
    public ListView listView;
    public RelativeLayout listParent;
    public LinearLayout emptyLayout;
    public QuickIndexBar quickIndexBar;
    public TextView hintView;
    // 脚本运行等待状态
    public boolean scriptPending = false;
    /**
     * One handler serves both the delayed app launch and the hint auto-hide. Clearing it in
     * showHintText or onDestroy drops whichever is pending.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_select_app_base, container, false);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        loadingLayout = (LinearLayout) contentView.findViewById(R.id.include_loading_view);
        emptyLayout = (LinearLayout) contentView.findViewById(R.id.include_empty_layout);
        TextView textView = (TextView) emptyLayout.findViewById(R.id.vel_error_tips);
        textView.setText("暂无应用列表");
        listParent = (RelativeLayout) contentView.findViewById(R.id.ll_listview_parent);
        quickIndexBar = (QuickIndexBar) contentView.findViewById(R.id.quick_index);
        hintView = (TextView) contentView.findViewById(R.id.tv_hint);
        return contentView;
    }

    public void populateApps(ArrayList<InstallAppInfo> allApps) {
        installedApps.clear();
        installedApps.addAll(allApps);
        symbolApps = null;
        // Relies on InstallAppInfo's own ordering. Every entry needs a non-null pinyin here and a
        // non-empty one for the letter bar.
        Collections.sort(installedApps);

        // 拼音以#开头的应用移到列表末尾
        Iterator<InstallAppInfo> iterator = installedApps.iterator();
        while (iterator.hasNext()) {
            InstallAppInfo entry = iterator.next();
            if (!entry.getPinyin().startsWith("#")) {
                break;
            }
            if (symbolApps == null) {
                symbolApps = new ArrayList<>();
            }
            symbolApps.add(entry);
            iterator.remove();
        }

        if (symbolApps != null && symbolApps.size() > 0) {
            installedApps.addAll(installedApps.size(), symbolApps);
        }

        // The adapter wraps installedApps itself, so a click position indexes the same list the
        // click handler reads.
        adapter = new InstalledAppAdapter(installedApps, getActivity());
        listView.setAdapter(adapter);
        loadingLayout.setVisibility(View.GONE);
        listParent.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScriptRunManager.getInstance().clearPaths();
                // Without overlay permission nothing is selected. The dialog is shown and the
                // click ends.
                if (!AlertWindowUtil.canShowAlertWindow(getContext())) {
                    AppOpsDialog dialog = new AppOpsDialog(getContext(), R.style.Dialog);
                    dialog.show();
                    return;
                }
                final InstallAppInfo installAppInfo = installedApps.get(position);
                // Pick mode only returns the package name to the caller with result code 99 and
                // closes the screen. No script is started.
                if (SelectAppTypeBaseFragment.this.pickMode) {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("packageName", installAppInfo.packageName);
                    getActivity().setResult(99, intent);
                    getActivity().finish();
                } else {
                    System.out.println("getScriptType:" + ScriptRunManager.getInstance().getScriptType());
                    // The no-root path applies to every script type except DEVELOP. It hands the
                    // choice to the host activity and posts event 55 instead of starting anything
                    // here.
                    if (AlertWindowUtil.saveNoRootFlag(getActivity()) && ScriptRunManager.getInstance().getScriptType() != ScriptType.DEVELOP) {
                        if (BaseApplication.getInstance().isEmulator) {
                            ToastUtils2.show(getActivity(), R.string.simulator_can_not_run_free_root_mode);
                            return;
                        }
                        ((SelectApplicationListActivity) getActivity()).packageName = installAppInfo.packageName;
                        ((SelectApplicationListActivity) getActivity()).gameName = installAppInfo.getAppName();
                        ((SelectApplicationListActivity) getActivity()).versionName = installAppInfo.appVersionName;

                        scriptPending = false;
                        if (!scriptPending) {
                            scriptPending = true;
                            EventBus.getDefault().post(new ActionEvents.ResultEvent(55));
                        }
                        return;
                    }
                    // The app may have been removed since the list was built.
                    if (!AppUtils.isPackageInstalled(getActivity(), installAppInfo.packageName)) {
                        ToastUtils2.show(getActivity(), getString(R.string.app_no_install));
                    } else {
                        ScriptRunManager.getInstance().packageName = installAppInfo.packageName;
                        ScriptRunManager.getInstance().propPath = installAppInfo.getAppName();
                        // Only CLICK also resets the runner's script. For any other type with no
                        // matching branch, no script screen starts, but the app is still launched.
                        if (ScriptRunManager.getInstance().getScriptType() == ScriptType.CLICK) {
                            ActivityNavigator.runNewScript(getActivity(), ScriptType.CLICK, PathUtils.getClickDir(), getActivity().getClass());
                            MqRunner.getInstance().setScript(new Script4Run());
                        } else if (ScriptRunManager.getInstance().getScriptType() == ScriptType.RECORD) {
                            ActivityNavigator.runNewScript(getActivity(), ScriptType.RECORD, PathUtils.getRecordDir(), getActivity().getClass());
                        } else if (ScriptRunManager.getInstance().getScriptType() == ScriptType.DEVELOP) {
                            ActivityNavigator.runNewScriptInPackage(getActivity(), ScriptType.DEVELOP, PathUtils.getDevDir(), installAppInfo.packageName, QuickDevScriptActivity.class);
                        }
                        // 稍后启动所选应用
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.launchApp(BaseApplication.getInstance(), installAppInfo.packageName);
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    /**
     * Each call restarts the 500 ms timer, so the hint hides 500 ms after the last letter change.
     */
    private void showHintText(String letter) {
        hintView.setText(letter);
        hintView.setVisibility(View.VISIBLE);

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void setupListeners() {
        quickIndexBar.setListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                showHintText(letter);
                // Jumps to the first app whose pinyin begins with the letter. With no match, the
                // list position is left unchanged.
                for (int i = 0; i < installedApps.size(); i++) {
                    String l = installedApps.get(i).getPinyin().substring(0, 1);
                    if (TextUtils.equals(l, letter)) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the hint and launch runnables from touching views or starting apps after the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Passing false changes nothing; the loading view stays as it is.
     */
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            loadingLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any error left by an earlier run each time this tab becomes visible.
        ScriptRunManager.getInstance().lastError = "";
    }

    public void setPickMode(boolean isPickMode) {
        this.pickMode = isPickMode;
    }
}
