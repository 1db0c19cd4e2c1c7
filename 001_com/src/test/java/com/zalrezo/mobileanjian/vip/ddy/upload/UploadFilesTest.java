package com.zalrezo.mobileanjian.vip.ddy.upload;

import static org.junit.Assert.assertEquals;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.UploadManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.request.storage.FileItem;

/**
 * Upload files: a file ticked on the file tab starts an upload task for it. The
 * storage service is not here: the test stops where the task is started.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadFilesTest {

    private ActivityController<UploadManagerActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void tickedFileStartsItsUpload_storageNotHere() throws Exception {
        controller = Robolectric.buildActivity(UploadManagerActivity.class).setup();
        UploadManagerActivity screen = controller.get();
        ShadowLooper.idleMainLooper();
        UploadManagerFragment upload = screen.uploadFragment;
        upload.viewPager.setCurrentItem(1);
        upload.tabLayout.getTabAt(1).select();
        File file = new File(Files.createTempDirectory("upload").toFile(), "notes.txt");
        Files.write(file.toPath(), "hello".getBytes());
        upload.fileFragment.onItemChecked(new FileItem(screen, file), true);

        upload.uploadButton.performClick();
        assertEquals("notes 开始上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadWithNothingTickedAsksForAFile() {
        controller = Robolectric.buildActivity(UploadManagerActivity.class).setup();

        controller.get().uploadFragment.uploadButton.performClick();

        assertEquals(controller.get().getString(R.string.please_select_upload_file), ShadowToast.getTextOfLatestToast());
    }
}
