package com.zalrezo.mobileanjian.vip.ddy.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.UploadManagerActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import app.request.storage.FileItem;

/**
 * Upload files: a file ticked on the file tab is uploaded to the cloud storage bucket in parts.
 * The storage service is not here: it is played on a loopback port (LoopbackStorage). The
 * transfer list's rows show the progress of the upload they are bound to.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadFilesTest {

    private ActivityController<UploadManagerActivity> controller;
    private LoopbackStorage storage;

    @Before
    public void setUp() throws Exception {
        storage = new LoopbackStorage();
    }

    @After
    public void tearDown() throws Exception {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        storage.close();
    }

    @Test
    public void tickedFileIsUploadedToTheBucket_storageOnLoopback() throws Exception {
        controller = Robolectric.buildActivity(UploadManagerActivity.class).setup();
        UploadManagerActivity screen = controller.get();
        ShadowLooper.idleMainLooper();
        UploadManagerFragment upload = screen.uploadFragment;
        upload.viewPager.setCurrentItem(1);
        upload.tabLayout.getTabAt(1).select();
        File file = new File(Files.createTempDirectory("upload").toFile(), "notes.txt");
        byte[] content = new byte[150 * 1024];
        new Random(7).nextBytes(content);
        Files.write(file.toPath(), content);
        upload.fileFragment.onItemChecked(new FileItem(screen, file), true);

        upload.uploadButton.performClick();
        assertEquals("notes 开始上传", ShadowToast.getTextOfLatestToast());
        BackgroundWork.finish();
        // the screen's listing and capacity were answered, and the file went to the set bucket
        assertEquals(String.format(screen.capacityFormat, 0, 4000), screen.capacityText.getText().toString());
        String bucket = "/" + screen.getString(R.string.obs_bucket_name) + "/";
        // the upload is completed in the bucket; the finished upload then lists the folder again
        assertTrue(storage.requests.toString(), storage.requests.stream()
                .anyMatch(request -> request.startsWith("POST " + bucket) && request.contains("?uploadId=")));
        assertArrayEquals(content, storage.parts.toByteArray());
        assertEquals(0, ObsManager.getInstance().getTaskCounter());
    }

    @Test
    public void applicationTabListsTheInstalledAppsOnceScanned() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.sourceDir = Files.createTempFile("game", ".apk").toString();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);

        controller = Robolectric.buildActivity(UploadManagerActivity.class).setup();
        ApplicationFragment apps = controller.get().uploadFragment.applicationFragment;
        BackgroundWork.until(() -> apps.adapter.getCount() > 0);
        ShadowLooper.idleMainLooper();

        // the scanned apps are shown, not the load-error view
        assertEquals(View.VISIBLE, apps.swipeRefreshLayout.getVisibility());
    }

    @Test
    public void uploadEndingAfterTheScreenIsLeftIsStillTakenIn_storageOnLoopback() throws Exception {
        storage.hold = new CountDownLatch(1);
        controller = Robolectric.buildActivity(UploadManagerActivity.class).setup();
        UploadManagerActivity screen = controller.get();
        ShadowLooper.idleMainLooper();
        UploadManagerFragment upload = screen.uploadFragment;
        upload.viewPager.setCurrentItem(1);
        upload.tabLayout.getTabAt(1).select();
        File file = new File(Files.createTempDirectory("upload").toFile(), "notes.txt");
        Files.write(file.toPath(), new byte[150 * 1024]);
        upload.fileFragment.onItemChecked(new FileItem(screen, file), true);
        upload.uploadButton.performClick();
        // The upload waits at the storage service while the transfer list shows its row.
        List<RealUploadTask> running = ObsManager.getInstance().getUploadManager().getUploadTaskList();
        BackgroundWork.until(() -> !running.isEmpty());
        UploadingFragment uploading = null;
        for (Fragment page : screen.transferListFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof UploadingFragment) {
                uploading = (UploadingFragment) page;
            }
        }
        uploading.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        uploading.recyclerView.layout(0, 0, 1000, 600);
        RealUploadTask task = running.get(0);

        // The user leaves the screen; then the upload ends.
        controller.pause().stop().destroy();
        storage.hold.countDown();
        BackgroundWork.until(running::isEmpty);
        BackgroundWork.finish();

        assertTrue(running.isEmpty());
        assertTrue(ObsManager.getInstance().getCompletedListManager().uploadCompletedObjList().contains(task));
    }

    @Test
    public void aRecycledRowShowsOnlyTheUploadItIsBoundTo() throws Exception {
        controller = Robolectric.buildActivity(UploadManagerActivity.class).setup();
        EventBus.getDefault().post(new DDYEvent.OpenTransferListEvent(0, false));
        ShadowLooper.idleMainLooper();
        UploadingFragment uploading = null;
        for (Fragment page : controller.get().transferListFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof UploadingFragment) {
                uploading = (UploadingFragment) page;
            }
        }
        File dir = Files.createTempDirectory("upload").toFile();
        List<RealUploadTask> tasks = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            tasks.add(RealUploadTask.newTask("file" + i + ".txt", "", null, new File(dir, "file" + i + ".txt")));
        }
        uploading.adapter.setNewData(tasks);
        uploading.showListView();
        RecyclerView list = uploading.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);

        // The list scrolls: the first upload's row is recycled for a later one, then the first one ends.
        for (int step = 0; step < 12; step++) {
            list.scrollBy(0, 100);
        }
        assertNotEquals(tasks.get(0), uploading.adapter.getItem(row.getAdapterPosition()));
        assertNotNull(uploading.adapter.getItem(row.getAdapterPosition()));
        Field listener = RealUploadTask.class.getDeclaredField("mUploadStateListener");
        listener.setAccessible(true);
        ((RealUploadTask.UploadStateListener) listener.get(tasks.get(0))).onUploadCompleted();

        assertEquals(0, ((ProgressBar) row.getView(R.id.pb_uploding)).getProgress());
    }

    @Test
    public void uploadWithNothingTickedAsksForAFile() {
        controller = Robolectric.buildActivity(UploadManagerActivity.class).setup();

        controller.get().uploadFragment.uploadButton.performClick();

        assertEquals(controller.get().getString(R.string.please_select_upload_file), ShadowToast.getTextOfLatestToast());
    }
}
