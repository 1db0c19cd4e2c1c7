/*
 * Turns debugging events into outgoing IM packets and hands them to the ConnectionManager send
 * queue. Each public method schedules one task on the caller's executor and returns at once. In
 * most methods that task reads current values from the ConnectPCParamManager singleton, builds a
 * Proto.Message, serializes it through Raw into a ByteString, wraps it in a
 * RemoteDebug.SendCommand carrying the UCID and debug code from ServiceParam, and enqueues it with
 * the socket. Because values are read when the task runs, callers must set the singleton's fields
 * before calling. Login instead enqueues a RemoteDebug.Login built only from ServiceParam.
 */
package com.zalrezo.remotedebugging.helper;

import com.zalrezo.remotedebugging.bean.CommandInfo;
import com.zalrezo.remotedebugging.bean.ServiceParam;
import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.pbmsg.Proto;
import com.zalrezo.remotedebugging.pbmsg.Raw;
import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;
import com.zalrezo.remotedebugging.util.SlLog;
import com.google.protobuf.ByteString;

import app.debug.remote.util.RpcIdUtil;
import remote.debugging.connection.ConnectionManager;

import java.net.Socket;
import java.util.concurrent.ExecutorService;

/**
 * 用于调试服务中各种命令事件
 */
public class RemoteDebuggingServiceHelper {

    private static final String TAG = "RemoteDebuggingServiceHelper";

