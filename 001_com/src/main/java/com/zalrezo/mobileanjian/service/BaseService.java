/*
 * Base for the app's services: on creation it caches the application context cast to AppContext,
 * gives subclasses a log helper, and returns null from onBind so binding is refused.
 */
package com.zalrezo.mobileanjian.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalrezo.mobileanjian.AppContext;
import com.zalrezo.mobileanjian.log.CommonLog;

/**
 * 所有service的父类
 * 
 */
public class BaseService extends Service {
	protected AppContext appContext;
	protected CommonLog commonLog = new CommonLog();
	

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = (AppContext) getApplicationContext();
		
	}
	
	@Override
	public IBinder onBind(Intent coming_intent) {
		return null;
	}
}
