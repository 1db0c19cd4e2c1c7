package com.zalrezo.mobileanjian.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** The open/close log record that the app uploads, and its upload (the log server is not here). */
@RunWith(RobolectricTestRunner.class)
public class LogDataTest {

    @Test
    public void oneRecordPerRunCarriesTheAppVersionAndTheLatestType() {
        Context context = RuntimeEnvironment.getApplication();
        LogData open = LogData.getInstance(context, LogData.LOGTYPE_OPEN, null);
        LogData close = LogData.getInstance(context, LogData.LOGTYPE_CLOSE, "7");
        assertSame(open, close);

        JsonObject sent = new Gson().toJsonTree(close).getAsJsonObject();
        assertEquals(LogData.LOGID, sent.get("LogID").getAsString());
        assertEquals(LogData.LOGTYPE_CLOSE, sent.get("LogType").getAsString());
        JsonObject data = sent.getAsJsonObject("Data");
        assertEquals(LogData.APPTYPE_QUICKMACRO + "-1.0", data.get("AppID").getAsString());
        assertEquals("7", data.get("AppCloseErrCode").getAsString());
    }

    @Test
    public void theRecordIsUploadedToTheLogAddress_logServerNotHere() throws Exception {
        // The log server is not here: a local server takes its requests through the default proxy.
        final String[] received = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received[0] = exchange.getRequestURI().toString();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, server.getAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            final boolean[] sent = new boolean[1];
            LogData log = LogData.getInstance(RuntimeEnvironment.getApplication(), LogData.LOGTYPE_OPEN, null);
            log.sendLog(RuntimeEnvironment.getApplication(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    sent[0] = true;
                }

                @Override
                public void onFailure(HttpException e, String message) {
                }
            });
            BackgroundWork.finish();
            assertTrue(sent[0]);
            Uri uri = Uri.parse(received[0]);
            assertEquals(Uri.parse(LogData.LOGURL).getPath(), uri.getPath());
            assertEquals(LogData.LOGTYPE_OPEN, new Gson().fromJson(uri.getQueryParameter(LogData.DATA), JsonObject.class).get("LogType").getAsString());
        } finally {
            ProxySelector.setDefault(previous);
            server.stop(0);
        }
    }

    @Test
    public void aMissingErrorCodeIsSentAsZero() {
        LogData log = LogData.getInstance(RuntimeEnvironment.getApplication(), LogData.LOGTYPE_OPEN, null);
        assertEquals("0", new Gson().toJsonTree(log).getAsJsonObject().getAsJsonObject("Data").get("AppCloseErrCode").getAsString());
    }
}
