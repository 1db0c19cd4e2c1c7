/*
 * Moves the given scripts from one app folder to another on a worker thread and reports the
 * result. run hands the work to ProjectHelpUtil.moveMyAppScripts and posts a message with what
 * 276, the helper's int result in arg1 and the target MyApp in obj.
 */
package com.zalrezo.mobileanjian.vip.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;

import java.util.List;

/**
 * 移到多个脚本到某个应用下
 */

public class MoveListMyAppScripts implements Runnable {
    private MyApp addMyApp;

    private MyApp removeMyApp;

    private List<MyAppScript> myAppScripts;

    private Handler mHandler;

    private Context mContext;

    public MoveListMyAppScripts(MyApp addMyApp, MyApp removeMyApp,
                                List<MyAppScript> myAppScripts, Handler mHandler, Context context) {
        super();
        this.addMyApp = addMyApp;
        this.removeMyApp = removeMyApp;
        this.myAppScripts = myAppScripts;
        this.mHandler = mHandler;
        this.mContext = context;
    }

    @Override
    public void run() {
        // The int result is passed on unchanged; its meaning is defined by ProjectHelpUtil and the
        // receiving Handler.
        int result = ProjectHelpUtil.moveMyAppScripts(addMyApp, removeMyApp,
                myAppScripts);
        Message message = mHandler.obtainMessage();
        message.arg1 = result;
        // The target folder is sent, not the source.
        message.obj = addMyApp;
        message.what = 276;
        mHandler.sendMessage(message);
    }

}
