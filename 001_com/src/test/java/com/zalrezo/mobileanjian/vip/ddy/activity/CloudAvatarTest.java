package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.widget.GridView;
import android.widget.ImageView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.UserInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.EditAvatarResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.cloud.api.CloudApi;
import app.crypto.prefs.AppSpUtils;
import d.h.g.c.f.callback.ResultCallback;

/**
 * Cloud-phone account avatar: the avatar row opens the image picker, and the picked image is sent
 * to the cloud-phone server, whose new avatar address is kept. The server is not here: the test
 * stops at the cloud API and gives its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAvatarTest {

    @After
    public void tearDown() {
        CloudApi.instance = null;
    }

    /** The phone's image store: one row per image file handed in, read on the picker's loader thread. */
    public static class ImageStore extends ContentProvider {
        static String[] images = new String[0];
        static CountDownLatch asked = new CountDownLatch(1);
        /** The query holds the loader until this is counted down. */
        static CountDownLatch release = new CountDownLatch(0);
        static Thread loader;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_data"});
            for (String image : images) {
                rows.addRow(new Object[]{image});
            }
            loader = Thread.currentThread();
            asked.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickerListsThePhonesImagesInItsGrid() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(1);
            }
        }
        ImageStore.images = new String[]{new File(dir, "a.png").getPath(), new File(dir, "b.jpg").getPath()};
        ImageStore.asked = new CountDownLatch(1);
        Robolectric.buildContentProvider(ImageStore.class).create("media");

        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        assertTrue(ImageStore.asked.await(5, TimeUnit.SECONDS));
        ImageStore.loader.join(5000);
        ShadowLooper.idleMainLooper();

        GridView grid = picker.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.id_img_select_grid_item).getVisibility());
        assertTrue(cell.findViewById(R.id.id_img_grid_item) instanceof ImageView);
    }

    @Test
    public void pickerClosedWhileItsLoaderRunsDoesNotFail() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "Camera");
        dir.mkdirs();
        File image = new File(dir, "c.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(1);
        }
        ImageStore.images = new String[]{image.getPath()};
        ImageStore.asked = new CountDownLatch(1);
        ImageStore.release = new CountDownLatch(1);
        Robolectric.buildContentProvider(ImageStore.class).create("media");

        ActivityController<ImageSelectActivity> picker = Robolectric.buildActivity(ImageSelectActivity.class).setup();
        assertTrue(ImageStore.asked.await(5, TimeUnit.SECONDS));
        final Throwable[] failed = new Throwable[1];
        ImageStore.loader.setUncaughtExceptionHandler((thread, e) -> failed[0] = e);
        picker.pause().stop().destroy();
        ImageStore.release.countDown();
        ImageStore.loader.join(5000);
        ShadowLooper.idleMainLooper();

        assertNull(failed[0]);
    }

    @Test
    public void pickedImageIsSentAndTheNewAvatarKept_serverNotHere() throws Exception {
        final String[] asked = new String[1];
        final CountDownLatch answered = new CountDownLatch(1);
        CloudApi.instance = new CloudApi() {
            @Override
            public void editHeadImg(Context context, long userId, String imgBase64, String fileType,
                                    ResultCallback<CMBaseResult<EditAvatarResult>> callback) {
                asked[0] = userId + "/" + imgBase64.trim();
                callback.onSuccess(new Gson().fromJson("{\"Code\":200,\"Data\":{\"HeadImg\":\"http://img.example/new.png\"}}",
                        new TypeToken<CMBaseResult<EditAvatarResult>>() { }.getType()));
                answered.countDown();
            }
        };
        UserInfo user = new UserInfo();
        user.setUserId("77");
        AppSpUtils.getInstance().saveUserInfo(user);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();

        account.findViewById(R.id.layout_avatar).performClick();
        Intent picker = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        File image = new File(account.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write("abc".getBytes());
        }
        Bundle bundle = new Bundle();
        ArrayList<String> images = new ArrayList<>();
        images.add(image.getPath());
        bundle.putStringArrayList("image", images);
        shadowOf(account).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));

        assertTrue(answered.await(1, TimeUnit.MINUTES));
        ShadowLooper.idleMainLooper();
        assertEquals("77/YWJj", asked[0]);
        assertEquals("http://img.example/new.png", AppSpUtils.getInstance().getUserInfo().getHeadImg());
    }
}
