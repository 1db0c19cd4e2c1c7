package com.zalrezo.mobileanjian.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

/**
 * 删除一个脚本的文件, then reports 274 with the script.
 */
public class DeleteOneMyAppScript implements Runnable {

    private MyAppScript myAppScript;

    private Context context;

    private ScriptType type;

    private Handler handler;

    public DeleteOneMyAppScript(MyAppScript myAppScript, Context context, ScriptType type, Handler handler) {
        super();
        this.myAppScript = myAppScript;
        this.context = context;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void run() {
        ScriptFileHelper.deleteScriptFiles(myAppScript, context, type);
        Message message = handler.obtainMessage();
        message.what = 274;
        message.obj = myAppScript;
        handler.sendMessage(message);
    }
}
