package com.zalrezo.mobileanjian.thread;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

/**
 * 重命名一个脚本, then reports 273 with the script.
 */
public class RenameOneMyAppScript implements Runnable {

    private MyAppScript myAppScript;

    private String name;

    private Handler handler;

    public RenameOneMyAppScript(MyAppScript myAppScript, String name, Handler handler) {
        super();
        this.myAppScript = myAppScript;
        this.name = name;
        this.handler = handler;
    }

    @Override
    public void run() {
        ProjectHelpUtil.renameMyAppScript(myAppScript, name);
        Message message = handler.obtainMessage();
        message.what = 273;
        message.obj = myAppScript;
        handler.sendMessage(message);
    }
}
