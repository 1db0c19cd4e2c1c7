/*
 * Relays recording events onto an Android Handler. The finish event posts its text in obj, and the
 * start event posts its int in arg1. The open event posts nothing.
 */
package app.sdk.record.callback;

import android.os.Handler;
import android.os.Message;

import app.sdk.record.constant.RecordConstants;

import com.zalrezo.mobileanjian.ipc.interfaces.OnRecordScriptCallback;

public class RecordCallback implements OnRecordScriptCallback {
    public Handler handler=null;
    /**
     * Nothing in this class writes this field; RecordManager.compileScript reads it as the script
     * source path.
     */
    public String scriptContent="";

    public RecordCallback(Handler handlere){
        handler=handlere;
    }

    @Override
    public void onOpenRecord() {

    }

    @Override
    public void onFinishRecord(String s) {

        Message message=new Message();
        message.obj=s;
        message.what=RecordConstants.MSG_FINISH_RECORD;
        handler.sendMessage(message);

    }

    @Override
    public void onStartRecord(int i) {
        Message message=new Message();
        message.arg1=i;
        message.what=RecordConstants.MSG_START_RECORD;
        handler.sendMessage(message);
    }
}
