/*
 * Renames an app folder on a worker thread through ProjectHelpUtil.renameMyApp and reports the
 * outcome to a Handler. The helper receives the list, type, new name, context and startIndex
 * unchanged. A null result is sent as what 277 with no obj; otherwise the renamed MyApp goes out
 * as what 273.
 */
package com.zalrezo.mobileanjian.vip.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import java.util.List;

/**
 * 重命名一个应用
 */

public class RenameOneMyApp implements Runnable {

    private ScriptType type;

    private List<MyApp> myApps;

    private Context context;

    private String name;

    private Handler handler;

    private int startIndex;

    public RenameOneMyApp(List<MyApp> myApps, ScriptType type,String name, Context context, Handler handler,
                          int startIndex) {
        super();
        this.myApps = myApps;
        this.type = type;
        this.name = name;
        this.context = context;
        this.handler = handler;
        this.startIndex = startIndex;
    }

    @Override
    public void run() {
        MyApp result = ProjectHelpUtil.renameMyApp(myApps, type, name,
                context, startIndex);
        Message message = handler.obtainMessage();
        // Null is the failure signal here, so the receiver must check what before reading obj.
        if (result == null) {
            message.what = 277;
        } else {
            message.obj = result;
            message.what = 273;
        }
        handler.sendMessage(message);
    }

}
