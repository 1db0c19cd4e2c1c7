package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.DdyAppKeyResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.GetSmsCodeResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.LoginResult;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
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

    /**
     * Stands for the cloud-phone server: keeps what was asked (the last in asked, all in log) and
     * answers at once; with refusal set, log-in, register and saves answer that failure instead;
     * with keyMissing set, the cloud-phone SDK's key is not given.
     */
    static class CloudServer extends CloudApi {
        String asked;
        final List<String> log = new ArrayList<>();
        String refusal;
        boolean keyMissing;
        List<CloudDeviceInfo> devices = Arrays.asList(new CloudDeviceInfo(), new CloudDeviceInfo());
        List<CMDeviceGroup> groups = Arrays.asList(new CMDeviceGroup("Farm", 1L));

        private void ask(String what) {
            asked = what;
            log.add(what);
        }

        /** The server's reply envelope: code 200 with the given data. */
        @SuppressWarnings("unchecked")
        static <T> CMBaseResult<T> ok(T data) {
            CMBaseResult<T> result = new Gson().fromJson("{\"Code\":200,\"Message\":\"ok\"}", CMBaseResult.class);
            result.Data = data;
            return result;
        }

        private boolean refused(ResultCallback<?> callback) {
            if (refusal != null) {
                callback.onFail(300, refusal);
            }
            return refusal != null;
        }

        @Override
        public void getDdyAppKey(Context context, boolean isLoading, ResultCallback<CMBaseResult<DdyAppKeyResult>> callback) {
            ask("key");
            if (keyMissing) {
                callback.onFail(-1, "no key");
                return;
            }
            DdyAppKeyResult key = new DdyAppKeyResult();
            key.DDYCommonSdkAppKey = "app-key";
            callback.onSuccess(ok(key));
        }

        @Override
        public void login(Context context, String phone, String psw, ResultCallback<CMBaseResult<LoginResult>> callback) {
            ask("login " + phone + "/" + psw);
            if (!refused(callback)) {
                LoginResult user = new LoginResult();
                user.UserId = "77";
                user.UserFolderName = "u77";
                callback.onSuccess(ok(user));
            }
        }

        @Override
        public void getVerifyCode(Context context, String phone, ResultCallback<CMBaseResult<GetSmsCodeResult>> callback) {
            ask("code " + phone);
            callback.onSuccess(ok(new GetSmsCodeResult()));
        }

        @Override
        public void register(Context context, String phone, String code, String psw, ResultCallback<CMBaseResult> callback) {
            ask("register " + phone + "/" + code + "/" + psw);
            if (!refused(callback)) {
                callback.onSuccess(ok(null));
            }
        }

        @Override
        public void resetPassword(Context context, String phone, String code, String psw, ResultCallback<CMBaseResult> callback) {
            ask(phone + "/" + code + "/" + psw);
            callback.onSuccess(null);
        }

        @Override
        public void getDeviceList(Context context, long userId, boolean isLoading, ResultCallback<List<CloudDeviceInfo>> callback) {
            ask("devices");
            callback.onSuccess(devices);
        }

        @Override
        public void getDeviceInfo(Context context, long userId, long deviceId, boolean isLoading, ResultCallback<CloudDeviceInfo> callback) {
            ask("device " + deviceId);
            for (CloudDeviceInfo device : devices) {
                if (device.getDeviceId() == deviceId) {
                    callback.onSuccess(device);
                }
            }
        }

        @Override
        public void getDeviceGroupList(Context context, long userId, boolean isLoading, ResultCallback<List<CMDeviceGroup>> callback) {
            ask("groups");
            callback.onSuccess(new ArrayList<>(groups));
        }

        @Override
        public void saveDeviceGroup(Context context, long userId, long groupId, int optType, String groupName,
                                    List<Long> deviceIds, boolean isLoading, ResultCallback<CMBaseResult> callback) {
            ask("group " + optType + " " + groupId + " " + groupName + " " + deviceIds);
            if (!refused(callback)) {
                callback.onSuccess(ok(null));
            }
        }

        @Override
        public void saveDeviceRemark(Context context, long userId, long deviceId, String remark, boolean isLoading, ResultCallback callback) {
            ask("remark " + deviceId + " " + remark);
            if (!refused(callback)) {
                callback.onSuccess("{}");
            }
        }
    }

    /**
     * The group pickers of the move and batch screens ask the older HTTP helper: with a server it
     * answers that server's groups, with null the helper is dropped again.
     */
    static void groupDialogsAsk(final CloudServer server) throws Exception {
        useOkHttpHelper(server == null ? null : new OkHttpHelper() {
            @Override
            public void getDeviceGroupList(Context context, long userId, boolean isShowDialog, NetDataCallback<List<CMDeviceGroup>> callback) {
                callback.onSuccess(new ArrayList<>(server.groups));
            }
        });
    }

    /** Puts a stand-in in place of the older HTTP helper's shared instance; null drops it again. */
    static void useOkHttpHelper(OkHttpHelper helper) {
        try {
            Field instance = OkHttpHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, helper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen with the intent the app sends; closeScreens destroys it after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Destroys the opened screens, so none stays registered on the event bus. */
    static void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    /** Closes the opened screens, drops the server stand-in and the SDK key it handed out. */
    static void leaveCloud() {
        closeScreens();
        CloudApi.instance = null;
        Constants.DDY_SDK_APP_KEY_HAS_INIT = false;
        Constants.DDY_SDK_APP_KEY = "";
    }

    /** Lays the list out on a phone-sized screen and gives the row at an adapter position. */
    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private final CloudServer server = new CloudServer();
    {
        CloudApi.instance = server;
    }

    @After
    public void tearDown() {
        leaveCloud();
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
        CMDeviceGroupActivity screen = open(CMDeviceGroupActivity.class, null);
        assertEquals("groups", server.asked);
        assertEquals(1, screen.groups.size());
    }

    @Test
    public void loadingDialogOpenWhenTheScreenTurnsLeavesNoEmptyDialog_serverNotHere() {
        ActivityController<CMDeviceManagerActivity> screen = Robolectric.buildActivity(CMDeviceManagerActivity.class).setup();
        screens.add(screen);
        OkHttpUtil.getInstance().setActivity(screen.get()).show(true, "加载中...");
        ShadowLooper.idleMainLooper();
        try {
            screen.recreate();
            ShadowLooper.idleMainLooper();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            OkHttpUtil.getInstance().show(false, "加载中...");
        }
    }
}
