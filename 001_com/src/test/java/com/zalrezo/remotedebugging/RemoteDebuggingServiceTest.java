package com.zalrezo.remotedebugging;

import static org.junit.Assert.assertEquals;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Application;
import android.content.Intent;

import com.zalrezo.remotedebugging.bean.ServiceParam;
import com.zalrezo.remotedebugging.config.IMConfig;
import com.zalrezo.remotedebugging.event.SocketMessageEvent;
import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.pbmsg.Proto;
import com.zalrezo.remotedebugging.pbmsg.Raw;
import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;
import com.zalrezo.remotedebugging.service.RemoteDebuggingService;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.IOException;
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
 * token, posts the login result that the server sends back, and checks the PC's version when the PC
 * first meets the phone.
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

    /** Starts the service as the app does and returns the IM host's side of the connection. */
    private Socket startAndLogIn(ServiceParam param) throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(10000);
        IMConfig.TCP_IP = "127.0.0.1";
        IMConfig.TCP_PORT = server.getLocalPort();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildService(RemoteDebuggingService.class,
                operate(IMConfig.SHUT_DOWN_CONNECTION_OPERATE, param)).create();
        server.accept().close();
        RemoteDebuggingService service = controller.get();
        BackgroundWork.until(() -> service.socket != null && service.socket.isConnected());
        controller.startCommand(0, 1);
        Socket pc = server.accept();
        BackgroundWork.until(() -> service.socket.isConnected());
        controller.withIntent(operate(IMConfig.LOGIN_OPERATE, null)).startCommand(0, 2);
        pc.setSoTimeout(10000);
        return pc;
    }

    /** Reads one frame; returns its payload and puts its command in command[0]. */
    private static byte[] readFrame(DataInputStream in, int[] command) throws Exception {
        byte[] head = new byte[6];
        in.readFully(head);
        command[0] = (head[0] & 0xff) | (head[1] & 0xff) << 8;
        byte[] body = new byte[(head[2] & 0xff) | (head[3] & 0xff) << 8 | (head[4] & 0xff) << 16 | (head[5] & 0xff) << 24];
        in.readFully(body);
        return body;
    }

    private static void send(Socket pc, int command, byte[] body) throws Exception {
        OutputStream out = pc.getOutputStream();
        out.write(PacketCodec.packet(PacketCodec.headerOf(command), PacketCodec.lengthOf(body.length), body));
        out.flush();
    }

    private SocketMessageEvent nextEvent(int type) throws Exception {
        for (SocketMessageEvent e = events.poll(1, TimeUnit.MINUTES); e != null; e = events.poll(1, TimeUnit.MINUTES)) {
            if (e.type == type) {
                return e;
            }
        }
        throw new AssertionError("no event " + type);
    }

    private static ServiceParam param() {
        ServiceParam param = new ServiceParam();
        param.setUCID(42L);
        param.setDebugIDCode("D-1");
        param.setDebugIDPassword("pw");
        param.setIMToken("token");
        return param;
    }

    @Test
    public void serviceLogsInToTheImHostAndPostsItsAnswer() throws Exception {
        Socket pc = startAndLogIn(param());
        DataInputStream in = new DataInputStream(pc.getInputStream());
        int[] command = new int[1];
        RemoteDebug.Login login = RemoteDebug.Login.parseFrom(readFrame(in, command));
        assertEquals(10001, command[0]);
        assertEquals(42L, login.getUCID());
        assertEquals("D-1", login.getDebugIDCode());
        assertEquals("pw", login.getDebugIDPassword());
        assertEquals("token", login.getIMToken());
        assertEquals(RemoteDebug.ClientTypeEnum.Mobile, login.getClientType());

        send(pc, 10002, RemoteDebug.LoginResult.newBuilder().setRpcId(login.getRpcId()).setError(3)
                .setMessage("wrong password").build().toByteArray());
        SocketMessageEvent event = nextEvent(10002);
        assertEquals(3, event.code);
        assertEquals("wrong password", event.message);
        pc.close();
    }

    private static int unread(Socket socket) {
        try {
            return socket.getInputStream().available();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loginAnswerWhoseLengthArrivesInTwoPartsIsRead() throws Exception {
        Socket pc = startAndLogIn(param());
        DataInputStream in = new DataInputStream(pc.getInputStream());
        int[] command = new int[1];
        RemoteDebug.Login login = RemoteDebug.Login.parseFrom(readFrame(in, command));
        byte[] body = RemoteDebug.LoginResult.newBuilder().setRpcId(login.getRpcId()).setError(3)
                .setMessage("wrong password").build().toByteArray();
        byte[] frame = PacketCodec.packet(PacketCodec.headerOf(10002), PacketCodec.lengthOf(body.length), body);
        OutputStream out = pc.getOutputStream();
        // The command and two of the four length bytes come first; the rest once the service has taken them.
        out.write(frame, 0, 4);
        out.flush();
        Socket phone = controller.get().socket;
        BackgroundWork.until(() -> unread(phone) == 0);
        out.write(frame, 4, frame.length - 4);
        out.flush();
        SocketMessageEvent event = nextEvent(10002);
        assertEquals(3, event.code);
        assertEquals("wrong password", event.message);
        pc.close();
    }

    @Test
    public void pcOlderThan1001IsToldToExitAndANewerOneSetsThePassword() throws Exception {
        Socket pc = startAndLogIn(param());
        DataInputStream in = new DataInputStream(pc.getInputStream());
        int[] command = new int[1];
        readFrame(in, command);

        Proto.Message old = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.FIRST_MEET).addStrList("1000").build();
        send(pc, 10005, RemoteDebug.SendCommand.newBuilder().setRpcId(1).setUCID(42L).setDebugIDCode("D-1")
                .setCommandData(ByteString.copyFrom(new Raw(old).toByteBuffer())).build().toByteArray());
        RemoteDebug.SendCommand answer = RemoteDebug.SendCommand.parseFrom(readFrame(in, command));
        assertEquals(10005, command[0]);
        ByteString data = answer.getCommandData();
        assertEquals(Proto.Message.ActionType.EXIT, Proto.Message.parseFrom(data.substring(4, data.size())).getAction());

        Proto.Message current = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.FIRST_MEET)
                .addStrList("1001").addStrList("secret").build();
        send(pc, 10005, RemoteDebug.SendCommand.newBuilder().setRpcId(2).setUCID(42L).setDebugIDCode("D-1")
                .setCommandData(ByteString.copyFrom(new Raw(current).toByteBuffer())).build().toByteArray());
        nextEvent(10008);
        assertEquals("secret", ConnectPCParamManager.getInstance().getPassword());
        pc.close();
    }
}
