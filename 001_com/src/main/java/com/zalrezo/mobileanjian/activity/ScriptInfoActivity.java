package com.zalrezo.mobileanjian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.recordscripts.util.FileUtil;
import com.zalrezo.mobileanjian.util.ToastUtils;
import com.zalrezo.mqm.MQUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 作用：显示脚本详情界面
 * 
 * 注意事项：脚本名字输入框具备拦截特殊符号功能
 */
public class ScriptInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView mTextViewScriptSize, mTextViewUpdateTime,
			mTextViewDescription, mTextViewResolution;

	private Button mButtonLoadScript, mButtonEditInfo;

	private WebView mWebViewRTD;

	private EditText mEditTextScriptName; // 脚本名字

	/** 拦截特殊字符（通配符） */
	private InputFilter[] inputFilter = new InputFilter[] { new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			String name = source.toString();
			return FileUtil.generateFileName(name, ScriptInfoActivity.this);
		}
	} };

	public static final int MESSAGE_WHAT_COMPILEDSCRIPT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scriptinfo_activity);
		getActionBar().setTitle(R.string.scriptinfo);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(ScriptInfoActivity.class.getCanonicalName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(ScriptInfoActivity.class.getCanonicalName());
	}

	/**
	 * 返回前保存脚本名字并设置结果为RESULT_OK
	 */
	@Override
	public void onBackPressed() {
		// The name is saved before finishing, and the caller always gets RESULT_OK, whether or not
		// the name changed.
		saveScriptName();
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// Up mirrors back. It calls super.onBackPressed directly, so saveScriptName runs only
			// once.
			saveScriptName();
			setResult(RESULT_OK);
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		mTextViewScriptSize = (TextView) findViewById(R.id.tv_scriptinfo_scriptsize);
		mTextViewUpdateTime = (TextView) findViewById(R.id.tv_scriptinfo_updatetime);
		mTextViewDescription = (TextView) findViewById(R.id.tv_scriptinfo_description);
		mTextViewResolution = (TextView) findViewById(R.id.tv_scriptinfo_phoneresolution);
		mButtonLoadScript = (Button) findViewById(R.id.bt_scriptinfo_loadscript);
		mButtonEditInfo = (Button) findViewById(R.id.scriptinfo_button_editname);
		mTextViewScriptSize.setText(appContext.mScript.getMQFileSize());
		mTextViewUpdateTime.setText(getString(R.string.scriptinfo_tv_updatetime)
				+ appContext.mScript.getMQFileLastModifiedTime());
		// This shows the current device's resolution, read twice.
		mTextViewResolution.setText(AppUtil.getResolution(this).x + "x"
				+ AppUtil.getResolution(this).y);

		mButtonLoadScript.setOnClickListener(this);
		mButtonEditInfo.setOnClickListener(this);

		initEditTextScriptName();
		initWebViewRTD();
	}

	private void initEditTextScriptName() {
		mEditTextScriptName = (EditText) findViewById(R.id.et_scriptinfo_scriptname);
		mEditTextScriptName.setFilters(inputFilter);
		mEditTextScriptName.setText(appContext.mScript.getName());
	}

	/** 初始化脚本说明（支持网页信息） */
	private void initWebViewRTD() {
		mWebViewRTD = (WebView) findViewById(R.id.webview_scriptinfo_description);
		File rtdFile = appContext.mScript.getRTDFile();
		mTextViewDescription.setMovementMethod(new ScrollingMovementMethod());
		// A local RTD page takes priority and loads as a file URL with JavaScript enabled. Without
		// it, the plain description is shown only if non-empty; otherwise the layout's visibility
		// is left as is.
		if (rtdFile.exists()) {
			String url = "file://" + rtdFile.getAbsolutePath();
			mWebViewRTD.getSettings().setJavaScriptEnabled(true);
			mWebViewRTD.loadUrl(url);
			mWebViewRTD.setVisibility(View.VISIBLE);
			mTextViewDescription.setVisibility(View.GONE);
		} else {
			String description = appContext.mScript.getDescription();
			if (!TextUtils.isEmpty(description)) {
				mTextViewDescription.setText(description);
				mWebViewRTD.setVisibility(View.GONE);
				mTextViewDescription.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scriptinfo_button_editname:
			rename();
			break;
		case R.id.bt_scriptinfo_loadscript:
			// Loading and renaming are both refused while cloud storage is busy.
			if (CloudStorageApi.getInstance().isOnCloud()) {
				ToastUtils
						.showToastShort(this, R.string.cloudstorage_toast_working);
			} else {
				showProgressDialog(
						ScriptInfoActivity.this,
						R.string.script_progressdialog_compile_title,
						R.string.script_progressdialog_compile_content);
				// 加载、编译脚本，正常加载完成
				new Thread(new Runnable() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						String scriptContent = null;
						try {
							// The MQ file is read as GBK. On IOException, scriptContent stays null
							// and is still passed to compile.
							scriptContent = FileUtils
									.readFileToString(
											appContext.mScript.getMQFile(),
											"GBK");
						} catch (IOException e) {
							e.printStackTrace();
						}
						Message msg = new Message();
						msg.obj = MQUtil.compile(ScriptInfoActivity.this,
								scriptContent);
						msg.what = MESSAGE_WHAT_COMPILEDSCRIPT;
						handler.sendMessage(msg);
					}
				}).start();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 重命名脚本
	 */
	private void rename() {
		if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils
					.showToastShort(this, R.string.cloudstorage_toast_working);
		} else {
			// The button toggles edit mode. When focused, it leaves edit mode and restores the old
			// name if the field is empty. Nothing is saved here; saving happens only on back or
			// Up.
			if (mEditTextScriptName.isFocused()) {
				if (TextUtils
						.isEmpty(mEditTextScriptName.getText().toString())) {
					mEditTextScriptName.setText(appContext.mScript.getName());
				}

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				mEditTextScriptName.setFocusableInTouchMode(false);
				mEditTextScriptName.setLongClickable(false);
				mEditTextScriptName.setFocusable(false);
				mEditTextScriptName.setBackgroundResource(android.R.color.transparent);
				mEditTextScriptName.setTextColor(getResources().getColor(R.color.textcolor_listitem_script_name));
			} else {
				mEditTextScriptName.setFocusableInTouchMode(true);
				mEditTextScriptName.setLongClickable(true);
				mEditTextScriptName.setFocusable(true);
				mEditTextScriptName.requestFocus();
				mEditTextScriptName.setTextColor(getResources().getColor(R.color.actionbar_bg_blue));
				mEditTextScriptName.setBackgroundResource(R.drawable.edit_white_rectangle);

				InputMethodManager inputManager = (InputMethodManager) mEditTextScriptName
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mEditTextScriptName, 0);
				// 将光标定位在输入框结尾
				Editable etext = mEditTextScriptName.getText();
				Selection.setSelection(etext, etext.length());
			}
		}

	}

	private void saveScriptName() {
		String newName = mEditTextScriptName.getText().toString();
		// The rename happens only when the name is non-empty and differs from the current one.
		if (!newName.equals(appContext.mScript.getName())
				&& !TextUtils.isEmpty(newName)) {
			appContext.mScript.renameScript(newName);
		}
	}

	/**
	 * 处理消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_WHAT_COMPILEDSCRIPT:
				// repeatCount is always 1 here; the per-script repeat preference is not consulted.
				appContext.repeatCount = 1; // 循环设定次数
				progressDialog.dismiss();
				// On an empty result, a script with a UI file opens UIActivity first; otherwise it
				// jumps straight home.
				if (TextUtils.isEmpty(msg.obj.toString())) {
					File uiFile = appContext.mScript.getUIFile();
					if (uiFile.exists()) {
						Intent intent = new Intent(ScriptInfoActivity.this,
								UIActivity.class);
						startActivity(intent);
					} else {
						appContext.jumpToHome(ScriptInfoActivity.this);
					}
				} else {
					Toast.makeText(ScriptInfoActivity.this, msg.obj.toString(),
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};

}
