/*
 * Main script list screen: shows the scripts described by ".prop" files in the current category
 * folder and offers buttons to create a script, upload, download and cancel a transfer. Views are
 * looked up in onActivityCreated. The first load runs on a background thread behind a loading
 * dialog; later loads run synchronously in changeClassPath. Upload and download pass through the
 * CloudSession checks, then start a service that reports back through MainFragment$CloudReceiver.
 * Child activities send back edited, new or info-updated scripts through onActivityResult by
 * request code. Many fields are package-private because the receiver, runnable and listener
 * helpers read and write them directly.
 */
package com.zalrezo.mobileanjian.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.cloudstorage.CloudStorageStub;
import com.zalrezo.event.RootUtil;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.LoginActivity;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.ScriptEditActivity;
import com.zalrezo.mobileanjian.adapter.ScriptAdapter;
import com.zalrezo.mobileanjian.config.AppConstants;
import com.zalrezo.mobileanjian.customview.ActionSlideExpandableListView;
import com.zalrezo.mobileanjian.customview.SlideExpandableListAdapter;
import com.zalrezo.mobileanjian.customview.TitleView;
import com.zalrezo.mobileanjian.dialog.MessageDialog;
import com.zalrezo.mobileanjian.entity.MQScript;
import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.log.LogFactory;
import com.zalrezo.mobileanjian.service.DownLoadService;
import com.zalrezo.mobileanjian.service.UpLoadService;
import com.zalrezo.mobileanjian.util.CloudStorageUtil;
import com.zalrezo.mobileanjian.util.ScriptUtil;
import com.zalrezo.mobileanjian.util.SuffixFilter;

import java.io.File;
import java.util.ArrayList;

public class MainFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{

	private TitleView titleView;
	
	private LinearLayout linkLayout; //非root提示区域
	private TextView linkText; //非root提示链接文字
	
	private Button addButton; //新建按钮
	private Button uploadButton; //上传按钮
	private Button downloadButton; //下载按钮
	
	private TextView pathText; //类别路径
	
	/**
	 * Package-private so MainFragment$CloudReceiver can hide it when a transfer ends.
	 */
	LinearLayout progressLayout;
	private ProgressBar progressBar;
	private TextView progressText;
	private Button cancelButton;
	
	 boolean addMark;
	private MQScript newScript;
	
	ActionSlideExpandableListView scriptList; //脚本列表
	/**
	 * loadScripts clears and refills this same list instead of replacing it, so an adapter built
	 * over it sees the changes after notifyDataSetChanged.
	 */
	ArrayList<MQScript> scripts;
	/**
	 * Folder passed to the editor for new scripts. changeClassPath sets it together with
	 * currentClassPath, which is the folder that MainFragment$CloudReceiver rescans;
	 * currentClassPath starts null.
	 */
	private String classPath = AppConstants.SCRIPT_ROOT_PATH; //当前所在的类别文件夹路径
	String currentClassPath;
	String pendingPath;
	
	FragmentActivity activity;
	MainActivity mainActivity;
	private boolean isDownloading;
	
	SlideExpandableListAdapter expandableAdapter;
	ScriptAdapter scriptAdapter;
	
	/**
	 * Row that results 11 and 12 overwrite; it must hold that row's index when those results
	 * arrive.
	 */
	int infoPosition;
	
	/**
	 * Created during field initialisation, so it is bound to the thread that constructs the
	 * fragment.
	 */
	Handler handler = new ScriptListHandler(this);
	
	private LocalBroadcastManager localBroadcastManager;
	private RefreshReceiver refreshReceiver;

	/**
	 * Holds the session, login and transferring state shared with MainFragment$CloudReceiver.
	 */
	final CloudSession cloudSession = new CloudSession();
	final CommonLog debugLog = LogFactory.getLogger();
	ProgressDialog loadingDialog;

