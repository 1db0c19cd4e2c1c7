package com.zalrezo.mobileanjian.vip.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.common.util.concurrent.MoreExecutors;
import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.activity.GuiActivity;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.app.UserActivity;
import com.zalrezo.mobileanjian.vip.fragment.main.UserFragment;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragment;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserAjInfo;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.http.VolleyHttpManager;
import app.module.util.ThreadUtil;
import app.ui.dialog4.PrivacyPolicyDialog;
import app.util2.PrefsUtil;

/**
 * The way a user goes from the launcher: splash, main screen, a quick-guide row, the screen it
 * opens. The app's worker pools run their tasks in the calling thread, so each step has finished
 * when the call returns.
 */
public final class AppRoute {

    private static ExecutorService taskPool;
    private static ExecutorService inlinePool;
    private static RequestQueue requestQueue;
    /** The requests that the app made since the start, kept unsent. */
    public static List<Request<?>> sent;

    private AppRoute() {
    }

    /**
     * Launcher -> splash -> main screen on its quick-guide tab. The servers are not here: the
     * requests on the way are kept unsent.
     */
    public static MainActivity start() throws Exception {
        runInline();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
        // No tab was left open on an earlier run: the main screen opens on the quick guide.
        PrefsUtil.putInt(app, "share_file_name", "key_maim_label;", MainActivity.DEFAULT_TAB_INDEX);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuiActivity gui = Robolectric.buildActivity(GuiActivity.class, launch).setup().get();
        gui.hideAd();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent main = shadowOf(gui).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The app's worker pools run their tasks in the calling thread; requests stay unsent. */
    public static void runInline() throws Exception {
        requestQueue = VolleyHttpManager.getInstance().requestQueue;
        sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        ThreadPoolManager.executorService = MoreExecutors.newDirectExecutorService();
        Field pool = m.c.o.b.class.getDeclaredField("pool");
        pool.setAccessible(true);
        // The runner's pool in place, unless an earlier call put it there: BackgroundWork ends
        // the runner's pool and puts a fresh one in, so one kept from an earlier test may be ended.
        ExecutorService current = (ExecutorService) pool.get(ThreadUtil.TASK_EXECUTOR);
        if (current != inlinePool) {
            taskPool = current;
        }
        inlinePool = MoreExecutors.newDirectExecutorService();
        pool.set(ThreadUtil.TASK_EXECUTOR, inlinePool);
    }

    /**
     * The cloud library that counts a signed-in user's scripts is not here: a busy instance
     * stands in, so the screens ask it for nothing.
     */
    public static void cloudStorageLibraryNotHere() throws Exception {
        CloudStorageApi busy = cloudStorageWithoutLibrary();
        busy.iOnCloudStatus = 1;
        CloudStorageApi.mInstance = busy;
    }

    /** A cloud-storage api built without its constructor, so no cloud library stands behind it. */
    public static CloudStorageApi cloudStorageWithoutLibrary() throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return (CloudStorageApi) unsafe.getClass()
                .getMethod("allocateInstance", Class.class).invoke(unsafe, CloudStorageApi.class);
    }

    /** A user signed in with a running membership, as the account and member servers left it. */
    public static void signInMember() {
        UserInfo user = new UserInfo();
        user.UserID = "7";
        user.UserName = "tom";
        UserInfoManager.getInstance().writeUserInfo(RuntimeEnvironment.getApplication(), user);
        UserAjInfo member = new UserAjInfo();
        member.setExpireTimeSecond(3600);
        UserInfoManager.getInstance().setUserAjVipInfo(member);
    }

    /** Forgets the signed-in user and membership. */
    public static void signOut() {
        UserInfoManager.getInstance().clearShareUserInfo();
        UserInfoManager.getInstance().userInfo = null;
        UserInfoManager.getInstance().userAjVipInfo = null;
    }

    /** An app installed on the phone with a launcher entry. */
    public static void install(String packageName) {
        ComponentName app = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(app, launcher);
    }

    /** Puts the app's own pools, request queue and cloud library back. */
    public static void end() throws Exception {
        CloudStorageApi.mInstance = null;
        ThreadPoolManager.executorService = null;
        VolleyHttpManager.getInstance().requestQueue = requestQueue;
        if (taskPool != null) {
            Field pool = m.c.o.b.class.getDeclaredField("pool");
            pool.setAccessible(true);
            pool.set(ThreadUtil.TASK_EXECUTOR, taskPool);
        }
    }

    /** Taps a row of the main screen's quick guide; returns the screen it starts. */
    public static Intent tapQuickGuideRow(MainActivity main, int row) {
        QuickGuideFragment guide = find(main, QuickGuideFragment.class);
        while (shadowOf(main).getNextStartedActivity() != null) { }
        guide.recyclerView.scrollToPosition(row);
        guide.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        guide.recyclerView.layout(0, 0, 1080, 1920);
        guide.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** From the main screen, the quick guide's "edit my scripts" row. */
    public static UserFragment openMyScripts(MainActivity main) {
        Intent intent = tapQuickGuideRow(main, 4);
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        return find(Robolectric.buildActivity(UserActivity.class, intent).setup().get(), UserFragment.class);
    }

    /**
     * A finger taps the middle of the view where it lies on the screen: the window hands the touch
     * to whatever is drawn there, and the view must have room within the screen.
     */
    public static void tap(View view) {
        assertTrue("no room", view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue("off the screen", x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Builds the screen that the activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T> T find(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
