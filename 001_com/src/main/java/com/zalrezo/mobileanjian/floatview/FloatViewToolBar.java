/*
 * Provides a draggable floating toolbar that is docked to the right screen edge and shows arrow,
 * script-list, run/stop, info and home icons. dispatchTouchEvent records the touch coordinates,
 * moves the window vertically while the finger drags, and keeps the down and up points so that
 * onClick can ignore a drag that ends on an icon. The script-list icon creates the
 * FloatViewScriptsList window on first use and toggles it after that. The run/stop icon either
 * stops a running script through MqAgent or hides the bars and starts the application's selected
 * script. rotateScreen re-docks the bar and resizes the list window.
 */
package com.zalrezo.mobileanjian.floatview;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.GuiActivity;
import com.zalrezo.mobileanjian.ipc.MQRunner;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.recordscripts.constant.ScriptStateConstants;

import java.io.File;
import java.lang.reflect.Field;

@SuppressWarnings("deprecation")
public class FloatViewToolBar extends LinearLayout implements View.OnClickListener {
	
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowManagerParams;
	
	//应用上下文对象
	private BaseApplication mAppContext;

	CommonLog commonLog = new CommonLog();
	
	//控件
	private LinearLayout llytFloatView;
	private LinearLayout llytTool;
	private ImageView ivArrow;
	private ImageView ivScriptList;
	public ImageView ivCtrl;
	private ImageView ivInfo;
	private ImageView ivMain;
	
	//可控制小工具栏的显示
	private boolean isShow = true; 
	
	//悬浮窗的宽度和高度 
	private int width;
	/**
	 * These are the inflated root layout's declared width and height, reused unchanged as the
	 * window size.
	 */
	private int height;
	
	//是否锁定悬浮窗位置
	public int isLock = 0;

	
	//触屏的坐标值
	private float currentX;
	/**
	 * currentY and yInView drive dragging. downX, downY, upX and upY only let onClick tell a tap
	 * from a drag.
	 */
	private float currentY;
	private float xInView;
	private float yInView;
	private float downX;
	private float downY;
	private float upX;
	private float upY;
	
	//状态栏的高度
	private int statusBarHeight;
	
	/**
	 * This stays null until the script-list icon is first tapped, so rotateScreen, the run branch
	 * and backApp all check it for null.
	 */
	private FloatViewScriptsList floatViewScriptsList;
	
	public FloatViewToolBar(BaseApplication context) {
		super(context);
		
		//获取上下文对象
		mAppContext = context;
		
		//给当前的toolBar 设置布局
		LayoutInflater.from(context).inflate(R.layout.floatview_toolbar, this);
		llytFloatView   =  (LinearLayout)findViewById(R.id.llyt_floatview);
		 
		/*
		 * 获取小竖线控件中的 宽度 和 高度 ,用于设置WindowManager.LayoutParams
		 */
		width = llytFloatView.getLayoutParams().width;
		// These values must be read before initWindow, which uses them for the window size and the
		// right-edge x offset.
		height = llytFloatView.getLayoutParams().height;
		
		/*
		 * 初始化各个控件
		 */
		ivArrow      = (ImageView)findViewById(R.id.iv_floatview_arrow);
		ivScriptList = (ImageView)findViewById(R.id.iv_floatview_scriptlist);
		ivCtrl       = (ImageView)findViewById(R.id.iv_floatview_ctrl);
		ivInfo       = (ImageView)findViewById(R.id.iv_floatview_info);
		ivMain       = (ImageView)findViewById(R.id.iv_floatview_main);
		llytTool    = (LinearLayout)findViewById(R.id.llyt_floatview_tool);
		
		ivArrow.setOnClickListener(this);
		ivScriptList.setOnClickListener(this);
		ivCtrl.setOnClickListener(this);
		ivInfo.setOnClickListener(this);
		ivMain.setOnClickListener(this);
		//初始化windowManagerParams
        initWindow();
	}
	
	private void initWindow() {

        windowManager = (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);
        windowManagerParams = new WindowManager.LayoutParams();
        windowManagerParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        windowManagerParams.format = PixelFormat.RGBA_8888;
        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                		| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, x is measured from the left edge, so screen width minus bar width
        // docks the bar flush right; for example, 1080 - 60 gives 1020.
        windowManagerParams.x = AppUtil.getResolution(mAppContext).x - width;
        
        windowManagerParams.gravity = Gravity.LEFT | Gravity.TOP;
        
        windowManagerParams.width = width;
        windowManagerParams.height = height;

	}
	
	@Override
	public WindowManager.LayoutParams getLayoutParams() {
		
		return windowManagerParams;
		
	}
	
