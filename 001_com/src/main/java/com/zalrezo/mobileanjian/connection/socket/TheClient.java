/*
 * Runs one PC connection over a socket. The constructor reads the first length-prefixed protobuf
 * message and checks the PC version and script key. It then either accepts at once (USB, detected
 * by a local-host IP) or opens ConnectionActivity so the user can confirm, and afterwards calls
 * loop(). loop() starts a reader thread that hands each received message to MessageProcessor,
 * while sendThread drains connMsgQueue and writes each queued message through Raw. The shared
 * ConnectedPC singleton carries the version, host name, script key and connect type, which moves
 * from 244 to 242 or 243 on accept and to 241 after disconnect.
 */
package com.zalrezo.mobileanjian.connection.socket;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Environment;

import com.zalrezo.mobileanjian.connection.activity.ConnectionActivity;
import com.zalrezo.mobileanjian.connection.constants.Constants;
import com.zalrezo.mobileanjian.connection.helper.OcrExLibraryZipHelper;
import com.zalrezo.mobileanjian.connection.helper.RecognitionLibraryZipHelper;
import com.zalrezo.mobileanjian.connection.proto.Proto;
import com.zalrezo.mobileanjian.connection.proto.Raw;
import com.zalrezo.mobileanjian.connection.service.BaseContext;
import com.zalrezo.mobileanjian.connection.service.ServiceConstants;
import com.zalrezo.mobileanjian.connection.socket.inf.IUIThreadCallback;
import com.zalrezo.mobileanjian.connection.utils.AndroidUtils;
import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.event.RootUtil;
import com.zalrezo.mq.sdk.MqRunner;
import com.google.protobuf.InvalidProtocolBufferException;

