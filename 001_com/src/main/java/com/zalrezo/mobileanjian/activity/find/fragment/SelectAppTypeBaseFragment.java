/*
 * Shows a pinyin-sorted list of apps with a letter index bar, and turns a tapped row into the
 * chosen target for a script. Subclasses hand a loaded list to visibilityChange, which sorts it,
 * moves the leading '#' entries to the end, binds a new adapter and swaps the loading view for the
 * list. The letter bar and the item click both index into installAppInfos, the same list given to
 * the adapter, so positions line up. On a tap the choice goes either to the host
 * SelectAnstallAppActivity or to the FwScriptInfoManager singleton, and mHandler carries delayed
 * UI work that onDestroy clears.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.SelectAnstallAppActivity;
import com.zalrezo.mobileanjian.activity.find.adapter.SelectInstallAppAdapter;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.view.QuickIndexBar;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 选择应用列表的基类，选中的包名和 gameName 写入 FwScriptInfoManager
 */
public abstract class SelectAppTypeBaseFragment extends BasicFragment{
    /**
     * Backing list of the adapter built in visibilityChange; it is cleared and refilled on each
     * call, so a row position and an index into this list name the same app.
     */
    protected ArrayList<InstallAppInfo> installAppInfos = new ArrayList<>();
    protected SelectInstallAppAdapter mAdapter;
    /**
     * Reset to null on each visibilityChange call and left null when no leading entry starts with
     * '#'.
     */
    private ArrayList<InstallAppInfo> filteredData = null;//将所有以“#”开头的单独存入这个列表
    private boolean isSend = false;

    protected ListView mListView;
    protected LinearLayout mLoadingLayout;
    protected RelativeLayout mLinearRoot;

    private QuickIndexBar mQuickIndexBar;
    private TextView mTvShowHint;


