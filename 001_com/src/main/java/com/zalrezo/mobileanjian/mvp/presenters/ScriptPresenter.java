/*
 * Performs file operations on a single script for a ScriptView: reading and writing its MQ text,
 * loading its UI file as a View, reading and writing its UI config, renaming, removing and picking
 * a default name. Each method hands the work to a ScriptManager it owns and passes the callback
 * result to the view method of the same name; failed operations are silent except where noted
 * below. getScriptDefaultName also drives a global progress dialog through the DialogManager
 * singleton.
 */
package com.zalrezo.mobileanjian.mvp.presenters;

import android.content.Context;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.dialog.DialogManager;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.BaseManager;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.mvp.managers.ScriptManager;
import com.zalrezo.mobileanjian.mvp.views.ScriptView;

import java.io.File;

public class ScriptPresenter implements BaseManager {
    private ScriptView mScriptView;
    private ScriptManager mScriptManager;

    public ScriptPresenter(ScriptView scriptView) {
        mScriptView = scriptView;
        mScriptManager = new ScriptManager();
    }

    public void readMQFile(Script script) {
        mScriptManager.readMQFile(script, new Callback<String>() {
            @Override
            public void onFinish(String result) {
                mScriptView.readMQFile(result);

            }

            @Override
            public void onError() {

            }
        });
    }

    public void writeMQFile(Script script, String MQContent) {
        mScriptManager.writeMQFile(script, MQContent, new Callback<Script>() {
            @Override
            public void onFinish(Script result) {
                mScriptView.writeMQFile(result);
            }

            @Override
            public void onError() {

            }
        });
    }

    public void readUIFile(Context context, Script script) {
        // The Context is passed through so the manager can build an Android View from the script's
        // UI file.
        mScriptManager.readUIFile(context, script, new Callback<View>() {
            @Override
            public void onFinish(View result) {
                mScriptView.readUIFile(result);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Unlike the other methods this takes no callback, so the view is not notified here.
     */
    public void readUIConfigFile(Context context, Script script) {
        mScriptManager.readUIConfigFile(context, script);
    }

    public void writeUIConfigFile(Context context, Script script) {
        // Uses a raw Callback, and both outcomes call writeUIConfigFile on the view, so the view
        // learns the write has finished whether or not it succeeded.
        mScriptManager.writeUIConfigFile(context, script, new Callback() {
            @Override
            public void onFinish(Object result) {
                mScriptView.writeUIConfigFile();
            }

            @Override
            public void onError() {
                mScriptView.writeUIConfigFile();
            }
        });
    }

    public void scriptRename(Script script, String scriptName) {
        mScriptManager.scriptRename(script, scriptName, new Callback<Script[]>() {
            @Override
            public void onFinish(Script[] results) {
                mScriptView.scriptRename(results);
            }

            @Override
            public void onError() {

            }
        });
    }

    public void scriptRemove(Script script) {
        mScriptManager.scriptRemove(script, new Callback<Script>() {
            @Override
            public void onFinish(Script result) {
                mScriptView.scriptRemove(result);
            }

            @Override
            public void onError() {

            }
        });
    }

    public void getScriptDefaultName(Context context, File category) {
        // The dialog is made non-cancellable, so it stays up until one of the callbacks below
        // dismisses it.
        DialogManager.getInstance().showProgressDialog(context, context.getString(R.string.init_default_name), null).setCancelable(false);
        mScriptManager.getScriptDefaultName(context, category, new Callback<String>() {
            @Override
            public void onFinish(String result) {
                // The name is delivered before the dialog is dismissed; on error the dialog is
                // dismissed with no name sent.
                mScriptView.getScriptDefaultName(result);
                DialogManager.getInstance().progressDialogDismiss();
            }

            @Override
            public void onError() {
                DialogManager.getInstance().progressDialogDismiss();
            }
        });
    }

}
