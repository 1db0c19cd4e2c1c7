package com.zalrezo.mobileanjian.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.entity.MQScript;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Writes the edited script text as "name.mq" into the chosen class folder, then closes the save
 * screen with the new script; a failed write closes it as not saved.
 */
class SaveScriptTask extends AsyncTask<Void, Void, MQScript> {

	private final ScriptSaveActivity activity;
	private String name;

	SaveScriptTask(ScriptSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Read on the UI thread; an empty entry keeps the name the screen was opened with.
		name = activity.scriptNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			name = activity.scriptName;
		}
	}

	@Override
	protected MQScript doInBackground(Void... params) {
		File file = new File(activity.classPath, name + ".mq");
		try {
			FileUtils.writeStringToFile(file, activity.scriptContent == null ? "" : activity.scriptContent, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		MQScript script = new MQScript(name, null, 0, null, null, null);
		script.setFilePath(file.getAbsolutePath());
		return script;
	}

	@Override
	protected void onPostExecute(MQScript script) {
		activity.scriptName = name;
		activity.finishWithResult(script != null, script);
	}
}
