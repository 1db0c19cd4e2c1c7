package com.zalrezo.mobileanjian.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalrezo.ad.constant.AdConstants;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.ipc.LocalServerService;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.util.JsonUtils;
import com.zalrezo.mobileanjian.util.ToastUtils;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mqm.MQUtil;
import com.zalrezo.recordscripts.constant.CommonConstants;
import com.zalrezo.recordscripts.constant.ScriptStateConstants;
import com.zalrezo.recordscripts.thread.RecordThread;
import com.zalrezo.recordscripts.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * 脚本录制主界面
 * 
 */
public class RecodActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private Button btnAllScripts, btnRecord, btnPlay1, btnPlay2;
	public static final int MESSAGE_WHAT_COMPILE_COMPILED = 11;

	private RecordThread recordThread;

	private TextView tvName1, tvName2;

	private ToggleButton tbtnRepeate1, tbtnRepeate2;

	private Script mScript1, mScript2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_activity_main);
		getActionBar().setTitle(R.string.main_tv_record);
		createRecordDir();
		initView();
		getNewestScript();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(RecodActivity.class.getCanonicalName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(RecodActivity.class.getCanonicalName());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		getNewestScript();
	}

	/**
	 * 创建专门用来存放录制脚本的文件夹（便于管理）
	 */
	private void createRecordDir() {
		File file = new File(CommonConstants.PATH_RECORDED);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	private void getNewestScript() {
		File[] files = FileUtil.getSortFiles();
		// The last entry is treated as the newest script and fills slot 1, and the one before it
		// fills slot 2. The slots are refilled on every onRestart.
		if (files.length >= 2) {

			btnPlay1.setVisibility(View.VISIBLE);
			btnPlay2.setVisibility(View.VISIBLE);
			tbtnRepeate1.setVisibility(View.VISIBLE);
			tbtnRepeate2.setVisibility(View.VISIBLE);
			tvName1.setVisibility(View.VISIBLE);
			tvName2.setVisibility(View.VISIBLE);
			try {
				mScript1 = JsonUtils.parsePropJson(files[files.length - 1]);
				mScript2 = JsonUtils.parsePropJson(files[files.length - 2]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The repeat flag is stored in shared preferences under the script id and defaults to
			// false. The toggle listener is already attached, so setChecked can fire
			// onCheckedChanged, which writes back the value just read.
			tbtnRepeate1.setChecked(mDefaultSharedPreferences
					.getBoolean(mScript1.getId(), false));
			tbtnRepeate2.setChecked(mDefaultSharedPreferences
					.getBoolean(mScript2.getId(), false));
			tvName1.setText(mScript1.getName());
			tvName2.setText(mScript2.getName());

		} else if (files.length == 1) {
			try {
				mScript1 = JsonUtils.parsePropJson(files[files.length - 1]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			tbtnRepeate1.setChecked(mDefaultSharedPreferences
					.getBoolean(mScript1.getId(), false));
			tvName1.setText(mScript1.getName());
			btnPlay1.setVisibility(View.VISIBLE);
			tbtnRepeate1.setVisibility(View.VISIBLE);
			tvName1.setVisibility(View.VISIBLE);
			btnPlay2.setVisibility(View.INVISIBLE);
			tbtnRepeate2.setVisibility(View.INVISIBLE);
			tvName2.setVisibility(View.INVISIBLE);
		} else {
			btnPlay1.setVisibility(View.INVISIBLE);
			btnPlay2.setVisibility(View.INVISIBLE);
			tbtnRepeate1.setVisibility(View.INVISIBLE);
			tbtnRepeate2.setVisibility(View.INVISIBLE);
			tvName1.setVisibility(View.INVISIBLE);
			tvName2.setVisibility(View.INVISIBLE);
		}

	}

	private void loadScript() {
		commonLog.e("loadScript执行了");
		File mqFile = appContext.mScript.getMQFile();
		File propFile = appContext.mScript.getPropertyFile();
		// Compilation starts only when both the property file and the MQ file exist. Otherwise the
		// user gets a toast and no dialog is shown.
		if (propFile.exists() && mqFile.exists()) {
			showProgressDialog(
					this,
					R.string.ProgressDialog_Compile_Title,
					R.string.ProgressDialog_Compile_Content);
			// 加载、编译脚本，正常加载完成
			new Thread(new Runnable() {
				@Override
				public void run() {

					String scriptContent = FileUtil
							.readTextFile(appContext.mScript.getMQFile());
					Message msg = new Message();
					msg.obj = MQUtil.compile(appContext, scriptContent);
					msg.what = MESSAGE_WHAT_COMPILE_COMPILED;
					handler.sendMessage(msg);

				}
			}).start();
		} else {
			Toast.makeText(RecodActivity.this, R.string.Toast_MQFileIsBreakdown,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		btnAllScripts = (Button) findViewById(R.id.btn_main_allscript);
		btnRecord = (Button) findViewById(R.id.btn_main_record);
		btnPlay1 = (Button) findViewById(R.id.btn_main_play1);
		btnPlay2 = (Button) findViewById(R.id.btn_main_play2);

		btnAllScripts.setOnClickListener(this);
		btnRecord.setOnClickListener(this);
		btnPlay1.setOnClickListener(this);
		btnPlay2.setOnClickListener(this);

		tvName1 = (TextView) findViewById(R.id.tv_main_name1);
		tvName2 = (TextView) findViewById(R.id.tv_main_name2);
		tbtnRepeate1 = (ToggleButton) findViewById(R.id.tbtn_main_repeat1);
		tbtnRepeate2 = (ToggleButton) findViewById(R.id.tbtn_main_repeat2);
		tbtnRepeate1.setOnCheckedChangeListener(this);
		tbtnRepeate2.setOnCheckedChangeListener(this);

		// 如果为开始状态，修改按钮显示
		if (RecordThread.RECORDSTATE == 2) {
			btnRecord.setBackgroundResource(R.drawable.record_btn_break);
			btnRecord.setText(R.string.Btn_Stop_Recored);
		}
	}

	/**
	 * 监听Button的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main_record:
			// Recording is refused while a script runs (SCRIPTSTATE 2). Otherwise the script state
			// is reset to 0 before recording.
			if (ScriptStateConstants.SCRIPTSTATE == 2) {
				Toast.makeText(this, R.string.Toast_Script_isRunning,
						Toast.LENGTH_LONG).show();
			} else {
				ScriptStateConstants.SCRIPTSTATE = 0;
				switch (RecordThread.RECORDSTATE) {
				case 0:
					commonLog.e(">>>空闲状态");
					// The state is set to 1 before the thread starts, so a second tap lands in
					// case 1 and does not create another RecordThread.
					moveTaskToBack(true);
					RecordThread.RECORDSTATE = 1;
					recordThread = new RecordThread(appContext, handler);
					recordThread.start();
					ToastUtils.showToastShort(this, R.string.Toast_Record_Ready);
					break;
				case 1:
					commonLog.e(">>>准备状态");
					moveTaskToBack(true);
					ToastUtils.showToastShort(this, R.string.Toast_Record_Ready);
					break;
				case 2:
					// Stopping moves the state to 3. Only the handler's 113 and 114 cases return
					// it to 0.
					RecordThread.RECORDSTATE = 3;
					commonLog.e(">>>开始状态");
					appContext.inputUtility.Cancel();
					// 更改按钮显示状态
					btnRecord.setBackgroundResource(R.drawable.record_btn_record);
					btnRecord.setText(R.string.main_tv_recordnow);
					break;
				default:
					break;
				}
			}
			break;
		case R.id.btn_main_play1:
			// Playback is blocked only in state 2, so it still proceeds while ready (1) or
			// stopping (3).
			if (RecordThread.RECORDSTATE == 2) {
				ToastUtils.showToastShort(this, R.string.Toast_ScriptRecording);
			} else {
				// appContext.mScript is the shared current script that loadScript, the compile
				// thread and the handler all read.
				appContext.mScript = mScript1;
				loadScript();
			}
			break;
		case R.id.btn_main_play2:
			if (RecordThread.RECORDSTATE == 2) {
				ToastUtils.showToastShort(this, R.string.Toast_ScriptRecording);
			} else {
				appContext.mScript = mScript2;
				loadScript();
			}
			break;
		case R.id.btn_main_allscript:
			startActivity(new Intent(this, MyRecordsActivity.class));
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("static-access")
	private void startMyRecordsActivity() {
		// This brings RecodActivity forward as a launcher-style task, because recording moved the
		// task to the back. MyRecordsActivity then opens on top with isRecord set to true.
		Intent mainIntent = new Intent();
		mainIntent.setAction("android.intent.action.MAIN");
		mainIntent.addCategory("android.intent.category.LAUNCHER");
		mainIntent.setClass(appContext, RecodActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(mainIntent);

		Intent RecordsIntent = new Intent(this, MyRecordsActivity.class);
		RecordsIntent.putExtra("isRecord", true);
		startActivity(RecordsIntent);
	}

	/**
	 * 处理消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Intent intent = new Intent(RecodActivity.this,
						WebViewActivity.class);
				intent.putExtra(WebViewActivity.EXTRA_URL,
						AdConstants.ROOT_LEAD_URL);
				// Request code 101 is matched in onActivityResult.
				RecodActivity.this.startActivityForResult(intent,
						101);
				break;
			case 112:
				// 录制开始toast
				ToastUtils.showToastShort(RecodActivity.this,
						R.string.Toast_RecordStart);
				// 修改按钮显示状态
				btnRecord.setBackgroundResource(R.drawable.record_btn_break);
				btnRecord.setText(R.string.Btn_Stop_Recored);
				break;
			case 114:
				// Message 114 means recording finished: the state and button are reset and the
				// script list opens. Message 113 only resets the state and shows the break toast.
				RecordThread.RECORDSTATE = 0;
				btnRecord.setBackgroundResource(R.drawable.record_btn_record);
				btnRecord.setText(R.string.main_tv_recordnow);
				// 跳转到我的脚本界面
				startMyRecordsActivity();
				break;
			case 113:
				RecordThread.RECORDSTATE = 0;
				ToastUtils.showToastShort(RecodActivity.this,
						R.string.Toast_Record_Break);
				break;
			case RecodActivity.MESSAGE_WHAT_COMPILE_COMPILED:
				progressDialog.dismiss();
				// An empty compile result means success. Any other text is shown to the user as
				// the error.
				if (TextUtils.isEmpty(msg.obj.toString())) {
					ToastUtils.showToastShort(RecodActivity.this,
							R.string.Toast_Run);
					appContext.isRecordLoad = true;
					// 获取是否重复执行脚本
					boolean isRepeat = mDefaultSharedPreferences
							.getBoolean(appContext.mScript.getId(), false);
					// Repeat on gives repeatCount 0, repeat off gives 1.
					if (isRepeat) {
						appContext.repeatCount = 0; // 循环设定次数

					} else {
						appContext.repeatCount = 1; // 循环设定次数
					}
					appContext.jumpToHome(RecodActivity.this);
				} else {
					ToastUtils.showToastShort(RecodActivity.this,
							msg.obj.toString());
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor edit = mDefaultSharedPreferences
				.edit();
		switch (buttonView.getId()) {
		case R.id.tbtn_main_repeat1:
			edit.putBoolean(mScript1.getId(), isChecked);
			break;
		case R.id.tbtn_main_repeat2:
			edit.putBoolean(mScript2.getId(), isChecked);
			break;
		}
		// commit writes synchronously on the UI thread.
		edit.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 101:
				MqAgent.getInstance().killAll();
				stopService(new Intent(this, LocalServerService.class));
				finish();
				break;
			}
		}
	}
}
