/*
 * Renames one selected script on a worker thread. run walks the list in order, renames only the
 * first entry whose isChecked is true, and sends that entry in a message with what 273.
 */
package com.zalrezo.mobileanjian.vip.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import java.util.List;

/**
 * 重命名脚本
 */

public class RenameListMyAppScript implements Runnable {

    private Context context;

    private List<MyAppScript> myAppScripts;

    private String name;

    private Handler handler;

    private Script script;

    public RenameListMyAppScript(List<MyAppScript> myAppScripts, String name, Context context,Script script, Handler handler) {
        super();
        this.myAppScripts = myAppScripts;
        this.name = name;
        this.context = context;
        this.script = script;
        this.handler = handler;
    }

    @Override
    public void run() {
        for (MyAppScript next : myAppScripts) {
            // Unchecked entries are skipped; if none is checked, no message is sent at all.
            if (!next.isChecked) {
                continue;
            }
            ProjectHelpUtil.renameMyAppScript(next, name);
            Message message = handler.obtainMessage();
            message.what = 273;
            message.obj = next;
            handler.sendMessage(message);
            // The break limits the rename to the first checked entry, even when several are
            // checked.
            break;
        }
    }

}
