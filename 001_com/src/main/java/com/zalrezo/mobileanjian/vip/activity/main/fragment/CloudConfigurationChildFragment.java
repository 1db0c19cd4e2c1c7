/*
 * Shows the configuration files stored on Alibaba Cloud OSS for one script id, and lets the user
 * select one, delete it or rename it. Every remote action first asks AliCloudTokenPresenter for
 * credentials, then builds an AliOssStorage from the returned data and calls OSS. OSS results are
 * forwarded as MessageHandler messages and applied to configs and the adapter in handleMessage.
 * Renaming runs through EditFileUploadCallback, CopyFileCallback and DeleteFileCallback, which
 * reach back into the fragment through its static accessors. After a delete or rename succeeds,
 * the matching local copy is deleted or renamed on a background executor and an EventBus event is
 * posted.
 */
package com.zalrezo.mobileanjian.vip.activity.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.vip.adapter.CloudConfigurationAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.model.bean.OssCfgConfig;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import app.find.ad.presenter.AliCloudTokenPresenter;
import app.remotedebug.callback.ALiCloudCallback;
import cloud.obvivia.storage.AliOssStorage;
import app.util.FileUtils2;
import app.util2.ToastUtils2;
import app.popup.config.DeleteConfirmPopup;
import app.popup.config.EditConfigPopup;
import app.event.ActionEvents;
import app.config.sort.OssCfgTimeComparator;
import lib.common.app.util.DateFormatUtil;
import app.module.util.ThreadUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudConfigurationChildFragment extends ConfigurationBaseFragment {

    public static final String TAG3 = CloudConfigurationChildFragment.class.getSimpleName();
    public CloudConfigurationAdapter adapter;
    /**
     * Arguments key under which newInstance stores the script id that initViewData reads back.
     */
    public static final String SCRIPT_ID_ARG = "script_id";
    public String scriptId;
    /**
     * Data list of CloudConfigurationAdapter, also read by EditFileUploadCallback through
     * getConfigs; loads refill it in place rather than replacing it.
     */
    public List<OssCfgConfig> configs = new ArrayList<>();
    /**
     * The what codes of MessageHandler; each OSS callback reports its outcome with one of these,
     * and handleMessage picks the fragment method to run.
     */
    public static final int MSG_LIST_LOADED = 1000;
    public static final int MSG_LIST_EMPTY = 1001;
    public static final int MSG_DELETE_OK = 1002;
    public static final int MSG_DELETE_FAILED = 1003;
    public static final int MSG_RENAME_OK = 1004;
    public static final int MSG_RENAME_FAILED = 1005;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the fragment, and handleMessage runs there.
     */
    public MessageHandler messageHandler = new MessageHandler(this);
    /**
     * Index into configs of the selected item, or -1 for none; delete and edit refuse to act while
     * it is -1, and a new list or a finished delete sets it back to -1.
     */
    public int selectedPosition = -1;

    /**
     * Clears the flag of the previously selected item and redraws it, then flags and redraws the
     * tapped one. Example: with 2 selected, tapping 5 redraws item 2 unselected and item 5
     * selected; tapping 2 again clears and re-sets the same item.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int oldSelected = selectedPosition;
            if (oldSelected != -1) {
                configs.get(oldSelected).setSelected(false);
                CloudConfigurationChildFragment.this.adapter.notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            configs.get(selectedPosition).setSelected(true);
            CloudConfigurationChildFragment.this.adapter.notifyItemChanged(position);
        }
    };

    /**
     * Requests a token, then deletes the OSS object of the config selected when the user
     * confirmed. The result reaches the UI only through MSG_DELETE_OK or MSG_DELETE_FAILED.
     */
    private void deleteCloudFile() {
        // Captured before the token request, so the success message carries this object and not
        // whatever index is selected when OSS answers.
        final OssCfgConfig config = configs.get(selectedPosition);
        ALiCloudCallback aLiCloudCallback = new ALiCloudCallback() {
            @Override
            public void onSuccess(SLBaseResult<ALiCloudInfo> result) {
                final ALiCloudInfo aLiCloudInfo = result.getData();
                // With no token data nothing is deleted and no message is sent, so the user sees
                // no result.
                if (aLiCloudInfo != null) {
                    final String objectKey = config.getObjectKey();
                    AliOssStorage aliOssStorage = new AliOssStorage.StorageBuilder(getActivity(), aLiCloudInfo).build();
                    aliOssStorage.deleteFile(objectKey, new AliOssStorage.DeleteResultCallback() {
                        @Override
                        public void onSuccess(int deleteStatusCode) {
                            messageHandler.sendMessage(messageHandler.obtainMessage(MSG_DELETE_OK, config));
                        }

                        @Override
                        public void onFailure(String msg) {
                            messageHandler.sendEmptyMessage(MSG_DELETE_FAILED);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // A token failure only shows a toast; no delete message is sent.
                ToastUtils2.show(getActivity(), "获取token失败！");
            }
        };
        AliCloudTokenPresenter aliCloudTokenPresenter = new AliCloudTokenPresenter(aLiCloudCallback);
        aliCloudTokenPresenter.requestAliCloudToken(BaseApplication.getInstance());
    }

    /**
     * Stores the script id in the fragment arguments, which Android restores when it recreates the
     * fragment; initViewData reads it from there.
     */
    public static CloudConfigurationChildFragment newInstance(String srcipId) {
        CloudConfigurationChildFragment cloudConfigurationChildFragment = new CloudConfigurationChildFragment();
        Bundle arguments = new Bundle();
        arguments.putString(SCRIPT_ID_ARG, srcipId);
        cloudConfigurationChildFragment.setArguments(arguments);
        return cloudConfigurationChildFragment;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        Bundle arguments = getArguments();
        // Without arguments scriptId stays null; with arguments but no script_id key it becomes
        // the empty string.
        if (arguments != null) {
            scriptId = arguments.getString(SCRIPT_ID_ARG, "");
        }
        showEmptyView(false);
        showLoadingView(false);
        // The adapter is built over configs itself, so the clear and addAll done on that list in
        // handleMessage are what it displays.
        adapter = new CloudConfigurationAdapter(configs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Starts the first remote load; its result arrives later as MSG_LIST_LOADED or
        // MSG_LIST_EMPTY.
        reloadConfigList();
    }

    @Override
    public void reloadData() {
        reloadConfigList();
    }

    /**
     * Relies on the adapter already being created in initViewData.
     */
    @Override
    public void setupListeners() {
        super.setupListeners();
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    private void reloadConfigList() {
        loadCfgListFromRemote(scriptId);
    }

    /**
     * Requests a token, lists every object under the script's folder and posts the parsed, sorted
     * list as MSG_LIST_LOADED; an empty listing or a listing error posts MSG_LIST_EMPTY. A token
     * failure or a null token payload posts nothing, leaving the views as they were.
     */
    private void loadCfgListFromRemote(final String scriptId) {
        ALiCloudCallback aLiCloudCallback = new ALiCloudCallback() {
            @Override
            public void onSuccess(SLBaseResult<ALiCloudInfo> result) {
                final ALiCloudInfo aLiCloudInfo = result.getData();
                if (aLiCloudInfo != null) {
                    // combineObjectKey builds the folder key for this script id from the OSS
                    // storage path in the token data.
                    final String objectKey = ScriptCfgConfigurationManager.get().combineObjectKey(getActivity(), aLiCloudInfo.getOssStoragePath(), scriptId);
                    AliOssStorage aliOssStorage = new AliOssStorage.StorageBuilder(BaseApplication.getInstance(), aLiCloudInfo).build();
                    // The trailing separator, which is "/" on Android, is the listing prefix, so
                    // only objects inside that folder come back and every returned key contains at
                    // least one slash.
                    aliOssStorage.listObjects(objectKey + File.separator, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
                        @Override
                        public void onSuccess(ListObjectsRequest listObjectsRequest, ListObjectsResult result) {
                            List<OSSObjectSummary> objectSummaries = result.getObjectSummaries();
                            if (objectSummaries != null && objectSummaries.size() > 0) {
                                final List<OssCfgConfig> loaded = new ArrayList<>();
                                for (OSSObjectSummary summary : objectSummaries) {
                                    OssCfgConfig cfgConfig = new OssCfgConfig();
                                    String objectKey = summary.getKey();
                                    // object keys end in .../<scriptId>/<configurationName>
                                    int lastSlashIndex = objectKey.lastIndexOf("/");
                                    // Example: for key "cfg/u1/42/main.cfg", lastSlashIndex is 9,
                                    // subKey is "cfg/u1/42", secondLastSlashIndex is 6, so the
                                    // script id is "42" and the name is "main.cfg".
                                    String subKey = objectKey.substring(0, lastSlashIndex);
                                    int secondLastSlashIndex = subKey.lastIndexOf("/");
                                    String parsedScriptId = objectKey.substring(secondLastSlashIndex + 1, lastSlashIndex);
                                    String configurationName = objectKey.substring(lastSlashIndex + 1);
                                    cfgConfig.setScriptId(parsedScriptId);
                                    cfgConfig.setName(configurationName);
                                    cfgConfig.setObjectKey(objectKey);
                                    // The OSS last-modified time is kept only as formatted text
                                    // for display.
                                    String fileLastModifiedTime = DateFormatUtil.formatTime(summary.getLastModified().getTime());

                                    cfgConfig.setTime(fileLastModifiedTime);
                                    loaded.add(cfgConfig);
                                }
                                // Sorted here with OssCfgTimeComparator, before posting, so the
                                // list reaches the handler in its final order.
                                Collections.sort(loaded, new OssCfgTimeComparator());
                                // The fresh list travels in the message; configs itself is
                                // refilled only in handleMessage.
                                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_LIST_LOADED, loaded));
                            } else {
                                messageHandler.sendEmptyMessage(MSG_LIST_EMPTY);
                            }
                        }
                        @Override
                        public void onFailure(ListObjectsRequest listObjectsRequest, ClientException clientException, ServiceException serviceException) {
                            messageHandler.sendEmptyMessage(MSG_LIST_EMPTY);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
            }
        };
        AliCloudTokenPresenter aliCloudTokenPresenter = new AliCloudTokenPresenter(aLiCloudCallback);
        aliCloudTokenPresenter.requestAliCloudToken(BaseApplication.getInstance());
    }

    /**
     * An old selection index has no meaning for the new list, so it is cleared before the adapter
     * is re-bound to configs.
     */
    private void showLoadedList() {
        selectedPosition = -1;
        showEmptyView(false);
        adapter.setNewData(configs);
    }

    private void showEmptyState() {
        // Only switches to the empty view; configs keeps whatever it held before.
        showEmptyView(true);
    }

    @Override
    public void onDeleteClick() {
        // Refuses with a toast until an item is selected.
        if (selectedPosition == -1) {
            ToastUtils2.show(getActivity(), "请选择配置文件！");
        } else {
            DeleteConfirmPopup deleteConfirmPopup = new DeleteConfirmPopup(getActivity());
            deleteConfirmPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Deletion starts only on confirm; cancel closes the popup with no further action.
            deleteConfirmPopup.setListener(new DeleteConfirmPopup.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteCloudFile();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onEditClick() {
        if (selectedPosition == -1) {
            ToastUtils2.show(getActivity(), "请选择配置文件！");
        } else {
            OssCfgConfig ossCfgConfig = configs.get(selectedPosition);
            final String configurationName = ossCfgConfig.getName();
            // The popup is pre-filled with the stored name as returned by
            // getDealConfigurationName; the text the user submits goes to editFileName unchanged.
            final String dealConfigurationName = ScriptCfgConfigurationManager.get().getDealConfigurationName(configurationName);
            EditConfigPopup editConfigPopup = new EditConfigPopup(getActivity(), dealConfigurationName);
            editConfigPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            editConfigPopup.setListener(new EditConfigPopup.EditNameListener() {
                @Override
                public void onNameSubmitted(String newConfigurationName) {
                    editFileName(newConfigurationName);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    private void editFileName(final String newConfigurationName) {
        // The callback is built before the token request and captures the currently selected
        // config there; the rename continues in that callback chain.
        ALiCloudCallback aLiCloudCallback = new EditFileUploadCallback(this, newConfigurationName);
        AliCloudTokenPresenter aliCloudTokenPresenter = new AliCloudTokenPresenter(aLiCloudCallback);
        aliCloudTokenPresenter.requestAliCloudToken(BaseApplication.getInstance());
    }

    /**
     * config is the deleted one, which may have moved or left the list since it was chosen. Its
     * script id and name give the local copy's path.
     */
    private void handleDeleteSuccess(OssCfgConfig config) {
        final String name = config.getName();
        // Found by indexOf rather than selectedPosition, because the selection may have changed or
        // the list been reloaded since the delete was confirmed.
        int position = configs.indexOf(config);
        if (position != -1) {
            adapter.notifyItemRemoved(position);
            configs.remove(position);
        }
        // An emptied list switches to the empty view.
        if (configs.size() == 0) {
            showEmptyView(true);
        }
        // The path is resolved here, so the background task only deletes the file and then posts
        // TypeEvent(2) on EventBus.
        final File cloudCfgFileWithoutAutoCreate = ScriptCfgConfigurationManager.get().getCloudCfgFileWithoutAutoCreate(getActivity(), config.getScriptId(), name);
        ThreadUtil.getExecutor().submit(() -> {
            FileUtils2.deleteFile(cloudCfgFileWithoutAutoCreate);
            return null;
        }).then(result -> EventBus.getDefault().post(new ActionEvents.TypeEvent(2)));
        // Rows after the removed one shift down by one, so the old index is dropped instead of
        // reused.
        selectedPosition = -1;
        ToastUtils2.show(getActivity(), "删除配置文件成功！");
    }

    private void handleDeleteFailed() {
        ToastUtils2.show(getActivity(), "删除配置文件失败！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued results so none reach the views of a destroyed fragment; the weak reference
        // in MessageHandler covers a fragment already collected.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static accessors through which the rename callbacks in this package reach the fragment's
     * list, selection and handler.
     */
    public static List<OssCfgConfig> getConfigs(CloudConfigurationChildFragment fragment) {
        return fragment.configs;
    }

    public static int getSelectedPosition(CloudConfigurationChildFragment fragment) {
        return fragment.selectedPosition;
    }

    public static MessageHandler getMessageHandler(CloudConfigurationChildFragment fragment) {
        return fragment.messageHandler;
    }

    /**
     * Applies OSS results on the handler's thread. It holds the fragment only weakly, so queued
     * messages don't keep it alive, and ignores every message once the fragment is gone.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<CloudConfigurationChildFragment> fragmentRef;

        public MessageHandler(CloudConfigurationChildFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CloudConfigurationChildFragment theFragment = fragmentRef.get();
            if (theFragment != null) {
                switch (msg.what) {
                    case MSG_LIST_LOADED:
                        theFragment.configs.clear();
                        // Refilled in place so the adapter, built over this same list, shows the
                        // new items.
                        theFragment.configs.addAll((List<OssCfgConfig>) msg.obj);
                        theFragment.showLoadedList();
                        break;
                    case MSG_LIST_EMPTY:
                        theFragment.showEmptyState();
                        break;
                    case MSG_DELETE_OK:
                        theFragment.handleDeleteSuccess((OssCfgConfig) msg.obj);
                        break;
                    case MSG_DELETE_FAILED:
                        theFragment.handleDeleteFailed();
                        break;
                    case MSG_RENAME_OK:
                        // msg.obj carries the renamed config and its name from before the rename,
                        // set by DeleteFileCallback.
                        CopyFileCallback renamed = (CopyFileCallback) msg.obj;
                        theFragment.handleRenameSuccess(renamed.config, renamed.originalName);
                        break;
                    case MSG_RENAME_FAILED:
                        theFragment.handleRenameFailed();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * By now the renamed config already has its new name and key. srcConfigurationName is the old
     * name, used to find the local copy.
     */
    private void handleRenameSuccess(OssCfgConfig ossCfgConfig, String srcConfigurationName){
        // A list reloaded meanwhile no longer holds it, and already shows the new name.
        int position = configs.indexOf(ossCfgConfig);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }

        File cloudCfgFileWithoutAutoCreate = ScriptCfgConfigurationManager.get().getCloudCfgFileWithoutAutoCreate(getActivity(), ossCfgConfig.getScriptId(), srcConfigurationName);
        // Without a local copy only the toast is shown.
        if (cloudCfgFileWithoutAutoCreate.exists()) {
            final String destConfigurationName = ossCfgConfig.getName();
            final String cloudCfgFileAbsolutePath = cloudCfgFileWithoutAutoCreate.getAbsolutePath();
            // Keeps the directory and swaps the file name: ".../42/main.cfg" with new name
            // "night.cfg" becomes ".../42/night.cfg".
            final String destPath = new File(cloudCfgFileWithoutAutoCreate.getParent(), destConfigurationName).getPath();
            // Renamed on the executor; TypeEvent(1) is posted on EventBus after that task
            // finishes.
            ThreadUtil.getExecutor().submit(() -> FileUtils2.renameFile(cloudCfgFileAbsolutePath, destPath))
                    .then(result -> EventBus.getDefault().post(new ActionEvents.TypeEvent(1)));
        }
        ToastUtils2.show(getActivity(), "修改配置文件名称成功！");
    }

    private void handleRenameFailed(){
        ToastUtils2.show(getActivity(),"修改配置文件名称失败！");
    }
}
