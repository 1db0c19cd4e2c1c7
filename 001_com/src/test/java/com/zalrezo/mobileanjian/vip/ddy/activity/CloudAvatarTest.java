package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
