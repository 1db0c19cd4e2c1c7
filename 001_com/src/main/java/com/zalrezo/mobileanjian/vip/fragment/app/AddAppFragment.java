/*
 * Lets the user pick installed apps and add them as script targets. finishViewSetup starts
 * AppMergeTask on the thread pool with installedApps and pendingApps. Handler messages are
 * reposted over EventBus and handled on the main thread, where the merge result fills the list
 * adapter. Tapping add turns checked apps into MyApp entries, writes pendingApps as JSON and runs
 * AppIconSaver; when that completes, the page posts the selected apps and closes the activity.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.google.gson.Gson;

import app.myapp.list.AppSelectAdapter;
import app.config.AppConstants;
import app.event.ActionEvents;
import app.event.EventHolders;
import app.loader.task.AppIconSaver;
import app.loader.task.AppMergeTask;
import app.util2.PathUtils;
import app.util.FileUtils2;
import app.util2.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public abstract class AddAppFragment extends BasicBackFragment implements View.OnClickListener {
    public ListView listView;
    public AppSelectAdapter adapter;
    public TextView addButton;

    public List<AppInfo> installedApps = new ArrayList<>();
    /**
     * Written out as JSON on every add; onClick appends to this list and nothing here clears it.
     */
    public List<MyApp> pendingApps = new ArrayList<>();
    public Handler handler;
    public ScriptType scriptType;

    /**
     * Holds the MyApp entries built in onClick and is posted in AppListUpdateEvent when adding
     * completes.
     */
    public List<MyApp> selectedApps = new ArrayList<>();

    @Override
    public void initTitle() {
        setResultCode(R.string.add_app);
    }

    @Override
    public void initViews(View contentLayout) {
        addContentLayout(R.layout.fragment_add_app);
        listView = (ListView) contentLayout.findViewById(R.id.faa_lv);
        addButton = (TextView) contentLayout.findViewById(R.id.faa_add_btn);
        // Stays disabled and grey until an OffsetEvent with a positive offset enables it; an
        // offset of zero or less disables it again.
        addButton.setEnabled(false);
        addButton.setBackgroundResource(R.drawable.btn_login_gray);
    }

    @Override
    public void finishViewSetup() {
        // Created before the task starts, so AppMergeTask and the later AppIconSaver report
        // through the same handler.
        handler = new MessageHandler(this);
        showLoading(true);
        ThreadPoolManager.execute(new AppMergeTask(handler, installedApps, getActivity(), pendingApps));
    }

    @Override
    public void setupListeners() {
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            // Guards the loop below, whose last-index check needs at least one entry to run.
            if (installedApps.isEmpty()) {
                ToastUtil.showToast(getActivity(), "当前没有可选应用");
                return;
            }
            showLoading(true);
            List<AppInfo> selectedAppList = new ArrayList<>();
            boolean isAnyChecked = false;
            int size = installedApps.size();
            for (int i = 0; i < size; i++) {
                AppInfo info = installedApps.get(i);
                if (info.isChecked) {
                    isAnyChecked = true;
                    selectedAppList.add(info);
                    MyApp app = new MyApp();
                    app.packageName = info.pkgName;
                    app.userName = info.appLabel;
                    // For package com.example.game this gives com.example.game.png inside the
                    // image directory.
                    app.imagePath = FilenameUtils.concat(PathUtils.getImageDir(), info.pkgName + ".png");
                    app.dirPathName = PathUtils.getClickChildPath(info.appLabel);
                    pendingApps.add(app);
                    selectedApps.add(app);
                }
                // 没有选中任何内容
                if (i == (size - 1) && !isAnyChecked) {
                    dismissLoading();
                    ToastUtil.showToast(getActivity(), "请勾选");
                    return;
                }
            }
            // 首先存列表文件(一)
            String jsonString = new Gson().toJson(pendingApps);
            // The whole pendingApps list is serialized, not only this selection, before icons are
            // saved.
            FileUtils2.writeFile(AppConstants.MYAPP_PROPERTIES_PATH, jsonString, false);
            ThreadPoolManager.execute(new AppIconSaver(selectedAppList, scriptType, handler));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handler messages reach this page only
        // during that span. initScriptType runs afterwards, so scriptType is set before onClick
        // passes it to AppIconSaver.
        EventBus.getDefault().register(this);
        initScriptType();
    }

    public abstract void initScriptType();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By EventBus's MainThread naming this runs on the UI thread, so the button can be changed
     * here.
     */
    public void onEventMainThread(ActionEvents.OffsetEvent event) {
        if (event.getOffset() <= 0) {
            addButton.setEnabled(false);
            addButton.setBackgroundResource(R.drawable.btn_login_gray);
        } else {
            addButton.setEnabled(true);
            addButton.setBackgroundResource(R.drawable.btn_add_file);
        }
    }

    public void onEventMainThread(EventHolders.MessageEvent event) {
        Message msg = event.getMessage();
        switch (msg.what) {
            case 275:
                // 应用列表合并完成
                adapter = new AppSelectAdapter(getActivity(), installedApps);
                listView.setAdapter(adapter);
                break;
            case 274:
                // 应用添加完成
                EventBus.getDefault().post(new ActionEvents.AppListUpdateEvent(selectedApps));

                getActivity().finish();
                break;
        }
        // Reached for every message, including codes not handled above, so any report from the
        // tasks closes the loading dialog.
        dismissLoading();

    }

    /**
     * Reposts every message it receives as a MessageEvent on the default EventBus, so every
     * registered subscriber, this page included, handles it in onEventMainThread.
     */
    public final class MessageHandler extends Handler {
        public WeakReference<Fragment> fragmentRef;

        public MessageHandler(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // 将消息转发给主线程
            EventBus.getDefault().post(new EventHolders.MessageEvent(msg));
        }
    }
}
