package com.zalrezo.remotedebugging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zalrezo.remotedebugging.bean.ServiceParam;
import com.zalrezo.remotedebugging.config.IMConfig;
import com.zalrezo.remotedebugging.event.SocketMessageEvent;
import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;
import com.zalrezo.remotedebugging.service.RemoteDebuggingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import remote.debugging.util.PacketCodec;

/**
 * Remote debugging as MainActivity starts it once the cloud IM answers: the service connects to
 * the IM host (a server of this test on 127.0.0.1), logs in with the device's code, password and
 * token, and posts the login result that the server sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDebuggingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<RemoteDebuggingService> controller;
    private ServerSocket server;
    private final BlockingQueue<SocketMessageEvent> events = new LinkedBlockingQueue<>();

    public void onEvent(SocketMessageEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.destroy();
        }
        server.close();
    }

    /** The intent that ActivityNavigator.navigateWithParam sends (its class is not compiled yet). */
    private Intent operate(String tag, ServiceParam param) {
        Intent intent = new Intent(app, RemoteDebuggingService.class);
        intent.putExtra(IMConfig.SERVICE_TAG, tag);
        if (param != null) {
            intent.putExtra(IMConfig.SERVICE_PARAM, param);
        }
        return intent;
    }

    @Test
    public void serviceLogsInToTheImHostAndPostsItsAnswer() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(10000);
        IMConfig.TCP_IP = "127.0.0.1";
        IMConfig.TCP_PORT = server.getLocalPort();
        EventBus.getDefault().register(this);

        ServiceParam param = new ServiceParam();
        param.setUCID(42L);
        param.setDebugIDCode("D-1");
        param.setDebugIDPassword("pw");
        param.setIMToken("token");
        controller = Robolectric.buildService(RemoteDebuggingService.class,
                operate(IMConfig.SHUT_DOWN_CONNECTION_OPERATE, param)).create();
        server.accept().close();
        RemoteDebuggingService service = controller.get();
        for (int i = 0; i < 400 && (service.socket == null || !service.socket.isConnected()); i++) {
            Thread.sleep(5);
        }
        controller.startCommand(0, 1);
        Socket pc = server.accept();
        for (int i = 0; i < 400 && !service.socket.isConnected(); i++) {
            Thread.sleep(5);
        }

        controller.withIntent(operate(IMConfig.LOGIN_OPERATE, null)).startCommand(0, 2);
        pc.setSoTimeout(10000);
        DataInputStream in = new DataInputStream(pc.getInputStream());
        byte[] head = new byte[6];
        in.readFully(head);
        assertEquals(10001, (head[0] & 0xff) | (head[1] & 0xff) << 8);
        byte[] body = new byte[(head[2] & 0xff) | (head[3] & 0xff) << 8 | (head[4] & 0xff) << 16 | (head[5] & 0xff) << 24];
        in.readFully(body);
        RemoteDebug.Login login = RemoteDebug.Login.parseFrom(body);
        assertEquals(42L, login.getUCID());
        assertEquals("D-1", login.getDebugIDCode());
        assertEquals("pw", login.getDebugIDPassword());
        assertEquals("token", login.getIMToken());
        assertEquals(RemoteDebug.ClientTypeEnum.Mobile, login.getClientType());

        byte[] result = RemoteDebug.LoginResult.newBuilder().setRpcId(login.getRpcId()).setError(3).setMessage("wrong password").build().toByteArray();
        OutputStream out = pc.getOutputStream();
        out.write(PacketCodec.packet(PacketCodec.headerOf(10002), PacketCodec.lengthOf(result.length), result));
        out.flush();
        SocketMessageEvent event = events.poll(10, TimeUnit.SECONDS);
        assertTrue(event != null);
        assertEquals(10002, event.type);
        assertEquals(3, event.code);
        assertEquals("wrong password", event.message);
        pc.close();
    }
}
