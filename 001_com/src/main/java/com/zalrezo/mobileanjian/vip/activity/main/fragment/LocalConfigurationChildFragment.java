/*
 * Lists the local configuration files of one script, lets the user select a single row, and
 * renames or deletes the selected file. The script id comes from the arguments,
 * ScriptCfgConfigurationManager gives the directory, and loadConfigList reads it with
 * LocalCfgLoader on an io thread, then sorts the result by LocalCfgTimeComparator and hands it to
 * the adapter on the main thread. currentSelectPosition is the shared selection state: -1 means
 * none, row clicks set it, edit and delete require it, and the background tasks read it. After a
 * delete or rename, a TypeEvent (4 or 3) is posted, which through the base class reloads the list.
 */
package com.zalrezo.mobileanjian.vip.activity.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.vip.adapter.LocalConfigurationAdapter;
import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;

import app.callback.LocalCfgLoader;
import app.callback.LocalCfgSource;
import app.config.sort.LocalCfgTimeComparator;
import app.event.ActionEvents;
import app.module.util.ThreadUtil;
import app.popup.config.DeleteConfirmPopup;
import app.popup.config.EditConfigPopup;
import app.util.FileUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 文件描述：本地配置列表
 */
public class LocalConfigurationChildFragment extends ConfigurationBaseFragment {
    /**
     * 标签
     */
    public static final String TAG = LocalConfigurationChildFragment.class.getSimpleName();
    /**
     * Key-ScriptId
     */
    public static final String KEY_SCRIPT_ID = "script_id";
    /**
     * 脚本ID
     */
    public String scriptId;
    /**
     * 配置集合
     */
    public List<LocalCfgConfig> configList = new ArrayList<>();
    /**
     * 当前选中的position
     */
    public int currentSelectPosition = -1;
    /**
     * 本地文件管理类
     */
    public LocalCfgLoader fileManager;
    /**
     * 配置适配器
     */
    public LocalConfigurationAdapter mConfigAdapter;

