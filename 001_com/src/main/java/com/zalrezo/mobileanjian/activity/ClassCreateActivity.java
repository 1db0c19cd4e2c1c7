/*
 * Lets the user create a script category, which is a folder directly under AppPaths.scriptRoot.
 * The confirm button runs createClass, which checks the typed name and asks FileUtil to make the
 * folder. On success it returns the folder's path as the "newFolder" extra with RESULT_OK and
 * closes. On any failure the screen stays open and shows a toast.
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

/**  
 * 创建分类界面
 */
public class ClassCreateActivity extends BaseActivity implements View.OnClickListener {

	// 创建按钮
	private Button confirmButton;
	// 分类名输入框
	private EditText nameEdit;

	private TitleView titleView;

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.activity_class_create_button_confirm);
		nameEdit = (EditText) findViewById(R.id.activity_class_create_editext_name);
		titleView = (TitleView) findViewById(R.id.activity_class_create_title_create_class);
		titleView.setTitle("创建分类");
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		confirmButton.setOnClickListener(this);
	}

	//创建新的脚本分类
	private void createClass() {
		String name = nameEdit.getText().toString().trim();
		// The name was trimmed above, so a name made only of spaces counts as empty.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, getString(R.string.activity_class_create_toast_input_name), Toast.LENGTH_LONG).show();
			return;
		}
		// 分类名不允许包含 \/:*?<>|
		if (!name.matches("^[^/\\\\:\\*\\?\\<\\>\\|\"]{1,255}$")) {
			Toast.makeText(this, this.getString(R.string.activity_class_create_toast_wrong_char) + "\\/:*?<>|", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// 调用FileUtil的方法在SD卡中创建新的文件夹
		if (FileUtil.createDir(AppPaths.scriptRoot, name)) {
			Toast.makeText(this, getString(R.string.activity_class_create_toast_create_success), Toast.LENGTH_LONG).show();
			Intent data = new Intent();
			// The caller gets the full path built from the script root and the new name, not just
			// the name.
			data.putExtra("newFolder", FileUtil.getPath(AppPaths.scriptRoot, name));
			setResult(RESULT_OK, data);
			finish();
		} else {
			Toast.makeText(this, getString(R.string.activity_class_create_toast_create_fail), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_create);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 创建按钮
		case R.id.activity_class_create_button_confirm:
			createClass();
			break;
		default:
			break;
		}
	}
}
