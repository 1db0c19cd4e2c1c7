/*
 * Base class for recording helpers. It wraps the static RecordManager and turns its Handler
 * messages into callbacks that subclasses implement. beginRecord must come first: it stores the
 * context, creates the RecordHandler once, sets the recording flag and starts RecordManager with
 * that handler. Stop (1) and finish (3) messages are acted on only while the flag is set, so
 * messages after stopRecord are dropped; reset (2) is always passed on. Finish passes msg.obj as
 * text, or "" when it is null.
 */
package app.script.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.sdk.record.manager.RecordManager;

/**
 * 录制相关类
 */

public abstract class ScriptRecordHelper {
    public Context context;
    public boolean recording;

    public static final String TAG = "b";

    public ScriptRecordHelper.RecordHandler handler;

    /**
     * The flag is cleared before RecordManager stops, so any stop or finish message that arrives
     * afterward is ignored.
     */
    public void stopRecord() {
        this.recording = false;
        closeRecord();
    }

    /**
     * While recording, it calls RecordManager.startRecording; otherwise it does nothing.
     */
    public void pauseRecord() {
        Log.e(TAG, "ScriptRecordHelp--startRecord--" + this.recording);
        if (this.recording) {
            RecordManager.startRecording();
        }
    }

    public void beginRecord(Context context) {
        // Context and handler are set only on the first call; later calls keep the first context
        // even if they pass another.
        if (this.handler == null) {
            this.context = context;
            // The handler's implicit Handler() constructor binds to the Looper of the thread
            // running this call, so the callbacks run on that thread.
            this.handler = new ScriptRecordHelper.RecordHandler(this.context);
        }

        this.recording = true;
        RecordManager.start(this.context, this.handler);
    }

    public void setRecordUiState(boolean uiShow) {
        Log.e(TAG, "ScriptRecordHelp--setRecordUiState--" + uiShow);
        RecordManager.setUiRecordState(uiShow);
    }

    public void closeRecord() {
        Log.e(TAG, "ScriptRecordHelp--closetRecord--" + this.recording);
        RecordManager.stop();
    }

    public static boolean isRecording(ScriptRecordHelper scriptRecordHelper) {
        return scriptRecordHelper.recording;
    }

    public abstract void onRecordFinish(String content);
    public abstract void onRecordReset();
    public abstract void onRecordStop();


    /**
     * An inner class, so each message reaches the helper that created the handler.
     */
    public class RecordHandler extends Handler {

        public Context context;

        public RecordHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "what:" + msg.what);
            switch (msg.what) {
                case 1: //停止
                    if (!ScriptRecordHelper.isRecording(ScriptRecordHelper.this)) {
                        return;
                    }
                    onRecordStop();
                    break;
                case 2: //重置
                    onRecordReset();
                    break;
                case 3: //录制结束
                    String contents = "";
                    if (!ScriptRecordHelper.isRecording(ScriptRecordHelper.this)) {
                        return;
                    }
                    if (msg.obj != null) {
                        contents = msg.obj.toString();
                    }
                    onRecordFinish(contents);
                    break;
            }
        }
    }
}