    /**
     * Used here only for postDelayed runnables; its handleMessage adds nothing to the default
     * behaviour.
     */
    protected Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_app_base, container, false);
        mListView = (ListView) view.findViewById(R.id.list_view);
        mLoadingLayout = (LinearLayout) view.findViewById(R.id.include_loading_view);
        mLinearRoot = (RelativeLayout) view.findViewById(R.id.ll_listview_parent);
        mQuickIndexBar = (QuickIndexBar) view.findViewById(R.id.quick_index);
        mTvShowHint = (TextView) view.findViewById(R.id.tv_hint);
        return view;
    }

    @Override
    public void initListener() {
        // Scrolls to the first row whose pinyin starts with the tapped letter and leaves the list
        // where it is if none does; e.g. letter "c" over pinyin [a.., c.., c..] selects row 1.
        mQuickIndexBar.setListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                showLetter(letter);
                for (int i = 0; i < installAppInfos.size(); i++) {
                    if (TextUtils.equals(installAppInfos.get(i).getPinyin().substring(0, 1), letter)) {
                        mListView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    private void showLetter(String letter) {
        mTvShowHint.setText(letter);
        mTvShowHint.setVisibility(View.VISIBLE);
        // Removing every pending callback restarts the 500 ms hide timer, so the hint stays until
        // 500 ms after the last letter tap; it also drops any app-launch runnable the item click
        // posted on the same handler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvShowHint.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到界面时重置为“”
        FwScriptInfoManager.getInstance().isContainPackage = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending runnables for hint hiding and app launch would otherwise run after the fragment
        // is gone and touch its views or activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 将已安装应用读取信息添加到集合 更新界面数据
     * @param data
     */

    protected void visibilityChange(ArrayList<InstallAppInfo> data){
        // The list is replaced, not merged, so rows from an earlier call are discarded.
        installAppInfos.clear();
        installAppInfos.addAll(data);
        Collections.sort(installAppInfos);//按照拼音排序

        filteredData = null;
        // Walks from the head and moves each '#' entry into filteredData, stopping at the first
        // other entry, so only the leading run moves; e.g. sorted [#x, #y, a, b] leaves [a, b]
        // with filteredData [#x, #y].
        Iterator<InstallAppInfo> it = installAppInfos.iterator();
        while (it.hasNext()) {
            InstallAppInfo installAppInfo = it.next();
            if (installAppInfo.getPinyin().startsWith("#")) {
                if (null == filteredData) {
                    filteredData = new ArrayList<InstallAppInfo>();
                }
                filteredData.add(installAppInfo);
                it.remove();
            } else {
                break;
            }
        }

        if (null != filteredData && filteredData.size() > 0) {
            // Appending at the end turns the example into [a, b, #x, #y], so the '#' entries come
            // after all lettered rows.
            installAppInfos.addAll(installAppInfos.size(), filteredData);
        }

        // A new adapter is built on each call instead of notifying the old one.
        mAdapter = new SelectInstallAppAdapter(installAppInfos, getActivity());
        mListView.setAdapter(mAdapter);

        // The loading view is hidden only here, once data has arrived.
        mLoadingLayout.setVisibility(View.GONE);
        mLinearRoot.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 清空全局变量中的包名
                FwScriptInfoManager.getInstance().cleanPkgByBack();

                // Without float-window permission, a guide dialog is shown and the tap goes no
                // further.
                if (!DeviceTypeUtils.isFloatWindowOpAllowed(getContext())) {
                    new GuideEnableFloatWindowDialog(getContext(), R.style.Dialog).show();
                    return;
                }
                // Position indexes installAppInfos directly, which matches the adapter because
                // both use the same list.
                final InstallAppInfo appInfo = installAppInfos.get(position);
                // Inside the virtual environment the choice is stored on the host activity, which
                // must be a SelectAnstallAppActivity for the cast to succeed; otherwise it goes to
                // the manager singleton.
                if(DeviceTypeUtils.isEntranceVa(getActivity())){//虚拟机内的
                    ((SelectAnstallAppActivity) getActivity()).pkg = appInfo.packageName;
                    ((SelectAnstallAppActivity) getActivity()).gameName = appInfo.getAppName();
                    isSend = false;
                    if (!isSend) {
                        isSend = true;
                        // The host's pkg and gameName are set before this event is posted, so a
                        // subscriber that reads them sees the new choice.
                        EventBus.getDefault().post(new Event.ToForScreenShotInVa(55));
                    }

                }else{
                    //手机上的
                    //判断应用是否已安装
                    boolean aInstallPackage = AppUtil.isAInstallPackage(getActivity(), appInfo.packageName);
                    // An app listed earlier may have been uninstalled since, so it is checked
                    // again and a toast ends the tap if it is gone.
                    if (!aInstallPackage) {
                        ToastUtil.showToast(getActivity(), getString(R.string.app_no_install));
                        return;
                    }

                    // The package and name are written to the singleton before the float window is
                    // opened.
                    FwScriptInfoManager.getInstance().packageName = appInfo.packageName;
                    FwScriptInfoManager.getInstance().gameName = appInfo.getAppName();

                    //浮窗应用跳转
                    if(FwScriptInfoManager.getInstance().getScriptType()== ScriptType.CLICK){
                        // CLICK and RECORD each open the float window with their own script path
                        // and the current activity class; CLICK also gives MqRunner a fresh
                        // Script4Run, and any other type skips this step.
                        IntentUtil.toFloatForSkip(getActivity(), ScriptType.CLICK, PathUtil.getMobileanjianClickPath(), getActivity().getClass());
                        MqRunner.getInstance().setScript(new Script4Run());
                    }else if(FwScriptInfoManager.getInstance().getScriptType()== ScriptType.RECORD){
                        IntentUtil.toFloatForSkip(getActivity(), ScriptType.RECORD, PathUtil.getMobileanjianRecordPath(), getActivity().getClass());
                    }else if (FwScriptInfoManager.getInstance().getScriptType()== ScriptType.ONOE){

                    }

                    // The chosen app is launched 100 ms later on mHandler; a letter tap in that
                    // gap, or onDestroy, removes it before it runs.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.openApp(getActivity(), appInfo.packageName);
                        }
                    }, 100);
                }
            }
        });
    }
}
