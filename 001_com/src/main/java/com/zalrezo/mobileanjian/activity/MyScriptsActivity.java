/*
 * Lists the scripts stored as .prop files in one category folder and lets the user create, edit,
 * run, inspect, rename and delete them, and upload or download them through CloudStorageApi.
 * Parsed scripts sit in mArrayListScripts, which feeds both a sliding expandable list and a
 * management list, and in management mode the check-box flags in mArrayListSelect are matched to
 * scripts by index. The script being acted on reaches other screens and tasks through the shared
 * appContext.mScript, which is set before each item action or new script. While a cloud transfer
 * runs, most actions show a toast instead of proceeding. A finished transfer reports back through
 * mCloudStoragehandler, and a local "refresh_script_list" broadcast makes the activity reload the
 * current folder.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.cloudstorage.CloudStorageResult;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.adpter.MyScriptsListViewAdapter;
import com.zalrezo.mobileanjian.adpter.MyScriptsManagementAdapter;
import com.zalrezo.mobileanjian.customview.ActionSlideExpandableListView;
import com.zalrezo.mobileanjian.customview.SlideExpandableListAdapter;
import com.zalrezo.mobileanjian.dialog.EditDialog;
import com.zalrezo.mobileanjian.dialog.MessageDialog;
import com.zalrezo.mobileanjian.entity.BestResolution;
import com.zalrezo.mobileanjian.entity.FileVersion;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.entity.ScriptStatus;
import com.zalrezo.mobileanjian.fragment.FragmentScriptCategory;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.util.JsonUtils;
import com.zalrezo.mobileanjian.util.PathUtils;
import com.zalrezo.mobileanjian.util.ToastUtils;
import com.zalrezo.mqm.MQUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

/**
 * Receives its own button clicks and the per-item button clicks of the expandable list, and hosts
 * FragmentScriptCategory in the behind view of the sliding layout, which toggle() opens or closes.
 */
