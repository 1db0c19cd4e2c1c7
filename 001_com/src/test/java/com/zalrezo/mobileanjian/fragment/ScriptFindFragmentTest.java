package com.zalrezo.mobileanjian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.BaseActivity;
import com.zalrezo.mobileanjian.net.OkHttpManager;
import com.zalrezo.mobileanjian.service.DownloadService;
import com.zalrezo.mobileanjian.utils.PathUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/**
 * The older script find list (nothing in this tree hosts it, so a plain screen does) and its
 * download dialog. The list server is not here: its answer is given at the app's HTTP client; the
 * download stops where the dialog starts the download service. An apk already in the download
 * folder is installed when its size matches the one the server tells for that item.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptFindFragmentTest {

    private static final String LIST = "{\"rdata\":[{\"ID\":\"1\",\"Title\":\"Demo\",\"GameName\":\"Game\","
            + "\"Type\":\"2\",\"PackageName\":\"com.demo\",\"DownURL\":\"http://files.example/demo.apk\"}]}";

    private final Interceptor server = chain -> new Response.Builder().request(chain.request())
            .protocol(Protocol.HTTP_1_1).code(200)
            .body(ResponseBody.create(MediaType.parse("application/json"), LIST)).build();

    private final byte[] apk = new byte[2048];
    private final CountDownLatch apkAsked = new CountDownLatch(1);

    /** The list, and the apk's size, which the server tells once the test lets it. */
    private final Interceptor serverWithApk = chain -> {
        if (!chain.request().urlString().endsWith("/demo.apk")) {
            return server.intercept(chain);
        }
        try {
            apkAsked.await();
        } catch (InterruptedException e) {
            throw new java.io.IOException(e);
        }
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .body(ResponseBody.create(MediaType.parse("application/vnd.android.package-archive"), apk)).build();
    };

    @After
    public void removeServer() {
        OkHttpManager.getInstance().getOkHttpClient().interceptors().remove(server);
        OkHttpManager.getInstance().getOkHttpClient().interceptors().remove(serverWithApk);
        new File(PathUtil.getMobileAnjianDownloadPath(), "com.demo").delete();
    }

    @Test
    public void aListedApkOpensTheDownloadDialogWhichStartsTheDownload_serverNotHere() throws Exception {
        OkHttpManager.getInstance().getOkHttpClient().interceptors().add(server);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ScriptFindFragment()).commitNow();

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        BackgroundWork.finish();
        // The list's answer comes back on the HTTP client's own thread.
        BackgroundWork.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Demo", ((TextView) list.getChildAt(0).findViewById(R.id.textView_script_find_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.button_script_find_run).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.download_agree) + "\"Demo\"",
                ((TextView) dialog.findViewById(R.id.textview_dilaog_download_title)).getText().toString());

        dialog.findViewById(R.id.circleprogressview).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !DownloadService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(started);
    }

    @Test
    public void aDownloadedApkOfTheServersSizeIsInstalledOnceItsSizeComesBack_serverNotHere() throws Exception {
        Files.write(new File(PathUtil.getMobileAnjianDownloadPath(), "com.demo").toPath(), apk);
        OkHttpManager.getInstance().getOkHttpClient().interceptors().add(serverWithApk);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ScriptFindFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        BackgroundWork.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.getChildAt(0).findViewById(R.id.button_script_find_run).performClick();
        apkAsked.countDown();
        BackgroundWork.until(() -> OkHttpManager.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
        ShadowLooper.idleMainLooper();

        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("com.demo", installer.getData().getLastPathSegment());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
