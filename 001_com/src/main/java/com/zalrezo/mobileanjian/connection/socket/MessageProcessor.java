package com.zalrezo.mobileanjian.connection.socket;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalrezo.mobileanjian.connection.interfaces.ConnectionStub;
import com.zalrezo.mobileanjian.connection.proto.Proto;
import com.zalrezo.mobileanjian.connection.service.BaseContext;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import app.storage.StoragePaths;

/**
 * Carries out what the connected PC asks: files it sends are saved, scripts are run, paused,
 * resumed and stopped through the engine, and UI previews go to the preview callback. Each
 * request gets an answer with its action and a SUCCESS or FAILED state.
 */
public class MessageProcessor {

    public static final String TAG = "MessageProcessor";

    private final TheClient client;

    public MessageProcessor(TheClient client) {
        this.client = client;
    }

    public void dealMessage(Proto.Message message) {
        if (message == null) {
            return;
        }
        Proto.Message.ActionType action = message.getAction();
        SlLog.i(TAG, "dealMessage --> " + action);
        switch (action) {
            case HEART_BEAT:
                break;
            case EXIT:
                client.close();
                break;
            case UPLOAD_FILE: {
                // The PC names each file by its path under the default path that FIRST_MEET reported.
                boolean saved = saveFiles(message, StoragePaths.getDefaultPath()) != null;
                if (saved) {
                    LocalBroadcastManager.getInstance(BaseContext.getContext())
                            .sendBroadcast(new Intent("local_action_of_connection_refresh_script_list"));
                }
                reply(action, saved);
                break;
            }
            case RUN_SCRIPT: {
                List<File> files = saveFiles(message, null);
                if (files == null) {
                    reply(action, false);
                    break;
                }
                if (ConnectedPC.getInstance().isRunning()) {
                    client.sendMessage(Proto.Message.newBuilder().setAction(action)
                            .setState(Proto.Message.State.FAILED)
                            .setErrorCode(Proto.Message.ErrorCode.HAS_SCRIPT_RUNNING).build());
                    break;
                }
                MqRunner.getInstance().setScript(toScript(files));
                MqRunner.getInstance().start();
                ConnectedPC.getInstance().addState(ConnectedPC.RUNNING);
                reply(action, true);
                break;
            }
            case PAUSE_SCRIPT:
                MqRunner.getInstance().pause();
                reply(action, true);
                break;
            case RESUME_SCRIPT:
                MqRunner.getInstance().resume();
                reply(action, true);
                break;
            case STOP_SCRIPT:
                MqRunner.getInstance().stop();
                ConnectedPC.getInstance().removeState(ConnectedPC.RUNNING);
                reply(action, true);
                break;
            case UI_PREVIEW: {
                List<File> files = saveFiles(message, null);
                boolean ok = files != null && files.size() >= 2 && ConnectionStub.mCallback != null;
                if (ok) {
                    // The UI file and the script's property file, then the script's name, key and info.
                    ConnectionStub.mCallback.onUiPreview(files.get(0), files.get(1),
                            message.getStrListCount() > 0 ? message.getStrList(0) : "",
                            ConnectedPC.getInstance().getScriptNewKey(), message.getInfo(), false, false);
                }
                reply(action, ok);
                break;
            }
            case ACTIVE_MQRUNNER:
                if (ConnectionStub.mStubCallback != null) {
                    ConnectionStub.mStubCallback.onActive(true);
                }
                reply(action, true);
                break;
            case DEBUG_SCRIPT:
                if (ConnectionStub.mStubCallback != null) {
                    ConnectionStub.mStubCallback.onDebugScript();
                }
                reply(action, true);
                break;
            default:
                break;
        }
    }

    private void reply(Proto.Message.ActionType action, boolean ok) {
        client.sendMessage(Proto.Message.newBuilder().setAction(action)
                .setState(ok ? Proto.Message.State.SUCCESS : Proto.Message.State.FAILED).build());
    }

    /**
     * Writes the message's files at their paths under base, or into the temp folder by bare name
     * when base is null; null when one can't be written.
     */
    private List<File> saveFiles(Proto.Message message, String base) {
        List<File> saved = new ArrayList<>();
        File dir = new File(StoragePaths.getTempDir());
        for (Proto.File file : message.getFileList()) {
            String path = base == null ? null : FilenameUtils.concat(base, file.getFileName());
            if (base != null && (path == null || !path.startsWith(FilenameUtils.normalize(base + File.separator)))) {
                SlLog.e(TAG, "saveFiles --> path outside base: " + file.getFileName());
                return null;
            }
            File target = base == null ? new File(dir, new File(file.getFileName()).getName()) : new File(path);
            target.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(target)) {
                file.getFileData().writeTo(out);
            } catch (IOException e) {
                SlLog.e(TAG, "saveFiles --> " + e.getMessage());
                return null;
            }
            saved.add(target);
        }
        return saved;
    }

    /** The compiled file (.lc), the script (.mq) and its UI settings (.cfg) among the files. */
    private static Script4Run toScript(List<File> files) {
        Script4Run script = new Script4Run();
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (name.endsWith(".lc")) {
                script.lcPath = f.getAbsolutePath();
            } else if (name.endsWith(".mq")) {
                script.atcPath = f.getAbsolutePath();
            } else if (name.endsWith(".cfg")) {
                script.uiCfgPath = f.getAbsolutePath();
            }
        }
        return script;
    }
}
