package com.zalrezo.mobileanjian.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Notice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A notice with an appendix: the dialog shows it and downloads the appendix, then hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoticePreviewDialogTest {

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private Notice notice(String download) {
        Notice notice = new Notice();
        notice.setNoticeTitle("New helper");
        notice.setNoticeTime("2017-03-01");
        notice.setNoticeContent("<b>Faster</b> scripts");
        notice.setAppendix("helper.apk");
        notice.setDownload(download);
        return notice;
    }

    @Test
    public void installDownloadsTheAppendixAndOpensTheInstaller() throws Exception {
        final byte[] apk = "apk-bytes".getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/helper.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/helper.apk";

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoticePreviewDialog dialog = new NoticePreviewDialog(activity, R.style.Dialog, notice(url));
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertEquals("New helper", ((TextView) dialog.findViewById(R.id.notice_preview_dialog_textview_appname)).getText().toString());
        assertEquals("Faster scripts", ((TextView) dialog.findViewById(R.id.notice_preview_dialog_textview_updateinfo)).getText().toString());

        dialog.findViewById(R.id.notice_preview_dialog_button_install).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.notice_preview_dialog_linearlayout_download).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        Intent installer = null;
        BackgroundWork.finish();
        installer = shadowOf(app).getNextStartedActivity();
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "helper.apk");
        assertEquals(saved.getAbsolutePath(), installer.getData().getPath());
        assertEquals(apk.length, saved.length());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelStopsTheDownloadAndShowsInstallAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoticePreviewDialog dialog = new NoticePreviewDialog(activity, R.style.Dialog, notice("http://127.0.0.1:9/none.apk"));
        dialog.show();
        dialog.findViewById(R.id.notice_preview_dialog_button_install).performClick();
        dialog.findViewById(R.id.notice_preview_dialog_button_cancel).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.notice_preview_dialog_button_install).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.notice_preview_dialog_linearlayout_download).getVisibility());
        assertTrue(dialog.isShowing());
    }
}
