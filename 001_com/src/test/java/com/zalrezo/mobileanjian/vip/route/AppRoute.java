package com.zalrezo.mobileanjian.vip.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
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
    private static RequestQueue requestQueue;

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
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(new ArrayList<>());
        ThreadPoolManager.executorService = MoreExecutors.newDirectExecutorService();
        Field pool = m.c.o.b.class.getDeclaredField("pool");
        pool.setAccessible(true);
        // The pool found now: BackgroundWork may have ended the one an earlier start found.
        taskPool = (ExecutorService) pool.get(ThreadUtil.TASK_EXECUTOR);
        pool.set(ThreadUtil.TASK_EXECUTOR, MoreExecutors.newDirectExecutorService());
    }

    /**
     * The cloud library that counts a signed-in user's scripts is not here: a busy instance
     * stands in, so the screens ask it for nothing.
     */
    public static void cloudStorageLibraryNotHere() throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        CloudStorageApi busy = (CloudStorageApi) unsafe.getClass()
                .getMethod("allocateInstance", Class.class).invoke(unsafe, CloudStorageApi.class);
        busy.iOnCloudStatus = 1;
        CloudStorageApi.mInstance = busy;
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