    /**
     * The script id travels in the arguments Bundle so the fragment can read it back in initViewData.
     */
    public static LocalConfigurationChildFragment newInstance(final String scriptId) {
        final LocalConfigurationChildFragment fragment = new LocalConfigurationChildFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_SCRIPT_ID, scriptId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // getString with a default returns "" both when the key is missing and when the stored
            // id is null.
            scriptId = arguments.getString(KEY_SCRIPT_ID, "");
            final String logMessage = "initDataAfterView --> scriptId=" + scriptId;
        }
        // Content is shown with no loading overlay until the first load decides between list and
        // empty view.
        showEmptyView(false);
        showLoadingView(false);
        fileManager = new LocalCfgLoader();
        // The adapter starts on the initial empty list; later loads swap in a new list through
        // setNewData.
        mConfigAdapter = new LocalConfigurationAdapter(configList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mConfigAdapter);
        loadLocalConfigs();
    }

    @Override
    public void reloadData() {
        loadLocalConfigs();
    }

    @Override
    public void onDeleteClick() {
        // -1 means no row is selected, so the user is asked to pick a configuration file first.
        if (currentSelectPosition == -1) {
            ToastUtils2.show(getActivity(), "请选择配置文件！");
            return;
        }
        DeleteConfirmPopup deleteDialog = new DeleteConfirmPopup(getActivity());
        // The popup is anchored to the bottom centre of rootLayout; the file is deleted only on
        // confirm, and cancel does nothing.
        deleteDialog.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        deleteDialog.setListener(new DeleteConfirmPopup.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                deleteSelectedConfiguration();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onEditClick() {
        if (currentSelectPosition == -1) {
            ToastUtils2.show(getActivity(), "请选择配置文件！");
            return;
        }
        // The row is read at click time; the dialog is prefilled with the name returned by
        // getDealConfigurationName for this config's name.
        final LocalCfgConfig config = configList.get(currentSelectPosition);
        EditConfigPopup editNameDialog = new EditConfigPopup(getActivity(), ScriptCfgConfigurationManager.get().getDealConfigurationName(config.getName()));
        editNameDialog.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        editNameDialog.setListener(new EditConfigPopup.EditNameListener() {
            @Override
            public void onNameSubmitted(String name) {
                renameSelectedConfiguration(name);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 开始删除
     */
    private void deleteSelectedConfiguration() {
        // The file is deleted on the ThreadUtil executor and the callback gets deleteFile's
        // Boolean; currentSelectPosition is read inside the task, so it must still point at the
        // confirmed row.
        ThreadUtil.getExecutor().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final LocalCfgConfig cfgConfig = configList.get(currentSelectPosition);
                final String fileAbsolutePath = cfgConfig.getAbsolutePath();
                final String logMessage = "editFileName --> fileAbsolutePath=" + fileAbsolutePath;
                return FileUtils2.deleteFile(fileAbsolutePath);
            }
        }).then(result -> {
            // On success, the row is removed from the adapter and the list and the selection is
            // cleared; for example, deleting the only row of a one-row list leaves it empty and
            // shows the empty view.
            if (result) {// 成功
                mConfigAdapter.notifyItemRemoved(currentSelectPosition);
                configList.remove(currentSelectPosition);
                currentSelectPosition = -1;
                if (configList.size() == 0) {
                    showEmptyView(true);
                }
                ToastUtils2.show(getActivity(), "删除配置文件成功！");
            } else {// 失败
                ToastUtils2.show(getActivity(), "删除配置文件失败！");
            }
            // The event is posted whether or not deletion succeeded, so registered pages reload
            // from disk either way.
            EventBus.getDefault().post(new ActionEvents.TypeEvent(4));
        });
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // mConfigAdapter is created in initViewData, so that must run before this.
        mConfigAdapter.setOnItemChildClickListener(onItemChildClick);
    }

    /**
     * Selection is single: the previous row's flag is cleared and redrawn before the new one is
     * set, so clicking row 2 and then row 0 leaves only row 0 selected.
     */
    public BaseQuickAdapter.OnItemChildClickListener onItemChildClick = (adapter, view, position) -> {
        if (currentSelectPosition != -1) {
            configList.get(currentSelectPosition).setSelected(false);
            mConfigAdapter.notifyItemChanged(currentSelectPosition);
        }
        currentSelectPosition = position;
        configList.get(position).setSelected(true);
        mConfigAdapter.notifyItemChanged(position);
    };

    /**
     * 加载本地配置
     */
    private void loadLocalConfigs() {
        final String path = ScriptCfgConfigurationManager.get().getCurrentLocalCfgFileDirectory(getActivity(), scriptId);
        loadConfigList(fileManager, path);
    }

    /**
     * 开始编辑
     */
    private void renameSelectedConfiguration(final String configurationName) {
        final String nameMessage = "editFileName --> configurationName=" + configurationName;
        ThreadUtil.getExecutor().submit(() -> {
            // name stays null if any step throws, which the callback treats as failure.
            String name = null;
            try {
                final LocalCfgConfig cfgConfig = configList.get(currentSelectPosition);
                final String fileAbsolutePath = cfgConfig.getAbsolutePath();
                final String pathMessage = "editFileName --> fileAbsolutePath=" + fileAbsolutePath;
                // When the old name has a fixed part, the new name is the typed text followed by
                // it (typed "a" with fixed part S gives "aS"); otherwise getFinalConfigurationName
                // builds the full name from the typed text.
                final String suffixName = ScriptCfgConfigurationManager.get().getConfigurationNameFixedPart(cfgConfig.getName());
                String combineName;
                if (TextUtils.isEmpty(suffixName)) {
                    combineName = ScriptCfgConfigurationManager.get().getFinalConfigurationName(configurationName);
                } else {
                    combineName = configurationName + suffixName;
                }
                final String combineMessage = "editFileName --> combineName=" + combineName;
                // The target sits in the same parent directory, so only the file name changes; a
                // non-null returned name counts as success.
                name = FileUtils2.renameFile(fileAbsolutePath,
                        new File(new File(fileAbsolutePath).getParent(), combineName).getPath());
                final String resultMessage = "editFileName --> result=" + name;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return name;
        }).then(result -> {
            if (result != null) {// 成功
                // The reload replaces configList with new objects, so the old index and selection
                // flag would no longer match and are reset.
                currentSelectPosition = -1;
                // 重新加载
                final String path = ScriptCfgConfigurationManager.get().getCurrentLocalCfgFileDirectory(getActivity(), scriptId);
                loadConfigList(fileManager, path);
                ToastUtils2.show(getActivity(), "修改配置文件名称成功！");
            } else {// 失败
                ToastUtils2.show(getActivity(), "修改配置文件名称失败！");
            }
            // Like delete, the event is posted on both success and failure.
            EventBus.getDefault().post(new ActionEvents.TypeEvent(3));
        });
    }

    /**
     * 获取配置列表
     */
    private void loadConfigList(final LocalCfgSource source, final String path) {
        final String pathMessage = "getLocalCfgConfig --> path=" + path;
        // Listing runs on the io scheduler and the result is delivered on the main thread, where
        // the views and adapter are touched.
        Observable.just(source).map(new Function<LocalCfgSource, List<LocalCfgConfig>>() {
            @Override
            public List<LocalCfgConfig> apply(@NonNull LocalCfgSource configSource) throws Exception {
                return configSource.listConfigs(path);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalCfgConfig>>() {
                    @Override
                    public void accept(List<LocalCfgConfig> configs) {
                        final String sizeMessage = "getLocalCfgConfig --> size=" + configs.size();
                        // configList is replaced rather than refilled, so positions, including
                        // currentSelectPosition, refer to this newly sorted list.
                        configList = configs;
                        Collections.sort(configList, new LocalCfgTimeComparator());
                        mConfigAdapter.setNewData(configList);
                        // An empty result shows the empty layout; otherwise the content list is
                        // shown.
                        showEmptyView(configList.isEmpty());
                    }
                });
    }
}
