/*
 * Screen that picks apps or files in two tabs and starts uploading the items picked in the
 * selected tab. A ViewPager holds ApplicationFragment at index 0 and FileFragment at index 1. The
 * upload button shows the selected size in MB, taken from the fragment of the current tab or from
 * UploadSizeTextEvent. Starting an upload creates and runs a RealUploadTask for each item, then
 * posts OpenTransferListEvent(-1, false). setDeviceMode may be called before or after the view
 * exists; onViewCreated applies the stored flag again.
 */
package com.zalrezo.mobileanjian.vip.ddy.upload;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.DeviceMediaActivity;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseFragment;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import android.support.design.widget.TabLayout;

import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.UploadManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;
import app.request.storage.AppItem;
import app.request.storage.BaseItem;
import app.util2.ToastUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadManagerFragment extends BaseFragment implements View.OnClickListener {

    public ImageView backButton;
    public TextView backDeviceButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView uploadButton;

    public TextView uploadListButton;

    /**
     * Built once together with this fragment and returned by the pager adapter every time, so the
     * selection reads in startUpload and onTabSelected always reach the same instances.
     */
    public ApplicationFragment applicationFragment = ApplicationFragment.newInstance();
    public FileFragment fileFragment = FileFragment.newInstance();
    public Context context;

    public boolean isDeviceMode;
    /**
     * Stays -1 until setDeviceMode runs; the device back button passes it to DeviceMediaActivity.
     */
    public long deviceId = -1L;
    public String deviceName;

    private void bindViews() {
        View root = getView();
        backButton = root.findViewById(R.id.iv_back);
        backDeviceButton = root.findViewById(R.id.tv_back_device);
        tabLayout = root.findViewById(R.id.tab_upload_manager);
        viewPager = root.findViewById(R.id.vp_upload_manager);
        uploadButton = root.findViewById(R.id.tv_upload);
        uploadListButton = root.findViewById(R.id.tv_upload_list);
        // The guard is needed because registration lasts until onDestroy while bindViews runs once
        // for each created view, and EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        backDeviceButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        uploadListButton.setOnClickListener(this);
    }

    public static UploadManagerFragment newInstance() {
        return new UploadManagerFragment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back_device:
                // Both back buttons finish the host activity. The device button then also opens
                // DeviceMediaActivity with the stored device id and name.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                if (view.getId() == R.id.tv_back_device) {
                    DeviceMediaActivity.launch(getActivity(), deviceId, deviceName);
                }
                break;
            case R.id.tv_upload:
                startUpload();
                break;
            case R.id.tv_upload_list:
                postTransferListEvent();
                break;
            default:
                break;
        }
    }

    private void postTransferListEvent() {
        // Neither list fragment reloads on this event, because each needs its own position (0 or
        // 1) together with refresh set.
        DDYEvent.OpenTransferListEvent event = new DDYEvent.OpenTransferListEvent(-1, false);
        EventBus.getDefault().post(event);
    }

    private void setupViewPager() {

        // The order fixes tab 0 as applications and tab 1 as files, which isApplicationTabSelected
        // and handleBack rely on.
        Fragment[] fragments = {applicationFragment, fileFragment};
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the selected size from the newly selected tab's fragment so the button
                // text matches that tab, then moves the pager without animation.
                long selectSize;
                if (isApplicationTabSelected()) {
                    selectSize = applicationFragment.getSelectedSizeBytes();
                } else {
                    selectSize = fileFragment.getSelectedSizeBytes();
                }
                updateUploadButtonText(selectSize);
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Assumes the layout already provides at least two tabs; getTabAt returns null otherwise.
        tabLayout.getTabAt(0).setText(R.string.manage_title);
        tabLayout.getTabAt(1).setText(R.string.file_title);
    }

    private boolean isApplicationTabSelected() {
        return tabLayout.getSelectedTabPosition() == 0;
    }

    /**
     * Checks the queue limit first, then requires a non-empty selection. Items whose path already
     * has a task are skipped with a toast. A capacity shortfall ends the whole call: tasks started
     * earlier in the loop keep running, but the list event and the start toasts are not posted for
     * them.
     */
    private void startUpload() {
        UploadManager uploadManager = ObsManager.getInstance().getUploadManager();
        // at most 3 uploads run at the same time
        if (uploadManager.isLineUp()) {
            ToastUtils2.show(context, String.format(
                    getString(R.string.lineup_at_same_time_format), 3));
            return;
        }

        Set<BaseItem> items;
        if (isApplicationTabSelected()) {
            items = applicationFragment.getSelectedItems();
        } else {
            items = fileFragment.getSelectedFiles();
        }

        if (items.size() == 0) {
            ToastUtils2.show(context, R.string.please_select_upload_file);
            return;
        }

        // Tasks list themselves from a worker thread, so the tasks started here are kept aside.
        List<RealUploadTask> started = new ArrayList<>();
        for (BaseItem item : items) {
            if (uploadManager.containsTask(item.getPath())) {
                ToastUtils2.show(getActivity(), String.format(getString(R.string.file_uploading_format), item.getName()));
                continue;
            }
            if (ObsManager.getInstance().checkCapacity(new File(item.getPath()))) {
                ToastUtils2.show(getActivity(), R.string.insufficient_capacity);
                return;
            }
            // Only AppItem carries a package name; other items get an empty one.
            String packageName = item instanceof AppItem ? ((AppItem) item).getPackageName() : "";
            RealUploadTask task = RealUploadTask.newTask(item.getName(), packageName, item.getIcon(), new File(item.getPath()));
            task.execute();
            started.add(task);
        }

        // The list event and the start toasts go out only if at least one task was started.
        if (!started.isEmpty()) {

            postTransferListEvent();

            // One toast for every task started by this call.
            for (RealUploadTask task : started) {
                ToastUtils2.show(getActivity(), String.format(getString(R.string.file_start_upload_format), task.getDisplayName()));
            }
        }
    }

    /**
     * Returns true only when this fragment is visible, the file tab is selected, and
     * fileFragment.loadCurrentDirectory() returns true. Short-circuiting means that method is
     * called only in the first two cases.
     */
    public boolean handleBack() {
        return !isHidden() && tabLayout.getSelectedTabPosition() == 1 && fileFragment.loadCurrentDirectory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_manager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews has to run before setupViewPager and bindClickListeners, because both of those
        // use the views it looks up.
        context = getContext();
        bindViews();
        setupViewPager();
        bindClickListeners();
        updateBackVisibility(isDeviceMode);
    }

    public void setDeviceMode(boolean isDeviceMode, long deviceId,String deviceName) {
        this.isDeviceMode = isDeviceMode;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        updateBackVisibility(isDeviceMode);
    }

    private void updateBackVisibility(boolean isDeviceMode) {

        // Without a view there is nothing to toggle; the stored flag is applied later by
        // onViewCreated.
        if (getView() == null) {
            return;
        }
        if (isDeviceMode) {
            backButton.setVisibility(View.GONE);
            backDeviceButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            backDeviceButton.setVisibility(View.GONE);
        }
    }

    private void updateUploadButtonText(Long selectedSizeBytes) {
        // The Long is unboxed here, so a null size would throw. For example, 5242880 bytes becomes
        // 5242880 / 1024 / 1024 = 5.0 before formatting.
        if (selectedSizeBytes == 0) {
            uploadButton.setText(R.string.text_upload);
        } else {
            double selectedSizeMB = (double) selectedSizeBytes / 1024 / 1024;
            uploadButton.setText(
                    String.format(getString(R.string.text_upload_size_format), selectedSizeMB));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView matches the isRegistered guard in
        // bindViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMainThread(DDYEvent.UploadSizeTextEvent event) {
        updateUploadButtonText(event.getSize());
    }

}
