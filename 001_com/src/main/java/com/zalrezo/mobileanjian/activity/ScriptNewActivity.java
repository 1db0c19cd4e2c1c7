/*
 * Saves script text handed over by the editor's intent as a new script in a category folder the
 * user picks. onCreate reads the text, then sets up the name field and the category spinner, whose
 * choice is kept in mCategoryPosition. Pressing save runs SaveScriptTask, which first updates the
 * shared appContext.mScript with the name and property file on the UI thread, then writes the
 * files in the background. On success it shows a toast and finishes with RESULT_OK.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.adpter.CategorySpinnerAdapter;
import com.zalrezo.recordscripts.util.FileUtil;
import com.zalrezo.mobileanjian.util.JsonUtils;
import com.zalrezo.mobileanjian.util.PathUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public class ScriptNewActivity extends BaseActivity implements
		OnClickListener, OnItemSelectedListener {
	public static final String INTENT_EXTRA_KEY_SAVE_NEW_mScript = "newmScript";
	public static final String INTENT_EXTRA_KEY_SAVE_ISDEFAULT_CLASSPATH = "isDefaultClassPath";
	private Button mButtonSave;
	private Button mButtonUnSave;
	private Spinner mSpinnerCategory;
	private CategorySpinnerAdapter mAdapterCategory;
	private EditText mEditTextName;

	/**
	 * Index into mArrayListCategorys; the default 0 is the script root folder, because that folder
	 * sorts first.
	 */
	private int mCategoryPosition = 0;
	private ArrayList<File> mArrayListCategorys = new ArrayList<File>();
	/**
	 * Script body from the editor's extra; it is null if the extra is absent.
	 */
	private String MQFileContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_savescript);
		this.getActionBar().setTitle(R.string.scriptnew);

		Intent intent = getIntent();
		MQFileContent = intent
				.getStringExtra("com.zalrezo.mobileanjian.activity.ScriptEditActivity.MQContent");

		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(ScriptNewActivity.class.getCanonicalName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(ScriptNewActivity.class.getCanonicalName());
	}

	private void initView() {
		mButtonSave = (Button) findViewById(R.id.btn_savescript_save);
		mButtonUnSave = (Button) findViewById(R.id.btn_savescript_unsave);
		mSpinnerCategory = (Spinner) findViewById(R.id.spn_savescript_class);

		initEditText();
		initSpinner();

		mButtonSave.setOnClickListener(this);
		mButtonUnSave.setOnClickListener(this);
	}

	// 初始化请输入脚本名称输入框
	private void initEditText() {
		mEditTextName = (EditText) findViewById(R.id.et_savescript_name);
		// Each edit's inserted text is replaced by what FileUtil.generateFileName returns for it,
		// so the name is adjusted while the user types.
		mEditTextName.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				String name = source.toString();
				String generateFileName = FileUtil.generateFileName(name,
						ScriptNewActivity.this);
				return generateFileName;
			}
		} });

	}

	private void initSpinner() {
		initCategoryDate();

		mAdapterCategory = new CategorySpinnerAdapter(this, mArrayListCategorys);
		mSpinnerCategory.setAdapter(mAdapterCategory);
		mSpinnerCategory.setOnItemSelectedListener(this);

		// preselect the category the current script belongs to
		for (int i = 0; i < mArrayListCategorys.size(); i++) {

			// Paths are compared as strings because the list holds newly built File objects. If
			// nothing matches, the spinner stays at position 0.
			if (mArrayListCategorys.get(i).getAbsolutePath()
					.equals(appContext.mScript.getCategory().getAbsolutePath())) {
				mSpinnerCategory.setSelection(i, true);
				break;
			}
		}
	}

	private void initCategoryDate() {

		File[] categoryFiles = new File(PathUtils.getMobileAnjianScriptPath())
				.listFiles();

		// The root folder is itself a choice. listFiles returns null when the folder is missing or
		// unreadable, and then only the root is offered.
		mArrayListCategorys.add(new File(PathUtils.getMobileAnjianScriptPath()));
		if (categoryFiles != null) {
			for (File categoryfile : categoryFiles) {
				if (categoryfile.isDirectory()) {
					mArrayListCategorys.add(categoryfile);
				}
			}
		}
		// File.compareTo orders by path string, and the root path is a prefix of every child path,
		// so the root lands at index 0.
		Collections.sort(mArrayListCategorys);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_savescript_save:
			new SaveScriptTask().execute();
			break;

		case R.id.btn_savescript_unsave:
			finish();
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Remembered so SaveScriptTask can pick the target folder.
		mCategoryPosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private class SaveScriptTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Set in doInBackground and read in onPostExecute, so the failure is shown on the UI
		 * thread.
		 */
		private Exception mSaveError;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(ScriptNewActivity.this,
					R.string.scriptsave_progressdialog_save_title,
					R.string.scriptsave_progressdialog_save_content);

			// Builds "<name>(<id>).prop" in the chosen folder; for example, name "demo" with id 7
			// gives "demo(7).prop". This runs before doInBackground, so createScriptFiles sees the
			// updated name and property file.
			File propertyFile = new File(
					mArrayListCategorys.get(mCategoryPosition), getName()
							+ "(" + appContext.mScript.getId() + ").prop");
			appContext.mScript.setName(getName());
			appContext.mScript.setPropertyFile(propertyFile);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				JsonUtils.createScriptFiles(appContext.mScript, MQFileContent);
			} catch (JSONException e) {
				e.printStackTrace();
				mSaveError = e;
			} catch (IOException e) {
				e.printStackTrace();
				mSaveError = e;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// On failure the exception text is shown and the activity stays open without setting a
			// result.
			if (mSaveError != null) {
				Toast.makeText(ScriptNewActivity.this, mSaveError.toString(),
						Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(ScriptNewActivity.this,
					getString(R.string.scriptedit_toast_filesave_succeed),
					Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
		}
	}

	private String getName() {
		// Whitespace-only input counts as empty, so "  " keeps the script's current name.
		String name = mEditTextName.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			name = appContext.mScript.getName();
		}
		return name;
	}

}