	/**
	 * 记录触屏坐标，拖动时更新悬浮窗位置
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// The parent sees every touch before its icons do, so drags are tracked even when the
		// finger starts on an icon.
		switch(event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
			
			xInView = event.getX();
			yInView = event.getY();
			
			downX = event.getRawX();
			// Raw y values are reduced by the status bar height, the same base that setPostion
			// uses.
			downY = event.getRawY()-getStatusBarHeight();
			
			currentX = event.getRawX();
			currentY = event.getRawY()-getStatusBarHeight();
			
			break;

		case MotionEvent.ACTION_UP:
			
			// The up point is stored before super dispatches the event, so the click this UP
			// triggers already sees the new upX and upY.
			upX = event.getRawX();
			upY = event.getRawY()-getStatusBarHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			
			currentX = event.getRawX();
			currentY = event.getRawY()-getStatusBarHeight();
			
			updateViewPosition();
			break;
		}
		
		// The event is always passed down so the icons still receive their clicks.
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * 更改当前View的坐标
	 */
	private void updateViewPosition() {
		
		// Subtracting the touch offset inside the view keeps the grabbed point under the finger;
		// for example, currentY 800 and yInView 30 give y 770. x is never changed, so the bar
		// stays docked.
		windowManagerParams.y = (int) (currentY - yInView);
		// While locked, y is still written into the params but the window is not moved.
		if (isLock ==0) {
			windowManager.updateViewLayout(FloatViewToolBar.this, windowManagerParams);	
		}
		
	}
	
	/**
	 * 设置当前的toolBar显示的位置
	 * @param postion
	 * @param isLock 
	 */
	public void setPostion(float postion, int isLock) {
		
		this.isLock = isLock;
		
		// The position is a fraction of the usable height, shifted by 0.1. For example, a height
		// of 1920, a status bar of 60 and a position of 0.5 give 1860*0.4 = 744. If
		// getStatusBarHeight has not succeeded yet, statusBarHeight is still 0.
		windowManagerParams.y = (int)((AppUtil.getResolution(mAppContext).y-statusBarHeight)*((postion*10-1)/10));
		windowManager.updateViewLayout(this, windowManagerParams);

	}
	
	/**
	 * 获取状态栏的高度
	 * @return
	 */
	public int getStatusBarHeight() {
		// The height is cached once it is nonzero; if the lookup fails it stays 0 and is retried
		// on the next call.
		if(statusBarHeight ==0){  
		try {  
			// The status bar height is read from the platform's internal dimen resource by
			// reflection, then converted to pixels.
			Class<?> c = Class.forName("com.android.internal.R$dimen");  
			Object o = c.newInstance();  
			Field field = c.getField("status_bar_height");  
			int x = (Integer) field.get(o);  
			statusBarHeight = getResources().getDimensionPixelSize(x);  
		} catch (Exception e) {  
				e.printStackTrace();  
		}  
		}  
		 return statusBarHeight; 
	}

	
	
	/**
	 * 屏幕旋转时，更该窗口的大小以及位置
	 * 需要处理的View：1.该toolBar
	 *                 2.FloatViewScriptsList
	 * */
	public void rotateScreen() {
		//获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		// The new metrics are written into the Point that getResolution returns, and x is read
		// back from it below.
		AppUtil.getResolution(mAppContext).x = dm.widthPixels;
		AppUtil.getResolution(mAppContext).y = dm.heightPixels;

		
		windowManagerParams.x = AppUtil.getResolution(mAppContext).x - width;
		windowManager.updateViewLayout(this, windowManagerParams);//设置窗口位置
		// Rotation puts the bar back at the middle of the screen and clears any lock.
		setPostion(0.5f,0);
		
		if (floatViewScriptsList !=null) {
			
			floatViewScriptsList.rotateScreen();
			
		}
		
	}

	/**
	 * A click counts only if the finger moved at most 10 px on each axis between down and up; a
	 * drag that ends on an icon does nothing.
	 */
	@Override
	public void onClick(View v) {
		/*拖动点击区分开*/
        if (Math.abs(downX-upX)<=10 && Math.abs(downY-upY)<=10) {
			
		
		switch (v.getId()) {
		//收起或展开工具栏
		case R.id.iv_floatview_arrow:
			if (isShow) {
				setToolGone();
			}else{
			    setToolVisible();
			}
			break;
			
		case R.id.iv_floatview_scriptlist:
			createScriptListFloatView();
			break;
			
		case R.id.iv_floatview_ctrl:
			// While a script is running, stopScript is called only when the shared state value is
			// 2, and that value is set to 1 first.
			if (MQRunner.getInstance().getState() == MQRunner.State.RUNNING) {
				if (ScriptStateConstants.SCRIPTSTATE == 2) {
					ScriptStateConstants.SCRIPTSTATE = 1;
					MqAgent.getInstance().stopScript();
				}
			}else {
				// Before running, the tool strip and script list are hidden, the display rotation
				// is sent to the agent, and then the script from getScript4Run is started.
				setToolGone();
				if (floatViewScriptsList!=null) {
					floatViewScriptsList.setVisibility(View.GONE);
				}

				MqAgent.getInstance().notifyRotationStatus(mAppContext.display.getRotation());
				MqAgent.getInstance().runScript(mAppContext.getScript4Run());
			}
			break;
			
		case R.id.iv_floatview_info:
			showRTDDialog();
			break;
			
		case R.id.iv_floatview_main:
			backApp();
			break;
		}
      }
	}
	
