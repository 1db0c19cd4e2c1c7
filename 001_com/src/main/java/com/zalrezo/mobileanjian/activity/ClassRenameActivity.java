/*
 * Renames a script category folder under AppPaths.scriptRoot. The caller passes the current folder
 * name as "FileName" and a list position as "position". onCreate reads both before initViews
 * prefills the edit box with the old name. renameClass checks the new name and renames the folder.
 * It then returns "newPath" and the unchanged "position" with RESULT_OK so the caller can update
 * that entry.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.base.BaseActivity;
import com.zalrezo.mobileanjian.config.AppPaths;
import com.zalrezo.mobileanjian.customview.TitleView;
import com.zalrezo.mobileanjian.util.FileUtil;

import java.io.File;

/**  
 * 重命名分类界面
 */
public class ClassRenameActivity extends BaseActivity implements View.OnClickListener {

	// 修改名字编辑框
	private EditText nameEdit;

	// 修改按钮
	private Button confirmButton;

	// 旧的文件夹名字
	private String oldName;

	private TitleView titleView;

	/**
	 * Set to -1 when the launching intent carries no position; it is handed back unchanged.
	 */
	private int position;

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.activity_class_rename_edittext_new_name);
		confirmButton = (Button) findViewById(R.id.activity_class_rename_button_rename);
		titleView = (TitleView) findViewById(R.id.activity_class_rename_title_rename_class);
		titleView.setTitle(this.getString(R.string.activity_script_list_rename_class));
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		confirmButton.setOnClickListener(this);
		nameEdit.setText(oldName);
	}

	// 修改分类名
	private void renameClass() {
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, getString(R.string.utils_selectfilelistdialog_toast_input_class_name), Toast.LENGTH_LONG).show();
			// Puts the old name back in the box so the user starts again from it.
			nameEdit.setText(oldName);
			return;
		}
		File newFile = new File(FileUtil.getPath(AppPaths.scriptRoot, name));
		// Checked before the character rule, so a name that already exists is reported as a
		// duplicate. Submitting the unchanged old name also ends here, since that folder exists.
		if (newFile.exists()) {
			Toast.makeText(this, getString(R.string.activity_class_rename_toast_same_name), Toast.LENGTH_LONG).show();
			return;
		}
		// 分类名不允许包含 \/:*?<>|
		if (!name.matches("^[^/\\\\:\\*\\?\\<\\>\\|\"]{1,255}$")) {
			Toast.makeText(this, this.getString(R.string.activity_class_rename_toast_wrong_char) + "\\/:*?<>|", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// 文件名都合法则更改文件夹名字
		File oldFile = new File(FileUtil.getPath(AppPaths.scriptRoot, oldName));
		// File.renameTo reports failure by returning false rather than throwing, so the result is
		// checked and the screen stays open on failure.
		if (!oldFile.renameTo(newFile)) {
			Toast.makeText(this, "重命名失败", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this, getString(R.string.activity_class_rename_toast_change_success), Toast.LENGTH_LONG).show();
		// 结束页面将变化返回
		Intent data = new Intent();
		// Absolute path of the renamed folder, which the caller can use in place of the old entry
		// at position.
		data.putExtra("newPath", newFile.getAbsolutePath());
		data.putExtra("position", position);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_rename);
		Intent intent = getIntent();
		oldName = intent.getStringExtra("FileName");
		position = intent.getIntExtra("position", -1);
		LogUtil.debug(oldName);
		LogUtil.debug(position);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 修改按钮
		case R.id.activity_class_rename_button_rename:
			renameClass();
			break;
		default:
			break;
		}
	}
}
