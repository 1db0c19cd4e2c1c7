/*
 * Builds protobuf messages for a connected PC from values held in the ConnectPCParamManager
 * singleton, and queues each one on ConnectionManager for sending over the given socket. Login is
 * queued as a bare RemoteDebug.Login with code 10001. Every other sender builds a Proto.Message,
 * frames it with Raw and copies the bytes into the commandData of a RemoteDebug.SendCommand,
 * queued with code 10005. Each envelope gets a fresh rpc id from RpcIdUtil and carries the UCID
 * and debug code from the ServiceParam. The manager's fields must be set before a sender runs,
 * because they are read at call time.
 */
package remote.debug.command;

import android.os.Environment;
import android.text.TextUtils;

import com.zalrezo.remotedebugging.bean.CommandInfo;
import com.zalrezo.remotedebugging.bean.ServiceParam;
import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.pbmsg.Proto;
import com.zalrezo.remotedebugging.pbmsg.Raw;
import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;
import com.google.protobuf.ByteString;

import remote.debugging.connection.ConnectionManager;
import app.debug.remote.util.RpcIdUtil;
import remote.debugging.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

/**
 * 发送命令的统一封装类
 */
public class CommandSender {
    /**
     * Tag passed to every LogUtil.log call in this class.
     */
    public static final String logTag = "a";
    /**
     * 登录Pc
     */
    public static void sendLogin(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        // The password and token are logged as fixed asterisks, so only the debug code reaches the
        // log.
        LogUtil.log(logTag, "login --> debugIDCode = " + serviceParam.getDebugIDCode() + ", debugIDPassword = "
                + "***" + ", iMToken = " + "***");
        // Login is the one message sent without the Proto.Message/Raw wrapping, so the receiver
        // gets these credential fields directly.
        RemoteDebug.Login.Builder loginBuilder = RemoteDebug.Login.newBuilder();
        // A new rpc id is drawn on every call, so a retried login is a separate request rather
        // than a repeat of the earlier one.
        loginBuilder.setRpcId(RpcIdUtil.nextRpcId());
        loginBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setDebugIDPassword(serviceParam.getDebugIDPassword())
                .setIMToken(serviceParam.getIMToken())
                .setClientType(serviceParam.getClientType());
        RemoteDebug.Login login = loginBuilder.build();
        //发送登录命令
        CommandInfo cInfo = new CommandInfo(socket, login, 10001);
        // Only queues the command; the write to the socket happens wherever ConnectionManager
        // drains its queue, not inside this method.
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 向Pc上传设备的信息（首次连接数据包）
     */
    public static void sendFirstMeet(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        // Logs the debug-enabled flag under the label "isRooted", the same value placed in
        // setRooted below.
        LogUtil.log(logTag, "connectedPcFirstMeet --> isRooted=" + ConnectPCParamManager.getInstance().isDebugEnabled());

        // Compatible is true only when the mode is 0, and diff carries the raw mode; mode 0 gives
        // compatible=true, diff=0, and mode 2 gives compatible=false, diff=2.
        Proto.VersionInfo versionInfo = Proto.VersionInfo.newBuilder()
                .setSocVerison(1003)
                .setCompatible(ConnectPCParamManager.getInstance().getMode() == 0)
                .setDiff(ConnectPCParamManager.getInstance().getMode())
                .build();

        // Each device field is a snapshot of the manager's current values; changing them after
        // this call does not change the packet already built.
        Proto.DeviceInfo deviceInfo = Proto.DeviceInfo.newBuilder()
                .setRooted(ConnectPCParamManager.getInstance().isDebugEnabled())
                .setDisplayWidth(ConnectPCParamManager.getInstance().getRetryCount())
                .setDisplayHeight(ConnectPCParamManager.getInstance().getTimeout())
                .setSdPath(ConnectPCParamManager.getInstance().getDebugCode())
                .setDefPath(ConnectPCParamManager.getInstance().getDeviceName())
                .setSeparator(ConnectPCParamManager.getInstance().getScriptFileUrl())
                .build();

        // The info string starts empty; a false isRunning turns it into "noocr", and otherwise it
        // stays empty before the suffix step.
        String msg = "";
        //是否加载了ocr
        if (!ConnectPCParamManager.getInstance().isRunning()) {
            msg = "noocr";
        } else {
            msg += "";
        }

        //是否加载了ocrex
        if (ConnectPCParamManager.getInstance().isConnected()) {
            // Appends the text of time.txt from external storage; for a missing file readFileText
            // returns "", so the info ends in " ocrex:" (or "noocr ocrex:" when both conditions
            // hold).
            msg += " ocrex:" + readFileText(new File(Environment.getExternalStorageDirectory() + "/elf_data/ocrex/time.txt"), null);
        }
        // Logs the final info string before it is placed in the message, so the log shows exactly
        // what is sent.
        LogUtil.log(logTag, "connectedPcFirstMeet --> info = " + msg);

        Proto.Message.Builder baseMsgBuilder = Proto.Message.newBuilder();
        baseMsgBuilder.setInfo(msg);
        // FIRST_MEET carries both info blocks built above plus the info string set on the previous
        // line.
        Proto.Message baseMsg = baseMsgBuilder.setAction(Proto.Message.ActionType.FIRST_MEET)
                .setDeviceInfo(deviceInfo)
                .setVersionInfo(versionInfo)
                .build();
        // Raw frames the serialized message; ByteString.copyFrom copies the buffer's remaining
        // bytes, so later changes to the buffer do not affect the command.
        Raw raw = new Raw(baseMsg);
        ByteString commandData = ByteString.copyFrom(raw.toByteBuffer());
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        // UCID and debug code from the ServiceParam address the command; the framed message
        // travels as opaque commandData.
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        // Wrapped messages use code 10005; only sendLogin uses 10001.
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 发送包列表
     */
    public static void sendPackages(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendPackagesOperate --> ");
        Proto.Message.Builder baseMsgBuilder = Proto.Message.newBuilder();
        // Action, state and string arguments all come from the manager, so this sender relays
        // whatever the caller stored there.
        baseMsgBuilder.setAction(ConnectPCParamManager.getInstance().getAction())
                .setState(ConnectPCParamManager.getInstance().getState())
                .addAllStrList(ConnectPCParamManager.getInstance().getArgList())
                .build();

        // This build is the message that gets sent; the build at the end of the chain above is not
        // kept.
        Proto.Message baseMsg = baseMsgBuilder.build();


        LogUtil.log(logTag, "sendPackagesOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());
        Raw raw = new Raw(baseMsg);
        ByteString commandData = ByteString.copyFrom(raw.toByteBuffer());
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 通知Pc 安卓软件连接断开了
     */
    public static void sendPcClientDisconnectMessage(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendPcClientDisconnectMessageOperate --> ");
        Proto.Message.Builder baseMsgBuilder = Proto.Message.newBuilder();
        // Only the action is set; state, info and the other fields keep their protobuf defaults.
        baseMsgBuilder.setAction(ConnectPCParamManager.getInstance().getAction());
        Proto.Message baseMsg = baseMsgBuilder.build();


        LogUtil.log(logTag, "sendPcClientDisconnectMessageOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());
        // From here the framing and envelope steps match the other wrapped senders.
        Raw raw = new Raw(baseMsg);
        ByteString commandData = ByteString.copyFrom(raw.toByteBuffer());
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 发送截图成功命令
     */
    public static void sendScreenshotsSuccess(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendScreenshotsSuccessOperate --> ");
        // State is fixed to SUCCESS whatever the manager holds; the session id becomes the only
        // entry in the string list.
        Proto.Message baseMsg = Proto.Message.newBuilder()
                .setAction(ConnectPCParamManager.getInstance().getAction())
                .setState(Proto.Message.State.SUCCESS)
                .setInfo(ConnectPCParamManager.getInstance().getMessage())
                .setFileData(ConnectPCParamManager.getInstance().getPayload())
                .addStrList(ConnectPCParamManager.getInstance().getSessionId())
                .build();
        // Logs the action only; the payload bytes are not logged.
        LogUtil.log(logTag, "sendScreenshotsSuccessOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());
        Raw raw = new Raw(baseMsg);
        ByteString commandData = ByteString.copyFrom(raw.toByteBuffer());
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 发送 debugmessage
     */
    public static void sendDebugMessage(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendDebugMessageOperate --> 222");
        LogUtil.log(logTag, "sendDebugMessageOperate --> 333 " + Thread.currentThread().getName());
        // Action is fixed to DEBUG_MESSAGE and no state is set; the manager's extra data is sent
        // as the file data.
        Proto.Message baseMsg = Proto.Message.newBuilder()
                .setAction(Proto.Message.ActionType.DEBUG_MESSAGE)
                .setFileData(ConnectPCParamManager.getInstance().getExtraData())
                .build();
        // Framing happens right after the build, the same steps the other senders take.
        ByteString commandData = ByteString.copyFrom(new Raw(baseMsg).toByteBuffer());
        LogUtil.log(logTag, "sendDebugMessageOperate --> 444");
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        LogUtil.log(logTag, "sendDebugMessageOperate --> 555");
        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
        // This log line runs after enqueue returns, not after the bytes are written.
        LogUtil.log(logTag, "sendDebugMessageOperate --> 666");

    }

    /**
     * 发送命令失败
     */
    public static void sendCommandFailure(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendCommandFailureOperate --> ");
        // State is fixed to FAILED; the error code comes from the manager and is set without the
        // null check used in the script senders.
        Proto.Message baseMsg = Proto.Message.newBuilder()
                .setAction(ConnectPCParamManager.getInstance().getAction())
                .setState(Proto.Message.State.FAILED)
                .setErrorCode(ConnectPCParamManager.getInstance().getErrorCode())
                .build();
        LogUtil.log(logTag, "sendCommandFailureOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());
        Raw raw = new Raw(baseMsg);
        ByteString commandData = ByteString.copyFrom(raw.toByteBuffer());
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 发送脚本开始
     */
    public static void sendScriptStart(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendScriptStartOperate --> ");
        Proto.Message.Builder baseMsgBuilder = Proto.Message.newBuilder();
        // Only action and state are set; no info or error code is included.
        baseMsgBuilder.setAction(ConnectPCParamManager.getInstance().getAction())
                .setState(ConnectPCParamManager.getInstance().getState());
        Proto.Message baseMsg = baseMsgBuilder.build();


        LogUtil.log(logTag, "sendScriptStartOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());
        // Framed inline, the same steps as the Raw/copyFrom pair in the earlier senders.
        ByteString commandData = ByteString.copyFrom(new Raw(baseMsg).toByteBuffer());
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 发送脚本停止
     */
    public static void sendScriptStop(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendScriptStopOperate --> 222");
        LogUtil.log(logTag, "sendScriptStopOperate --> 333");

        Proto.Message.Builder baseMsgBuilder = Proto.Message.newBuilder();
        // The message built at the end of this chain is not kept; the builder is built again after
        // the optional error code is added.
        baseMsgBuilder.setAction(ConnectPCParamManager.getInstance().getAction()).setState(ConnectPCParamManager.getInstance().getState()).build();

        // When no error code is stored the field is left unset, so the receiver sees the protobuf
        // default.
        Proto.Message.ErrorCode errorCode = ConnectPCParamManager.getInstance().getErrorCode();
        if (errorCode != null) {
            baseMsgBuilder.setErrorCode(errorCode);
        }

        // This build includes the error code when one was present, and is the message that gets
        // sent.
        Proto.Message baseMsg = baseMsgBuilder.build();


        LogUtil.log(logTag, "sendScriptStopOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());
        ByteString commandData = ByteString.copyFrom(new Raw(baseMsg).toByteBuffer());
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 发送脚本是否正在运行
     */
    public static void sendScriptIsRunning(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendScriptIsRunningOperate --> ");
        Proto.Message.Builder baseMsgBuilder = Proto.Message.newBuilder();
        // The error code is set only when present, because the generated setter throws
        // NullPointerException on null.
        baseMsgBuilder.setAction(ConnectPCParamManager.getInstance().getAction())
                .setState(ConnectPCParamManager.getInstance().getState());
        // The action and state set above are always sent; only the error code is conditional.
        Proto.Message.ErrorCode errorCode = ConnectPCParamManager.getInstance().getErrorCode();
        if (errorCode != null) {
            baseMsgBuilder.setErrorCode(errorCode);
        }
        Proto.Message baseMsg = baseMsgBuilder.build();
        LogUtil.log(logTag, "sendScriptIsRunningOperate --> getActionType=" + ConnectPCParamManager.getInstance().getAction());
        ByteString commandData = ByteString.copyFrom(new Raw(baseMsg).toByteBuffer());
        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 发送日志打印消息
     */
    public static void sendTracePrint(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        LogUtil.log(logTag, "sendTracePrintOperate --> 222");
        // The manager's script name is sent as the info text of a LOG message.
        String content = ConnectPCParamManager.getInstance().getScriptName();
        LogUtil.log(logTag, "sendTracePrintOperate --> 333" + Thread.currentThread().getName());
        Proto.Message baseMsg = Proto.Message.newBuilder().setAction(Proto.Message.ActionType.LOG)
                .setInfo(content)
                .build();

        LogUtil.log(logTag, "sendTracePrintOperate --> content=" + content);
        // Runs after setInfo, so a null content string fails at the setter before reaching this
        // length call.
        LogUtil.log(logTag, "sendTracePrintOperate --> content.len=" + content.length());

        // Framing follows the logging, so the logged content matches what is sent.
        ByteString commandData = ByteString.copyFrom(new Raw(baseMsg).toByteBuffer());

        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);

        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        ConnectionManager.getInstance().enqueue(cInfo);
    }

    /**
     * 发送获取UI控件成功命令
     */
    public static void sendUiElementSuccess(ExecutorService executorService, ServiceParam serviceParam, Socket socket) {
        // Action GET_UI_ELEMENT with state SUCCESS; the manager's UI element URL is sent as the
        // info text.
        Proto.Message msg = Proto.Message.newBuilder()
                .setAction(Proto.Message.ActionType.GET_UI_ELEMENT)
                .setState(Proto.Message.State.SUCCESS)
                .setInfo(ConnectPCParamManager.getInstance().getUiElementUrl())
                .build();
        ByteString commandData = ByteString.copyFrom(new Raw(msg).toByteBuffer());

        RemoteDebug.SendCommand.Builder commandBuilder = RemoteDebug.SendCommand.newBuilder();
        // Logs the same URL read again from the manager, so a change between the two reads would
        // log a different value than was sent.
        LogUtil.log(logTag, "sendUiElementSuccessOperate --> getUiElementUrl=" + ConnectPCParamManager.getInstance().getUiElementUrl());
        commandBuilder.setRpcId(RpcIdUtil.nextRpcId());
        commandBuilder.setUCID(serviceParam.getUCID())
                .setDebugIDCode(serviceParam.getDebugIDCode())
                .setCommandData(commandData);
        RemoteDebug.SendCommand command = commandBuilder.build();
        CommandInfo cInfo = new CommandInfo(socket, command, 10005);
        // Queued with code 10005, the same as the other wrapped senders.
        ConnectionManager.getInstance().enqueue(cInfo);
    }
    /**
     * 读取文件全部文本，换行统一为 \n
     */
    public static String readFileText(File file, String charsetName) {
        // A null or empty charset name falls back to "utf-8".
        if (TextUtils.isEmpty(charsetName)) charsetName = "utf-8";
        StringBuilder fileContent = new StringBuilder();
        // Try-with-resources closes the reader and the underlying stream on both normal exit and
        // exceptions.
        try (InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName)) {
            int ch;
            // read returns one UTF-16 unit at a time and -1 at end of stream, so the cast to char
            // keeps surrogate pairs intact.
            while ((ch = is.read()) != -1) {
                fileContent.append((char) ch);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String content = fileContent.toString();
        // If any "\r\n" is present, only CRLF pairs are replaced; "a\r\nb\rc" becomes "a\nb\rc",
        // with the lone "\r" kept.
        int indexN = content.indexOf("\r\n");
        int indexR = content.indexOf("\r");
        if (indexN != -1) {
            content = content.replaceAll("\r\n", "\n");
        } else if (indexR != -1) {
            content = content.replaceAll("\r", "\n");
        }
        // Never returns null; a failed read yields an empty or partial string.
        return content;
    }
}