	/**
	 * 回到主页
	 */
	public void backApp() {
		commonLog.e("主页");
        
        //查看当前显示的是不是自己的APP
        ActivityManager am = (ActivityManager)mAppContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks only the top task. GuiActivity is launched only when another package is in
        // front. The bar and the list are hidden either way.
        ActivityManager.RunningTaskInfo rti = am.getRunningTasks(1).get(0);
        ComponentName cn = rti.topActivity;
        String packageNames = cn.getPackageName();
       
        if (!mAppContext.getPackageName().equals(packageNames)) {
               		final Intent intent = new Intent();
                   	intent.setAction(Intent.ACTION_MAIN);
                   	intent.addCategory(Intent.CATEGORY_LAUNCHER);
                   	intent.setClass(mAppContext, GuiActivity.class);
                   	intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                   	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   	mAppContext.startActivity(intent);
        }
		
		this.setVisibility(View.GONE);
		if (floatViewScriptsList!=null) {
			floatViewScriptsList.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 弹出对话框显示info信息
	 */
	private void showInfoDialog(String info) {
			
		String getinfo;
		
		// An empty or null info string falls back to the "no info" resource text.
		if (TextUtils.isEmpty(info)) {
			getinfo = mAppContext.getString(R.string.floatview_noinfo);
		}else {
			getinfo = info;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mAppContext);
		builder.setTitle(mAppContext.mScript.getName());
		builder.setMessage(getinfo);
		builder.setPositiveButton(mAppContext.getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
			
		AlertDialog alertDialog = builder.create();
		// The builder uses the application context, not an Activity, so the dialog needs a system
		// window type to be shown.
		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
	}
	
	
	private void showRTDDialog() {
		  // The Holo light dialog theme is applied through a wrapper because the application
		  // context has no dialog theme of its own.
		  ContextThemeWrapper  ctw = new ContextThemeWrapper( mAppContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		AlertDialog.Builder  builder =new AlertDialog.Builder(ctw);
        builder.setTitle(mAppContext.mScript.getName());
        commonLog.e("appContext.mScript>>>" +mAppContext.mScript);
        final File rtdFile = mAppContext.mScript.getRTDFile();
        // If the script's RTD file exists, it is shown as a local file URL in a WebView with
        // JavaScript enabled. Otherwise the dialog shows the description, or the no-description
        // text when that is empty.
        if (rtdFile.exists()) {
            //用WebView显示RTD文件
            final View view =  LayoutInflater.from(mAppContext).inflate(R.layout.dialog_rtd, null);
            final WebView webView = (WebView) view.findViewById(R.id.webview_dalog_rtd);
            webView.getSettings().setJavaScriptEnabled(true);
            builder.setView(view);
            String Url = "file://" + mAppContext.mScript.getRTDFile().getAbsolutePath();
            webView.loadUrl(Url);
        } else {
            String message = mAppContext.mScript.getDescription();
            if (TextUtils.isEmpty(message)) {
                message = mAppContext.getString(R.string.scriptsave_nodescribe);
            }
            builder.setMessage(message);
        }
        builder.setPositiveButton(mAppContext.getString(R.string.ok), new OnDialogClickListener());
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.show();

		
		
	}
	
	/**
	 * This listener only dismisses the dialog; it is shared in place of an anonymous class.
	 */
	private class OnDialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
	
	/**
	 * The arrow icon's toggle in onClick relies on isShow, so these two methods are its only
	 * writers and each keeps the icons and the flag consistent.
	 */
	public void setToolGone() {
		llytTool.setVisibility(View.GONE);
		ivArrow.setImageResource(R.drawable.bt_floatview_arrow_left);
		ivArrow.setBackgroundResource(R.drawable.bg_floatview_arrow_white);
		isShow = false;
	}
	
	public void setToolVisible() {
		llytTool.setVisibility(View.VISIBLE);
		ivArrow.setImageResource(R.drawable.bt_floatview_arrow_right);
		ivArrow.setBackgroundResource(R.drawable.bg_floatview_arrow_blue);
		isShow = true;
	}
	
	/**
	 * 创建脚本列表View
	 */
	private void createScriptListFloatView() {
		
		// The first tap creates the list, which loads its data in the constructor and starts
		// visible, and adds it to the window. Later taps only toggle it through changeState.
		if (floatViewScriptsList == null) {
			floatViewScriptsList = new FloatViewScriptsList(mAppContext);
			windowManager.addView(floatViewScriptsList, floatViewScriptsList.getLayoutParams());
		}else {
			floatViewScriptsList.changeState();
		}
		
	}

}
