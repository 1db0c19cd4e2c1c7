/*
 * Sends length-framed protobuf messages to a remote peer over a Socket, either directly or through
 * a queue that a background loop works through. Callers enqueue CommandInfo items that carry a
 * socket, a code and message data. startCommandLoop runs one worker on the cached thread pool, and
 * that worker polls the queue and hands each item to the sender chosen by its code. Every sender
 * builds its frame the same way through PacketCodec. shutDownConnection closes the streams and
 * socket, stops the loop and drops pending commands.
 */
package remote.debugging.connection;

import android.os.SystemClock;

import com.zalrezo.remotedebugging.bean.CommandInfo;
import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;

import remote.debugging.util.LogUtil;
import remote.debugging.util.PacketCodec;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectionManager {
    public static volatile ConnectionManager instance = null;
    public final String tag = ConnectionManager.class.getSimpleName();
    //多线程池
    public final ExecutorService executor = Executors.newCachedThreadPool();
    //命令队列
    public final Queue<CommandInfo> commandQueue = new ConcurrentLinkedQueue<>();
    public DataOutputStream output;
    public DataInputStream input;
    /**
     * Loop flag, set by startCommandLoop and cleared by shutDownConnection. It is volatile so the
     * worker thread sees the clear and leaves its while loop.
     */
    public volatile boolean running = false;

    //双重锁校验
    public static ConnectionManager getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check, made
        // under the class lock, stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does not block. The command is only sent once startCommandLoop has a worker running, and it
     * is dropped if shutDownConnection clears the queue first.
     */
    public void enqueue(CommandInfo command) {
        commandQueue.add(command);
    }

    public void startCommandLoop() {
        // Returns at once if a loop is already running, so repeated calls don't start a second
        // worker polling the same queue.
        if (!running) {
            running = true;
        } else {
            return;
        }
        executor.execute(() -> {
            while (running) {
                // poll returns null on an empty queue instead of blocking, so the worker sleeps
                // 200 ms before checking again and can notice running turning false.
                CommandInfo command = commandQueue.poll();
                if (command != null) {
                    Object commandData = command.getCommandData();
                    Socket socket = command.getSocket();
                    int code = command.getCode();
                    // The code picks both the sender and the message type that commandData is cast
                    // to. Codes with no case are taken off the queue and discarded.
                    switch (code) {
                        case 10003:
                            sendHeartbeat(socket, (RemoteDebug.Heartbeat) commandData, code);
                            break;
                        case 10001:
                            sendLogin(socket, (RemoteDebug.Login) commandData, code);
                            break;
                        case 10005:
                            sendCommand(socket, (RemoteDebug.SendCommand) commandData, code);
                            break;
                        default:
                            break;
                    }
                } else {
                    SystemClock.sleep(200);
                }
            }


        });
    }

    /**
     * 关闭连接
     */
    public void shutDownConnection(Socket socket) {
        LogUtil.print("RemoteSocketTAG", "shutDownConnection start ");
        try {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (socket != null) {
                socket.close();
            }
            running = false;
            commandQueue.clear();
            LogUtil.print("RemoteSocketTAG", "shutDownConnection end ");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.print("RemoteSocketTAG", "shutDownConnection error e: " + e.getMessage());
        }
    }

    /**
     * Unlike the other senders, this one reports the outcome. It returns true only after the whole
     * frame is written and flushed, and false for a null or unconnected socket or an IOException.
     */
    public boolean sendHeartbeat(Socket socket, RemoteDebug.Heartbeat heartbeat, int key) {
        byte[] head = PacketCodec.headerOf(key);
        byte[] pbData = heartbeat.toByteArray();
        int dataLen = pbData.length;
        byte[] dataLenBinary = PacketCodec.lengthOf(dataLen);
        // Frame layout is the header bytes, then the payload length, then the payload. For
        // example, a 12-byte serialized heartbeat gets lengthOf(12) between header and body.
        byte[] sendBinary = PacketCodec.packet(head, dataLenBinary, pbData);
        LogUtil.print(tag, "sendHeart --> binary value = " + head[1] + head[0]);
        // isConnected stays true after a socket that once connected is closed, so a closed socket
        // reaches the write and fails there with an IOException.
        if (socket != null && socket.isConnected()) {
            try {
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(sendBinary);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }

    }


    /**
     * Uses the same framing as sendHeartbeat, but write errors are only printed and nothing is
     * returned.
     */
    public void sendLogin(Socket socket, RemoteDebug.Login login, int key) {
        byte[] head = PacketCodec.headerOf(key);
        byte[] pbData = login.toByteArray();
        int dataLen = pbData.length;
        byte[] dataLenBinary = PacketCodec.lengthOf(dataLen);
        byte[] sendBinary = PacketCodec.packet(head, dataLenBinary, pbData);
        LogUtil.print(tag, "sendLogin --> binary value = " + head[1] + head[0]);
        if (socket != null && socket.isConnected()) {
            try {
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(sendBinary);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same framing and logs before and after the write. The "send end" line is logged
     * even when the write failed.
     */
    public void sendCommand(Socket socket, RemoteDebug.SendCommand sendCommand, int key) {
        byte[] head = PacketCodec.headerOf(key);
        byte[] pbData = sendCommand.toByteArray();
        int dataLen = pbData.length;
        byte[] dataLenBinary = PacketCodec.lengthOf(dataLen);
        byte[] sendBinary = PacketCodec.packet(head, dataLenBinary, pbData);
        LogUtil.print(tag, "sendCommand --> binary value = " + head[1] + " --- " + head[0]);
        if (socket != null && socket.isConnected()) {
            LogUtil.print(tag, "sendCommand --> send start");
            try {
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(sendBinary);
                outputStream.flush();
            } catch (IOException e) {
                LogUtil.print(tag, "sendCommand --> send error:" + e.getMessage());
                e.printStackTrace();
            }
            LogUtil.print(tag, "sendCommand --> send end");
        }
    }

    /**
     * 通知PC客户断开连接
     */
    public void sendPcClientDisconnect(Socket socket, RemoteDebug.RemoteClientClosed remoteClientClosed, int key) {
        // Sends right away on the caller's thread rather than through the queue, so it works
        // whether or not the loop is running.
        byte[] head = PacketCodec.headerOf(key);
        byte[] pbData = remoteClientClosed.toByteArray();
        int dataLen = pbData.length;
        byte[] dataLenBinary = PacketCodec.lengthOf(dataLen);
        byte[] sendBinary = PacketCodec.packet(head, dataLenBinary, pbData);
        LogUtil.print(tag, "sendPcClientDisconnect --> binary value = " + head[1] + head[0]);
        if (socket != null && socket.isConnected()) {
            try {
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(sendBinary);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null, closed or never-connected socket. Otherwise it wraps the socket
     * stream in a buffered DataInputStream and stores it in input so shutDownConnection can close
     * it, then returns that same object.
     */
    public DataInputStream openInputStream(Socket socket) {
        if (socket == null) {
            return null;
        } else if (socket.isClosed()) {
            return null;
        } else if (!socket.isConnected()) {
            return null;
        }
        try {
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        } catch (IOException e) {
            e.printStackTrace();
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return input;
    }

}
