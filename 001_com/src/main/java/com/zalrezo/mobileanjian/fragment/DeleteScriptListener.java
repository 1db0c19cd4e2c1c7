package com.zalrezo.mobileanjian.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.dialog.MessageDialog;
import com.zalrezo.mobileanjian.entity.MQScript;
import com.zalrezo.mobileanjian.entity.Script;

import org.apache.commons.io.FilenameUtils;

import java.io.File;

/**
 * The delete dialog's confirm: removes the script's files (named after its .mq file) and, when
 * that worked, its row.
 */
class DeleteScriptListener implements MessageDialog.OnLeftButtonClickListener {

	private final MainFragment fragment;
	private final MQScript script;
	private final String scriptName;
	private final int position;

	DeleteScriptListener(MainFragment fragment, MQScript script, String scriptName, int position) {
		this.fragment = fragment;
		this.script = script;
		this.scriptName = scriptName;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		File prop = new File(FilenameUtils.removeExtension(script.getFilePath()) + ".prop");
		if (new Script(prop).deleteScript()) {
			fragment.scripts.remove(position);
			fragment.scriptAdapter.notifyDataSetChanged();
			Toast.makeText(fragment.activity, R.string.main_toast_delete_succeed, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(fragment.activity, scriptName + ": " + fragment.getString(R.string.main_toast_delete_failed), Toast.LENGTH_LONG).show();
		}
	}
}
