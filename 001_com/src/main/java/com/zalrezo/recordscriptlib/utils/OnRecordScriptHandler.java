package com.zalrezo.recordscriptlib.utils;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.ipc.interfaces.OnRecordScriptCallback;

/**
 * Passes the recorder's events to the handler given to RecordScriptStub.open: 1 when recording
 * starts (the code in arg1), 3 when it finishes (the script text in obj). The finished text is
 * kept for generateBinaryScriptFile.
 */
public class OnRecordScriptHandler implements OnRecordScriptCallback {

    private final Handler mHandler;

    public String mRecordScriptContent = "";

    public OnRecordScriptHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onOpenRecord() {
    }

    @Override
    public void onStartRecord(int i) {
        Message message = mHandler.obtainMessage(1);
        message.arg1 = i;
        mHandler.sendMessage(message);
    }

    @Override
    public void onFinishRecord(String s) {
        mRecordScriptContent = s;
        mHandler.sendMessage(mHandler.obtainMessage(3, s));
    }
}
