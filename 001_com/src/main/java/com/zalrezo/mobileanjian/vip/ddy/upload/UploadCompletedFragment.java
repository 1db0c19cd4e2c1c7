/*
 * Lists upload records held by the completed-list manager, both finished uploads and failed ones,
 * and lets the user act on each row. Delete first asks for confirmation in a dialog. A record not
 * in the completed status is removed as an unfinished multipart upload, and a completed one is
 * removed as a stored object. Restart hands a failed record back to the UploadManager and posts
 * OpenTransferListEvent(0, true), which makes UploadingFragment reload. The fragment registers
 * with EventBus in initViewData and unregisters in onDestroyView, and it reloads its list when an
 * OpenTransferListEvent arrives with position 1 and refresh set.
 */
package com.zalrezo.mobileanjian.vip.ddy.upload;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.CMSelectDeviceActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.obs.services.exception.ObsException;

import com.blankj.utilcode.util.EncodeUtils;
import com.zalrezo.mobileanjian.vip.ddy.dialog.DDYTipsDialog;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsKeyUtils;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.UploadManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.UploadTask;
import app.util2.ImageLoader2;
import app.util2.ToastUtils2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadCompletedFragment extends UploadBaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in initViewData; every other method here reads or changes rows through it.
     */
    public CompletedAdapter adapter;

    public static Fragment newInstance() {
        return new UploadCompletedFragment();
    }

    /**
     * On an empty list only the empty view is switched in, and the adapter's data is left as it
     * was.
     */
    private void loadCompletedRecords() {
        List<RealUploadTask> records = ObsManager.getInstance().getCompletedListManager().uploadCompletedObjList();
        if (records.isEmpty()) {
            showEmptyView();
        } else {
            adapter.setNewData(records);
            showListView();
        }
    }

    /**
     * A negative position is ignored. The record is read now, and the callbacks later remove that
     * record's row wherever it then sits.
     */
    private void confirmDelete(int position) {
        if (position < 0) {
            return;
        }
        final RealUploadTask item = adapter.getItem(position);
        new DDYTipsDialog.Builder(getContext())
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.confirm_delete_file))
                .setExtraMessage(getString(R.string.confirm_delete_file_extra))
                .setPositiveClickListener(new DDYTipsDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Any status other than completed counts as an unfinished multipart
                        // upload, so the delete needs both the object key and the request id.
                        if (item.getUploadStatus() != UploadTask.UPLOAD_STATUS_COMPLETED) {
                            boolean isApk = TextUtils.equals("apk", item.getFileType());
                            ObsManager.getInstance().deletePartObj(
                                    item.getObjectKey(), item.getRequestId(), isApk, new ObsManager.DeleteListener() {
                                        @Override
                                        public void onDeleteSuccess() {
                                            ToastUtils2.show(getContext(), String.format(
                                                    getString(R.string.delete_success_format), item.getDisplayName()));
                                            // The unfinished section shrinks by one before the
                                            // row leaves the adapter.
                                            ObsManager.getInstance().getCompletedListManager().removeMultiPart();
                                            removeRecord(item);
                                            toggleEmptyState();
                                        }

                                        @Override
                                        public void onDeleteError(ObsException e) {
                                            // NoSuchUpload still drops the row and updates the
                                            // section, with no toast. Any other error keeps the row and shows the
                                            // failure.
                                            if (TextUtils.equals(
                                                    "NoSuchUpload", e.getErrorCode())) {
                                                ObsManager.getInstance().getCompletedListManager().removeMultiPart();
                                                removeRecord(item);
                                                toggleEmptyState();
                                            } else {
                                                ToastUtils2.show(getContext(), String.format(
                                                        getString(R.string.delete_failed_format), item.getDisplayName()));
                                            }
                                        }
                                    });
                        } else {
                            // A finished object is deleted by its key alone; only this path posts
                            // UpdateCapacityEvent, because the stored data has shrunk.
                            ObsManager.getInstance().deleteObj(
                                    item.getObjectKey(), new ObsManager.DeleteListener() {

                                        @Override
                                        public void onDeleteSuccess() {
                                            ToastUtils2.show(
                                                    getContext(), String.format(
                                                            getString(R.string.delete_success_format), item.getDisplayName()));
                                            removeRecord(item);
                                            EventBus.getDefault().post(new DDYEvent.UpdateCapacityEvent());
                                            toggleEmptyState();
                                        }

                                        @Override
                                        public void onDeleteError(ObsException e) {
                                            ToastUtils2.show(
                                                    getContext(), String.format(
                                                            getString(R.string.delete_failed_format), item.getDisplayName()));
                                        }
                                    });
                        }
                    }
                }).setNegativeClickListener(new DDYTipsDialog.NegativeClickListener() {
            // Cancelling takes no action here, so the record and its row stay as they are.
            @Override
            public void onNegativeClickListener() {
            }
        }).build().show();
    }

    /**
     * Runs three checks in order and stops at the first one that fails: the local file is present,
     * no task for the same absolute path is running, and there is enough capacity. The same
     * position is read again later for the removal.
     */
    private void restartUpload(int position) {
        RealUploadTask item = adapter.getItem(position);
        UploadManager uploadManager = ObsManager.getInstance().getUploadManager();
        File file = item.getFile();
        if (!item.isHasLocalRecord() || !file.exists()) {
            ToastUtils2.show(getContext(), R.string.file_is_not_exist);
            return;
        }
        // The absolute path serves as the task key, as in UploadManagerFragment.startUpload, which
        // checks item.getPath().
        if (uploadManager.containsTask(file.getAbsolutePath())) {
            ToastUtils2.show(getContext(), String.format(getString(R.string.file_uploading_format), item.getDisplayName()));
            return;
        }

        // checkCapacity returns true when the space is short, as the toast shows.
        if (ObsManager.getInstance().checkCapacity(file)) {
            ToastUtils2.show(getContext(), R.string.insufficient_capacity);
            return;
        }
        // The row leaves the unfinished section before the task restarts.
        adapter.remove(position);
        ObsManager.getInstance().getCompletedListManager().removeMultiPart();
        // The stored object key and request id are passed along with the path, so the restarted
        // task is tied to the same remote upload.
        uploadManager.restartUpload(
                getContext(), item.getObjectKey(), item.getRequestId(), file.getAbsolutePath());
        // Position 0 with refresh set is the one pair that UploadingFragment's subscriber reloads
        // on, so the restarted task shows up there.
        EventBus.getDefault().post(
                new DDYEvent.OpenTransferListEvent(0, true));
    }

    /**
     * Removes the record's row wherever it now sits; a record no longer listed is left alone.
     */
    private void removeRecord(RealUploadTask item) {
        int index = adapter.getData().indexOf(item);
        if (index >= 0) {
            adapter.remove(index);
        }
    }

    /**
     * Decides from the adapter's own rows, not from the manager's list.
     */
    private void toggleEmptyState() {
        if (adapter.getData().isEmpty()) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    /**
     * The adapter must exist before loadCompletedRecords runs, because that method calls
     * setNewData on it.
     */
    @Override
    public void initViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompletedAdapter();
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        loadCompletedRecords();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViewData, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete:
                confirmDelete(position);
                break;
            // A restart is refused with a toast while the UploadManager reports a queue.
            case R.id.tv_restart_upload:
                // at most 3 uploads run at the same time
                if (ObsManager.getInstance().getUploadManager().isLineUp()) {
                    ToastUtils2.show(getContext(), String.format(
                            getString(R.string.lineup_at_same_time_format),
                            3));
                } else {
                    restartUpload(position);
                }
                break;
            case R.id.tv_go_to_install:
                // Uses this.adapter because the parameter named adapter hides the field.
                RealUploadTask record = this.adapter.getData().get(position);
                String appName = record.getAppName();
                // The file URL is the host-and-path prefix followed by the URL-encoded object key.
                // The icon URL is that same encoded key passed through swapKeyFileToIcon.
                String filePath = ObsKeyUtils.getHostAndPath() + EncodeUtils.urlEncode(record.getObjectKey());
                String iconPath = ObsKeyUtils.getHostAndPath() + ObsKeyUtils.swapKeyFileToIcon(EncodeUtils.urlEncode(record.getObjectKey()));
                CMSelectDeviceActivity.start(getActivity(), appName, filePath, iconPath, record.getPackageName());
                break;
            default:
                break;

        }
    }

    /**
     * Only position 1 with refresh set reloads this list. For example,
     * UploadingFragment.onSyncCompleted posts (1, true) and this list reloads, while restartUpload
     * posts (0, true) and this list ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMainThread(DDYEvent.OpenTransferListEvent event) {
        if (event.getPosition() != 1 || !event.isRefresh()) {
            return;
        }
        loadCompletedRecords();
    }

    /**
     * Static, and it starts with no data; rows arrive through setNewData in loadCompletedRecords.
     */
    public static class CompletedAdapter extends BaseQuickAdapter<RealUploadTask, BaseViewHolder> {

        public CompletedAdapter() {
            super(R.layout.view_upload_over_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, RealUploadTask item) {
            // state 19 marks a failed upload
            boolean isFailed = item.getUploadStatus() == UploadTask.UPLOAD_STATUS_UPLOAD_FAILED;
            // The labels and buttons depend on two flags. A failed record shows the failed label
            // and restart. A finished apk shows the success label and install. Any other finished
            // file shows only the success label. All three buttons are wired for clicks even when
            // they are hidden.
            boolean isApk = TextUtils.equals(item.getFileType(), "apk");
            helper.setText(R.id.tv_name, item.getDisplayName())
                    .setVisible(R.id.tv_upload_success, !isFailed)
                    .setVisible(R.id.tv_go_to_install, isApk && !isFailed)
                    .setVisible(R.id.tv_upload_failed, isFailed)
                    .setVisible(R.id.tv_restart_upload, isFailed)
                    .addOnClickListener(R.id.tv_restart_upload)
                    .addOnClickListener(R.id.tv_delete)
                    .addOnClickListener(R.id.tv_go_to_install);
            // The icon choice tests the object key's ".apk" suffix, while the install button above
            // tests getFileType(), so the two can disagree for a given record.
            if (item.getObjectKey().endsWith(".apk")){
                helper.setVisible(R.id.tv_manage_item,false)
                        .setVisible(R.id.manage_item_iv,true);
                Logger.d(item.getDisplayName()+",加载已完成图标地址："+ ObsKeyUtils.getIconUrl(item.getObjectKey())+"\n,key:"+item.getObjectKey());
                // The icon is loaded from a URL that ObsKeyUtils builds from the key, not from a
                // drawable kept on the record.
                ImageLoader2.loadImage(mContext, ObsKeyUtils.getIconUrl(item.getObjectKey()), (ImageView) helper.getView(R.id.manage_item_iv));
            }else {
                // Files that are not apk show the extension that ObsKeyUtils returns, upper-cased,
                // in place of an icon.
                helper.setVisible(R.id.tv_manage_item,true)
                        .setVisible(R.id.manage_item_iv,false)
                        .setText(R.id.tv_manage_item, ObsKeyUtils.getExtension(item.getObjectKey()).toUpperCase());
            }
        }

    }
}