    /**
     * 登录调试IM
     *
     * @param mSendThreadPool 发送命令的线程池
     * @param serviceParam    ServiceParam类对象
     * @param socket          连接的socket
     */
    public static void login(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        // Login is the only message queued with 10001. Every
        // other method here sends a SendCommand with 10005.
        SlLog.i(TAG, "login --> debugIDCode = " + serviceParam.getDebugIDCode());
        // The ServiceParam getters run on the pool thread, so the login carries whatever the
        // object holds when the task starts, not what it held when login was called.
        mSendThreadPool.execute(() -> {
            //包装一个登录对象
            RemoteDebug.Login.Builder loginBuilder = RemoteDebug.Login.newBuilder();
            // Every outgoing message takes its own id from RpcIdUtil, read when the task
            // runs.
            loginBuilder.setRpcId(RpcIdUtil.nextRpcId());
            // Credentials and the IM token travel directly in the Login message; unlike the other
            // notices, nothing is wrapped in a Proto.Message or Raw.
            loginBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setDebugIDPassword(serviceParam.getDebugIDPassword())
                    .setIMToken(serviceParam.getIMToken()).setClientType(serviceParam.getClientType());
            RemoteDebug.Login login = loginBuilder.build();
            // Enqueueing only hands the packet over. The method has returned long before this
            // point, so no send failure can reach its caller.
            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, login, 10001));
        });
    }

    /**
     * 用于客户端第一次与PC连接时,提供当前设备的信息和IM版本信息,PC需要使用该类信息
     */
    public static void connectedPcFirstMeet(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "connectedPcFirstMeet --> isRooted=" + ConnectPCParamManager.getInstance().isDebugEnabled());
        // The mode drives both version fields: mode 0 gives compatible=true and diff=0, and mode 3
        // gives compatible=false and diff=3. The device fields are filled from the singleton
        // getters exactly as they are written, so changing what one of those getters returns
        // changes what the PC reads in that field.
        mSendThreadPool.execute(() -> {
            //包装版本信息
            Proto.VersionInfo versionInfo = Proto.VersionInfo.newBuilder()
                    .setCompatible(ConnectPCParamManager.getInstance().getMode() == 0)
                    .setDiff(ConnectPCParamManager.getInstance().getMode())
                    .build();
            //包装设备信息
            Proto.DeviceInfo deviceInfo = Proto.DeviceInfo.newBuilder()
                    .setRooted(ConnectPCParamManager.getInstance().isDebugEnabled())
                    .setDisplayWidth(ConnectPCParamManager.getInstance().getRetryCount())
                    .setDisplayHeight(ConnectPCParamManager.getInstance().getTimeout())
                    .setSdPath(ConnectPCParamManager.getInstance().getDebugCode())
                    .setDefPath(ConnectPCParamManager.getInstance().getDeviceName())
                    .setSeparator(ConnectPCParamManager.getInstance().getScriptFileUrl())
                    .build();

            //包装message
            Proto.Message.Builder messageBuilder = Proto.Message.newBuilder();
            // The "noocr" info is added only while isRunning() is false. When it is true, the info
            // field is never set.
            if (!ConnectPCParamManager.getInstance().isRunning()) {
                messageBuilder.setInfo("noocr");
            }
            Proto.Message message = messageBuilder.setAction(Proto.Message.ActionType.FIRST_MEET)
                    .setDeviceInfo(deviceInfo)
                    .setVersionInfo(versionInfo)
                    .build();

            //包装公共类
            Raw raw = new Raw(message);
            // Raw turns the message into the buffer that toByteBuffer returns, and
            // ByteString.copyFrom copies that buffer's remaining bytes, so the command holds its
            // own copy of the payload.
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            // The UCID and debug code sit on the outer command, while the whole Proto.Message
            // travels as opaque commandData bytes.
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            // With every notice sharing this type number, only the inner action inside commandData
            // tells them apart.
            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送截屏成功与文件路径
     */
    public static void sendScreenshotsSuccessOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "sendScreenshotsSuccessOperate --> ");
        // A screenshot success echoes the action currently held by the singleton, so the caller
        // must have set it to the command being answered. The info, the file bytes and the session
        // id, as the single strList entry, go with it.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message message = Proto.Message.newBuilder()
                    .setAction(ConnectPCParamManager.getInstance().getAction())
                    .setState(Proto.Message.State.SUCCESS)
                    .setInfo(ConnectPCParamManager.getInstance().getMessage())
                    .setFileData(ConnectPCParamManager.getInstance().getPayload())
                    .addStrList(ConnectPCParamManager.getInstance().getSessionId())
                    .build();

            // The action is read a second time for this log, after the message has been built.
            SlLog.i(TAG, "sendScreenshotsSuccessOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送命令执行失败
     */
    public static void sendCommandFailureOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "sendCommandFailureOperate --> ");
        // A failure report carries only the action, FAILED and the error code. Unlike the running
        // and stop notices, the code is set without a null check, so the singleton must hold one
        // before this is called.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message message = Proto.Message.newBuilder()
                    .setAction(ConnectPCParamManager.getInstance().getAction())
                    .setState(Proto.Message.State.FAILED)
                    .setErrorCode(ConnectPCParamManager.getInstance().getErrorCode())
                    .build();

            SlLog.i(TAG, "sendCommandFailureOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送获取UI元素成功
     */
    public static void sendUiElementSuccessOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        // The action is fixed to GET_UI_ELEMENT instead of being read from the singleton. The info
        // carries the UI element URL, which is read once for the message and again for the log.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message message = Proto.Message.newBuilder()
                    .setAction(Proto.Message.ActionType.GET_UI_ELEMENT)
                    .setState(Proto.Message.State.SUCCESS)
                    .setInfo(ConnectPCParamManager.getInstance().getUiElementUrl())
                    .build();

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            SlLog.i(TAG, "sendUiElementSuccessOperate --> getUiElementUrl=" + ConnectPCParamManager.getInstance().getUiElementUrl());
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送红色打印
     */
    public static void sendTracePrintOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "sendTracePrintOperate --> ");
        //获取输出信息
        String content = ConnectPCParamManager.getInstance().getScriptName();
        // content was read on the calling thread before scheduling, unlike the other notices, so a
        // later change to the script name cannot alter this log line. The message goes out with no
        // state set.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message message = Proto.Message.newBuilder()
                    .setAction(Proto.Message.ActionType.LOG)
                    .setInfo(content)
                    .build();

            SlLog.i(TAG, "sendTracePrintOperate --> content=" + content);

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送远程调试消息
     */
    public static void sendDebugMessageOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "sendDebugMessageOperate --> ");
        // A debug message carries only the DEBUG_MESSAGE action and the extra data as file bytes;
        // no state or info is set.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message message = Proto.Message.newBuilder()
                    .setAction(Proto.Message.ActionType.DEBUG_MESSAGE)
                    .setFileData(ConnectPCParamManager.getInstance().getExtraData())
                    .build();

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送pc端取消链接
     */
    public static void sendPcClientDisconnectMessageOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam,
                                                            Socket socket) {
        SlLog.i(TAG, "sendPcClientDisconnectMessageOperate --> ");
        // The disconnect notice carries only the singleton's action, so the last action set before
        // the task runs is the one sent.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message message = Proto.Message.newBuilder()
                    .setAction(ConnectPCParamManager.getInstance().getAction())
                    .build();

            SlLog.i(TAG, "sendPcClientDisconnectMessageOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送脚本开始
     */
    public static void sendScriptStartOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "sendScriptStartOperate --> ");
        // Script start sends the action and the state from the singleton and never sets an error
        // code, even when one is held.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message.Builder builder = Proto.Message.newBuilder()
                    .setAction(ConnectPCParamManager.getInstance().getAction())
                    .setState(ConnectPCParamManager.getInstance().getState());

            Proto.Message message = builder.build();

            SlLog.i(TAG, "sendScriptStartOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送脚本在运行中
     */
    public static void sendScriptIsRunningOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "sendScriptIsRunningOperate --> ");
        // The error code is set only when present, because the generated setter throws on null.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message.Builder builder = Proto.Message.newBuilder()
                    .setAction(ConnectPCParamManager.getInstance().getAction())
                    .setState(ConnectPCParamManager.getInstance().getState());
            // The code is read once into a local, so the value that is tested is the same one that
            // is set.
            Proto.Message.ErrorCode errorCode = ConnectPCParamManager.getInstance().getErrorCode();
            if (errorCode != null) {
                builder.setErrorCode(errorCode);
            }

            Proto.Message message = builder.build();

            SlLog.i(TAG, "sendScriptIsRunningOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送脚本结束
     */
    public static void sendScriptStopOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "sendScriptStopOperate --> ");
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message.Builder builder = Proto.Message.newBuilder()
                    .setAction(ConnectPCParamManager.getInstance().getAction())
                    .setState(ConnectPCParamManager.getInstance().getState());
            builder.build();
            Proto.Message.ErrorCode errorCode = ConnectPCParamManager.getInstance().getErrorCode();
            // As in the running notice, a null error code is skipped here, leaving the field
            // unset instead of throwing.
            if (errorCode != null) {
                builder.setErrorCode(errorCode);
            }
            Proto.Message message = builder.build();

            SlLog.i(TAG, "sendScriptStopOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

    /**
     * 发送包信息
     */
    public static void sendPackagesOperate(ExecutorService mSendThreadPool, ServiceParam serviceParam, Socket socket) {
        SlLog.i(TAG, "sendScriptStopOperate --> ");
        // The package list goes out in strList, one entry per element of getArgList in list order;
        // an empty list leaves strList empty.
        mSendThreadPool.execute(() -> {
            //包装message
            Proto.Message.Builder builder = Proto.Message.newBuilder()
                    .setAction(ConnectPCParamManager.getInstance().getAction())
                    .setState(ConnectPCParamManager.getInstance().getState())
                    .addAllStrList(ConnectPCParamManager.getInstance().getArgList());
            builder.build();
            Proto.Message message = builder.build();

            SlLog.i(TAG, "sendScriptStopOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());

            //包装公共类
            Raw raw = new Raw(message);
            ByteString byteString = ByteString.copyFrom(raw.toByteBuffer());

            //包装命令
            RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
            commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
            commandBuilder.setUCID(serviceParam.getUCID()).setDebugIDCode(serviceParam.getDebugIDCode())
                    .setCommandData(byteString);
            // Like every notice here, this one is fire-and-forget: nothing waits for or checks the
            // outcome of enqueue.
            RemoteDebug.SendCommand sendCommand = commandBuilder.build();

            ConnectionManager.getInstance().enqueue(new CommandInfo(socket, sendCommand, 10005));
        });
    }

}
