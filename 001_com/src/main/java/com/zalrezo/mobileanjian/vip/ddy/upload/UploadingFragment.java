/*
 * Lists the tasks that UploadManager is running, with progress, speed and a cancel button on each
 * row. Each bind attaches a state listener to its task that updates the row while the task
 * uploads. When syncing finishes, the listener hands the task to the completed-list manager,
 * refreshes this list and posts events for the completed tab and for capacity. The list reloads on
 * OpenTransferListEvent(0, true), which UploadCompletedFragment.restartUpload posts. EventBus
 * registration runs from initViewData to onDestroyView.
 */
package com.zalrezo.mobileanjian.vip.ddy.upload;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.obs.services.exception.ObsException;

import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsKeyUtils;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;
import app.util2.ImageLoader2;
import app.util2.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadingFragment extends UploadBaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    public UploadingAdapter adapter;
    /**
     * Loaded in initViewData; formatSpeed needs these strings, so it can run only after that call.
     */
    public String mbSpeedFormat;
    public String kbSpeedFormat;

    public static Fragment newInstance() {
        return new UploadingFragment();
    }

    private void loadUploadingTasks() {
        List<RealUploadTask> records = ObsManager.getInstance().getUploadManager().getUploadTaskList();
        if (records.isEmpty()) {
            showEmptyView();
        } else {
            adapter.setNewData(records);
            showListView();
        }
    }

    /**
     * Values above 1048576 (1024 × 1024) are divided down to a double, and all others to a whole
     * number. For example, 2097152 gives 2.0 in the MB format. 512000 gives 500 in the KB format,
     * because the int cast applies to speed before the integer division. Exactly 1048576 takes the
     * KB branch and gives 1024.
     */
    private String formatSpeed(double speed) {
        String s;
        if (speed > 1048576) {
            s = String.format(mbSpeedFormat, speed / 1024 / 1024);
        } else {
            s = String.format(kbSpeedFormat, (int) speed / 1024);
        }
        return s;
    }

    private void removeItem(int position) {
        // The task is read before its row is removed, so it can still be cancelled afterwards.
        RealUploadTask task = adapter.getItem(position);
        if (adapter.getData().size() > 0) {
            adapter.remove(position);
        }
        if (task != null) {
            task.cancel();
        }
    }

    private void toggleEmptyState() {
        // Decides from UploadManager's task list rather than from the adapter's rows.
        if (ObsManager.getInstance().getUploadManager().getUploadTaskList().isEmpty()) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    @Override
    public void initViewData() {
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UploadingAdapter();
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        mbSpeedFormat = getString(R.string.speed_mb_format);
        kbSpeedFormat = getString(R.string.speed_kb_format);
        loadUploadingTasks();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_cancel) {
            removeItem(position);
            toggleEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMainThread(DDYEvent.OpenTransferListEvent event) {
        // Position 0 with refresh set is the only case that reloads this list.
        if (event.getPosition() != 0 || !event.isRefresh()) {
            return;
        }
        loadUploadingTasks();
    }

    /**
     * Not static, because its listeners call formatSpeed, getActivity and the fragment's adapter.
     */
    public class UploadingAdapter extends BaseQuickAdapter<RealUploadTask, BaseViewHolder> {

        public UploadingAdapter() {
            super(R.layout.view_upload_ing_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, RealUploadTask item) {
            helper.setText(R.id.tv_name, item.getDisplayName()).addOnClickListener(R.id.tv_cancel);
            // Apk rows draw the drawable kept on the task, while the completed list loads the icon
            // from a URL.
            if (TextUtils.equals("apk", item.getFileType())) {
                helper.setVisible(R.id.tv_manage_item,false)
                        .setVisible(R.id.manage_item_iv,true);
                ImageLoader2.loadDrawable(mContext, item.getIcon(), (ImageView) helper.getView(R.id.manage_item_iv));
            }else {
                helper.setVisible(R.id.tv_manage_item,true)
                        .setVisible(R.id.manage_item_iv,false)
                        .setText(R.id.tv_manage_item, ObsKeyUtils.getExtension(item.getObjectKey()).toUpperCase());
            }
            ProgressBar progressBar = helper.getView(R.id.pb_uploding);
            // Sets the progress bar to the current percentage at bind time, so a reused row shows
            // the right value before the next callback.
            progressBar.setProgress(item.getTransferPercentage());
            // Each bind sets a new listener on the record that captures this holder; once the
            // holder is bound to another record, this record's progress no longer draws on it.
            item.setUploadStateListener(new RealUploadTask.UploadStateListener() {
                @Override
                public void onUploading() {
                    if (getItem(helper.getAdapterPosition()) != item) {
                        return;
                    }
                    int percentage = item.getTransferPercentage();
                    // Speed and percentage are drawn together; for example, 42 is shown as "42%".
                    helper.setVisible(R.id.tv_average_speed, true)
                            .setText(R.id.tv_average_speed, formatSpeed(item.getAverageSpeed()))
                            .setText(R.id.tv_transfer_percentage, String.format("%d%%", percentage));
                    ((ProgressBar) helper.getView(R.id.pb_uploding)).setProgress(percentage);
                }

                @Override
                public void onUploadCompleted() {
                    if (getItem(helper.getAdapterPosition()) != item) {
                        return;
                    }
                    // Once the transfer finishes, the speed is hidden and the bar is set to full
                    // while the record syncs.
                    helper.setVisible(R.id.tv_average_speed, false)
                            .setText(R.id.tv_transfer_percentage, R.string.synchronization);
                    ((ProgressBar) helper.getView(R.id.pb_uploding)).setProgress(100);
                }

                @Override
                public void onSyncCompleted() {
                    // The adapter's context: the upload may end after the user left the screen.
                    ToastUtils2.show(getActivity(), String.format(
                            mContext.getString(R.string.upload_completed_format), item.getDisplayName()));
                    // The completed-list manager takes the task; the whole adapter is then redrawn
                    // instead of one row being removed by position.
                    ObsManager.getInstance().getCompletedListManager().completeTask(item);
                    adapter.notifyDataSetChanged();
                    toggleEmptyState();
                    // Position 1 with refresh set makes UploadCompletedFragment reload, so the
                    // record appears in the completed tab.
                    EventBus.getDefault().post(new DDYEvent.OpenTransferListEvent(
                            1, true));
                    EventBus.getDefault().post(new DDYEvent.UpdateCapacityEvent());
                }

                @Override
                public void onUploadError(ObsException e) {
                    // An error only shows a toast; the row stays in this list.
                    ToastUtils2.show(getActivity(), String.format(mContext.getString(R.string.upload_error_format), item.getDisplayName()));
                }
            });
        }
    }
}
