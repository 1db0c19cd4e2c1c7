/*
 * Static entry point for script recording, built on the ScriptRecorder singleton. open installs an
 * OnRecordScriptHandler that wraps the caller's Handler as the recorder's callback, then opens
 * recording; start and close begin and end it. generateBinaryScriptFile compiles the text
 * collected by that handler into a ".lc" file, and getErrorMsg reports the outcome.
 */
package com.zalrezo.recordscriptlib.stub;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.mq.sdk.ScriptRecorder;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.recordscripts.constant.CommonConstants;
import com.zalrezo.recordscriptlib.utils.OnRecordScriptHandler;

/**
 * @Class : 录制脚本插件入口类
 */
public class RecordScriptStub {
    /**
     * Created by open. generateBinaryScriptFile reads the recorded text from it, so open must run
     * before that call.
     */
    private static OnRecordScriptHandler mOnRecordScriptHandler;
    /**
     * Holds the compiler message from the latest generateBinaryScriptFile call; each call first
     * resets it to empty.
     */
    private static String szErrorMsg;
    private static boolean bIsEngineStart = false;

    public static void open(Context context, Handler handler) {
        mOnRecordScriptHandler = new OnRecordScriptHandler(handler);
        ScriptRecorder mRecorder = ScriptRecorder.getInstance();
        mRecorder.setOnRecordScriptCallBack(mOnRecordScriptHandler);

        mRecorder.openRecordScript();
    }

    public static void setRecordUiState(boolean bShow) {
        ScriptRecorder mRecorder = ScriptRecorder.getInstance();
        mRecorder.setUiRecordState(bShow);
    }

    public static void start() {
        Log.e(CommonConstants.TAG, "startRecord...");

        ScriptRecorder mRecorder = ScriptRecorder.getInstance();
        mRecorder.startRecordScript();
    }

    public static void close() {
        ScriptRecorder mRecorder = ScriptRecorder.getInstance();
        mRecorder.stopRecordScript();
    }

    public static boolean generateBinaryScriptFile(Context context,String szBinaryScriptFileName) {
        boolean bSuccess = false;
        szErrorMsg = "";

        String szScriptContentText = mOnRecordScriptHandler.mRecordScriptContent;

        // With nothing recorded, the method returns false without compiling, and the error message
        // stays empty.
        if (TextUtils.isEmpty(szScriptContentText)) {
            return bSuccess;
        }

        // Appends the extension only when it is missing: "demo" becomes "demo.lc", and "demo.lc"
        // stays unchanged.
        if (!szBinaryScriptFileName.endsWith(".lc")) {
            szBinaryScriptFileName += ".lc";
        }

        // Writes the output under the parent of the app's files directory, and keeps the
        // compiler's returned text as the error message.
        szErrorMsg = MQCompiler.compile(
                szScriptContentText, "",
                szBinaryScriptFileName, context.getFilesDir().getParent());

        // An empty error message means the compilation succeeded
        if ("".equals(szErrorMsg)) {
            bSuccess = true;
        }
        return bSuccess;
    }

    public static String getErrorMsg() {
        return szErrorMsg;
    }

}
