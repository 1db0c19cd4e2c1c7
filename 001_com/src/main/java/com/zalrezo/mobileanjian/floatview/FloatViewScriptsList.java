/*
 * Shows a floating window, centred and sized to 70% of the screen, that lists the scripts found as
 * .prop files in the script folder or in one of its subfolders. A popup under the group button
 * lists the root folder followed by its subdirectories, and picking one reloads the script list
 * from that folder. The script list and the group list are created once and refilled in place, and
 * each refill is followed by notifyDataSetChanged on its adapter. The toolbar creates this view,
 * adds it to the window manager with getLayoutParams(), then toggles it with changeState and
 * resizes it with rotateScreen.
 */
package com.zalrezo.mobileanjian.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.adpter.CategorySpinnerAdapter;
import com.zalrezo.mobileanjian.adpter.FloatViewScriptListAdapter;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.util.JsonUtils;
import com.zalrezo.mobileanjian.util.PathUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.filefilter.SuffixFileFilter;

public class FloatViewScriptsList extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	//实现消息队列
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				break;
			}
		}
	};
	
	/*屏幕比例参数*/
	private final static float WIDTH_PERCENTAGE = 0.7f;
	/**
	 * Both factors scale the current screen resolution in initWindow and rotateScreen, so a
	 * 1080x1920 screen gives a 756x1344 window.
	 */
	private final static float HEIGHT_PERCENTAGE = 0.7f;
	
	/*消息id常量*/
	public static final int MESSAGE_WHAT_LOADSCRIPT = 1991;
	
	private BaseApplication mAppContext;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowManagerParams;
	
	private LinearLayout llytScriptList;
	private ImageButton imbtClose;
	private Button btGroup;
	private ListView lvScripts;
	private ListView lvPopListView; 
	private PopupWindow popupWindow;
	
	private FloatViewScriptListAdapter adapterFloatViewScriptList;
	/**
	 * The script adapter holds this same list object, so it is cleared and refilled in place and
	 * never reassigned; notifyDataSetChanged then shows the new contents.
	 */
	private ArrayList<Script> MQScriptsList;
	private CategorySpinnerAdapter floatViewGroupAdapter;
	/**
	 * This list backs the group popup. Index 0 is always the script root and the rest are its
	 * subdirectories; onItemClick maps popup positions straight into it.
	 */
	private ArrayList<File> listGroupFiles;
	
	private CommonLog commonLog = new CommonLog();
	
	public FloatViewScriptsList(BaseApplication context) {
		super(context);
		
		mAppContext = context;
		
		MQScriptsList  = new ArrayList<Script>();
		listGroupFiles = new ArrayList<File>();
		
		// initView loads the scripts and groups. initWindow only fills windowManagerParams, which
		// the caller later passes to WindowManager.addView.
		initView();
		initWindow();
	}
	
	private void initView() {
		
		LayoutInflater.from(mAppContext).inflate(R.layout.floatview_scriptslist, this);
		llytScriptList   = (LinearLayout)findViewById(R.id.llyt_floatview_scripts);
		imbtClose        = (ImageButton)findViewById(R.id.ivbt_floatview_scriptlist_colse);
	    btGroup          = (Button)findViewById(R.id.bt_floatview_scriptslist_group);
		lvScripts        = (ListView)findViewById(R.id.lv_floatview_scriptslist_scripts);
		
		imbtClose.setOnClickListener(this);
		btGroup.setOnClickListener(this);
		
		initScriptListView();
		initPopWindow();
	}
	
	/**
	 * 初始化脚本列表View
	 */
	private void initScriptListView() {
		
		try {
			// An IOException is only printed, and the adapter is still attached below with
			// whatever the list holds.
			initScriptListViewData(PathUtils.getMobileAnjianScriptPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		//设置适配器
		adapterFloatViewScriptList = new FloatViewScriptListAdapter(mAppContext, this, MQScriptsList);
		lvScripts.setAdapter(adapterFloatViewScriptList);

	}
     
	private void initPopWindow() {  
		//获取所有文件夹
		initGroups();
		
		
	        View contentView = LayoutInflater.from(mAppContext).inflate(R.layout.pop_listview, null); 
	        lvPopListView = (ListView) contentView.findViewById(R.id.pop_lv); 
	        
	        floatViewGroupAdapter = new CategorySpinnerAdapter(mAppContext,listGroupFiles);

	        lvPopListView.setAdapter(floatViewGroupAdapter); 
	        lvPopListView.setOnItemClickListener(this); 
	         
	        // The popup wraps its content and is later anchored below btGroup in onClick.
	        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT); 
	         
	        //设置全透明背景  
	        popupWindow.setBackgroundDrawable(new BitmapDrawable(mAppContext.getResources())); 
	         
	        // 我这里设置了点击外部使其消失 
	        popupWindow.setOutsideTouchable(true); 
	        //设置pop获取焦点
	        popupWindow.setFocusable(true); 
	     
	        
	    } 
		
	/**
	 * 初始化windowManagerParams
	 */
	private void initWindow() {
		windowManager = (WindowManager)mAppContext.getSystemService(Context.WINDOW_SERVICE);
        windowManagerParams = new WindowManager.LayoutParams();
        // TYPE_PHONE puts the list above other apps. FLAG_NOT_FOCUSABLE leaves key input with the
        // app underneath, and FLAG_NOT_TOUCH_MODAL passes touches outside this window to the
        // windows behind it.
        windowManagerParams.type=WindowManager.LayoutParams.TYPE_PHONE;
        windowManagerParams.format=PixelFormat.RGBA_8888;  //支持透明
        windowManagerParams.flags=WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                		| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        
        windowManagerParams.x = 0;
        windowManagerParams.y = 0;
     
        //设置窗口初始停靠位置.
        windowManagerParams.gravity = Gravity.CENTER;
     
    
        Point point = AppUtil.getResolution(this.getContext());
        windowManagerParams.width = (int)(point.x*WIDTH_PERCENTAGE);
        windowManagerParams.height = (int)(point.y*HEIGHT_PERCENTAGE);//设置窗口高度
       
	}
	
	@Override
	public WindowManager.LayoutParams getLayoutParams() {
		
		// Returning the window parameters lets the toolbar pass them straight to addView; it also
		// means this view's getLayoutParams yields these WindowManager values.
		return windowManagerParams;
		
	}
	
	/**
	 * 获取所有脚本分组
	 */
	private void initGroups() {
		if (listGroupFiles.size() !=0) {
			listGroupFiles.clear();
		}
		
		// The root is inserted first so that position 0 in the popup means "all scripts in the
		// root folder".
		listGroupFiles.add(0, new File(PathUtils.getMobileAnjianScriptPath())); 
		
		File currentFile = new File(PathUtils.getMobileAnjianScriptPath());
		File[] files = currentFile.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				listGroupFiles.add(file);
			}
		}
		// The sort compares path strings, and each subdirectory's path starts with the root path,
		// so the root stays at index 0.
		Collections.sort(listGroupFiles);
	}
	
	/***
	 * 加载脚本数据
	 * @param path
	 * @throws IOException
	 */
	private void initScriptListViewData(String path) throws IOException {

		if (MQScriptsList.size() != 0) {
			MQScriptsList.clear();
		}
		
		// Only .prop files directly inside the folder are read; subfolders are not searched.
		SuffixFileFilter prop = new SuffixFileFilter(".prop");
		File[] files = new File(path).listFiles((FileFilter) prop);
		for (File file : files) {
			Script script = JsonUtils.parsePropJson(file);
			// A file that parses to null is skipped, so the list may be shorter than the number of
			// .prop files.
			if (script != null) {
				MQScriptsList.add(script);
			}
		}
	}
	
	/**
	 * 变换脚本列表的打开与关闭状态
	 */
	public void changeState() {
		if (this.getVisibility()==View.VISIBLE) {
			this.setVisibility(View.GONE);
		}else {
			this.setVisibility(View.VISIBLE);
			
			// Reopening reloads the groups and the root folder's scripts, so the view always
			// reopens on the root group even if a subgroup was selected before it was hidden.
			initGroups();
			floatViewGroupAdapter.notifyDataSetChanged();
			
			try {
				initScriptListViewData(PathUtils.getMobileAnjianScriptPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
			adapterFloatViewScriptList.notifyDataSetChanged();
			// The label is reset to the default class text to match the root folder that was just
			// loaded.
			btGroup.setText(mAppContext.getString(R.string.scriptsave_spinner_defaultclass));
			
		}
		
	}
	
	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			/**
			 * 关闭脚本列表View
			 */
			case R.id.ivbt_floatview_scriptlist_colse:
				this.setVisibility(View.GONE);
				break;
				
			case R.id.bt_floatview_scriptslist_group:
				popupWindow.showAsDropDown(btGroup); 
				break;
				
			default:
				break;
		}
		
	}

	/**
	 * 通过PopWindow选择所要查看的脚本分组
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The position indexes listGroupFiles directly; position 0 loads the root folder and
		// labels the button with the default class text, and any other position labels it with the
		// folder name.
		String path = listGroupFiles.get(position).getAbsolutePath(); 
		
		try {
			initScriptListViewData(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		adapterFloatViewScriptList.notifyDataSetChanged();
		
		//设置btGroup
		if (position == 0) {
			btGroup.setText(mAppContext.getString(R.string.scriptsave_spinner_defaultclass));
		}else {
			
			btGroup.setText(listGroupFiles.get(position).getName());
		}
		// The popup is dismissed only after the list and label are updated.
		popupWindow.dismiss();
	}
	
	/**
	 * 屏幕旋转时需要更改窗口的大小
	 * 
	 * */
	public void rotateScreen() {
		Point point = AppUtil.getResolution(this.getContext());
        windowManagerParams.width = (int)(point.x*WIDTH_PERCENTAGE);
        windowManagerParams.height = (int)(point.y*HEIGHT_PERCENTAGE);//设置窗口高度
       
        // updateViewLayout needs this view to be attached already; the toolbar only calls this
        // once the list has been created and added.
        windowManager.updateViewLayout(this, windowManagerParams);
	}

}
