package com.zalrezo.mobileanjian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.google.protobuf.ByteString;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.kyleduo.switchbutton.SwitchButton;
import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.activity.PreviewUIActivity;
import com.zalrezo.mobileanjian.connection.activity.ConnectionActivity;
import com.zalrezo.mobileanjian.connection.proto.Proto;
import com.zalrezo.mobileanjian.connection.proto.Raw;
import com.zalrezo.mobileanjian.connection.service.ConnectionService;
import com.zalrezo.mobileanjian.connection.service.ServiceConstants;
import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;
import com.zalrezo.mobileanjian.connection.socket.UdpServer;
import com.zalrezo.mobileanjian.vip.activity.app.UserActivity;
import com.zalrezo.mobileanjian.vip.activity.function.UserCenterActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.main.UserFragment;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import org.apache.commons.io.FileUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.http.VolleyHttpManager;
import app.library.download.LibraryManager;
import app.util2.PrefsUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The PC helper finds the phone over UDP and connects over TCP to the service the app starts; the
 * test plays the PC over loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest {

    private ServiceController<ConnectionService> controller;

    /** The PC link's ports are fixed settings: suites run side by side on one machine take turns with them. */
    private static FileChannel portsTurn;

    @BeforeClass
    public static void takeThePorts() throws Exception {
        portsTurn = FileChannel.open(Paths.get(System.getProperty("user.home"), ".pc-link-ports.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        portsTurn.lock();
    }

    @AfterClass
    public static void leaveThePorts() throws Exception {
        portsTurn.close();
    }

    /** The PC's handshake, answered before anything else is sent. */
    private OutputStream meet(Socket pc) throws Exception {
        OutputStream out = pc.getOutputStream();
        out.write(new Raw(Proto.Message.newBuilder().setAction(Proto.Message.ActionType.FIRST_MEET)
                .setVersionInfo(Proto.VersionInfo.newBuilder().setPcCode(48).setPcName("dev-box"))
                .addStrList("1001").addStrList("key-1").build()).toByteBuffer().array());
        assertEquals(Proto.Message.ActionType.FIRST_MEET, read(pc).getAction());
        return out;
    }

    private ConnectionService startServiceAsTheAppDoes() {
        // The Application's own binding of the script service is not what this job starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        BaseApplication.getInstance().startConnectionStub();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ConnectionService.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildService(ConnectionService.class, started).create().startCommand(0, 1);
        // The UDP listener opens its socket on its own thread; the service is stopped only after that.
        BackgroundWork.until(() -> controller.get().mUdpServer != null && controller.get().mUdpServer.mSocket != null);
        return controller.get();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        if (controller != null) {
            controller.destroy();
        }
        ConnectedPC.getInstance().setConnectType(ConnectedPC.NOT_CONNECT);
    }

    @Test
    public void scanFromThePcIsAnsweredWithThePhoneName() throws Exception {
        UdpServer.deviceName = "test-phone";
        startServiceAsTheAppDoes();
        try (DatagramSocket pc = new DatagramSocket(null)) {
            pc.setReuseAddress(true);
            pc.bind(new InetSocketAddress(ServiceConstants.UDP_PORT_PC));
            pc.setSoTimeout(500);
            byte[] scan = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.SCAN).build().toByteArray();
            DatagramPacket answer = new DatagramPacket(new byte[1024], 1024);
            boolean answered = false;
            // The UDP listener starts on its own thread; scan until it answers.
            for (int i = 0; i < 20 && !answered; i++) {
                pc.send(new DatagramPacket(scan, scan.length, InetAddress.getLoopbackAddress(), ServiceConstants.UDP_PORT_MOBILE));
                try {
                    pc.receive(answer);
                    answered = true;
                } catch (java.net.SocketTimeoutException ignored) {
                }
            }
            assertTrue(answered);
            byte[] body = java.util.Arrays.copyOf(answer.getData(), answer.getLength());
            Proto.Message reply = Proto.Message.parseFrom(body);
            assertEquals("test-phone", reply.getInfo());
            assertEquals(Build.BRAND + " " + Build.MODEL, reply.getStrList(0));
        }
    }

    @Test
    public void scanIsIgnoredWhileAPcIsConnected() throws Exception {
        UdpServer.deviceName = "test-phone";
        startServiceAsTheAppDoes();
        ConnectedPC.getInstance().setConnectType(ConnectedPC.WIFI_CONNECT);
        try (DatagramSocket pc = new DatagramSocket(null)) {
            pc.setReuseAddress(true);
            pc.bind(new InetSocketAddress(ServiceConstants.UDP_PORT_PC));
            pc.setSoTimeout(300);
            byte[] scan = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.SCAN).build().toByteArray();
            for (int i = 0; i < 5; i++) {
                pc.send(new DatagramPacket(scan, scan.length, InetAddress.getLoopbackAddress(), ServiceConstants.UDP_PORT_MOBILE));
                try {
                    pc.receive(new DatagramPacket(new byte[1024], 1024));
                    throw new AssertionError("a connected phone answered a scan");
                } catch (java.net.SocketTimeoutException expected) {
                }
            }
        }
    }

    @Test
    public void disconnectFromTheAppClosesThePc() throws Exception {
        startServiceAsTheAppDoes();
        try (Socket pc = connect()) {
            meet(pc);
            // The server keeps the client once its handshake has returned.
            BackgroundWork.until(() -> controller.get().mServer.mClient != null);
            Intent disconnect = new Intent(RuntimeEnvironment.getApplication(), ConnectionService.class)
                    .putExtra(ServiceConstants.SERVICE_ACT, ServiceConstants.DISCONNECT);
            controller.withIntent(disconnect).startCommand(0, 2);
            pc.setSoTimeout(3000);
            int next;
            do {
                next = pc.getInputStream().read();
            } while (next != -1);
        }
    }

    @Test
    public void usbPcIsAcceptedAndGetsTheDeviceInfo() throws Exception {
        startServiceAsTheAppDoes();
        Proto.Message hello = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.FIRST_MEET)
                .setVersionInfo(Proto.VersionInfo.newBuilder().setPcCode(48).setPcName("dev-box"))
                .addStrList("1001").addStrList("key-1").build();
        try (Socket pc = connect()) {
            OutputStream out = pc.getOutputStream();
            out.write(new Raw(hello).toByteBuffer().array());
            out.flush();
            Proto.Message reply = read(pc);
            assertEquals(Proto.Message.ActionType.FIRST_MEET, reply.getAction());
            assertTrue(reply.getVersionInfo().getCompatible());
            assertTrue(reply.getDeviceInfo().getDisplayWidth() > 0);
            // From 127.0.0.1 the connection counts as USB and needs no confirmation.
            assertEquals(ConnectedPC.USB_CONNECT, ConnectedPC.getInstance().getConnectType());
            assertEquals("key-1", ConnectedPC.getInstance().getScriptNewKey());
        }
    }

    @Test
    public void scriptSentByThePcIsSavedAndHandedToTheEngine() throws Exception {
        // No engine is connected here, whatever an earlier test connected.
        com.zalrezo.mq.sdk.MqRunner.getInstance().release();
        core.mq.engine.root.EngineManager.getInstance().startRequested = false;
        startServiceAsTheAppDoes();
        try (Socket pc = connect()) {
            OutputStream out = meet(pc);

            Proto.Message run = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.RUN_SCRIPT)
                    .addFile(Proto.File.newBuilder().setFileName("main.mq")
                            .setFileData(com.google.protobuf.ByteString.copyFromUtf8("TracePrint 1")))
                    .build();
            out.write(new Raw(run).toByteBuffer().array());
            out.flush();
            Proto.Message reply = read(pc);
            assertEquals(Proto.Message.ActionType.RUN_SCRIPT, reply.getAction());
            assertEquals(Proto.Message.State.SUCCESS, reply.getState());
            String atc = com.zalrezo.mq.sdk.MqRunner.getInstance().currentScript.atcPath;
            assertEquals("TracePrint 1", new String(java.nio.file.Files.readAllBytes(new java.io.File(atc).toPath()), "UTF-8"));
            // No engine is connected: the runner asks for one.
            assertTrue(core.mq.engine.root.EngineManager.getInstance().startRequested);

            // A second run while the first is marked running is refused.
            out.write(new Raw(run).toByteBuffer().array());
            out.flush();
            reply = read(pc);
            assertEquals(Proto.Message.State.FAILED, reply.getState());
            assertEquals(Proto.Message.ErrorCode.HAS_SCRIPT_RUNNING, reply.getErrorCode());
        } finally {
            ConnectedPC.getInstance().removeState(ConnectedPC.RUNNING);
        }
    }

    @Test
    public void uiSentByThePcOpensItsPanelInThePreviewScreen_uiLoaderNotHere() throws Exception {
        List<Runnable> reads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(reads::add);
        startServiceAsTheAppDoes();
        Intent shown;
        try (Socket pc = connect()) {
            OutputStream out = meet(pc);
            Proto.Message preview = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.UI_PREVIEW)
                    .addFile(Proto.File.newBuilder().setFileName("Daily(7).ui").setFileData(ByteString.copyFromUtf8("ui")))
                    .addFile(Proto.File.newBuilder().setFileName("Daily(7).prop").setFileData(ByteString.copyFromUtf8("p")))
                    .addStrList("Daily").build();
            out.write(new Raw(preview).toByteBuffer().array());
            out.flush();
            assertEquals(Proto.Message.State.SUCCESS, read(pc).getState());
            shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(PreviewUIActivity.class.getName(), shown.getComponent().getClassName());
        PreviewUIActivity screen = Robolectric.buildActivity(PreviewUIActivity.class, shown).setup().get();
        assertEquals("Daily", screen.getSupportActionBar().getTitle().toString());

        // The panel is read from the UI file sent, by the native loader (not here).
        assertEquals(1, reads.size());
        try {
            reads.get(0).run();
            fail("the native UI loader is not here");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
            assertTrue(e.getCause().getMessage().contains("LoadUIFile"));
        }
    }

    @Test
    public void filePushedByThePcIsSavedWhereItNamesItAndMyScriptsRefresh() throws Exception {
        ThreadPoolManager.executorService = null;
        UserActivity myScripts = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)).setup().get();
        UserFragment list = (UserFragment) myScripts.getSupportFragmentManager()
                .findFragmentById(com.zalrezo.mobileanjian.vip.R.id.framelayout_fragment);
        BackgroundWork.finish();
        startServiceAsTheAppDoes();
        File pushed;
        try (Socket pc = connect()) {
            OutputStream out = pc.getOutputStream();
            out.write(new Raw(Proto.Message.newBuilder().setAction(Proto.Message.ActionType.FIRST_MEET)
                    .setVersionInfo(Proto.VersionInfo.newBuilder().setPcCode(48).setPcName("dev-box"))
                    .addStrList("1001").addStrList("key-1").build()).toByteBuffer().array());
            // The PC builds the target path from the phone's default path and separator.
            Proto.DeviceInfo phone = read(pc).getDeviceInfo();
            String sep = phone.getSeparator();
            String target = phone.getDefPath() + "Script" + sep + "PcGame" + sep + "Daily(7).mq";
            out.write(new Raw(Proto.Message.newBuilder().setAction(Proto.Message.ActionType.UPLOAD_FILE)
                    .addFile(Proto.File.newBuilder().setFileName(target).setFileData(ByteString.copyFromUtf8("TracePrint 1")))
                    .build()).toByteBuffer().array());
            out.flush();
            assertEquals(Proto.Message.State.SUCCESS, read(pc).getState());
            pushed = new File(target);
        }
        assertEquals("TracePrint 1", new String(java.nio.file.Files.readAllBytes(pushed.toPath()), "UTF-8"));

        // The refresh broadcast reloads my scripts.
        ShadowLooper.idleMainLooper();
        BackgroundWork.finish();
        boolean listed = false;
        for (MyApp app : list.scripts) {
            listed |= "PcGame".equals(app.userName);
        }
        assertTrue(listed);
    }

    @Test
    public void wordLibraryTurnedOnInTheUserCentreIsFoundByThePcLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream entries = new ZipOutputStream(zip)) {
            for (String name : new String[]{"eng.traineddata", "chi_sim.traineddata"}) {
                entries.putNextEntry(new ZipEntry(name));
                entries.write("data".getBytes());
            }
        }
        // A local server stands in for the download server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tessdata.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            exchange.getResponseBody().write(zip.toByteArray());
            exchange.close();
        });
        server.start();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(new ArrayList<>());
        try {
            PrefsUtil.putString(app, "share_file_name", "script_orc_download_url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/tessdata.zip");
            UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class,
                    new Intent(app, UserCenterActivity.class)).setup().get();
            SwitchButton word = centre.findViewById(com.zalrezo.mobileanjian.R.id.preference_word_recognition_library);
            word.setChecked(true);
            BackgroundWork.finish();
            assertFalse(word.isClickable());

            startServiceAsTheAppDoes();
            try (Socket pc = connect()) {
                pc.getOutputStream().write(new Raw(Proto.Message.newBuilder().setAction(Proto.Message.ActionType.FIRST_MEET)
                        .setVersionInfo(Proto.VersionInfo.newBuilder().setPcCode(48).setPcName("dev-box"))
                        .addStrList("1001").addStrList("key-1").build()).toByteBuffer().array());
                assertFalse(read(pc).getInfo().contains("noocr"));
            }
        } finally {
            server.stop(0);
            VolleyHttpManager.getInstance().requestQueue = null;
            PrefsUtil.putString(app, "share_file_name", "script_orc_download_url", "");
            FileUtils.deleteDirectory(new File(LibraryManager.TESSDATA_DIR));
        }
    }

    @Test
    public void pcBelowTheRequiredVersionIsClosed() throws Exception {
        startServiceAsTheAppDoes();
        Proto.Message hello = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.FIRST_MEET)
                .setVersionInfo(Proto.VersionInfo.newBuilder().setPcCode(48).setPcName("old-box"))
                .addStrList("1000").build();
        try (Socket pc = connect()) {
            pc.getOutputStream().write(new Raw(hello).toByteBuffer().array());
            pc.setSoTimeout(3000);
            assertEquals(-1, pc.getInputStream().read());
        }
    }

    @Test
    public void pcDroppedAfterAnnouncingTheLargestMessageLeavesThePhoneReadyForTheNext() throws Exception {
        startServiceAsTheAppDoes();
        try (Socket pc = connect()) {
            // The size header announces the most four bytes can hold; the link drops before the body.
            pc.getOutputStream().write(java.nio.ByteBuffer.allocate(4).putInt(Integer.MAX_VALUE).array());
            pc.setSoTimeout(3000);
            pc.shutdownOutput();
            assertEquals(-1, pc.getInputStream().read());
        }
        try (Socket pc = connect()) {
            meet(pc);
        }
    }

    @Test
    public void wifiPcIsAskedForConsentAndAnsweredOnceAccepted() throws Exception {
        startServiceAsTheAppDoes();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // From an address other than 127.0.0.1 the PC counts as a Wi-Fi one; no task of the app is running.
        Socket[] pc = new Socket[1];
        BackgroundWork.until(() -> {
            try {
                pc[0] = new Socket(InetAddress.getLoopbackAddress(), ServiceConstants.SERVER_PORT,
                        InetAddress.getByName("127.0.0.2"), 0);
                return true;
            } catch (IOException refused) {
                return false;
            }
        });
        try (Socket wifiPc = pc[0]) {
            wifiPc.getOutputStream().write(new Raw(Proto.Message.newBuilder().setAction(Proto.Message.ActionType.FIRST_MEET)
                    .setVersionInfo(Proto.VersionInfo.newBuilder().setPcCode(48).setPcName("office-pc"))
                    .addStrList("1001").addStrList("key-1").build()).toByteBuffer().array());
            BackgroundWork.until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent ask = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ConnectionActivity.class.getName(), ask.getComponent().getClassName());
            BackgroundWork.until(() -> controller.get().mServer.mClient != null);

            Intent accept = new Intent(RuntimeEnvironment.getApplication(), ConnectionService.class)
                    .putExtra(ServiceConstants.SERVICE_ACT, ServiceConstants.ACCEPT_WIFI_CONNECT);
            controller.withIntent(accept).startCommand(0, 2);
            assertEquals(Proto.Message.ActionType.FIRST_MEET, read(wifiPc).getAction());
            assertEquals(ConnectedPC.WIFI_CONNECT, ConnectedPC.getInstance().getConnectType());
        }
    }

    @Test
    public void wifiRequestIsAcceptedOrRefusedFromTheDialog() {
        ConnectedPC.getInstance().setHostname("office-pc");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ConnectionActivity activity = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent accept = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceConstants.ACCEPT_WIFI_CONNECT, accept.getIntExtra(ServiceConstants.SERVICE_ACT, -1));
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(ConnectionActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent refuse = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceConstants.REFUSE_WIFI_CONNECT, refuse.getIntExtra(ServiceConstants.SERVICE_ACT, -1));
    }

    /** The server opens its port on its own thread. */
    private static Socket connect() {
        Socket[] pc = new Socket[1];
        BackgroundWork.until(() -> {
            try {
                pc[0] = new Socket(InetAddress.getLoopbackAddress(), ServiceConstants.SERVER_PORT);
                return true;
            } catch (IOException refused) {
                return false;
            }
        });
        return pc[0];
    }

    private static Proto.Message read(Socket pc) throws Exception {
        pc.setSoTimeout(10000);
        DataInputStream in = new DataInputStream(pc.getInputStream());
        int length = in.readInt();
        byte[] body = new byte[length];
        in.readFully(body);
        return Proto.Message.parseFrom(body);
    }
}