public class MyScriptsActivity extends BaseSlidingActivity
		implements
			View.OnClickListener,
			ActionSlideExpandableListView.OnActionClickListener {

	// MyScriptsActivity的视图控件
	private Button											mButtonNew;
	private Button											mButtonUpLoad;
	private Button											mButtonDownLoad;
	private Button											mButtonManagement;
	private Button											mButtonDeleteSelected;
	private Button											mButtonClouldStorageCancel;
	private LinearLayout									mLinearLayoutCloudStorage;
	/**
	 * Looked up by the same view id as mButtonClouldStorageCancel, so both fields point at one
	 * button; cloudStorageCancel disables it and uploadResult or downloadResult enable it again.
	 */
	private Button											mCancelButton;											// 功能键
	private TextView										tvLoading;											// 文本

	// MyScriptsActivity 脚本管理模块的视图控件
	private CheckBox										mCheckBoxSelectAll;
	private ListView										mListViewManagement;

	// 脚本列表页和管理页的adapter
	private MyScriptsListViewAdapter						mAdapterMyScriptsListView;
	private MyScriptsManagementAdapter						mAdapterScriptsManagement;
	private SlideExpandableListAdapter						mAdapterSlideExpandableList;

	// 侧滑菜单界面的脚本分类模块
	private FragmentScriptCategory							mScriptCategoryFragment;

	// 滑动列表的脚本列表
	private ActionSlideExpandableListView					mExpandableListView;

	// 脚本列表和复选框选择状态列表
	private ArrayList<Boolean>								mArrayListSelect		= new ArrayList<Boolean>();
	/**
	 * Scripts of the category currently shown; item positions from both lists index into it, and
	 * while management mode is visible entry i of mArrayListSelect is the check state of entry i
	 * here.
	 */
	private ArrayList<Script>								mArrayListScripts		= new ArrayList<Script>();

	// 被编辑的脚本在脚本列表中的位置
	private int												mEditedScriptPosition	= -1;

	// 界面跳转请求码
	public static final int									REQUESTCODE_NEWSCRIPT	= 11;
	/**
	 * Only the new-script and edit codes get special handling in onActivityResult; a RESULT_OK
	 * from the info screen just redraws the lists.
	 */
	public static final int									REQUESTCODE_EDITSCRIPT	= 21;
	public static final int									REQUESTCODE_SCRIPTINFO	= 31;

	// 刷新脚本列表的广播
	private RefreshScriptsReceiver							mRefreshScriptsReceiver	= new RefreshScriptsReceiver();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The refresh receiver registered below stays active until onDestroy unregisters it, so
		// broadcasts also arrive while the activity is in the background.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myscripts);

		// 注册本地广播接收器
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(mRefreshScriptsReceiver,
						new IntentFilter("refresh_script_list"));

		// 初始化侧滑菜单内容的Fragment
		initBehindContentView(savedInstanceState);

		// 初始化视图
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics page time covers only the period the
		// screen is visible.
		MobclickAgent.onPageStart(MyScriptsActivity.class.getCanonicalName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(MyScriptsActivity.class.getCanonicalName());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.myscript, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isDefaultMenu = true;

		switch (item.getItemId()) {
			case android.R.id.home :
				// Matches onBackPressed: during an upload or download the page cannot be left, and
				// the toast explains why.
				if (CloudStorageApi.getInstance().isOnCloud()) {
					// 正在云存储时不能关闭页面，并提示
					ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
				} else {
					finish();
				}
				isDefaultMenu = false;
				break;
			case R.id.menu_myscripts_scriptcategory :
				toggle();
				isDefaultMenu = false;
				break;
		}

		if (isDefaultMenu) {
			// Any item not handled above is passed to the superclass, and its answer becomes the
			// return value.
			isDefaultMenu = super.onOptionsItemSelected(item);
		}

		return isDefaultMenu;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored, so the list keeps its previous content.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case REQUESTCODE_NEWSCRIPT :
					// 新建脚本界面返回值RESULT_OK的处理
					activityResultNewScript();
					break;
				case REQUESTCODE_EDITSCRIPT :
					// 编辑脚本界面返回值RESULT_OK的处理
					mArrayListScripts.set(mEditedScriptPosition, appContext.mScript);
					break;
			}

			// 刷新界面
			mAdapterMyScriptsListView.notifyDataSetChanged();
			// 刷新管理列表
			refreshManagementListView();
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshScriptsReceiver);
		super.onDestroy();
	}

	/**
	 * A new script is put at index 0 only when its category folder is the one on screen; otherwise
	 * it is not shown until that folder is loaded. A false flag is added only while management
	 * mode is visible, because opening management later rebuilds every flag through
	 * restoreSelectState.
	 */
	private void activityResultNewScript() {
		// 因为脚本列表的添加是默认放到最前面的。所以判断条件如果不是在当前文件夹下就直接不处理了的。
		if (mScriptCategoryFragment.getCurrentCategory().getAbsolutePath()
				.equals(appContext.mScript.getCategory().getAbsolutePath())) {
			mArrayListScripts.add(0, appContext.mScript);
			if (mListViewManagement.getVisibility() == View.VISIBLE) {
				mArrayListSelect.add(0, false);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back leaves management mode first and only then, outside a cloud transfer, closes the
		// activity.
		if (mListViewManagement.getVisibility() == View.VISIBLE) {
			mExpandableListView.setVisibility(View.VISIBLE);
			mListViewManagement.setVisibility(View.GONE);
			mButtonDeleteSelected.setVisibility(View.GONE);
			mCheckBoxSelectAll.setVisibility(View.GONE);
		} else if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
		} else {
			super.onBackPressed();
		}
	}

	// 获取Button的点击处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.myscripts_button_new :
				newScript();
				break;
			case R.id.myscripts_button_upload :
				cloudUpload();
				break;
			case R.id.myscripts_button_download :
				cloudDownload();
				break;
			case R.id.myscripts_button_management :
				management();
				break;
			// 选中全部
			case R.id.myscripts_checkbox_selectall :
				changeSelectState();
				break;
			case R.id.myscripts_button_cloudstorage_cancel : {
				cloudStorageCancel();
			}
				break;
			case R.id.myscripts_button_deleteselected : {
				deleteSelectedScripts();
			}
				break;
		}
	}

	// 获取获取ListView中item 的Button的点击处理
	@Override
	public void onClick(View itemView, View clickedView, int position) {
		// The position and appContext.mScript are stored before the switch, because edit, load,
		// info and delete all read the current script from appContext.mScript rather than from a
		// parameter.
		mEditedScriptPosition = position;
		appContext.mScript = mArrayListScripts.get(position);
		switch (clickedView.getId()) {
			case R.id.myscripts_listview_item_button_edit :
				scriptEdit();
				break;
			case R.id.myscripts_listview_item_button_load :
				scriptLoad();
				break;
			case R.id.myscripts_listview_item_button_scriptinfo :
				scriptInfo();
				break;
			case R.id.myscripts_listview_item_button_delete :
				scriptDelete(position);
				break;
		}
	}

	// 初始化左侧脚本分类菜单的Fragment
	private void initBehindContentView(Bundle savedInstanceState) {
		// After a recreation the fragment manager has already restored the fragment, so it is
		// looked up instead of adding a second instance into the same container.
		if (savedInstanceState == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			mScriptCategoryFragment = new FragmentScriptCategory();
			fragmentTransaction.replace(R.id.framelayout_behind_right, mScriptCategoryFragment);
			fragmentTransaction.commit();
		} else {
			mScriptCategoryFragment = (FragmentScriptCategory) getSupportFragmentManager()
					.findFragmentById(R.id.framelayout_behind_right);
		}
	}

	// 初始化所有页面的视图控件
	private void initView() {
		// 获取界面背景的视图控件
		mButtonNew = (Button) findViewById(R.id.myscripts_button_new);
		mButtonUpLoad = (Button) findViewById(R.id.myscripts_button_upload);
		mButtonDownLoad = (Button) findViewById(R.id.myscripts_button_download);
		mButtonManagement = (Button) findViewById(R.id.myscripts_button_management);
		mButtonDeleteSelected = (Button) findViewById(R.id.myscripts_button_deleteselected);
		mButtonClouldStorageCancel = (Button) findViewById(R.id.myscripts_button_cloudstorage_cancel);
		mCheckBoxSelectAll = (CheckBox) findViewById(R.id.myscripts_checkbox_selectall);
		mLinearLayoutCloudStorage = (LinearLayout) findViewById(R.id.myscripts_linearlayout_cloudstorage);
		tvLoading = (TextView) findViewById(R.id.tv_main_loading); // 文本
		// Same view id as mButtonClouldStorageCancel.
		mCancelButton = (Button) findViewById(R.id.myscripts_button_cloudstorage_cancel);// 功能键

		// 为主页面的Button设置监听
		mButtonNew.setOnClickListener(this);
		mButtonUpLoad.setOnClickListener(this);
		mButtonDownLoad.setOnClickListener(this);
		mButtonManagement.setOnClickListener(this);
		mButtonDeleteSelected.setOnClickListener(this);
		mButtonClouldStorageCancel.setOnClickListener(this);
		mCheckBoxSelectAll.setOnClickListener(this);

		// 初始化界面
		initExpandableListView();
		// Must run after initExpandableListView, because it creates one selection flag per script
		// that the first call loaded.
		initManagementListView();
	}

	// 新建脚本的处理
	private void newScript() {
		if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
		} else {
			// The file name joins the default name and the UUID, e.g. a default name "abc" gives
			// "abc(<uuid>).prop" inside the current category folder; the UUID also becomes the
			// script id, so two new scripts with the same default name get different files.
			String scriptUUID = UUID.randomUUID().toString();
			String scriptName = Script.getScriptDefaultName(this,
					mScriptCategoryFragment.getCurrentCategory());
			Point resolutionPoint = AppUtil.getResolution(this);

			File scriptFile = new File(mScriptCategoryFragment.getCurrentCategory(),
					scriptName + "(" + scriptUUID + ")" + ".prop");
			Script newScript = new Script(scriptFile);
			newScript.setId(scriptUUID);
			newScript.setName(scriptName);
			newScript.setDescription("");
			newScript.setChangeFileList(0);
			newScript.setBestResolution(
					new BestResolution(resolutionPoint.x, resolutionPoint.y));
			// The new script starts with zero change count and version 0.0.0.0.0, and its best
			// resolution is the device resolution read just above.
			newScript.setFileVersion(new FileVersion(0, 0, 0, 0, 0));

			appContext.mScript = newScript;
			// The shared script status is set to 11 here and to 22 in scriptEdit before the same
			// editor activity is opened.
			ScriptStatus.getInstance().setScriptStatus(11);

			Intent intent = new Intent(MyScriptsActivity.this, ScriptEditActivity.class);
			MyScriptsActivity.this.startActivityForResult(intent, REQUESTCODE_NEWSCRIPT);
		}
	}

	// 脚本编辑管理模式按钮处理
	private void management() {
		if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
		} else {
			// Toggles between the normal list and management mode; the delete and select-all
			// controls are shown only in management mode.
			if (mListViewManagement.getVisibility() == View.VISIBLE) {
				mExpandableListView.setVisibility(View.VISIBLE);
				mListViewManagement.setVisibility(View.GONE);
				mButtonDeleteSelected.setVisibility(View.GONE);
				mCheckBoxSelectAll.setVisibility(View.GONE);
			} else {
				// Flags are reset to all false and resized to the current script count before the
				// management list becomes visible, so stale selections or a changed list size
				// never carry over.
				restoreSelectState();
				mAdapterScriptsManagement.notifyDataSetChanged();
				mExpandableListView.setVisibility(View.GONE);
				mListViewManagement.setVisibility(View.VISIBLE);
				mButtonDeleteSelected.setVisibility(View.VISIBLE);
				mCheckBoxSelectAll.setVisibility(View.VISIBLE);
			}
		}
	}

	// 初始化可滑动的列表
	private void initExpandableListView() {
		// 初始化脚本列表
		commonLog.e("PathUtils.getMobileAnjianScriptPath()>>" + PathUtils.getMobileAnjianScriptPath());
		// The first screen always shows the root script folder; other folders are loaded later
		// through changeScriptCategory.
		initScriptListData(new File(PathUtils.getMobileAnjianScriptPath()));

		// 构造ListView的实例
		mExpandableListView = (ActionSlideExpandableListView) findViewById(
				R.id.myscripts_expandablelistview_mysctipts);
		mExpandableListView.setItemActionListener(this,
				R.id.myscripts_listview_item_button_edit,
				R.id.myscripts_listview_item_button_load,
				R.id.myscripts_listview_item_button_scriptinfo,
				R.id.myscripts_listview_item_button_delete);
		mAdapterMyScriptsListView = new MyScriptsListViewAdapter(this, mArrayListScripts);
		// The per-item adapter is wrapped by SlideExpandableListAdapter, which the sliding list
		// needs; data changes are signalled on mAdapterMyScriptsListView.
		mAdapterSlideExpandableList = new SlideExpandableListAdapter(mAdapterMyScriptsListView);

		// 为ListView设置并显示Adpter
		mExpandableListView.setAdapter(mAdapterSlideExpandableList);
	}

	// 初始化脚本管理列表
	private void initManagementListView() {
		// 初始化选择状态数组
		for (Script script : mArrayListScripts) {
			// One false flag per loaded script, so the flag list starts with the same length as
			// the script list.
			mArrayListSelect.add(false);
		}

		// 构造管理Adapter
		mAdapterScriptsManagement = new MyScriptsManagementAdapter(this, mArrayListScripts,
				mArrayListSelect);
		mAdapterScriptsManagement
				.setOnScriptSelectCheckedChangeListener(onScriptSelectCheckedChangeListener);
		mAdapterScriptsManagement.setOnScriptReNameClickListener(onScriptReNameClickListener);

		mListViewManagement = (ListView) findViewById(R.id.myscripts_listview_myscriptsmanagement);
		mListViewManagement.setAdapter(mAdapterScriptsManagement);
	}

	private void restoreSelectState() {
		// Clearing before refilling keeps the two lists the same length even after scripts were
		// added or removed.
		mArrayListSelect.clear();
		for (Script script : mArrayListScripts) {
			mArrayListSelect.add(false);
		}
	}

	// 全选处理
	private void selectAll() {
		// The loop is bounded by the script count and writes by index, so it depends on the flag
		// list being at least as long as the script list.
		for (int i = 0; i < mArrayListScripts.size(); i++) {
			mArrayListSelect.set(i, true);
		}
		// 刷新管理列表
		mAdapterScriptsManagement.notifyDataSetChanged();
	}

	// 全不选处理
	private void unSelectAll() {
		for (int i = 0; i < mArrayListScripts.size(); i++) {
			mArrayListSelect.set(i, false);
		}
		// 刷新管理列表
		mAdapterScriptsManagement.notifyDataSetChanged();
	}

	// 监听全选或者全不选的处理
	private void changeSelectState() {
		// By the time onClick runs the click has already toggled the check box, so isChecked gives
		// the new state.
		if (mCheckBoxSelectAll.isChecked()) {
			selectAll();
		} else {
			unSelectAll();
		}
	}

	// 刷新脚本管理列表
	private void refreshManagementListView() {
		// 如果管理列表在显示
		if (mListViewManagement.getVisibility() == View.VISIBLE) {
			mAdapterScriptsManagement.notifyDataSetChanged();
		}
	}

	private void initScriptListData(File scriptCategory) {
		// 初始化脚本列表
		if (mArrayListScripts.size() != 0) {
			mArrayListScripts.clear();
		}

		// A null array, for example when no list can be obtained for the folder, leaves the list
		// empty.
		File[] allProp = JsonUtils.getFileList(scriptCategory, ".prop");

		if (allProp != null) {
			for (File script : allProp) {
				try {
					// A file that parses to null or throws IOException is skipped, so the list can
					// hold fewer scripts than there are .prop files; order follows the array from
					// getFileList.
					Script scriptAddToList = JsonUtils.parsePropJson(script);
					if (scriptAddToList != null) {
						mArrayListScripts.add(scriptAddToList);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 脚本编辑
	private void scriptEdit() {
		if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
		} else {
			ScriptStatus.getInstance().setScriptStatus(22);
			Intent intent = new Intent(MyScriptsActivity.this, ScriptEditActivity.class);
			MyScriptsActivity.this.startActivityForResult(intent, REQUESTCODE_EDITSCRIPT);
		}
	}

	// 在后台线程中执行脚本文件的编译
	private class LoadMQFileTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				// Reads the script's MQ file as GBK text and compiles it off the UI thread; an
				// IOException is turned into its text so onPostExecute shows it as the error.
				result = MQUtil.compile(MyScriptsActivity.this,
						FileUtils.readFileToString(appContext.mScript.getMQFile(), "GBK"));
			} catch (IOException e) {
				e.printStackTrace();
				result = e.toString();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A null or empty result means the compile succeeded; any other text is an error
			// message shown in a long toast. On success the UI screen opens only when the script's
			// UI file exists, otherwise the app goes home.
			if (TextUtils.isEmpty(result)) {
				if (appContext.mScript.getUIFile().exists()) {
					Intent intentUIActivity = new Intent(MyScriptsActivity.this, UIActivity.class);
					MyScriptsActivity.this.startActivity(intentUIActivity);
				} else {
					appContext.jumpToHome(MyScriptsActivity.this);
				}
			} else {
				Toast.makeText(MyScriptsActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}

	}

	// 执行脚本
	private void scriptLoad() {
		// The repeat count is reset to 1 before the cloud check, so it changes even when loading
		// is refused.
		appContext.repeatCount = 1;
		if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
		} else {
			LoadMQFileTask loadMQFileTask = new LoadMQFileTask();
			loadMQFileTask.execute();
		}
	}

	// 脚本信息
	private void scriptInfo() {
		// Unlike the other item actions, the info screen opens without checking for a running
		// cloud transfer.
		Intent intent = new Intent(MyScriptsActivity.this, ScriptInfoActivity.class);
		MyScriptsActivity.this.startActivityForResult(intent, REQUESTCODE_SCRIPTINFO);
	}

	// 脚本删除处理
	private void scriptDelete(final int position) {
		if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
		} else {
			MessageDialog messageDialog = new MessageDialog(this,
					R.string.myscripts_messagedialog_delete_title,
					R.string.myscripts_messagedialog_delete_message, R.string.ok, R.string.cancel);
			messageDialog.setCanceledOnTouchOutside(false);
			messageDialog.setOnLeftButtonClickListener(new MessageDialog.OnLeftButtonClickListener() {

				@Override
				public void onClick(View v) {
					// appContext.mScript was set by the item click to the element at this
					// position, so deleting it and removing the same index keeps the list and the
					// disk in step; on failure the list is left unchanged.
					if (appContext.mScript.deleteScript()) {
						mArrayListScripts.remove(position);
						mAdapterMyScriptsListView.notifyDataSetChanged();
						ToastUtils.showToastShort(MyScriptsActivity.this,
								R.string.main_toast_delete_succeed);
					} else {
						ToastUtils.showToastShort(MyScriptsActivity.this,
								R.string.main_toast_delete_failed);
					}
				}
			});
			messageDialog.show();
		}
	}

	// 切换脚本分类的具体实现（NOTIFY）
	public void changeScriptCategory(File scriptListFile) {
		// 刷新脚本列表
		initScriptListData(scriptListFile);
		mAdapterMyScriptsListView.notifyDataSetChanged();

		// 刷新管理列表
		restoreSelectState();
		refreshManagementListView();

		// 取消全选
		mCheckBoxSelectAll.setChecked(false);

		// 如果是初始化的文件夹改变Title
		if (scriptListFile.getName().equals("Script")) {
			getActionBar().setTitle(R.string.scriptcategory_default);
		} else {
			getActionBar().setTitle(scriptListFile.getName());
		}
	}

	// 显示脚本重命名编辑对话框
	private void showScriptReNameEditDialog(final int position) {
		final EditDialog scriptReNameEditDialog = new EditDialog(this,
				R.style.Theme_Dialog);
		// The dialog is shown first and then filled with the title, hints and the current name of
		// the script at this position.
		scriptReNameEditDialog.show();
		scriptReNameEditDialog.setTitle(R.string.myscripts_editdalog_title);
		scriptReNameEditDialog.setInputNote(R.string.myscripts_editdalog_inputnote);
		scriptReNameEditDialog.setInputHint(R.string.myscripts_editdalog_inputhint);
		scriptReNameEditDialog
				.setInputContent(mArrayListScripts.get(position).getName());

		// 点击重命名后的处理
		scriptReNameEditDialog.setOnLeftButtonClickListener(new EditDialog.OnLeftButtonClickListener() {

			@Override
			public void onClick(View v) {
				String newName = scriptReNameEditDialog.getInputContent();
				Script renameScript = mArrayListScripts.get(position);
				// Renames the script object in the list itself, so both adapters only need to
				// redraw it.
				renameScript.renameScript(newName);
				// 重新绘制管理列表
				mAdapterScriptsManagement.notifyDataSetChanged();
				// 重新绘制脚本列表
				mAdapterMyScriptsListView.notifyDataSetChanged();
				// 关闭对话框，并保存修改
				scriptReNameEditDialog.dismiss();
			}
		});

		// 点击取消重命名的处理
		scriptReNameEditDialog.setOnRightButtonClickListener(new EditDialog.OnRightButtonClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭对话框，不保存修改
				scriptReNameEditDialog.dismiss();
			}
		});
	}

	private void deleteSelectedScripts() {
		// Does nothing but show a toast when no flag is set; otherwise asks for confirmation
		// before deleting anything.
		boolean allUnSelect = true;

		for (Boolean flag : mArrayListSelect) {
			if (flag) {
				allUnSelect = false;
				break;
			}
		}

		if (allUnSelect) {
			ToastUtils.showToastShort(this, R.string.myscripts_toast_please_checkbox_scripts);
		} else {
			MessageDialog messageDialog = new MessageDialog(this,
					R.string.myscripts_messagedalog_title_deletescript,
					R.string.myscripts_messagedalog_message_deletescript, R.string.common_ok,
					R.string.common_cancel);
			messageDialog.setOnLeftButtonClickListener(new MessageDialog.OnLeftButtonClickListener() {

				@Override
				public void onClick(View v) {
					boolean deleteFailed = false;
					// Walks from the last index down so that removing entry i does not shift
					// indices not yet visited, e.g. flags [true,false,true] remove index 2 then
					// index 0, leaving the unselected script at index 0. Script and flag are
					// removed together so the two lists stay aligned.
					for (int i = mArrayListSelect.size() - 1; i >= 0; i--) {
						if (mArrayListSelect.get(i)) {
							if (!mArrayListScripts.get(i).deleteScript()) {
								deleteFailed = true;
								// A script whose files could not be deleted stays in the list with
								// its flag still set, and one toast is shown after the loop.
								continue;
							}
							mArrayListSelect.remove(i);
							mArrayListScripts.remove(i);
						}
					}
					if (deleteFailed) {
						ToastUtils.showToastShort(MyScriptsActivity.this,
								R.string.main_toast_delete_failed);
					}
					mAdapterScriptsManagement.notifyDataSetChanged();
					mAdapterMyScriptsListView.notifyDataSetChanged();
					// The select-all box is cleared after every deletion, even when some scripts
					// remain selected after a failed delete.
					mCheckBoxSelectAll.setChecked(false);
				}
			});
			messageDialog.show();
		}
	}

	// 监听脚本复选框状态的变化的处理
	private MyScriptsManagementAdapter.OnScriptSelectCheckedChangeListener	onScriptSelectCheckedChangeListener	= new MyScriptsManagementAdapter.OnScriptSelectCheckedChangeListener() {

																						@Override
																						public void onCheckedChanged(
																								CompoundButton view,
																								boolean isChecked,
																								int position) {
																							// Stores the new state by position, then sets the
																							// select-all box only if every flag is true; an
																							// empty flag list also counts as all checked.
																							mArrayListSelect
																									.set(position,
																											isChecked);

																							boolean isAllCheck = true;
																							for (Boolean isSelect : mArrayListSelect) {
																								if (!isSelect) {
																									isAllCheck = false;
																									break;
																								}
																							}
																							mCheckBoxSelectAll
																									.setChecked(
																											isAllCheck);
																						}
																					};

	// 监听脚本重命名按钮点击的监听处理
	private MyScriptsManagementAdapter.OnScriptReNameClickListener			onScriptReNameClickListener			= new MyScriptsManagementAdapter.OnScriptReNameClickListener() {

																						@Override
																						public void onClick(
																								View view,
																								int position) {
																							// Rename requests from the management adapter open
																							// the edit dialog for that position.
																							showScriptReNameEditDialog(
																									position);
																						}
																					};

	// 刷新脚本列表的本地广播接收器
	private class RefreshScriptsReceiver
			extends
				BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the folder the category fragment currently shows and then asks the fragment
			// to refresh its own category list.
			if (intent.getAction().equals("refresh_script_list")) {
				changeScriptCategory(mScriptCategoryFragment.getCurrentCategory());
				mScriptCategoryFragment.refreshScriptCategory();
			}
		}
	}

	/**********
	 **** 云存储部分
	 **********/
	// 消除界面，显示加载
	// Toast 提示

	// 云上传
	private void cloudUpload() {
		// Not logged-in users are sent to the login screen instead; logged-in users confirm first,
		// and only then is the loading overlay shown and the upload started.
		if (1 == appContext.getAppUser().getUserStatus()) {
			// 如果用户已经登录
			if (CloudStorageApi.getInstance().isOnCloud()) {
				// 正在存储
				ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
			} else {
				MessageDialog messageDialog = new MessageDialog(this,
						R.string.cloudstorage_messagedalog_title_upload,
						R.string.cloudstorage_messagedalog_message_upload_cover_warning, R.string.common_ok,
						R.string.common_cancel);
				messageDialog.setOnLeftButtonClickListener(new MessageDialog.OnLeftButtonClickListener() {

					@Override
					public void onClick(View v) {
						mLinearLayoutCloudStorage.setVisibility(View.VISIBLE);// 显示加载界面
						tvLoading.setText(R.string.cloudstorage_upload_loading); // 文本改为上传中
						// The upload passes the account. The result comes back through
						// mCloudStoragehandler.
						CloudStorageApi.getInstance().UploadScripts(mCloudStoragehandler,
								appContext.getAppUser().getAccount());
					}
				});
				messageDialog.show();
			}
		} else {
			// 如果用户没有登录
			Intent intent = new Intent(this, LoginActivity.class);
			this.startActivity(intent);
		}
	}

	// 云下载
	private void cloudDownload() {

		// Same flow as cloudUpload but starts a download; its result arrives at the handler with
		// what equal to 1.
		if (1 == appContext.getAppUser().getUserStatus()) {
			// 如果用户已经登录
			if (CloudStorageApi.getInstance().isOnCloud()) {
				// 正在存储
				ToastUtils.showToastShort(this, R.string.cloudstorage_toast_working);
			} else {
				// 提示覆盖弹窗
				MessageDialog messageDialog = new MessageDialog(this,
						R.string.cloudstorage_messagedalog_title_download,
						R.string.cloudstorage_messagedalog_message_download_cover_warning, R.string.common_ok,
						R.string.common_cancel);
				messageDialog.setOnLeftButtonClickListener(new MessageDialog.OnLeftButtonClickListener() {

					@Override
					public void onClick(View v) {
						tvLoading.setText(R.string.cloudstorage_download_loading); // 文本改为下载中
						mLinearLayoutCloudStorage.setVisibility(View.VISIBLE);// 显示加载界面
						CloudStorageApi.getInstance().DownloadScripts(mCloudStoragehandler,
								appContext.getAppUser().getAccount());
					}
				});
				messageDialog.show();
			}
		} else {
			// 如果用户没有登录
			Intent intent = new Intent(this, LoginActivity.class);
			this.startActivity(intent);
		}
	}

	// 取消云存储
	private void cloudStorageCancel() {

		// Only requests cancellation; the overlay stays until the handler receives the transfer's
		// result, and the button stays disabled until then.
		mCancelButton.setEnabled(false); // 取消后不能进行点击
		tvLoading.setText(R.string.cloudstorage_canceling); // 文本改为暂停
		CloudStorageApi.getInstance().Cancel();
	}

	// 上传结果
	private void uploadResult(CloudStorageResult cloudStorageResult) {

		/***
		 *** 显示Toast
		 ***/
		mCancelButton.setEnabled(true);

		// A nonzero iResultCode always gives the all-fail toast. Otherwise iStatus picks the
		// message: -2 one fixed string, -1 and 0 either a fixed string when everything succeeded
		// or a formatted string with iSuccessNum and iFailedNum. Any other iStatus shows nothing.
		if (0 != cloudStorageResult.iResultCode) {
			// iResultCode不为成功就是全部失败
			ToastUtils.showToastShort(this, R.string.cloudstorage_upload_allfail);
		} else {
			switch (cloudStorageResult.iStatus) {
				case -2 :
					ToastUtils.showToastShort(this, R.string.cloudstorage_upload_other);
					break;
				case -1 :
					if (cloudStorageResult.isAllSuccessed()) {
						ToastUtils.showToastShort(this, R.string.cloudstorage_upload_cancel);
					} else {
						ToastUtils.showToastLong(this, String.format(
								this.getString(R.string.cloudstorage_toast_upload_cancel),
								cloudStorageResult.iSuccessNum, cloudStorageResult.iFailedNum));
					}
					break;
				case 0 :
					if (cloudStorageResult.isAllSuccessed()) {
						ToastUtils.showToastShort(this,
								R.string.cloudstorage_upload_succeedall);
					} else {
						ToastUtils.showToastLong(this, String.format(
								this.getString(R.string.cloudstorage_toast_upload_successed),
								cloudStorageResult.iSuccessNum, cloudStorageResult.iFailedNum));
					}
					break;
			}
		}
	}

	// 下载结果
	private void downloadResult(CloudStorageResult cloudStorageResult) {

		/***
		 *** 显示Toast
		 ***/
		mCancelButton.setEnabled(true);

		// On a nonzero iResultCode only a toast is shown and the list is not reloaded.
		if (0 != cloudStorageResult.iResultCode) {
			// iResultCode不为成功就是全部失败
			ToastUtils.showToastShort(this, R.string.cloudstorage_download_allfail);
		} else {
			// With iResultCode 0 the switch handles only -1 and 0, but the code after it always
			// reloads the root script folder and refreshes the category fragment, whatever folder
			// was shown before.
			switch (cloudStorageResult.iStatus) {
				case -1 :
					if (cloudStorageResult.isAllSuccessed()) {
						ToastUtils.showToastShort(this, R.string.cloudstorage_download_cancelall);
					} else {
						ToastUtils.showToastLong(this, String.format(
								this.getString(R.string.cloudstorage_toast_download_cancel),
								cloudStorageResult.iSuccessNum, cloudStorageResult.iFailedNum));
					}
					break;
				case 0 :
					if (cloudStorageResult.isAllSuccessed()) {
						ToastUtils.showToastShort(this,
								R.string.cloudstorage_download_succeedall);
					} else {
						ToastUtils.showToastLong(this, String.format(
								this.getString(R.string.cloudstorage_toast_download_successed),
								cloudStorageResult.iSuccessNum, cloudStorageResult.iFailedNum));
					}
					break;
			}

			/***
			 *** 重新加载列表
			 ***/

			// 更新到默认首页
			changeScriptCategory(new File(PathUtils.getMobileAnjianScriptPath()));
			// 更新右侧页面
			mScriptCategoryFragment.refreshScriptCategory();
		}
	}

	// 监听下载/上传的异步消息
	private Handler	mCloudStoragehandler	= new Handler() {

												// Created as a field on the main thread, so the
												// no-argument Handler uses that thread's looper and
												// the result methods can touch views directly.
												@Override
												public void handleMessage(Message msg) {
													super.handleMessage(msg);
													commonLog.e("进入mCloudStoragehandler");

													// msg.obj is expected to carry a CloudStorageResult;
													// the overlay is hidden before dispatch, so it also
													// disappears for what values other than 1 or 2.
													CloudStorageResult cloudStorageResult = (CloudStorageResult) msg.obj;
													mLinearLayoutCloudStorage.setVisibility(View.GONE);// 隐藏加载界面

													// 1 为下载结果，2 为上传结果
													switch (msg.what) {
														case 1 :
															downloadResult(cloudStorageResult);
															break;
														case 2 :
															uploadResult(cloudStorageResult);
															break;
													}

												}
											};

}
