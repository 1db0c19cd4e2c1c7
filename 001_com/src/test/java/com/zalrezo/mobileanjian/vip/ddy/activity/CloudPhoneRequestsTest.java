package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.cloud.api.CloudApi;
import d.h.g.c.f.callback.ResultCallback;

/**
 * Cloud-phone screens: reset the password, list the phones and the groups. The cloud-phone server
 * (and the key its requests are sealed with) is not here: the tests stop at the cloud API and give
 * its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPhoneRequestsTest {

    /** Stands for the cloud-phone server: keeps what was asked and answers at once. */
    static class CloudServer extends CloudApi {
        String asked;

        @Override
        public void resetPassword(Context context, String phone, String code, String psw, ResultCallback<CMBaseResult> callback) {
            asked = phone + "/" + code + "/" + psw;
            callback.onSuccess(null);
        }

        @Override
        public void getDeviceList(Context context, long userId, boolean isLoading, ResultCallback<List<CloudDeviceInfo>> callback) {
            asked = "devices";
            callback.onSuccess(Arrays.asList(new CloudDeviceInfo(), new CloudDeviceInfo()));
        }

        @Override
        public void getDeviceGroupList(Context context, long userId, boolean isLoading, ResultCallback<List<CMDeviceGroup>> callback) {
            asked = "groups";
            callback.onSuccess(Arrays.asList(new CMDeviceGroup("Farm", 1L)));
        }
    }

    private final CloudServer server = new CloudServer();
    {
        CloudApi.instance = server;
    }

    @After
    public void tearDown() {
        CloudApi.instance = null;
    }

    @Test
    public void resetPasswordSendsPhoneCodeAndPasswordThenCloses_serverNotHere() {
        FindPswActivity screen = Robolectric.buildActivity(FindPswActivity.class).setup().get();
        screen.mEtPhoneNumber.setText("13812345678");
        screen.mEtVerifyCode.setText("1234");
        screen.mEtPassword.setText("abc123");
        screen.mBtnResetPwd.performClick();
        assertEquals("13812345678/1234/abc123", server.asked);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void phoneListShowsTheServersPhones_serverNotHere() {
        CMDeviceManagerActivity screen = Robolectric.buildActivity(CMDeviceManagerActivity.class).setup().get();
        assertEquals("devices", server.asked);
        assertEquals(2, screen.adapter.getData().size());
    }

    @Test
    public void groupListShowsTheServersGroups_serverNotHere() {
        CMDeviceGroupActivity screen = Robolectric.buildActivity(CMDeviceGroupActivity.class).setup().get();
        assertEquals("groups", server.asked);
        assertEquals(1, screen.groups.size());
    }
}
