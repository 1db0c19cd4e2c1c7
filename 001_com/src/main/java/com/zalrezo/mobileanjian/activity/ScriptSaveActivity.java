/*
 * Lets the user give a script a name, description and category and returns the choice to the
 * caller. The caller passes "scriptName", "addScriptClassPath" and "scriptContent". loadClassList
 * fills the spinner from folders under AppPaths.scriptRoot and preselects the one matching
 * classPath. Picking an item rewrites classPath and isDefaultClassPath. Save runs SaveScriptTask,
 * while cancel and the title's back button return isPressSave false. finishWithResult always sets
 * RESULT_OK, so callers must read isPressSave rather than the result code.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.base.BaseActivity;
import com.zalrezo.mobileanjian.config.AppPaths;
import com.zalrezo.mobileanjian.customview.TitleView;
import com.zalrezo.mobileanjian.entity.MQScript;
import com.zalrezo.mobileanjian.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**  
 * 保存脚本界面
 */
public class ScriptSaveActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private TitleView titleView;
	// 脚本名称
	EditText scriptNameEdit;
	// 脚本描述
	EditText descriptionEdit;
	// 确认按钮
	private Button saveButton;
	// 取消按钮
	private Button cancelButton;
	// 下拉列表
	private Spinner classSpinner;
	// 选择的脚本后面带“+”号
	private boolean addMark;
	//下拉列表中分类
	private ArrayList classNames;
	/**
	 * Index preselected by loadClassList; 0 is the default category entry.
	 */
	private int selectedIndex = 0;
	/**
	 * True while the current spinner item is the preselected one.
	 */
	private boolean isDefaultClassPath = true;
	// 点击分类文件夹
	String classPath;
	// 要保存的脚本名
	String scriptName;
	// 要保存的脚本内容
	String scriptContent;	

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.activity_script_save_title_save_script);
		titleView.setTitle(getString(R.string.activity_script_list_save_script));
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithResult(false, null);
			}
		});
		scriptNameEdit = (EditText) findViewById(R.id.activity_script_save_edit_script_name);
		descriptionEdit = (EditText) findViewById(R.id.activity_script_save_edit_script_description);
		saveButton = (Button) findViewById(R.id.activity_script_save_btn_confirm_save);
		cancelButton = (Button) findViewById(R.id.activity_script_save_btn_cancel_save);
		classSpinner = (Spinner) findViewById(R.id.activity_script_save_spinner_class);

		loadClassList();
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}

	/**
	 * Packs every result extra into one intent, including the category flag and the scriptName
	 * field as it stands at that moment.
	 */
	final void finishWithResult(boolean isPressSave, MQScript newMQScript) {
		Intent intent = new Intent();
		intent.putExtra("isPressSave", isPressSave);
		intent.putExtra("newMQScript", newMQScript);
		intent.putExtra("isDefaultClassPath", isDefaultClassPath);
		intent.putExtra("scriptName", scriptName);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	//取文件夹名放在列表中
	private void loadClassList(){
		classNames = new ArrayList();
		int i,j;
		//主文件路径
		File folder = new File(AppPaths.scriptRoot);
		File[] files = folder.listFiles();
		//添加默认分类
		classNames.add(getString(R.string.activity_script_save_default_sccriptclass));
		LogUtil.debug("添加脚本的分类路径>>>"+classPath);
		//脚本文件夹绝对路径
		File path = new File(classPath);			
		String scriptClass = path.getName();
		
		// When the current path's folder has the default category's name, only the default entry
		// is listed and selectedIndex stays 0. For classPath ending in "Games" with folders
		// "Games" and "Tools", the list holds the default entry plus both folders, and the index
		// holding "Games" is selected.
		if(!scriptClass.equalsIgnoreCase(getString(R.string.activity_script_save_default_sccriptclass))){
		for(j=0; j<files.length; j++){
			if(files[j].isDirectory()==true){
				//添加到分类名列表
				classNames.add(files[j].getName());	
				LogUtil.debug("下拉列表分类名>>>"+scriptClass);
			}	
		}			
		for(i=0; i<classNames.size(); i++){
			// The match ignores case, and if several names differ only in case, the last one wins.
			if(((String) classNames.get(i)).equalsIgnoreCase(scriptClass)){
				selectedIndex = i;
			}
		}	
		}
		
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_spinner_script_list_dropdown, classNames);
		classSpinner.setAdapter(adapter);
		classSpinner.setSelection(selectedIndex, true);
		classSpinner.setOnItemSelectedListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_script_save);
		Intent intent = getIntent();
		addMark = intent.getBooleanExtra("addMark", false);
		LogUtil.debug("是否点击保存>>>isSave"+addMark);
		scriptName = intent.getStringExtra("scriptName");		
		classPath = intent.getStringExtra("addScriptClassPath");				
		scriptContent = intent.getStringExtra("scriptContent");				
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确认保存
		case R.id.activity_script_save_btn_confirm_save:
			new SaveScriptTask(this).execute();
			break;
		// 取消保存
		case R.id.activity_script_save_btn_cancel_save:
			finishWithResult(false, null);
			break;
		default:
			break;
		}
	}

	// 选择分类后更新脚本保存路径
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// For example, with index 2 preselected, picking 2 gives true. Picking 0 gives false and
		// points classPath at the script root.
		isDefaultClassPath = (selectedIndex == arg2);
		if(arg2==0){
			classPath = AppPaths.scriptRoot;		
		}
		else{
		classPath = FileUtil.getPath(AppPaths.scriptRoot, (String) classNames.get(arg2));
		}
		LogUtil.debug("选择分类后添加的新脚本路径>>>"+classPath);
		}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
