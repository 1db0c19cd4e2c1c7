package com.zalrezo.mq.sdk;

import android.os.AsyncTask;

import com.zalrezo.mq.sdk.entity.Script4Run;

import core.mq.engine.root.script.ScriptPreparer;
import core.mq.sdk.bridge.MqEngine;

/** Prepares the script in the background, then hands it to the engine and starts it (7, then 1). */
class StartTask extends AsyncTask<Script4Run, Void, Script4Run> {

    @Override
    protected Script4Run doInBackground(Script4Run... params) {
        try {
            return ScriptPreparer.prepare(MqEngine.getContext(), params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Script4Run script) {
        if (script != null) {
            MqRunner runner = MqRunner.getInstance();
            runner.notifyRotationStatus();
            runner.sendMessage(script.toMessage(7));
            runner.sendMessage(script.toMessage(1));
        }
    }
}
