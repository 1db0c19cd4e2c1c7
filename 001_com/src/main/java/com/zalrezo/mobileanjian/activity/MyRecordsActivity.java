package com.zalrezo.mobileanjian.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.util.JsonUtils;
import com.zalrezo.mobileanjian.util.ToastUtils;
import com.zalrezo.recordscripts.adpter.RecordedListViewAdapter;
import com.zalrezo.recordscripts.constant.CommonConstants;
import com.zalrezo.recordscripts.constant.ScriptStateConstants;
import com.zalrezo.mobileanjian.dialog.EditDialog;
import com.zalrezo.recordscripts.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the recorded scripts found as .prop files under CommonConstants.PATH_RECORDED. When
 * started with INTENT_EXTRAKEY_ISRECORD it first asks for a name and saves the fresh recording.
 * Checked scripts can be deleted.
 */
public class MyRecordsActivity extends BaseActivity implements
		View.OnClickListener {

	public static final String INTENT_EXTRAKEY_ISRECORD = "isRecord";
	/**
	 * Message codes handled by handler. The handler is also passed to the adapter, so these values
	 * are shared with it.
	 */
	public static final int MESSAGE_WHAT_DELETE = 100;
	public static final int MESSAGE_WHAT_SAVE_SCRIPT = 101;
	public static final int MESSAGE_WHAT_COMPILE_COMPILED = 102;
	public static final int MESSAGE_WHAT_CANCEL_CHECK_ALL = 103;
	public static final int MESSAGE_WHAT_CHECK_ALL = 104;

	private ListView lvMyRecorded;
	private CheckBox chbCheckAll;
	private View viewDivider;
	private Button btnDelete;

	private EditDialog editDialog;

	private RecordedListViewAdapter recordedListViewAdapter;

	// 保存脚本信息的集合
	private List<Script> listMQScripts = new ArrayList<Script>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_activity_myrecordscripts);
		// 设置Actionbar的Title
		getActionBar().setTitle(R.string.myrecords_tv_myrecords);

		Intent intent = getIntent();
		// Only a launch that carries the extra as true asks for a name. A plain launch just shows
		// the list.
		if (intent.getBooleanExtra(INTENT_EXTRAKEY_ISRECORD, false)) {

			showSaveDialog();
		}

		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 统计页面
		MobclickAgent.onPageStart(MyRecordsActivity.class.getCanonicalName());

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(MyRecordsActivity.class.getCanonicalName());
	}

	private void showSaveDialog() {

		editDialog = new EditDialog(this, R.style.Theme_Dialog);

		editDialog.setCanceledOnTouchOutside(false);
		editDialog.setOnLeftButtonClickListener(new OnDialogOKClickListener());
		editDialog.setOnRightButtonClickListener(new OnDialogCancleClickListener());
		// 去除FLAG_NOT_FOCUSABLE和FLAG_ALT_FOCUSABLE_IM
		editDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// 弹出软键盘
		editDialog.getWindow().setSoftInputMode(4);

		editDialog.show();

		editDialog.setTitle(R.string.dialog_title_savescript);
	}

	private void initView() {

		chbCheckAll = (CheckBox) findViewById(R.id.chb_myrecorded_checkall);
		chbCheckAll.setOnClickListener(this);

		viewDivider = findViewById(R.id.view_myrecorded_divider);

		btnDelete = (Button) findViewById(R.id.btn_myrecorded_delete);
		btnDelete.setOnClickListener(this);

		initListView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.myrecords, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 菜单管理
		switch (item.getItemId()) {

		case R.id.menu_myrecords_manager:

			// The check-all box's visibility serves as the edit-mode flag. The three views and
			// adapter.setEdit must toggle together or they drift apart.
			if (chbCheckAll.getVisibility() == View.VISIBLE) {
				chbCheckAll.setVisibility(View.GONE);
				viewDivider.setVisibility(View.GONE);
				btnDelete.setVisibility(View.GONE);
			} else {
				chbCheckAll.setVisibility(View.VISIBLE);
				viewDivider.setVisibility(View.VISIBLE);
				btnDelete.setVisibility(View.VISIBLE);
			}

			recordedListViewAdapter
					.setEdit(!recordedListViewAdapter.isEdit());
			// Entering or leaving edit mode always starts with nothing checked. Every current id
			// gets an explicit false in the map.
			chbCheckAll.setChecked(false);

			for (Script mScript : listMQScripts) {

				recordedListViewAdapter.isCheckedMap.put(mScript.getId(), false);

			}

			recordedListViewAdapter.notifyDataSetChanged();

			// With an empty list the check-all box cannot be clicked.
			if (listMQScripts.size() > 0) {

				chbCheckAll.setClickable(true);

			} else {
				chbCheckAll.setClickable(false);

			}

			break;

		}

		return super.onOptionsItemSelected(item);
	}

	private void initListView() {

		lvMyRecorded = (ListView) findViewById(R.id.listview_myrecorded);

		initScriptListViewData();

		recordedListViewAdapter = new RecordedListViewAdapter(this,
				listMQScripts, handler);

		lvMyRecorded.setAdapter(recordedListViewAdapter);
	}

	/**
	 * 初始化脚本列表数据
	 */
	private void initScriptListViewData() {

		// 清空原有数据
		if (listMQScripts.size() != 0) {

			listMQScripts.clear();

		}

		FileUtil.ScriptFileSelector scriptFileSelector = new FileUtil.ScriptFileSelector(
				".prop");

		File[] listFiles = new File(CommonConstants.PATH_RECORDED)
				.listFiles(scriptFileSelector);

		// 目录不存在时没有脚本
		if (listFiles == null) {
			return;
		}

		for (File file : listFiles) {

			Script script = null;

			// A file that throws or parses to null is skipped, and the rest still load.
			try {

				script = JsonUtils.parsePropJson(file);

			} catch (IOException e) {
				e.printStackTrace();
			}

			if (script != null) {
				listMQScripts.add(script);
			}

		}

	}

	/**
	 * 脚本名称编辑对话框确定点击事件（OK）
	 */
	private class OnDialogOKClickListener implements EditDialog.OnLeftButtonClickListener {

		@Override
		public void onClick(View view) {

			final String inputContent = editDialog.getInputContent();

			// An empty name keeps the dialog open so the user can try again.
			if (TextUtils.isEmpty(inputContent)) {

				Toast.makeText(MyRecordsActivity.this,
						R.string.Toast_save_nameempty, Toast.LENGTH_LONG)
						.show();
			} else {

				showProgressDialog(MyRecordsActivity.this,
						R.string.ProgressDialog_Save_Title,
						R.string.ProgressDialog_Save_Content);
				// Script files are written off the UI thread, and the result returns through
				// handler.
				new Thread(new Runnable() {

					@Override
					public void run() {

						try {

							String scriptName = inputContent;

							// 生成脚本属性
							appContext.mScript = FileUtil
									.generatePropMQ(scriptName);

							// 创建文件
							JsonUtils.createScriptFiles(appContext.mScript,
									appContext.mqBuffer.toString());

						} catch (final Exception e) {

							e.printStackTrace();
							// On failure the progress dialog is closed and the error is shown; no
							// script is added to the list.
							handler.post(new Runnable() {
								@Override
								public void run() {
									progressDialog.dismiss();
									ToastUtils.showToastShort(MyRecordsActivity.this, e.toString());
								}
							});
							return;
						}

						handler.sendEmptyMessage(MESSAGE_WHAT_SAVE_SCRIPT);

					}
				}).start();
			}
		}

	}

	/**
	 * 脚本名称编辑对话框取消点击事件（Cancle）
	 */
	private class OnDialogCancleClickListener implements EditDialog.OnRightButtonClickListener {

		@Override
		public void onClick(View view) {
			// Cancelling the name closes the screen without saving.
			editDialog.dismiss();
			finish();

		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case MESSAGE_WHAT_DELETE:

				@SuppressWarnings("unchecked")
				List<Script> listDeleteMQ = (List<Script>) msg.obj;
				for (Script mScript : listDeleteMQ) {
					recordedListViewAdapter.isCheckedMap.remove(mScript.getId());
				}
				listMQScripts.removeAll(listDeleteMQ);
				recordedListViewAdapter.notifyDataSetChanged();

				chbCheckAll.setChecked(false);
				progressDialog.dismiss();

				// 发送广播通知刷新脚本列表
				LocalBroadcastManager.getInstance(MyRecordsActivity.this)
						.sendBroadcast(new Intent("refresh_script_list"));

				break;

			case MESSAGE_WHAT_SAVE_SCRIPT:

				editDialog.dismiss();

				progressDialog.dismiss();

				// The new script goes to the end of the list with an unchecked map entry, and the
				// list scrolls to it.
				listMQScripts.add(appContext.mScript);

				recordedListViewAdapter.isCheckedMap.put(
						appContext.mScript.getId(), false);

				recordedListViewAdapter.notifyDataSetChanged();

				lvMyRecorded.setSelection(listMQScripts.size() - 1);

				// 发送广播通知刷新脚本列表
				LocalBroadcastManager.getInstance(MyRecordsActivity.this)
						.sendBroadcast(new Intent("refresh_script_list"));

				break;

			case MESSAGE_WHAT_COMPILE_COMPILED:

				progressDialog.dismiss();

				// An empty msg.obj means the compile succeeded. Otherwise its text is shown as the
				// error. The sender must set obj.
				if (TextUtils.isEmpty(msg.obj.toString())) {

					appContext.isRecordLoad = true;

					ToastUtils
							.showToastShort(MyRecordsActivity.this,
									R.string.Toast_Run);

					boolean isRepeat = mDefaultSharedPreferences
							.getBoolean(appContext.mScript.getId(), false);

					// A stored true for the script's id selects repeat mode, which is repeatCount
					// 0. Otherwise repeatCount 1 means a single run.
					if (isRepeat) {
						// 重复
						appContext.repeatCount = 0;
					} else {
						// 重复1次
						appContext.repeatCount = 1;
					}

					appContext.jumpToHome(MyRecordsActivity.this);

				} else {
					ToastUtils.showToastShort(MyRecordsActivity.this,
							msg.obj.toString());
				}

				break;

			case MESSAGE_WHAT_CANCEL_CHECK_ALL:

				chbCheckAll.setChecked(false);

				break;

			case MESSAGE_WHAT_CHECK_ALL:

				chbCheckAll.setChecked(true);

				break;
			}
		};
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.chb_myrecorded_checkall:

			// 遍历所有item,将CheckBox的值设为和chbCheckAll一样的状态
			for (Script mScript : listMQScripts) {

				recordedListViewAdapter.isCheckedMap.put(mScript.getId(),
						chbCheckAll.isChecked());

			}

			// 刷新整张ListView
			recordedListViewAdapter.notifyDataSetChanged();

			break;

		case R.id.btn_myrecorded_delete:

			// 2: 脚本运行中
			if (ScriptStateConstants.SCRIPTSTATE == 2) {

				ToastUtils
						.showToastShort(this, R.string.Toast_ScriptRunning);

			} else {

				if (isChecked()) {

					showDeleteDialog();

				} else {

					ToastUtils.showToastShort(this, R.string.Toast_No_Check);
				}
			}

			break;
		}
	}

	/**
	 * 弹出删除的Dialog
	 */
	private void showDeleteDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.Dialog_Delete_Title);

		builder.setMessage(R.string.Dialog_Delete_Message);

		// The positive button carries the cancel label and only closes. The negative button
		// carries the OK label and deletes.
		builder.setPositiveButton(R.string.Dialog_Delete_Cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						dialog.dismiss();
					}

				});

		builder.setNegativeButton(R.string.Dialog_Delete_OK,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

						// 显示等待对话框
						showProgressDialog(MyRecordsActivity.this,
								R.string.ProgressDialog_Delete_Title,
								R.string.ProgressDialog_Delete_Message);

						// 启动新线程删除
						new Thread(new Runnable() {

							@Override
							public void run() {

								delete();
							}

						}).start();

					}

				});

		AlertDialog deleteDalog = builder.create();
		deleteDalog.show();
	}

	/**
	 * 删除选中的脚本
	 */
	private void delete() {

		List<Script> listDeleteMQ = new ArrayList<Script>();

		// Checked scripts are collected and removed after the loop, so indexes stay valid while
		// iterating. Every listed id needs a map entry, since the Boolean is unboxed.
		for (int i = 0; i < listMQScripts.size(); i++) {

			Boolean isDelete = recordedListViewAdapter.isCheckedMap
					.get(listMQScripts.get(i).getId());

			if (isDelete) {

				Script mScript = listMQScripts.get(i);

				// All seven files of a script are removed if present. The lc file path is derived
				// from the id, and delete results are not checked.
				File mqFile = mScript.getMQFile();
				File propFile = mScript.getPropertyFile();
				File atcFile = mScript.getATCFile();
				File uiFile = mScript.getUIFile();
				File lcFile = new File(FileUtil.getLCFilePath(mScript.getId()));
				File configFile = mScript.getUIConfigFile();
				File rtdFile = mScript.getRTDFile();

				if (mqFile.exists()) {
					mqFile.delete();
				}

				if (propFile.exists()) {
					propFile.delete();
				}

				if (atcFile.exists()) {
					atcFile.delete();
				}

				if (uiFile.exists()) {
					uiFile.delete();
				}

				if (lcFile.exists()) {
					lcFile.delete();
				}
				if (configFile.exists()) {
					configFile.delete();
				}
				if (rtdFile.exists()) {
					rtdFile.delete();
				}

				listDeleteMQ.add(mScript);
			}

		}

		// The list and map entries are removed on the main thread, where the list view reads them.
		handler.obtainMessage(MESSAGE_WHAT_DELETE, listDeleteMQ).sendToTarget();
	}

	/**
	 * 判断是否有脚本选中
	 */
	private boolean isChecked() {

		boolean isChecked = false;

		// The first checked entry ends the search. An empty map gives false.
		for (int i = 0; i < recordedListViewAdapter.isCheckedMap.size(); i++) {

			isChecked = recordedListViewAdapter.isCheckedMap
					.get(listMQScripts.get(i).getId());

			if (isChecked) {
				break;
			}

		}

		return isChecked;

	}

}
