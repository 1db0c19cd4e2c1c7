package com.zalrezo.mobileanjian.activity.find.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.sun.net.httpserver.HttpServer;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FwScriptUseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;

/**
 * A favourite-script row whose script has no download path stays on screen while another script
 * downloads (from a local server in the script server's place): the download's state changes reach
 * every row on screen, and this row ignores them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptDownloadViewTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/other.zip", exchange -> {
            byte[] body = new byte[1024];
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void favouriteScriptWithoutPathIgnoresAnotherScriptsDownload() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MyFavoriteInfo record = new MyFavoriteInfo();
        record.ScriptName = "Daily quest";
        FwScriptUseAdapter adapter = new FwScriptUseAdapter(screen, Collections.singletonList(record), 1);
        FrameLayout list = new FrameLayout(screen);
        screen.setContentView(list);
        View row = adapter.getView(0, null, list);
        list.addView(row);
        TextView button = row.findViewById(R.id.vgdl_update_btn);
        String label = button.getText().toString();

        BaseDownloadInfo other = new BaseDownloadInfo();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/other.zip";
        other.setIdentification(url);
        other.setUrl(url);
        other.setSaveDir(Files.createTempDirectory("dl").toFile().getAbsolutePath());
        other.setSaveName("other.zip");
        BaseDownloadOperate.addNewDownloadTask(screen, other);
        BackgroundWork.finish();

        assertEquals(label, button.getText().toString());
        list.removeView(row);
    }
}