	/**
	 * Keeps the dialog in loadingDialog so the caller can dismiss it; a second call overwrites the
	 * reference to the first dialog.
	 */
	final void showLoadingDialog(Context context, int titleId, int messageId) {
		loadingDialog = ProgressDialog.show(context, getString(titleId), getString(messageId));
	}

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.script_content_main;
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.script_content_main, container,false);
		return contentView;
	}
	
	/**
	 * Views are found only from here on, once the activity exists. The "refresh_script_list"
	 * receiver registered here is removed in onDestroy.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// The host activity must be a MainActivity; any other host throws ClassCastException.
		mainActivity = (MainActivity)(Activity)activity;
		localBroadcastManager = LocalBroadcastManager.getInstance(mainActivity);
		refreshReceiver = new RefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("refresh_script_list");
		localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
		initViews();
	}
	
	@Override
	public void onDestroy() {
		localBroadcastManager.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	
	private void initViews(){
		initTitleBar();
		addButton = (Button)activity.findViewById(R.id.add_button);
		uploadButton = (Button)activity.findViewById(R.id.upload_button);
		downloadButton = (Button)activity.findViewById(R.id.download_button);
		pathText = (TextView)activity.findViewById(R.id.path_text);
			
		progressLayout = (LinearLayout)activity.findViewById(R.id.progress_layout);
		progressBar = (ProgressBar)activity.findViewById(R.id.progress_bar);
		progressText = (TextView)activity.findViewById(R.id.progess_text);
		cancelButton = (Button)activity.findViewById(R.id.cancel_button);
		
		// The hint link is set up only on non-rooted devices; otherwise linkLayout and linkText
		// stay null.
		if(!RootUtil.isRoot()){
			linkLayout = (LinearLayout)activity.findViewById(R.id.link_layout);
			linkText = (TextView)activity.findViewById(R.id.link_text);
			linkText.setClickable(true);
			linkText.setLinkTextColor(Color.RED);
			linkText.setMovementMethod(LinkMovementMethod.getInstance());
			// An HTML anchor plus LinkMovementMethod makes the hint text a tappable link.
			String mLinkText = "<a href='http://forum.example/thread-1.html'>"+getString(R.string.no_root_link)+"</a>";
			linkText.setText(Html.fromHtml(mLinkText));  //添加链接
			linkLayout.setVisibility(View.VISIBLE);
		}
		
		addButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		// The list view is prepared before anything is loaded. When storage is unavailable, the
		// list gets an adapter over the empty list at once and no loading thread runs.
		initListView();	
		scripts = new ArrayList<MQScript>();		
		if(ScriptUtil.isStorageAvailable()){
			showLoadingDialog(activity, R.string.loading, R.string.loading_script_list);
			new Thread(new LoadScriptsRunnable(this)).start();		
		}else{
			scriptAdapter = new ScriptAdapter(activity, scripts);
			expandableAdapter = new SlideExpandableListAdapter(scriptAdapter);
			scriptList.setAdapter(expandableAdapter);
		}
	}
	
	
	/**
	 * Confirms deletion of the row at position; only the left (OK) button is wired, to
	 * DeleteScriptListener. The view argument is not read.
	 */
	final void showScriptOptions(View view,final int position){
		final MQScript mqScript = scripts.get(position);
		String scriptName = mqScript.getName();
		MessageDialog materialDialog = new MessageDialog(activity, activity.getString(R.string.delete_title),
				getString(R.string.delete_message_beFore)+ scriptName +getString(R.string.delete_message_after),
				getString(R.string.common_ok), getString(R.string.common_cancel));
			materialDialog.setCanceledOnTouchOutside(false);
			materialDialog.setOnLeftButtonClickListener(new DeleteScriptListener(this,mqScript,scriptName,position));
			materialDialog.show();
	}
	
	private void initListView(){
		scriptList = (ActionSlideExpandableListView)activity.findViewById(R.id.script_list);
		scriptList.setOnItemClickListener(this);
		
		// One listener receives taps on the four item buttons: edit, load, info and delete.
		scriptList.setItemActionListener(new ScriptActionListener(this), R.id.myscripts_listview_item_button_edit, R.id.myscripts_listview_item_button_load, R.id.myscripts_listview_item_button_scriptinfo, R.id.myscripts_listview_item_button_delete);
	}
	
	private void initTitleBar(){
		titleView = (TitleView)getView().findViewById(R.id.main_titleview);
		titleView.setTitle(getString(R.string.title_main));
		titleView.setLeftBtnbg(R.drawable.title_btn_home_selector);
		titleView.setRightbtnbg(R.drawable.title_btn_sets_selector);
		titleView.showLeftButton();
		titleView.showRightButton();
		
		titleView.setLeftButtonOnClickListener(new HomeButtonListener(this));
		titleView.setRightButtonOnClickListener(new SettingsButtonListener(this));
	}
	
	/**
	 * Empties scripts, then adds one entry per ".prop" file for which ScriptUtil.loadScript
	 * returns non-null; a folder with a.prop, b.prop and c.txt, where b fails to load, yields [a].
	 * listFiles returns null for a missing or unreadable folder, which makes the loop throw. The
	 * adapter is not notified here, so callers do that.
	 */
	final void loadScripts(String path){
		if(scripts.size()!=0){
			scripts.clear();
		}
		SuffixFilter filenameFilter = new SuffixFilter(".prop");
		File file = new File(path);
		File[] files = file.listFiles(filenameFilter);
		for(File prop:files){
			MQScript script = ScriptUtil.loadScript(prop);
			if(script!=null)
				scripts.add(script);			
		}
	}
	
	/**
	 * The root is matched ignoring case and labelled no_category; other folders show their own
	 * name. Loading runs on the calling thread between showing and dismissing the dialog, and
	 * needs scriptAdapter to be set already.
	 */
	public void changeClassPath(String path){
		currentClassPath = path;
		if(AppConstants.SCRIPT_ROOT_PATH.equalsIgnoreCase(path)){
			pathText.setText(getString(R.string.no_category));
			classPath = AppConstants.SCRIPT_ROOT_PATH;
		}else{
			File file = new File(path);
			pathText.setText(file.getName());
			classPath = path;
		}
		showLoadingDialog(activity, R.string.loading, R.string.loading_script_list);
		loadScripts(path);
		scriptAdapter.notifyDataSetChanged();
		loadingDialog.dismiss();
	}
	
	public void setPathText(String text){
		pathText.setText(text);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		debugLog.log(">>>>>进入onActivityResult");
		// Only RESULT_OK is handled; a cancelled child activity leaves the list unchanged.
		if(Activity.RESULT_OK == resultCode){
			switch (requestCode) {
			// Code 10 comes from LoginActivity, started when an upload or download is tried while
			// logged out.
			case 10:
				debugLog.log("onActivityResult>>>>>");
				mainActivity.loginSuccess();	
				break;
			// Code 11 replaces the row at infoPosition with the script the info screen returns.
			case 11:
				debugLog.log("infoPosition>>"+infoPosition);				
				MQScript script = data.getParcelableExtra("infoMQScript");	
				scripts.set(infoPosition, script);
				scriptAdapter.notifyDataSetChanged();
				break;
			case 12: //编辑
				debugLog.log("编辑>>>>>");
				MQScript newMQScript = data.getParcelableExtra("newMQScript");
				// The md5 field is filled with ScriptUtil.formatLength of the edited file's byte
				// length.
				File newfile = new File(newMQScript.getFilePath());
				String rightMd5 = ScriptUtil.formatLength(newfile.length());
				newMQScript.setMd5(rightMd5);
				scripts.set(infoPosition, newMQScript);
				scriptAdapter.notifyDataSetChanged();
				break;
			case 13: //新建
				debugLog.log("新建>>>>>");
				newScript=data.getParcelableExtra("newMQScript");
				// A new script goes to the top of the list, at index 0; a null extra is ignored.
				if(newScript!=null){
					scripts.add(0, newScript);
					scriptAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	}
	
	
	
	@Override
	public void onClick(View view) {
		// Every button, cancel included, is refused while storage is unavailable.
		if(ScriptUtil.isStorageAvailable()){
			switch (view.getId()) {
			case R.id.cancel_button:
				progressLayout.setVisibility(View.GONE);
				// The progress area and the transferring flag are reset at once, without waiting
				// for the service. When downloading, the counts are read into the array in the
				// order succeeded, conflict, failed.
				CloudStorageStub cloudStorageStub = new CloudStorageStub();
				cloudStorageStub.Cancel();	
				cloudSession.setTransferring(false);
				if(isDownloading){
					int[] statuses = new int[3];
					cloudStorageStub.GetDownLoadResult(statuses);
					int succeedCount = statuses[0],confictCount = statuses[1],failCount = statuses[2];
					if(succeedCount==0&&confictCount==0&&failCount==0)
						Toast.makeText(activity, R.string.cancel_download, Toast.LENGTH_LONG).show();
					else
						Toast.makeText(activity, getString(R.string.download_completed)+
								succeedCount+getString(R.string.download_completed_1)
								+confictCount+getString(R.string.download_completed_2)
								+failCount, Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(activity, R.string.cancel_upload, Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.upload_button:
				onUploadClick();
				break;
			case R.id.download_button:

				onDownloadClick();
				break;
			case R.id.add_button:
				Intent intent = new Intent(activity, ScriptEditActivity.class);
				debugLog.log("添加脚本所在的类路径>>"+classPath);
				addMark=true;
				intent.putExtra("addmark", addMark);
				intent.putExtra("newScriptName", addMark);
				intent.putExtra("addScriptClassPath", classPath);
				
				// Request code 13 matches the new-script branch of onActivityResult.
				startActivityForResult(intent, 13);	
							
				break;

			default:
				break;
			}
		}else{
			Toast.makeText(activity, R.string.disabled_ops, Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * Checks run in this order: a session must exist, no transfer may be running, and the user
	 * must be logged in, else LoginActivity opens with code 10. With an empty HTTP head,
	 * FetchUploadUrlRunnable runs on a new thread instead of uploading directly.
	 */
	private void onUploadClick(){
		if(!cloudSession.hasSession()){
			Toast.makeText(activity, R.string.no_session_prompt, Toast.LENGTH_LONG).show();
			return;
		}
		if(cloudSession.isTransferring()){
			Toast.makeText(activity, R.string.is_pAndd, Toast.LENGTH_LONG).show();
			return;
		}
			
		if(cloudSession.isLoggedIn()){
			if(TextUtils.isEmpty(CloudStorageUtil.CLOUDSTORAGE_HTTP_HEAD)){
				new Thread(new FetchUploadUrlRunnable(this)).start();
			}else{
				startUpload();			
			}
			
		}else{
			Intent i = new Intent(activity, LoginActivity.class);
			startActivityForResult(i, 10);	
		}
	}
	
	/**
	 * Clearing isDownloading makes the cancel button report an upload. The receiver's new
	 * Handler() binds result delivery to the calling thread, and the flag is set only after the
	 * service is started.
	 */
	final void startUpload(){
		isDownloading = false;
		progressText.setText(R.string.uploading);
		progressLayout.setVisibility(View.VISIBLE);
		
		Intent intent = new Intent(activity, UpLoadService.class);
		intent.putExtra("userName", cloudSession.getUser().getAccount());
		MainFragment$CloudReceiver cloudReceiver = new MainFragment$CloudReceiver(this, new Handler());
		intent.putExtra("couldReceiver",cloudReceiver);
		activity.startService(intent);
		cloudSession.setTransferring(true);
	}
	
	private void onDownloadClick(){
		if(!cloudSession.hasSession()){
			Toast.makeText(activity, R.string.no_session_prompt, Toast.LENGTH_LONG).show();
			return;
		}
		if(cloudSession.isTransferring()){
			Toast.makeText(activity, R.string.is_pAndd, Toast.LENGTH_LONG).show();
			return;
		}
			
			
		if(cloudSession.isLoggedIn()){
			debugLog.log("访问之前的URL>>>"+CloudStorageUtil.CLOUDSTORAGE_HTTP_HEAD);
			if(TextUtils.isEmpty(CloudStorageUtil.CLOUDSTORAGE_HTTP_HEAD)){
				new Thread(new FetchDownloadUrlRunnable(this)).start();
			}else{
				startDownload();
			}
		}else{
			Intent i = new Intent(activity, LoginActivity.class);
			startActivityForResult(i, 10);
		}
	}
	
	/**
	 * Mirror of startUpload for DownLoadService; isDownloading = true makes cancel read the
	 * download counts.
	 */
	final void startDownload(){
		isDownloading = true;
		progressText.setText(R.string.downloading);
		progressLayout.setVisibility(View.VISIBLE);
		
		Intent intent = new Intent(activity,DownLoadService.class);
		intent.putExtra("userName", cloudSession.getUser().getAccount());
		MainFragment$CloudReceiver receiver = new MainFragment$CloudReceiver(this, new Handler());
		intent.putExtra("couldReceiver", receiver);
		activity.startService(intent);
		cloudSession.setTransferring(true);
	}

	/**
	 * Row taps do nothing here; the per-item action buttons are handled by ScriptActionListener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	
	
	

}