import app.storage.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class TheClient extends AbstractClient {
    public static final String TAG = "TheClient";
    /**
     * Set true in acceptConnection; init sets it false while a non-USB connection waits for the
     * user in ConnectionActivity.
     */
    public boolean mConfirmed;
    // 单独的线程出来发送的消息
    public class HeartBeatThread extends Thread {
        /**
         * Delay in milliseconds between heartbeat writes, so about four writes per second.
         */
        public static final int TIME_INTERVAL = 250;
        public Socket socket;
        /**
         * Built once and written as plain serialized bytes, without the Raw wrapping that
         * sendMessageData applies to queued messages.
         */
        public Proto.Message msg = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.DEFAULT).setInfo("HB packet").build();
        public InputStream input;

        public OutputStream output;
        /**
         * Streams are taken from the socket here; if that fails the IOException is only printed
         * and the fields stay null.
         */
        public HeartBeatThread(Socket socket) {
            this.socket = socket;
            try {
                input = this.socket.getInputStream();
                output = this.socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void run() {
            super.run();
            // Reader side: any bytes from the PC count as a sign of life, not only heartbeat
            // replies.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Allowed consecutive misses: it starts at 3 and close() is called once it
                    // drops below 0, so four silent reads in a row (about four seconds with the
                    // 1000 ms timeout) end the connection.
                    int timeout = 3;
                    try {
                        // Makes read() throw after one second of silence, so a quiet peer is
                        // counted as a miss instead of blocking the thread forever.
                        socket.setSoTimeout(1000);
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                    byte[] buf = new byte[1024];
                    while (isConnected()) {
                        try {
                            // A positive read resets the counter; a -1 result at end of stream
                            // counts as a miss, just like a timeout.
                            if (input.read(buf) > 0) {
                                timeout = 3;
                            } else {
                                timeout --;
                                if (timeout < 0) {
                                    close();
                                }
                            }
                        } catch (IOException e) {
                            timeout --;
                            if (timeout < 0) {
                                close();
                            }
                        }
                    }
                }
            }.start();
            // Writer side: a failed write calls close(), after which both loops end once
            // isConnected() reports false.
            while(isConnected()) {
                try {
                    output.write(msg.toByteArray());
                    output.flush();
                    Thread.sleep(TIME_INTERVAL);
                } catch (IOException e) {
                    e.printStackTrace();
                    close();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Streams and socket are closed only after the write loop has exited.
            try {
                input.close();
                output.close();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    // 中间件和ui线程的回调
    public IUIThreadCallback uiThreadCallback;

    // 心跳线程
    public HeartBeatThread mHbThread = null;

    // 发消息的线程
    public Thread sendThread;
    /**
     * Shared between every caller of sendMessage and sendThread, which is the only consumer.
     */
    public ArrayBlockingQueue<Proto.Message> connMsgQueue;
    // 消息处理器
    public MessageProcessor mProcessor;


    /**
     * Construction blocks on the handshake, because init() reads the first message from the socket
     * before returning.
     */
    public TheClient(Socket socket, IUIThreadCallback uiThreadCallback) {
        super(socket);
        connMsgQueue = new ArrayBlockingQueue<>(512);
        this.uiThreadCallback = uiThreadCallback;
        // 消息发送线程 ，监听队列
        sendThread = new Thread("send_thread") {
            @Override
            public void run() {
                super.run();

                while (isConnected()) {
                    try {
                        Proto.Message message = connMsgQueue.take();
                        sendMessageData(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Created before init() because loop(), started from init(), hands messages to it.
        mProcessor = new MessageProcessor(this);
        //根据连接标志确定是否需要辨别手动连接
        init();
    }


    /**
     * 求消息大小。 因为每次发送数据前，我们都先发送消息体大小的包体
     * @return
     */
    private int getMessageSize() {
        SlLog.i(TAG, "getMessageSize --> start1");
        byte[] buf = new byte[4];
        // A negative result from receive marks a failed read and is reported as -1.
        int rec = receive(buf);
        SlLog.i(TAG, "getMessageSize --> bytes = " + Arrays.toString(buf));
        SlLog.i(TAG, "getMessageSize --> rec = " + rec);
        if (rec < 0) {
            return -1;
        } else {
            SlLog.i(TAG, "getMessageSize --> end");
            // ByteBuffer reads big-endian by default, so the bytes [0, 0, 1, 4] give a size of
            // 260.
            int bufInt = ByteBuffer.wrap(buf).getInt();
            SlLog.i(TAG, "getMessageSize --> bufInt -> " + bufInt);
            return bufInt;
        }
    }

    /**
     * Only a handshake that passes every check below reaches loop(), which starts the send and
     * receive threads.
     */
    private void init() {
        /*
        * 1.读取第一条消息，读取pc信息
        * */
        // 处理第一个包发送版本号给手机，确定手机自动同意还是手动同意
        Proto.Message firstMsg = receiveMessage();
        if (firstMsg == null) {
            close();
            return;
        }
        SlLog.i(TAG, "init --> firstMsg: " + firstMsg.getAction() + " " + Thread.currentThread().getName());
        SlLog.i(TAG, "init --> firstMsg->info: " + firstMsg.getInfo() + " " + Thread.currentThread().getName());
        SlLog.i(TAG, "init --> firstMsg->getStrListList: " + firstMsg.getStrListList() + " " + Thread.currentThread().getName());

        // 获取pc版本信息
         Proto.VersionInfo vInfo;
         int pcVersionCode;
        try {
            vInfo = firstMsg.getVersionInfo();
            SlLog.i(TAG, "init --> firstMsg->vInfo.getPcCode(): " + vInfo.getPcCode() + " " + Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        ConnectedPC.getInstance().setVersion(vInfo.getPcCode());
        // 设置电脑的名字
        ConnectedPC.getInstance().setHostname(vInfo.getPcName());
        // 244 marks a connection not yet accepted; acceptConnection only rewrites the type while
        // it still holds this value.
        ConnectedPC.getInstance().setConnectType(244);
        List<String> receiveListStr = firstMsg.getStrListList();

        // An empty string list is treated as a PC too old for this protocol.
        if (receiveListStr.isEmpty()) {
            SlLog.i(TAG, "receiveListStr.isEmpty() " + Thread.currentThread().getName());
            pcVersionForLowerEvent();
            return;
        }
        // Element 0 is the PC version as a decimal string; a value that is not a number throws
        // NumberFormatException and takes the low-version path.
        String pcVersionCodeStr = receiveListStr.get(0);

        try {
            pcVersionCode = Integer.parseInt(pcVersionCodeStr);
            if (pcVersionCode < 1001) {
                SlLog.i(TAG, "pcVersionCode < BuildConfig.PC_CONNECT_RECEIVE_VERSION " + Thread.currentThread().getName());
                pcVersionForLowerEvent();
                return;
            }

            // Element 1 is the script key; when the list has only one element, get(1) throws and
            // the catch treats that like a low version.
            ConnectedPC.getInstance().setScriptNewKey(firstMsg.getStrListList().get(1));

        } catch (Exception e) {
            e.printStackTrace();
            pcVersionForLowerEvent();
            return;
        }


        // USB connections are accepted without asking; acceptConnection queues the reply, which is
        // sent once loop() starts sendThread.
        if (isUsbConnection()) {
            SlLog.i(TAG, "init --> isUsbConnection1");
            acceptConnection();
        } else {
            mConfirmed = false;

            Intent intent = new Intent(BaseContext.getContext(), ConnectionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityManager activityManager = (ActivityManager) BaseContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            // Falls back to an empty string when no task info is available, so the comparison
            // below simply fails.
            String runningActivity = (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) ? "" : tasks.get(0).topActivity.getClassName();
            if (runningActivity.equals(ConnectionActivity.class.getName())) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            BaseContext.getContext().startActivity(intent);

            AndroidUtils.wakeUp(BaseContext.getContext(), 15);
        }
        //播放提示音
        AndroidUtils.playRingTone(BaseContext.getContext());

        // Reached on both the USB path and the manual path, so the reader thread already runs
        // before the user confirms a Wi-Fi connection.
        loop();
    }

    /**
     * 如果是pc端版本小于当前程序的版本就返回错误
     */
    private void pcVersionForLowerEvent() {
        // Code 1 with an empty message tells the UI callback that the PC version was rejected; the
        // client is closed even when no callback is set.
        if (null!=uiThreadCallback){
            /*
             * 弹出对话框或者吐司
             * */
            uiThreadCallback.callback(1, "");

        }
        /*
        * 3. 关闭通信
        * */
        SlLog.i(TAG, "关闭通信 " + Thread.currentThread().getName());
        close();
    }



    private Proto.Message receiveMessage() {
        // 读取内容的长度
        int pkgSize = getMessageSize();
        SlLog.i(TAG, "receiveMessage --> pkgSize=" + pkgSize);
        // A failed length read closes the client and returns null, which loop() still passes to
        // dealMessage.
        if (pkgSize < 0) {
            close();
            return null;
        }
        // 报文体按到达的数据增长，不按包头声明的大小一次分配
        ByteArrayOutputStream body = new ByteArrayOutputStream(Math.min(pkgSize, BUF_SIZE));
        byte[] chunk = new byte[BUF_SIZE];
        // Reads in BUF_SIZE chunks with a smaller final chunk: a size of 2 × BUF_SIZE + 10 reads
        // two full chunks and then one 10-byte chunk; a size of 0 skips the loop.
        for (int left = pkgSize; left > 0; left -= chunk.length) {
            if (left < chunk.length) {
                chunk = new byte[left];
            }
            if (receive(chunk) < 0) {
                close();
                return null;
            }
            body.write(chunk, 0, chunk.length);
        }
        // A parse failure is only printed, so undecodable bodies also return null; an empty body
        // parses to a default message.
        Proto.Message receiveMsg = null;
        try {
            receiveMsg = Proto.Message.parseFrom(body.toByteArray());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return receiveMsg;
    }


    // 发送确认信息
    private void sendConnectedFeedback() {
        // diff is the PC version minus 48, and compatible is true only when diff is 0; a PC
        // version of 50 gives diff 2 and compatible false.
        int diff = ConnectedPC.getInstance().getVersion() - 48;

        Point displaySize = AndroidUtils.getResolution(BaseContext.getContext());
        boolean isRootRefusedByUser = ConnectedPC.getInstance().getRootRefusedByUser();
        SlLog.i(TAG, "sendConnectedFeedback --> isRoot=" + RootUtil.isRoot() + ",rootRefusedByUser=" + isRootRefusedByUser);
        // The non-short-circuit & always evaluates RootUtil.isRoot(); rooted is reported only when
        // root is found and the user has not refused it.
        boolean rooted = !isRootRefusedByUser & RootUtil.isRoot();

        Proto.VersionInfo versionInfo = Proto.VersionInfo.newBuilder().setSocVerison(1003)
                .setCompatible(diff == 0)
                .setDiff(diff).build();

        Proto.DeviceInfo deviceInfo = Proto.DeviceInfo.newBuilder().setRooted(rooted)
                .setDisplayWidth(displaySize.x).setDisplayHeight(displaySize.y).setSdPath(Environment.getDataDirectory().getAbsolutePath() + File.separator).setDefPath(StoragePaths.getDefaultPath() + File.separator)
                .setSeparator(File.separator).build();
        SlLog.i(TAG, "sendConnectedFeedback --> getRooted=" + deviceInfo.getRooted());
        Proto.Message.Builder builder = Proto.Message.newBuilder();
        File file;
        // info starts empty, gets "noocr" when the recognition library is missing, then gets "
        // ocrex:" plus the contents of ocrex/time.txt when the OCR-ex library is present, so with
        // both conditions true it reads "noocr ocrex:...".
        String info = "";
        if (!RecognitionLibraryZipHelper.get().isRecognitionLibraryAvailable()) {
            info += "noocr";
        }

        if (OcrExLibraryZipHelper.get().isOcrLibraryAvailable()) {
            file = new File(Constants.DATA_SDCARD_DIR_FULL
                    + File.separator + "ocrex" + File.separator + "time.txt");
            info += " ocrex:" + SlFileUtil.readStringFromFile(file);
        }
        builder = builder.setInfo(info);
        SlLog.i(TAG, "sendConnectedFeedback --> info=" + info);

        Proto.Message msg = builder.setAction(Proto.Message.ActionType.FIRST_MEET)
                .setDeviceInfo(deviceInfo)
                .setVersionInfo(versionInfo).build();

        // Goes through the queue like any other reply, so sendThread sends it, not the calling
        // thread.
        sendMessage(msg);
        MqRunner.getInstance().notifyState(0);
    }

    public void acceptConnection() {
        mConfirmed = true;
        //连接成功以后 根据是否为USB连接 判断连接类型
        if(ConnectedPC.getInstance().getConnectType() == 244){
            ConnectedPC.getInstance().setConnectType(isUsbConnection()?242:243);
        }
        //回复确认信息
        sendConnectedFeedback();
    }

    /**
     * usb 连接方式
     * @return
     */
    public boolean isUsbConnection() {
        // USB is detected purely by the peer address equalling ServiceConstants.LOCAL_HOST.
        return ServiceConstants.LOCAL_HOST.equals(getIp());
    }

    public void loop() {
        // A Thread can be started only once, so loop() must run at most once per client.
        sendThread.start();
        new Thread(){
            @Override
            public void run() {
                while (isConnected()) {
                    SlLog.i("LBS_ConnectionService", "准备接收1 。。。");
                    // 接收消息
                    Proto.Message message = receiveMessage();
                    SlLog.i("LBS_ConnectionService", "收到消息，准备处理");
                    // 处理消息
                    mProcessor.dealMessage(message);
                    SlLog.i("LBS_ConnectionService", "处理完毕，等待下一个");
                }
                /* 客户端关闭到这里读线程就退出 */
                if (ConnectedPC.getInstance().isRunning()) {
                    MqRunner.getInstance().stop();
                }
                ConnectedPC.getInstance().setConnectType(241);
                MqRunner.getInstance().notifyState(12);

                Proto.Message m = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.EXIT).build();
                connMsgQueue.add(m);
            }
        }.start();
    }


    /**
     * Runs only on sendThread; Raw turns the message into the buffer that send() writes.
     */
    private void sendMessageData(Proto.Message msg) {
        Raw raw = new Raw(msg);
        SlLog.i(TAG, "sendMessageData:" + msg.getAction().name());
        send(raw.toByteBuffer());
    }

    /**
     * 主动发送消息
     * @param message
     */
    public synchronized void sendMessage(Proto.Message message) {
        // Only enqueues; add throws IllegalStateException instead of waiting when 512 messages are
        // already queued.
        connMsgQueue.add(message);
    }

    /**
     * 开始发送心跳包
     */
    public void startHeartBeatThread(Socket socket) {
        // Keeps at most one live heartbeat thread: a new one starts only if none exists or the
        // previous one has finished.
        if (mHbThread == null || !mHbThread.isAlive()) {
            mHbThread = new HeartBeatThread(socket);
            mHbThread.start();
        }
    }

}
