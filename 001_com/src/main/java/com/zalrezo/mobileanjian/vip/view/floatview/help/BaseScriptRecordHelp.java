/*
 * Base for script-recording helpers. init opens a recording session through RecordScriptStub and
 * hands it a handler, startRecord starts the session, and onDestory closes it. The handler turns
 * messages 1, 2 and 3 into the abstract start, break and finish callbacks that subclasses
 * implement. A shared isRecord flag is set by init and cleared by onDestory. It gates starting a
 * recording and the start and finish callbacks, so those events are dropped after teardown.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.help;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalrezo.recordscriptlib.stub.RecordScriptStub;

public abstract class BaseScriptRecordHelp {
    private static final String TAG = "BaseScriptRecordHelp";
    protected RecordHandler mRecordHandler;
    protected Context mContext;
    private boolean isRecord;

    protected BaseScriptRecordHelp() {

    }

    public void init(Context context) {
        // The handler and context are created only once. Later calls reuse them and ignore the new
        // context, but they still reopen the stub and set the flag again.
        if (null == mRecordHandler) {
            mContext = context;
            mRecordHandler = new RecordHandler(mContext);
        }
        isRecord = true;
        RecordScriptStub.open(mContext, mRecordHandler);
        Log.i("FFF", "init WAN");
    }

    /**
     * 设置录制球界面显示
     * @param b
     */
    public void setRecordUiState(boolean b) {
        RecordScriptStub.setRecordUiState(b);
    }

    /**
     * 退出录制
     */
    public void onDestory() {
        isRecord = false;
        closetRecord();
    }

    /**
     * 开始录制
     */
    public void startRecord() {
        Log.e("zzz", "ScriptRecordHelp--startRecord--" + isRecord);
        if (isRecord) {
            RecordScriptStub.start();
        }
    }

    /**
     * 关闭录制
     */
    public void closetRecord() {
        RecordScriptStub.close();
    }

    public abstract void handleRecordStart();

    public abstract void handleRecordBreak();

    public abstract void handleRecordFinish(String content);

    private class RecordHandler extends Handler {
        private Context mContext;

        public RecordHandler(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.i("FFF", "what:" + msg.what);
            switch (msg.what) {
                case 1: // 录制开始
                    if (isRecord) {
                        handleRecordStart();
                    }
                    break;
                case 2: // 录制中断
                    Log.i("FFF", "MESSAGE_WHAT_RECORD_BREAK");
                    // Unlike start and finish, a break is passed on even after onDestory has
                    // cleared the flag.
                    handleRecordBreak();
                    break;
                case 3: // 录制完成
                    if (isRecord) {
                        // A finish message without a payload yields an empty string, never null.
                        String content = "";
                        if (null != msg.obj) {
                            content = msg.obj.toString();
                        }
                        handleRecordFinish(content);
                    }
                    Log.i("FFF", "MESSAGE_WHAT_RECORD_FINISH");
                    break;
            }

        }
    }
}
